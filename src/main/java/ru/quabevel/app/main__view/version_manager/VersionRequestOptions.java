/*
 * Request options whose added path selects the version endpoint.
 */
package ru.quabevel.app.main__view.version_manager;

import ru.quabevel.app.network.RequestOptions;

public class VersionRequestOptions extends RequestOptions {
    public VersionRequestOptions() {
        this.addPath("/v1/version");
    }
}
