/*
 * Turns edits in the search field into debounced news requests. Each change builds a first-page
 * request, fades the list out, shows an incremental loading state and resets pagination. After the
 * fade, doDelayedSearch waits 500 ms on a main-thread handler and replaces any request that is
 * still waiting.
 */
package ru.quabevel.app.news.helpers;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import ru.quabevel.app.news.NewsFragment;
import ru.quabevel.app.news.network.dto.NewsDto;

public class SearchHelper {
    private final NewsFragment fragment;
    /**
     * Last processed query; it is empty when shorter than four characters and null before the
     * first edit. NewsFragment reads it when a category is chosen.
     */
    private String searchText;
    private Runnable searchRunnable;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SearchHelper(NewsFragment fragment) {
        this.fragment = fragment;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setupSearchListener() {
        fragment.getSearchView().getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handleSearchTextChanged(s.toString());
            }
        });
    }

    /**
     * Runs on every edit, including ones under four characters, so deleting down to three
     * characters sends an empty search.
     */
    private void handleSearchTextChanged(String text) {
        searchText = text;

        // Queries shorter than 4 characters are treated as no search
        if (searchText.length() < 4) {
            searchText = "";
        }

        String selectedCategory = fragment.getSelectionView().getSelectedString();
        NewsDto dto = fragment.getNewsDataHelper().buildNewsDto(
                selectedCategory, 
                fragment.getSelectionView().getDefaultSelection(), 
                searchText
        );

        fragment.fadeOutRecyclerView(() -> doDelayedSearch(dto, 500));
        fragment.showLoading(true, true);
        fragment.getPaginationHelper().resetPagination();
    }

    // Debounces the search: a pending request is replaced by the newest one
    public void doDelayedSearch(NewsDto newsDto, int delayMs) {
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }

        searchRunnable = () -> fragment.getPresenter().fetchNews(newsDto);
        handler.postDelayed(searchRunnable, delayMs);
    }

    /**
     * Removes the pending request if it has not run yet; a request that has already started is not
     * affected.
     */
    public void cancelSearch() {
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
    }
}
