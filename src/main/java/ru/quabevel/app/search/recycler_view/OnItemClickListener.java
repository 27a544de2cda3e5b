/*
 * Click callbacks for a search row and its action button, each told whether history is shown.
 */
package ru.quabevel.app.search.recycler_view;

public interface OnItemClickListener {
    void onItemClick(SearchItem searchItem, boolean isHistoryState);

    void onItemActionButtonClick(SearchItem searchItem, boolean isHistoryState);
}
