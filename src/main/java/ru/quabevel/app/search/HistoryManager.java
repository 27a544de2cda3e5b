package ru.quabevel.app.search;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.search.recycler_view.ListItem;
import ru.quabevel.app.search.recycler_view.SearchItem;
import ru.quabevel.app.storage.StorageService;

/**
 * Manages the search history for the application.
 * Provides methods to add, remove, and retrieve search history items.
 */
public class HistoryManager {

    private final StorageService storageService = GasuApp.getGlobalStorageService();
    /**
     * Upper bound on stored entries. addItemToHistory keeps the list at most this long.
     */
    private final int maxHistorySize = 10;

    /**
     * Adds a new item to the search history.
     * If the item already exists, it is moved to the end of the list.
     * If the history exceeds the maximum size, the oldest item is removed.
     *
     * @param item The {@link SearchItem} to add to the history.
     */
    protected void addItemToHistory(SearchItem item) {
        ArrayList<SearchItem> historyList = getHistory();
        // Перемещаем элемент в конец списка
        historyList.removeIf(i -> i.equals(item));
        // Duplicates are removed first, so re-adding an existing entry never evicts another: with
        // 10 entries, re-adding one leaves 9, then 10 again. Only a new entry added at 10 drops
        // index 0, the oldest.
        if (historyList.size() >= maxHistorySize) {
            historyList.remove(0);
        }
        historyList.add(item);
        // The whole list is rewritten under the same key that getHistory and clearHistory use.
        storageService.put("SEARCH_HISTORY", historyList);
    }

    /**
     * Retrieves the search history.
     * If the history does not exist, an empty list is returned.
     *
     * @return An ArrayList containing the search history items.
     */
    protected ArrayList<SearchItem> getHistory() {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<SearchItem> available
        // at runtime for reading the stored list.
        Type type = new TypeToken<ArrayList<SearchItem>>() {
        }.getType();
        ArrayList<SearchItem> searchHistory = new ArrayList<>();
        try {
            searchHistory = storageService.get("SEARCH_HISTORY", type);
            if (searchHistory == null) {
                searchHistory = new ArrayList<>();
            }
        } catch (NullPointerException e) {
            // Историю не удалось прочитать, сбрасываем её
            clearHistory();
        }
        // After a NullPointerException the stored history is reset and the empty list created
        // above is returned.
        return searchHistory;
    }

    /**
     * Clears the search history by resetting it to an empty list.
     */
    protected void clearHistory() {
        storageService.put("SEARCH_HISTORY", new ArrayList<SearchItem>());
    }

    /**
     * Removes a specific item from the search history by its position.
     *
     * @param itemPosition The position of the item to remove.
     */
    protected void removeHistoryEntry(int itemPosition) {
        ArrayList<SearchItem> historyList = getHistory();
        // itemPosition must index the stored list. An out-of-range value throws
        // IndexOutOfBoundsException before anything is written.
        historyList.remove(itemPosition);
        storageService.put("SEARCH_HISTORY", historyList);
    }

    /**
     * Converts a list of {@link ListItem} objects to a list of {@link SearchItem} objects.
     *
     * @param searchResults A list of {@link ListItem} to be converted.
     * @return An ArrayList of converted {@link SearchItem} objects.
     */
    protected ArrayList<SearchItem> convertListItemsToSearchItems(ArrayList<ListItem> searchResults) {
        // An empty input gives an empty list, and input order is preserved.
        ArrayList<SearchItem> searchItems = new ArrayList<>();

        for (ListItem listItem : searchResults) {
            searchItems.add(new SearchItem(
                    listItem.getPrimaryText(),
                    listItem.getSecondaryText(),
                    null
            ));
        }

        return searchItems;
    }
}
