/*
 * A search list row: the two texts from ListItem, the found object they describe, and a flag
 * telling the list adapter whether to show the row.
 */
package ru.quabevel.app.search.recycler_view;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import ru.quabevel.app.search.IAppearsInRecyclerView;

public class SearchItem extends ListItem implements Serializable {

    private static final long serialVersionUID = 1000000000000000000L;

    @Getter
    private IAppearsInRecyclerView extraData;

    @Setter
    @Getter
    private boolean displayed = true;

    public SearchItem(String primaryText, String secondaryText, IAppearsInRecyclerView data) {
        super(primaryText, secondaryText);
        extraData = data;
    }
}
