/*
 * Builds the authenticated request for one page of news: the DTO goes in the body, and its limit
 * and offset are also copied into the query string of the batch path.
 */
package ru.quabevel.app.news.network.request_options;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.quabevel.app.network.RequestOptions;
import ru.quabevel.app.news.network.dto.NewsDto;

public class NewsBatchRequestOptions extends RequestOptions {
  public NewsBatchRequestOptions(Context context, NewsDto newsDto) {
    setTokenHeader(context);
    setBody(newsDto);

    // The query parameters come from a HashMap, so their order in the string is not fixed.
    addPath("/v1/news/batch?");
    Map<String, String> paramsMap = new HashMap<>();
    paramsMap.put("limit", String.valueOf(newsDto.getLimit()));
    paramsMap.put("offset", String.valueOf(newsDto.getOffset()));
    addQueryParams(paramsMap);
  }
}
