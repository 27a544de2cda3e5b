/*
 * Writes network events to Logcat under a single tag: transport failures and non-2xx responses as
 * errors, successful responses as info. Each method builds its message from the request URL and,
 * where given, the status code and body text.
 */
package ru.quabevel.app.network;

import static java.lang.String.format;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.quabevel.app.utils.ConvertUtils;

/**
 * Утилитарный класс для логирования сетевых запросов и ответов.
 */
public final class NetworkLogUtils {
    /**
     * One shared tag, so all network output can be filtered together in Logcat.
     */
    private static final String NETWORK_LOG = "NETWORK_LOG";

    /**
     * Throws even on reflective construction, so the class works only through its static methods.
     */
    private NetworkLogUtils() {
        throw new UnsupportedOperationException(
                "This is a utility class and cannot be instantiated");
    }

    public static void logFailure(@NotNull Call call, @NotNull Exception e) {
        // The exception message can be null; %s then prints "null" instead of failing.
        Log.e(NETWORK_LOG, format("Запрос не выполнен. url: %s. Ошибка: %s",
                                  call.request().url(),
                                  e.getMessage()));
    }

    public static void logResponseWithError(@NotNull Call call,
                                            @NotNull Response response,
                                            ResponseBody body) {
        // Uses the default locale for formatting, so %d follows that locale's digit style.
        Log.e(NETWORK_LOG, format(
                Locale.getDefault(), "Запрос выполнен с ошибкой. url: %s, Код состояния: %d, Тело " +
                                     "ответа: %s",
                call.request().url(),
                response.code(),
                ConvertUtils.respBodyToStringOrNull(body)));
    }

    public static void logResponseSuccess(@NotNull Call call,
                                          @NotNull Response response) {
        Log.i(NETWORK_LOG, format(
                Locale.getDefault(), "Запрос выполнен успешно. url: %s, Код состояния: %d",
                call.request().url(),
                response.code()));
    }

    /**
     * Takes body text already read by the caller, so this logs without touching the stream.
     */
    public static void logResponseSuccessWithBody(@NotNull Call call,
                                                  @NotNull Response response,
                                                  String data) {
        Log.i(NETWORK_LOG, format(
                Locale.getDefault(), "Запрос выполнен успешно. url: %s, Код состояния: %d, Тело " +
                                     "ответа: %s",
                call.request().url(),
                response.code(),
                data
        ));
    }

    /**
     * Logs a body that did not convert from JSON, with its status code.
     */
    public static void logJsonConvertError(@NotNull Response response,
                                           String body) {
        Log.e(NETWORK_LOG, format(
                Locale.getDefault(),
                "Ошибка конвертации JSON. Код состояния: %d, Тело ответа: %s",
                response.code(),
                body));
    }
}
