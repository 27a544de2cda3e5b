/*
 * Holds the primary and secondary texts that one search list row displays, and compares two items
 * by both texts.
 */
package ru.quabevel.app.search.recycler_view;

import java.io.Serializable;
import java.util.Objects;

import lombok.Getter;

/** Serializable, so that a SearchItem written with Java serialization keeps its texts. */
public class ListItem implements Serializable {

    @Getter
    private String primaryText;

    @Getter
    private String secondaryText;

    public ListItem(String primaryText, String secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Each text is compared null-safely, so two items whose secondary texts are both null still
     * match. The argument itself must not be null.
     */
    public boolean equals(ListItem item) {
        return Objects.equals(this.primaryText, item.getPrimaryText()) &&
               Objects.equals(this.secondaryText, item.getSecondaryText());
    }
}
