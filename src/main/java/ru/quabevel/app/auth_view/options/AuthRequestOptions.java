/*
 * Options for the login call: the AuthDto becomes the body, sent to the auth login path.
 */
package ru.quabevel.app.auth_view.options;

import ru.quabevel.app.auth_view.dto.AuthDto;
import ru.quabevel.app.network.RequestOptions;

public class AuthRequestOptions extends RequestOptions {
    public AuthRequestOptions(AuthDto dto) {
        super();
        setBody(dto);
        addPath("/v1/auth/login");
    }
}
