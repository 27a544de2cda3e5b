/*
 * Holds one version string; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package ru.quabevel.app.main__view.version_manager;

import lombok.Data;

@Data
public class Version {
    private String version;
}
