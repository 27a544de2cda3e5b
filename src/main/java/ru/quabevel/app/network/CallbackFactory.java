/*
 * Turns success, failure and HTTP-error handlers into one OkHttp Callback, assembled through
 * CallbackBuilder. On a response, a 401 goes to the Reauthenticator if one is set, and other
 * non-2xx codes go to onHttpError or else onFailure. A 2xx body is parsed as ApiResponse of the
 * configured type, and its data is passed to onSuccess. Transport errors are logged and then sent
 * to onFailure.
 */
package ru.quabevel.app.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.function.Consumer;

import lombok.ToString;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.quabevel.app.model.ApiResponse;
import ru.quabevel.app.utils.ConvertUtils;

public class CallbackFactory<T> {
    private Reauthenticator reauthenticator;
    private Consumer<T> onSuccess;
    private Runnable onFailure;
    private Consumer<Response> onHttpError;
    private Type responseType;

    /**
     * Package-private, so code outside the package obtains instances only through builder().
     */
    CallbackFactory(Reauthenticator reauthenticator, Consumer<T> onSuccess, Runnable onFailure, Consumer<Response> onHttpError, Type responseType) {
        this.reauthenticator = reauthenticator;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onHttpError = onHttpError;
        this.responseType = responseType;
    }

    public static <T> CallbackBuilder<T> builder() {
        return new CallbackBuilder<>();
    }

    public Callback make() {
        // Swaps a missing failure handler for a no-op so every later run() call is safe; this
        // writes the factory's own field, so later make() calls see the no-op too.
        if (onFailure == null) {
            onFailure = () -> {
            };
        }

        return new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                NetworkLogUtils.logFailure(call, e);
                CallbackFactory.this.onFailure.run();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Try-with-resources closes the body on every path, including the early return for
                // error codes.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // The error body is read here for the log, so a custom onHttpError handler
                        // should not expect to read it again.
                        NetworkLogUtils.logResponseWithError(call, response, body);

                        // A 401 with a reauthenticator is handled only by re-login; onHttpError
                        // and onFailure are not called for it.
                        if (response.code() == 401 && reauthenticator != null) {
                            reauthenticator.run();
                        } else if (onHttpError != null) {
                            onHttpError.accept(response);
                        } else {
                            onFailure.run();
                        }
                        return;
                    }

                    String bodyStr = ConvertUtils.respBodyToStringOrNull(body);

                    NetworkLogUtils.logResponseSuccess(call, response);
                    if (onSuccess != null) {
                        if (responseType != null) {
                            // Wraps the element type in the envelope, e.g. responseType User.class
                            // becomes ApiResponse<User>, so fromJson fills getData() with a User.
                            Type type = TypeToken
                                    .getParameterized(ApiResponse.class, responseType)
                                    .getType();
                            ApiResponse<T> result = ConvertUtils.fromJson(bodyStr, type);

                            T data = result != null ? result.getData() : null;

                            // A body that does not parse, or an envelope with null data, counts as
                            // failure even though the HTTP status was 2xx.
                            if (data != null)
                                onSuccess.accept(data);
                            else
                                onFailure.run();
                        } else {
                            // With no responseType the body is not parsed and onSuccess receives
                            // null.
                            onSuccess.accept(null);
                        }
                    }
                }
            }
        };
    }

    /**
     * Bundles the Context and the request to repeat, so a 401 can start
     * NetworkUtils.reauthenticate and retry once re-login succeeds.
     */
    public static class Reauthenticator {
        private final Context context;
        private final Runnable retryAction;

        public Reauthenticator(Context context, Runnable retryAction) {
            this.context = context;
            this.retryAction = retryAction;
        }

        public void run() {
            NetworkUtils.reauthenticate(context, retryAction);
        }
    }

    /**
     * Every setter is optional; handlers left unset stay null, and make() or onResponse handle
     * each null case.
     */
    @ToString
    public static class CallbackBuilder<T> {
        private Reauthenticator reauthenticator;
        private Consumer<T> onSuccess;
        private Runnable onFailure;
        private Consumer<Response> onHttpError;
        private Type responseType;

        CallbackBuilder() {
        }

        public CallbackFactory<T> build() {
            return new CallbackFactory<>(reauthenticator, onSuccess, onFailure, onHttpError, responseType);
        }

        public CallbackBuilder<T> onSuccess(Consumer<T> onSuccess) {
            this.onSuccess = onSuccess;
            return this;
        }

        public CallbackBuilder<T> onFailure(Runnable onFailure) {
            this.onFailure = onFailure;
            return this;
        }

        public CallbackBuilder<T> onHttpError(Consumer<Response> onHttpError) {
            this.onHttpError = onHttpError;
            return this;
        }

        public CallbackBuilder<T> responseType(Type responseType) {
            this.responseType = responseType;
            return this;
        }

        public CallbackBuilder<T> reauthenticator(Reauthenticator reauthenticator) {
            this.reauthenticator = reauthenticator;
            return this;
        }
    }

}
