/*
 * Holds the shared HTTP client and JSON media type, plus the app's session handling. When a
 * request returns 401, reauthenticate logs in again with the stored login and password, saves the
 * new user and reruns the original request. A volatile flag, checked and set inside a synchronized
 * method, keeps only one re-login in flight. Failed re-login, or having no stored token, ends in
 * logout, which clears the user and restarts the main screen as a fresh task.
 */
package ru.quabevel.app.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.jetbrains.annotations.NotNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.auth_view.dto.AuthDto;
import ru.quabevel.app.auth_view.options.AuthRequestOptions;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.model.User;
import ru.quabevel.app.notifications.NotificationCoordinator;
import ru.quabevel.app.storage.StorageService;
import ru.quabevel.app.utils.ObjectUtils;

public final class NetworkUtils {
    private static final Logger log = Logger.getLogger(NetworkUtils.class.getName());

    public static final MediaType JSON = MediaType.get(
            "application/json; charset=utf-8");

    /**
     * Resolved once when the class is loaded, so GasuApp must already provide its storage service
     * by then.
     */
    private static final StorageService storageService = GasuApp.getGlobalStorageService();

    /**
     * Clients
     */
    public static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Reauthentication
     */
    public static volatile boolean reauthenticating = false;

    private NetworkUtils() {
        throw new UnsupportedOperationException(
                "This is a utility class and cannot be instantiated");
    }

    public static boolean isReauthenticating() {
        return reauthenticating;
    }

    public static void setReauthenticating(boolean reauthenticating) {
        NetworkUtils.reauthenticating = reauthenticating;
    }

    // Synchronized, so that of two requests answered 401 at once only one starts the re-login
    public static synchronized void reauthenticate(Context context, Runnable retryAction) {
        User user = storageService.get("USER", User.class);
        // With no stored user or token there is nothing to re-login with, so the session ends at
        // once.
        if (ObjectUtils.allNull(user) || user.getToken() == null) {
            logout(context);
            return;
        }

        // A caller arriving while a re-login is in flight returns here, and its retryAction does
        // not run.
        if (isReauthenticating())
            return;

        // The lock covers only the check and set; the flag itself stays true across the
        // asynchronous login until one of its callbacks clears it.
        setReauthenticating(true);

        String login = user.getLogin();
        String pass = user.getPass();
        // This callback has no reauthenticator, so a 401 on the login itself falls through to
        // onFailure and logs out rather than looping.
        NetworkService.postRequest(
                new AuthRequestOptions(new AuthDto(login, pass)),
                CallbackFactory
                        .<User>builder()
                        .responseType(User.class)
                        .onFailure(() -> {
                            setReauthenticating(false);
                            logout(context);
                        })
                        .onSuccess(newUser -> {
                            // Copies the login, password and guest flag from the old record onto
                            // the new one, so the stored user can drive the next re-login.
                            newUser.setPass(pass);
                            newUser.setLogin(login);
                            newUser.setGuest(user.isGuest());
                            storageService.put("USER", newUser);

                            // Cleared before the retry, so a retry that gets 401 again can start a
                            // fresh re-login.
                            setReauthenticating(false);
                            retryAction.run();
                        })
                        .build()
                        .make()
        );
    }

    public static void logout(Context context) {
        storageService.remove("USER");
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK drops the existing back stack; it requires NEW_TASK, which also allows
        // starting from a non-Activity context.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        NotificationCoordinator.deleteToken();
    }

    public static String sanitizeHeader(String s) {
        try {
            // URL-encodes into plain ASCII, which headers accept, e.g. "a b" becomes "a+b" and "é"
            // becomes "%C3%A9".
            return URLEncoder.encode(s, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException ex) {
            // UTF-8 is always supported, so this fallback exists only for the checked exception;
            // it replaces each non-ASCII char with "_".
            return s.replaceAll("[^\\x00-\\x7F]", "_");
        }
    }

    public static boolean isInternetAvailable(@NotNull Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(network);
                // Only Wi-Fi, cellular and Ethernet transports count; any other transport, no
                // active network or no capabilities gives false.
                return capabilities != null &&
                       (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_ETHERNET));
            }
        }
        return false;
    }
}
