/*
 * Builds an OkHttp request from RequestOptions and enqueues it on NetworkUtils.CLIENT; the four
 * public methods differ only in the HTTP verb they pass to send. send serializes the body as JSON
 * for every verb except GET, joins getHost with the path on each call, and copies the headers. The
 * callback then gets the response or failure on OkHttp's own thread, not the main thread.
 */
package ru.quabevel.app.network;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;

import ru.quabevel.app.BuildConfig;
import ru.quabevel.app.utils.ConvertUtils;

/**
 * Sends RequestOptions asynchronously with NetworkUtils.CLIENT. The base URL is BuildConfig.HOST
 * unless the system property "app.host" points it elsewhere (tests and local runs).
 */
public final class NetworkService {

    private NetworkService() {
    }

    public static String getHost() {
        // The property is read on every request, so setting it later redirects later calls.
        return System.getProperty("app.host", BuildConfig.HOST);
    }

    public static void getRequest(RequestOptions options, Callback callback) {
        send(options, "GET", callback);
    }

    public static void postRequest(RequestOptions options, Callback callback) {
        send(options, "POST", callback);
    }

    public static void putRequest(RequestOptions options, Callback callback) {
        send(options, "PUT", callback);
    }

    public static void patchRequest(RequestOptions options, Callback callback) {
        send(options, "PATCH", callback);
    }

    private static void send(RequestOptions options, String method, Callback callback) {
        RequestBody body = null;
        if (!"GET".equals(method)) {
            Object content = options.getBody();
            // A null body becomes an empty JSON object, because OkHttp refuses a null body for
            // POST, PUT and PATCH.
            body = RequestBody.create(content == null ? "{}" : ConvertUtils.toJson(content), NetworkUtils.JSON);
        }
        Request.Builder builder = new Request.Builder()
                .url(getHost() + options.getPath())
                .method(method, body);
        options.getHeaders().forEach(builder::header);
        NetworkUtils.CLIENT.newCall(builder.build()).enqueue(callback);
    }
}
