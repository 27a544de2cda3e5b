package ru.quabevel.app.services.fragments.events;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

/**
 * A class that describes the request to the server for all available events
 *
 */
public class EventsRequestOptions extends RequestOptions {

    public EventsRequestOptions(Context context) {
        // Sends GET /v1/events with the stored token header.
        setTokenHeader(context);
        addPath("/v1/events");
    }
}
