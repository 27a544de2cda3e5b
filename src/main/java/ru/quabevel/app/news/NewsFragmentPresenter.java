/*
 * Sends news-batch and category requests through NetworkService and routes each outcome back to
 * NewsFragment. Both calls follow one pattern: a reauthenticator re-issues the same request,
 * failure goes to the matching onResponseFailure overload, and success passes through
 * UIManager.async before the fragment's onResponseSuccess runs.
 */
package ru.quabevel.app.news;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.news.network.dto.NewsDto;
import ru.quabevel.app.news.network.model.NewsFeed;
import ru.quabevel.app.news.network.request_options.NewsBatchRequestOptions;
import ru.quabevel.app.news.network.request_options.NewsCategoriesRequestOptions;

public class NewsFragmentPresenter {
    protected final NewsFragment fragment;

    public NewsFragmentPresenter(NewsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The same newsDto is captured for the reauthentication retry and handed to onResponseFailure,
     * so any retry repeats the exact page, category and search.
     */
    public void fetchNews(NewsDto newsDto) {
        Context context = fragment.requireContext();

        NetworkService.postRequest(
                new NewsBatchRequestOptions(context, newsDto),
                CallbackFactory
                        .<NewsFeed>builder()
                        .responseType(NewsFeed.class)
                        .reauthenticator(
                                new CallbackFactory.Reauthenticator(context, () -> fetchNews(newsDto))
                        )
                        .onFailure(() -> fragment.onResponseFailure(newsDto))
                        .onSuccess(newsFeed -> UIManager.async(
                                () -> fragment.onResponseSuccess(newsFeed)
                        ))
                        .build()
                        .make()
        );
    }

    /**
     * Uses a Gson TypeToken because a class literal cannot carry the List<String> element type
     * needed to parse the response.
     */
    protected void fetchCategories(Context context) {
        NetworkService.getRequest(
                new NewsCategoriesRequestOptions(context),
                CallbackFactory.<List<String>>builder()
                        .responseType(new TypeToken<List<String>>(){}.getType())
                        .reauthenticator(
                                new CallbackFactory.Reauthenticator(context, () -> fetchCategories(context))
                        )
                        .onFailure(fragment::onResponseFailure)
                        .onSuccess(categories -> UIManager.async(
                                () -> fragment.onResponseSuccess(categories)
                        ))
                        .build()
                        .make()
        );
    }
}
