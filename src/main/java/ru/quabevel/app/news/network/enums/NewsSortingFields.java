/*
 * Maps each sort choice to the lowercase field name that getValue returns.
 */
package ru.quabevel.app.news.network.enums;

public enum NewsSortingFields {
    BY_INDEX("index"),
    BY_TITLE("title");
    private final String value;

    NewsSortingFields(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
