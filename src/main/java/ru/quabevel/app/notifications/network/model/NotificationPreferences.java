/*
 * Pairs a map of on/off flags keyed by string with the list of available options, each one an
 * Availability.
 */
package ru.quabevel.app.notifications.network.model;

import java.util.HashMap;
import java.util.List;

import lombok.Data;

@Data
public class NotificationPreferences {
    HashMap<String, Boolean> notice;
    List<Availability> available;

    public NotificationPreferences(HashMap<String, Boolean> notice, List<Availability> available) {
        this.notice = notice;
        this.available = available;
    }
}
