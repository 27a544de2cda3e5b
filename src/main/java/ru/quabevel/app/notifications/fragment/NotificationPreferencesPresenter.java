package ru.quabevel.app.notifications.fragment;

import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.notifications.network.NotificationPreferencesRequestOptions;
import ru.quabevel.app.notifications.network.model.NotificationPreferences;

public class NotificationPreferencesPresenter {
  NotificationPreferencesFragment fragment;

  public NotificationPreferencesPresenter(NotificationPreferencesFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Success and failure are posted to the UI thread; on failure the fragment checks its own state
   * before retrying. After reauthentication the fetch runs again.
   */
  void fetchPreferences() {
    NetworkService.getRequest(
        new NotificationPreferencesRequestOptions(fragment.requireContext()),
        CallbackFactory.<NotificationPreferences>builder()
            .responseType(NotificationPreferences.class)
            .reauthenticator(new CallbackFactory.Reauthenticator(fragment.requireContext(), this::fetchPreferences))
            .onFailure(() -> UIManager.async(() -> fragment.onResponseFailure()))
            .onSuccess(notificationPreferences -> UIManager.async(() -> fragment.onResponseSuccess(notificationPreferences)))
            .build()
            .make()
    );
  }
}
