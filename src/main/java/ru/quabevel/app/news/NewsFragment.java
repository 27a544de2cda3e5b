/*
 * Shows a paged, searchable news list with a category selector, and shares its views with a
 * presenter and three helpers through getters. onCreateView creates the presenter and helpers
 * before finding the views, so the helpers reach widgets only through this fragment. Choosing a
 * category, typing a search or scrolling near the end resets or advances PaginationHelper state
 * and then calls the presenter. The presenter's results come back to the onResponseSuccess and
 * onResponseFailure overloads, and a failed request is retried after
 * UIManager.REPEAT_REQUEST_DELAY while the fragment UI is still active.
 */
package ru.quabevel.app.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.xml.EditTextCustomView;
import ru.quabevel.app.custom_views.xml.ExpandableSelectionAltView;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.news.helpers.NewsDataHelper;
import ru.quabevel.app.news.helpers.PaginationHelper;
import ru.quabevel.app.news.helpers.SearchHelper;
import ru.quabevel.app.news.network.dto.NewsDto;
import ru.quabevel.app.news.network.model.Meta;
import ru.quabevel.app.news.network.model.NewsFeed;
import ru.quabevel.app.news.network.model.NewsPost;
import ru.quabevel.app.news.recycler_view.NewsViewAdapter;
import ru.quabevel.app.utils.view.ViewUtils;

public class NewsFragment extends Fragment {
    private NewsFragmentPresenter presenter;
    private RecyclerView recyclerView;
    private ViewGroup recyclerViewContainer;
    private NewsViewAdapter adapter;
    /**
     * Page size for every news request: NewsDataHelper sends it as the limit, and PaginationHelper
     * adds it to the offset after each load-more request.
     */
    private final int defaultBatchSize = 100;
    private ExpandableSelectionAltView selectionView;
    private EditTextCustomView searchView;
    private ViewGroup selectionViewFrame;
    private ProgressBar loadingSpinner;
    private TextView newsNotFound;

    private PaginationHelper paginationHelper;
    private SearchHelper searchHelper;
    private NewsDataHelper newsDataHelper;

    public NewsFragmentPresenter getPresenter() {
        return presenter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ViewGroup getRecyclerViewContainer() {
        return recyclerViewContainer;
    }

    public NewsViewAdapter getAdapter() {
        return adapter;
    }

    public int getDefaultBatchSize() {
        return defaultBatchSize;
    }

    public ExpandableSelectionAltView getSelectionView() {
        return selectionView;
    }

    public EditTextCustomView getSearchView() {
        return searchView;
    }

    public PaginationHelper getPaginationHelper() {
        return paginationHelper;
    }

    public NewsDataHelper getNewsDataHelper() {
        return newsDataHelper;
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment, container, false);

        presenter = new NewsFragmentPresenter(this);

        initializeHelpers();
        initializeViews(view);
        setupRecyclerView();

        searchHelper.setupSearchListener();
        paginationHelper.addScrollListener();

        showLoading(true);
        // No news request is made here; news requests come from the category selection listener,
        // the search watcher and scrolling.
        presenter.fetchCategories(requireContext());

        return view;
    }

    private void initializeHelpers() {
        paginationHelper = new PaginationHelper(this);
        searchHelper = new SearchHelper(this);
        newsDataHelper = new NewsDataHelper(this);
    }

    private void initializeViews(View view) {
        recyclerView = view.findViewById(R.id.news_fragment_recycler_view_card_list);
        recyclerViewContainer = view.findViewById(R.id.news_fragment_frame_layout_recycler_view_container);
        selectionView = view.findViewById(R.id.news_fragment_exp_selection_sort_by);
        searchView = view.findViewById(R.id.news_fragment_edit_text_search_field);
        selectionViewFrame = view.findViewById(R.id.news_fragment_frame_layout_selector_background);
        loadingSpinner = view.findViewById(R.id.news_fragment_progress_indicator_spinner);
        newsNotFound = view.findViewById(R.id.news_fragment_text_news_not_found);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsViewAdapter(requireContext());
        recyclerView.setAdapter(adapter);
        recyclerViewContainer.setVisibility(View.GONE);
    }

    /**
     * isLoading swaps the spinner for the list; isIncremental decides whether the selector and
     * search field hide too, so a full load hides them and a search or category change keeps them
     * usable.
     */
    public void showLoading(boolean isLoading, boolean isIncremental) {
        // Returns early while the fragment has no view, so a callback that arrives after
        // onDestroyView touches no widgets.
        if (getView() == null) {
            return;
        }

        loadingSpinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        // Controls stay visible while an incremental (search/filter) load is running
        selectionView.setVisibility(isLoading && !isIncremental ? View.GONE : View.VISIBLE);
        searchView.setVisibility(isLoading && !isIncremental ? View.GONE : View.VISIBLE);
        selectionViewFrame.setVisibility(isLoading && !isIncremental ? View.GONE : View.VISIBLE);
        // When loading ends, the scroll reset depends on isLoadingMore, which onResponseSuccess
        // clears only after calling this, so an appended page is still flagged here.
        if (isLoading) {
            newsNotFound.setVisibility(View.GONE);
        } else if (!paginationHelper.isLoadingMore()) {
            // a fresh list starts at its top; an appended page keeps the scroll position
            recyclerView.scrollToPosition(0);
        }
    }

    public void showLoading(boolean isLoading) {
        showLoading(isLoading, false);
    }

    /**
     * Retries the failed news request with the same NewsDto after the delay. The check runs both
     * now and when the delay ends, because the view may be gone by then.
     */
    public void onResponseFailure(NewsDto newsDto) {
        if (!ViewUtils.isFragmentUIActive(this)) {
            return;
        }

        // Retry the request after a delay
        UIManager.asyncWithDelay(() -> {
            if (ViewUtils.isFragmentUIActive(this)) {
                showLoading(true);
                presenter.fetchNews(newsDto);
            }
        }, UIManager.REPEAT_REQUEST_DELAY);
    }

    /**
     * Category failure path: retries fetchCategories after the same delay and keeps the selector
     * and search field visible.
     */
    public void onResponseFailure() {
        if (!ViewUtils.isFragmentUIActive(this)) {
            return;
        }

        UIManager.asyncWithDelay(() -> {
            if (ViewUtils.isFragmentUIActive(this)) {
                showLoading(true, true);
                presenter.fetchCategories(requireContext());
            }
        }, UIManager.REPEAT_REQUEST_DELAY);
    }

    /**
     * Handles a news page for both fresh loads and load-more, and tells them apart by
     * isLoadingMore; posts are filtered again on the client by the selected category.
     */
    public void onResponseSuccess(NewsFeed newsFeed) {
        if (!ViewUtils.isFragmentUIActive(this)) {
            return;
        }

        showLoading(false);
        recyclerViewContainer.setVisibility(View.VISIBLE);
        List<NewsPost> blocks =
                newsDataHelper.filterBlocks(newsFeed.getNews(), selectionView.getSelectedString());

        // An appended page keeps the offset that loadMoreNews already advanced; a fresh list sets
        // the offset to the count left after filtering, so 100 posts returned and 80 kept gives
        // 80.
        if (paginationHelper.isLoadingMore()) {
            adapter.addNews(blocks);
            paginationHelper.setLoadingMore(false);
        } else {
            adapter.setNews(blocks);
            paginationHelper.setCurrentOffset(blocks.size());
        }

        if (blocks.isEmpty()) {
            newsNotFound.setVisibility(View.VISIBLE);
        } else {
            newsNotFound.setVisibility(View.GONE);
        }

        // Without a total in meta, hasMoreItems keeps its value. With 100 unfiltered posts per
        // page and a total of 250: offset 100 gives true, the next load moves it to 200 and it is
        // still true, and the third moves it to 300, giving false.
        Meta meta = newsFeed.getMeta();
        if (meta != null && meta.getTotal() != null) {
            paginationHelper.setHasMoreItems(paginationHelper.getCurrentOffset() < meta.getTotal());
        }

        ViewUtils.fade(recyclerViewContainer, false, ViewUtils.STANDARD_FADE_TIME, 0, null);
    }

    /**
     * A null category list leaves the selector unset, and no news request follows from here.
     */
    public void onResponseSuccess(List<String> categoryList) {
        if (!ViewUtils.isFragmentUIActive(this)) {
            return;
        }

        showLoading(false);
        if (selectionView != null && categoryList != null) {
            setupCategorySelection(categoryList);
        }
    }

    private void setupCategorySelection(List<String> categoryList) {
        selectionView.setItems(categoryList);
        // Each pick cancels a pending debounced search, builds a first-page request with the
        // current search text, fetches after the list fades out, and resets pagination so the
        // response replaces the list instead of being appended.
        selectionView.setOnItemSelectedListener((index, item) -> {
            searchHelper.cancelSearch();
            NewsDto dto = newsDataHelper.buildNewsDto(item, selectionView.getDefaultSelection(), searchHelper.getSearchText());
            fadeOutRecyclerView(() -> presenter.fetchNews(dto));
            showLoading(true, true);
            paginationHelper.resetPagination();
        });
        // The listener is attached before this call so that the default selection can reach it.
        selectionView.selectItem(selectionView.getDefaultSelection());
    }

    public void fadeOutRecyclerView(Runnable callback) {
        ViewUtils.fade(recyclerViewContainer, true, ViewUtils.STANDARD_FADE_TIME, 0, callback);
    }

    /**
     * Detaches the scroll listener and drops a pending search so that neither acts after the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        paginationHelper.removeScrollListener();
        searchHelper.cancelSearch();
    }
}
