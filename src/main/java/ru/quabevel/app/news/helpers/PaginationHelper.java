/*
 * Tracks the offset and load state of the news list and requests the next page when the user
 * scrolls near its end. The state is shared with NewsFragment: loadMoreNews sets isLoadingMore and
 * advances the offset, onResponseSuccess clears the flag and updates hasMoreItems, and
 * resetPagination restores the start state before each new search or category.
 */
package ru.quabevel.app.news.helpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lombok.NonNull;
import ru.quabevel.app.news.NewsFragment;
import ru.quabevel.app.news.network.dto.NewsDto;

public class PaginationHelper {
    private final NewsFragment fragment;
    private int currentOffset = 0;
    private boolean isLoadingMore = false;
    private boolean hasMoreItems = true;
    /**
     * Held so that removeScrollListener can detach the same instance.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public PaginationHelper(NewsFragment fragment) {
        this.fragment = fragment;
    }

    public int getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(int offset) {
        this.currentOffset = offset;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
    }

    public void addScrollListener() {
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleScroll(recyclerView);
            }
        };
        fragment.getRecyclerView().addOnScrollListener(scrollListener);
    }

    private void handleScroll(RecyclerView recyclerView) {
        // Scroll events arrive often, so this guard stops a second request while one is in flight
        // or after the total is reached.
        if (!hasMoreItems || isLoadingMore) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Start loading the next batch shortly before the end of the list
        if (visibleItemCount + firstVisibleItem >= totalItemCount - 5) {
            // With 100 items, 8 visible and the first at position 87, 8 + 87 = 95 reaches 100 - 5,
            // so loading starts.
            loadMoreNews();
        }
    }

    public void loadMoreNews() {
        if (isLoadingMore || !hasMoreItems) {
            return;
        }

        isLoadingMore = true;

        // Category and search text are read from the widgets at this moment, so the page matches
        // what is shown; the raw field text is used here, without the four-character rule that
        // SearchHelper applies.
        String selectedCategory = fragment.getSelectionView().getSelectedString();
        String searchText = fragment.getSearchView().getEditText().getText().toString();

        NewsDto dto = fragment.getNewsDataHelper().buildNewsDto(
                selectedCategory, 
                fragment.getSelectionView().getDefaultSelection(), 
                searchText,
                currentOffset
        );

        // Advanced after the request is built, so successive pages ask for offsets 100, 200 and so on.
        currentOffset += fragment.getDefaultBatchSize();
        fragment.getPresenter().fetchNews(dto);
    }

    /**
     * Called before a fresh request so that the response replaces the list and scrolling may load
     * again.
     */
    public void resetPagination() {
        currentOffset = 0;
        isLoadingMore = false;
        hasMoreItems = true;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.isLoadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void removeScrollListener() {
        if (scrollListener != null && fragment.getRecyclerView() != null) {
            fragment.getRecyclerView().removeOnScrollListener(scrollListener);
        }
    }
}
