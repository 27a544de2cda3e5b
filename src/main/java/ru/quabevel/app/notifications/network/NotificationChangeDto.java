/*
 * Request body holding a map from string key to on/off flag.
 */
package ru.quabevel.app.notifications.network;

import java.util.HashMap;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NotificationChangeDto {
    private HashMap<String, Boolean> notice;
}
