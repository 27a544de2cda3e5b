/*
 * Sends push-token and notification-preference changes to the server. Each method builds a DTO and
 * request options from the application context, then fires a request. If authentication fails, the
 * reauthenticator calls the same method again with the same arguments. Token calls read the
 * strategy id from NotificationCoordinator, so notifications must already be initialized.
 */
package ru.quabevel.app.notifications;

import android.content.Context;

import java.util.HashMap;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.notifications.network.NotificationChangeDto;
import ru.quabevel.app.notifications.network.NotificationChangeRequestOptions;
import ru.quabevel.app.notifications.network.TokenDto;
import ru.quabevel.app.notifications.network.TokenRequestOptions;

public class NotificationNetworkClient {
  private static final Context context = GasuApp.getAppContext();

  public static void registerToken(String token) {
    // getActiveStrategy must not be null here, so this needs initializeNotifications to have run.
    TokenDto dto = new TokenDto(token, NotificationCoordinator.getActiveStrategy().getId());

    // Only a successful registration stores the token locally, so a failed POST leaves the
    // previously stored token in place.
    NetworkService.postRequest(
      new TokenRequestOptions(context, dto),
      CallbackFactory.builder()
          .reauthenticator(new CallbackFactory.Reauthenticator(context, () -> registerToken(token)))
          .onSuccess(o -> NotificationCoordinator.storeToken(token))
          .build()
          .make()
    );
  }

  public static void updateToken(String token) {
    // Sends the new token together with the one stored before. This method does not store the new
    // token itself.
    TokenDto dto = new TokenDto(token, NotificationCoordinator.getStoredToken(), NotificationCoordinator.getActiveStrategy().getId());

    NetworkService.putRequest(
      new TokenRequestOptions(context, dto),
      CallbackFactory.builder()
          .reauthenticator(new CallbackFactory.Reauthenticator(context, () -> updateToken(token)))
          .build()
          .make()
    );
  }

  /**
   * The whole map is sent on every change, not just the key that changed.
   */
  public static void updatePreferences(HashMap<String, Boolean> preferenceMap) {
    NotificationChangeDto dto = new NotificationChangeDto(preferenceMap);

    NetworkService.putRequest(
        new NotificationChangeRequestOptions(context, dto),
        CallbackFactory.builder()
            .reauthenticator(new CallbackFactory.Reauthenticator(context, () -> updatePreferences(preferenceMap)))
            .build()
            .make()
    );
  }
}
