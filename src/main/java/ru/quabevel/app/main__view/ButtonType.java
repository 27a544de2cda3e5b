/*
 * Two constants that name header buttons: settings and notifications.
 */
package ru.quabevel.app.main__view;

public enum ButtonType {
    SETTINGS, NOTIFICATIONS
}
