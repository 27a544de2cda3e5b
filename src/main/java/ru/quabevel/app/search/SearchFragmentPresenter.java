package ru.quabevel.app.search;

import android.content.Context;

import java.util.logging.Logger;

import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.search.model.SearchResults;
import ru.quabevel.app.search.network.SearchDto;
import ru.quabevel.app.search.network.SearchRequestOptions;

/**
 * The presenter for managing search operations in the {@code SearchFragment}.
 *
 * <p>This class facilitates communication between the search fragment view
 * and the data models, ensuring search functionality and state management
 * are handled effectively.</p>
 *
 */
public class SearchFragmentPresenter {

    private static final Logger log = Logger.getLogger(SearchFragmentPresenter.class.getName());
    private final SearchFragment searchFragment;
    protected final HistoryManager historyManager;

    /**
     * Constructs a new {@code SearchFragmentPresenter}.
     *
     * @param searchFragment the associated search fragment view.
     */
    public SearchFragmentPresenter(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
        // Each presenter has its own HistoryManager, but all of them obtain storage from
        // GasuApp.getGlobalStorageService() and use the same history key.
        this.historyManager = new HistoryManager();
    }

    /**
     * Executes a search query and updates the associated search fragment with results.
     *
     * <p>The search is performed asynchronously. If authentication fails, a reauthentication
     * process is initiated, and the query is retried.</p>
     *
     * @param searchQuery the text query to search.
     */
    public void fetchSearchResults(String searchQuery) {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // method must only run while it is.
        Context context = searchFragment.requireContext();

        // Создаем запрос на поиск с опциями и контекстом
        SearchRequestOptions requestOptions = new SearchRequestOptions(new SearchDto(searchQuery), context);

        // Создаем обратный вызов
        CallbackFactory<SearchResults> networkCallback = CallbackFactory.<SearchResults>builder()
                .reauthenticator(new CallbackFactory.Reauthenticator(context, () -> fetchSearchResults(searchQuery)))
                .onSuccess(searchResults -> UIManager.async(() -> {
                    // The reauthenticator reruns this method with the same query, building a fresh
                    // request and callback. A failure goes to onResponseFailure, which retries
                    // after 5 seconds while the fragment is visible.
                    if (searchFragment.isCurrentQuery(searchQuery)) {
                        searchFragment.populateSearchResults(searchResults);
                    }
                }))
                .onFailure(() -> searchFragment.onResponseFailure(searchQuery))
                .responseType(SearchResults.class)
                .build();

        // Выполняем запрос
        NetworkService.postRequest(requestOptions, networkCallback.make());
    }


}
