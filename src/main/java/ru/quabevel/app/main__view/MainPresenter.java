/*
 * Chooses the first screen from stored state: a stored user with a token gets notification setup,
 * the main screen and a messaging-token step; otherwise the first-login flag is reset and the auth
 * page opens. It reads and writes the global StorageService under the keys USER, FIRST_LOGIN and
 * MESSAGING_SERVICE_TOKEN.
 */
package ru.quabevel.app.main__view;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.model.User;
import ru.quabevel.app.notifications.NotificationCoordinator;
import ru.quabevel.app.notifications.NotificationNetworkClient;
import ru.quabevel.app.storage.StorageService;
import ru.quabevel.app.utils.ObjectUtils;

public final class MainPresenter {
  private final StorageService storageService = GasuApp.getGlobalStorageService();
  private final MainActivity mainActivity;

  public MainPresenter(final MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public void showStartScreen() {
    User user = storageService.get("USER", User.class);
    storageService.put("USER", user);

    if (!ObjectUtils.allNull(user) && user.getToken() != null) {
      NotificationCoordinator.initializeNotifications();
      mainActivity.initializeActivity(user);

      Boolean isFirstLogin = storageService.get("FIRST_LOGIN", Boolean.class);
      // A missing flag counts as a first login; the flag is cleared before the dialog, so the
      // prompt appears once until a logout sets it back to true.
      if (isFirstLogin == null || isFirstLogin) {
        storageService.put("FIRST_LOGIN", false);
        mainActivity.getNotificationPermissionHelper().showNotificationDialog();
      }

      String messagingServiceToken = storageService.get("MESSAGING_SERVICE_TOKEN",
          String.class);
      // Without a stored token a new one is requested; a stored one is handed to updateToken as
      // is.
      if (messagingServiceToken == null) {
        NotificationCoordinator.getToken();
      } else {
        NotificationNetworkClient.updateToken(messagingServiceToken);
      }
    } else {
      storageService.put("FIRST_LOGIN", true);
      mainActivity.toAuthPage();
    }
  }
}
