/*
 * Assembles the options for one global search call. The DTO becomes the request body, a token
 * header is set from the given context, and the global search path is added.
 */
package ru.quabevel.app.search.network;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class SearchRequestOptions extends RequestOptions {

    public SearchRequestOptions(SearchDto searchDto, Context context) {
        setBody(searchDto);
        setTokenHeader(context);
        addPath("/v1/search/global");
    }
}
