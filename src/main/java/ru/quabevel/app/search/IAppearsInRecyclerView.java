/*
 * An item in a search list: its icon resource, its click handling and its filter.
 */
package ru.quabevel.app.search;

import androidx.fragment.app.Fragment;

public interface IAppearsInRecyclerView {
    int getIcon();

    void onClick(Fragment fragment);

    Filters getFilter();
}
