/*
 * Builds the authenticated GET-style options for the news category list, which needs only the
 * token header and a fixed path.
 */
package ru.quabevel.app.news.network.request_options;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class NewsCategoriesRequestOptions extends RequestOptions {
  public NewsCategoriesRequestOptions(Context context) {
    setTokenHeader(context);
    addPath("/v1/news/categories");
  }
}
