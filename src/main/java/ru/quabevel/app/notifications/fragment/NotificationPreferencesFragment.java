/*
 * Shows the user's notification preferences as a list of switches and sends each change to the
 * server. onCreateView shows a progress indicator and asks the presenter to fetch the preferences.
 * The presenter reports back on the UI thread through onResponseSuccess or onResponseFailure. On
 * success, one switch is added per available option, checked from the user's saved map. On
 * failure, the fetch is retried after a delay for as long as the fragment's UI stays active. Every
 * switch change sends the full map, and turning off the "all" option also deletes the push token.
 */
package ru.quabevel.app.notifications.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.HashMap;

import ru.quabevel.app.R;
import ru.quabevel.app.main__view.ButtonType;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.notifications.NotificationCoordinator;
import ru.quabevel.app.notifications.NotificationNetworkClient;
import ru.quabevel.app.notifications.network.model.Availability;
import ru.quabevel.app.notifications.network.model.NotificationPreferences;
import ru.quabevel.app.utils.view.ViewUtils;

public class NotificationPreferencesFragment extends Fragment {
  private View fragmentView;
  private NotificationPreferencesPresenter presenter;
  /**
   * Replaced by the server's map once the preferences load. Every switch writes into this one map,
   * and all of it is sent on each change.
   */
  HashMap<String, Boolean> preferenceMap = new HashMap<>();

  public static NotificationPreferencesFragment newInstance() {
    return new NotificationPreferencesFragment();
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    fragmentView = inflater.inflate(R.layout.notification_preferences_fragment, container, false);
    ((MainActivity) getActivity()).setButtonOnClickListener(ButtonType.SETTINGS, view -> {});

    presenter = new NotificationPreferencesPresenter(this);

    // The options stay hidden until a response arrives, so the user cannot toggle switches before
    // their state is known.
    setLoading(true);

    presenter.fetchPreferences();

    return fragmentView;
  }

  private void setupNotificationOptions(NotificationPreferences preferences) {
    LinearLayout layout = fragmentView.findViewById(R.id.notifications_lin_layout_options);

    LayoutInflater inflater = LayoutInflater.from(requireContext());

    // Keys that are missing from the server's map, or a map that is null, count as switched off.
    preferenceMap = preferences.getNotice();
    if (preferenceMap == null) {
      preferenceMap = new HashMap<>();
    }

    for (Availability availability : preferences.getAvailable()) {
      View notificationOptionView =
        inflater.inflate(R.layout.notification_option_layout, layout, false);
      MaterialSwitch notificationSwitch =
        notificationOptionView.findViewById(R.id.notification_option_switch);
      notificationSwitch.setText(availability.getTitle());

      Boolean preference = preferenceMap.get(availability.getKey());
      if (preference != null) {
        notificationSwitch.setChecked(preference);
      } else {
        notificationSwitch.setChecked(false);
      }

      // The listener is attached only after setChecked, so setting the initial state does not send
      // an update to the server.
      notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
        preferenceMap.put(availability.getKey(), isChecked);

        NotificationNetworkClient.updatePreferences(preferenceMap);

        ((MainActivity) getActivity()).getNotificationPermissionHelper().showNotificationDialog();

        /*
          Delete token when the "all" option is switched off
         */
        if (!isChecked && availability.getKey().equals("all")) {
          // Only switching "all" off touches the token. Switching it back on does not request a
          // new token here.
          NotificationCoordinator.deleteToken();
        }
      });

      layout.addView(notificationOptionView);
    }

    setLoading(false);
  }

  /**
   * Shows exactly one of the two views: the progress indicator while loading, or the options list
   * once loaded.
   */
  private void setLoading(Boolean state) {
    View progressIndicator = fragmentView.findViewById(R.id.notification_preferences_fragment_progress_indicator_circle);
    View notificationsLinLayout = fragmentView.findViewById(R.id.notifications_lin_layout_options);
    if (state) {
      progressIndicator.setVisibility(View.VISIBLE);
      notificationsLinLayout.setVisibility(View.GONE);
    } else {
      progressIndicator.setVisibility(View.GONE);
      notificationsLinLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Once this is null, any retry must not reach the presenter, which the UI-active checks below
    // ensure for a destroyed view.
    presenter = null;
  }

  public void onResponseFailure() {
    if (!ViewUtils.isFragmentUIActive(this)) {
      return;
    }
    // The check is repeated after the delay, because the fragment may have left the screen while
    // it waited.
    UIManager.asyncWithDelay(() -> {
      if (ViewUtils.isFragmentUIActive(this)) {
        presenter.fetchPreferences();
      }
    }, UIManager.REPEAT_REQUEST_DELAY);
  }

  public void onResponseSuccess(NotificationPreferences notificationPreferences) {
    // Results that arrive after the view is gone are dropped, since building the switches needs
    // fragmentView and a context.
    if (!ViewUtils.isFragmentUIActive(this)) {
      return;
    }
    setupNotificationOptions(notificationPreferences);
  }
}
