/*
 * Holds a preferences map from string key to on/off flag.
 */
package ru.quabevel.app.notifications.network.model;

import java.util.HashMap;

import lombok.Data;

@Data
public class Notice {
    HashMap<String, Boolean> preferences;
}
