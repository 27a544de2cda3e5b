/*
 * Body that sends a push token and its platform, optionally naming the old token it replaces.
 */
package ru.quabevel.app.notifications.network;

import lombok.Data;

@Data
public class TokenDto {
    private String token;
    private String oldToken;
    private String platform;

    public TokenDto(String token, String oldToken, String platform) {
        this.token = token;
        this.oldToken = oldToken;
        this.platform = platform;
    }

    /**
     * oldToken stays null with this constructor.
     */
    public TokenDto(String token, String platform) {
        this.token = token;
        this.platform = platform;
    }
}
