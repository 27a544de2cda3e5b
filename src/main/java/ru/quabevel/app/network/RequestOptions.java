package ru.quabevel.app.network;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import lombok.Getter;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.model.User;

/**
 * Path, query parameters, body and headers of one request; NetworkService turns it into a call.
 */
@Getter
public class RequestOptions {
    private final StringBuilder path = new StringBuilder();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object body;

    public RequestOptions() {
    }

    public void addPath(String part) {
        path.append(part);
    }

    public void setBody(Object body) {
        this.body = body;
    }

    /**
     * Adds the stored user's token; the context may be null, the global storage is used.
     */
    public void setTokenHeader(Context context) {
        User user = GasuApp.getGlobalStorageService().get("USER", User.class);
        if (user != null && user.getToken() != null) {
            headers.put("Authorization", "Bearer " + NetworkUtils.sanitizeHeader(user.getToken()));
        }
    }

    public void addQueryParams(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        // in key order, so a HashMap's order doesn't decide the URL (limit before offset)
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(NetworkUtils.sanitizeHeader(param.getKey()))
                    .append('=')
                    .append(NetworkUtils.sanitizeHeader(param.getValue()));
        }
        path.append(query);
    }
}
