/*
 * Coordinates push notifications through one active push-service strategy, held in static state.
 * initializeNotifications must run first: it creates the notification channel and picks and
 * initializes a strategy. The token calls are no-ops until then. The current token is kept in
 * global storage under one key, for the network client to write after registration and read when
 * updating.
 */
package ru.quabevel.app.notifications;

import android.content.Context;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.notifications.strategy.IPushServiceStrategy;
import ru.quabevel.app.notifications.strategy.PushServiceFactory;

public class NotificationCoordinator {
  /**
   * Read once, when the class is loaded, so the application context must exist by then.
   */
  private static final Context context = GasuApp.getAppContext();
  private static IPushServiceStrategy activeStrategy;

  public static IPushServiceStrategy getActiveStrategy() {
    return activeStrategy;
  }

  public static void initializeNotifications() {
    NotificationUtils.createNotificationChannel(context);
    // Each call replaces the active strategy with a newly created and initialized one.
    activeStrategy = PushServiceFactory.createStrategy(context);
    activeStrategy.initialize();
  }

  public static void getToken() {
    if (activeStrategy != null) {
      activeStrategy.getToken();
    }
  }

  public static void deleteToken() {
    if (activeStrategy != null) {
      activeStrategy.deleteToken();
    }
  }

  /**
   * Called by the network client only after the server accepts a registration.
   */
  protected static void storeToken(String token) {
    GasuApp.getGlobalStorageService().put(
      "MESSAGING_SERVICE_TOKEN", token
    );
  }

  public static String getStoredToken() {
    return GasuApp.getGlobalStorageService().get(
      "MESSAGING_SERVICE_TOKEN", String.class
    );
  }
  /**
   * Handle token refreshes from different messaging services.
   *
   * @param token The new token.
   */
  public static void onTokenRefresh(String token) {
    // The token is saved only after the strategy has handled it, so during that handling
    // getStoredToken still returns the previous token. Without an active strategy the new token is
    // neither forwarded nor stored.
    if (activeStrategy != null) {
      activeStrategy.onTokenRefresh(token);
      storeToken(token);
    }
  }
}
