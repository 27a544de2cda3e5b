/*
 * Describes one available notification option: its title, description and key.
 */
package ru.quabevel.app.notifications.network.model;

import lombok.Data;

@Data
public class Availability {
    String title;
    String description;
    String key;
}
