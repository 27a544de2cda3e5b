/*
 * Asks for the notification permission and then, on some devices, offers to open a vendor
 * autostart settings screen. showNotificationDialog shows a non-cancelable prompt on API 33 and
 * above when the permission is missing, and its positive button launches the permission request
 * registered in the constructor. A grant sends an all-enabled preference map and, if the device's
 * brand or manufacturer matches MANUFACTURER_CONFIGS, shows a second dialog whose positive button
 * tries each known settings activity in turn; a denial shows the first prompt again. A failure
 * dialog appears only when every candidate activity fails to start.
 */
package ru.quabevel.app.main__view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.dialogs.BasicDialog;
import ru.quabevel.app.custom_views.dialogs.ErrorDialog;
import ru.quabevel.app.notifications.NotificationNetworkClient;

public class NotificationPermissionHelper {

  /**
   * Entries are checked in list order and the first match wins; each entry compares its value with
   * either the lowercased brand or the lowercased manufacturer, never both, and its components are
   * tried in the order given.
   */
  private static final List<ManufacturerConfig> MANUFACTURER_CONFIGS = Arrays.asList(
      new ManufacturerConfig(
          "xiaomi",
          ManufacturerConfig.MatchType.BRAND,
          new Component(
              "com.miui.securitycenter",
              "com.miui.permcenter.autostart.AutoStartManagementActivity"
          )
      ),
      new ManufacturerConfig(
          "letv",
          ManufacturerConfig.MatchType.BRAND,
          new Component(
              "com.letv.android.letvsafe",
              "com.letv.android.letvsafe.AutobootManageActivity"
          )
      ),
      new ManufacturerConfig(
          "honor",
          ManufacturerConfig.MatchType.BRAND,
          new Component(
              "com.huawei.systemmanager",
              "com.huawei.systemmanager.optimize.process.ProtectActivity"
          )
      ),
      new ManufacturerConfig(
          "oppo",
          ManufacturerConfig.MatchType.MANUFACTURER,
          new Component(
              "com.coloros.safecenter",
              "com.coloros.safecenter.permission.startup.StartupAppListActivity"
          ),
          new Component(
              "com.oppo.safe",
              "com.oppo.safe.permission.startup.StartupAppListActivity"
          ),
          new Component(
              "com.coloros.safecenter",
              "com.coloros.safecenter.startupapp.StartupAppListActivity"
          )
      ),
      new ManufacturerConfig(
          "vivo",
          ManufacturerConfig.MatchType.MANUFACTURER,
          new Component(
              "com.iqoo.secure",
              "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
          ),
          new Component(
              "com.vivo.permissionmanager",
              "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
          ),
          new Component(
              "com.iqoo.secure",
              "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"
          )
      )
  );

  private static class ManufacturerConfig {
    final String matchValue;
    final MatchType matchType;
    final List<Component> components;

    enum MatchType {
      BRAND, MANUFACTURER
    }

    ManufacturerConfig(String matchValue, MatchType matchType, Component... components) {
      this.matchValue = matchValue;
      this.matchType = matchType;
      this.components = Arrays.asList(components);
    }

    /**
     * Plain equals on lowercased values, so a match must be exact: a brand reported as "AbC" is
     * compared as "abc" and does not match an entry "ab"; a null brand or manufacturer never
     * matches.
     */
    boolean matches(String brand, String manufacturer) {
      switch (matchType) {
        case BRAND:
          return matchValue.equals(brand);
        case MANUFACTURER:
          return matchValue.equals(manufacturer);
        default:
          return false;
      }
    }
  }

  private static class Component {
    final String packageName;
    final String className;

    Component(String packageName, String className) {
      this.packageName = packageName;
      this.className = className;
    }
  }

  /**
   * Carries only the component list of the matched entry, sharing that list rather than copying
   * it.
   */
  private static class AutostartConfig {
    final List<Component> components;

    AutostartConfig(List<Component> components) {
      this.components = components;
    }
  }

  private final MainActivity mainActivity;
  private final ActivityResultLauncher<String> requestPermissionLauncher;

  /**
   * Registration happens in the constructor because registerForActivityResult must be called
   * before the activity starts; MainActivity creates this helper in a field initializer, which
   * satisfies that.
   */
  NotificationPermissionHelper(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
    this.requestPermissionLauncher = mainActivity.registerForActivityResult(
        new ActivityResultContracts.RequestPermission(),
        isGranted -> {
          // A grant sends a single "all" to true entry through updatePreferences, then offers
          // autostart only on a matched device; a denial reopens the explanation dialog, so it
          // returns until the user grants or picks the later button.
          if (isGranted) {
            HashMap<String, Boolean> currentSettings = new HashMap<>();
            currentSettings.put("all", true);
            NotificationNetworkClient.updatePreferences(currentSettings);
            AutostartConfig config = getAutostartConfig();
            if (config != null) {
              showAutoStartDialog(config);
            }
          } else {
            showNotificationDialog();
          }
        });
  }

  public void showNotificationDialog() {
    // Below API 33 nothing is shown, since the runtime POST_NOTIFICATIONS permission exists only
    // from that level; an already granted permission also skips the dialog.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      boolean granted = ContextCompat.checkSelfPermission(mainActivity,
          "android.permission.POST_NOTIFICATIONS")
          == PackageManager.PERMISSION_GRANTED;
      if (!granted) {
        BasicDialog dialog = BasicDialog.builder()
            .title(mainActivity.getString(R.string.notification_permission_title))
            .body(mainActivity.getString(R.string.notification_permission_body))
            .positiveButtonLabel(mainActivity.getString(R.string.notification_permission_enable))
            .negativeButtonLabel(mainActivity.getString(R.string.notification_permission_later))
            .context(mainActivity)
            .build();
        // Both buttons dismiss the dialog; only the positive one starts the system permission
        // request, whose result reaches the callback registered in the constructor.
        dialog.setCallback(isPositive -> {
          if (isPositive) {
            askNotificationPermission();
          }
          dialog.dismiss();
        });
        dialog.setCancelable(false);
        dialog.show();
      }
    }
  }

  private AutostartConfig getAutostartConfig() {
    // Locale.ROOT keeps the lowercasing independent of the device language, so config values
    // written in lowercase still match.
    String brand = Build.BRAND.toLowerCase(Locale.ROOT);
    String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);

    for (ManufacturerConfig config : MANUFACTURER_CONFIGS) {
      if (config.matches(brand, manufacturer)) {
        return new AutostartConfig(config.components);
      }
    }
    // Null means no known settings screen for this device, and the caller then skips the autostart
    // dialog.
    return null;
  }

  private void showAutoStartDialog(AutostartConfig config) {
    BasicDialog dialog = BasicDialog.builder()
        .title(mainActivity.getString(R.string.autostart_permission_title))
        .body(mainActivity.getString(R.string.autostart_permission_body))
        .positiveButtonLabel(mainActivity.getString(R.string.autostart_allow))
        .negativeButtonLabel(mainActivity.getString(R.string.autostart_skip))
        .context(mainActivity)
        .build();
    dialog.setCallback(isPositive -> {
      if (isPositive) {
        startIntentSequence(config);
      }
      dialog.dismiss();
    });
    dialog.setCancelable(false);
    dialog.show();
  }

  private void showAutoStartFailureDialog() {
    ErrorDialog dialog = ErrorDialog.builder()
        .title(mainActivity.getString(R.string.autostart_permission_failure_title))
        .body(mainActivity.getString(R.string.autostart_permission_failure_body))
        .buttonLabel(mainActivity.getString(R.string.ok))
        .context(mainActivity)
        .build();
    dialog.setCallback(dialog::dismiss);
    dialog.setCancelable(false);
    dialog.show();
  }

  /**
   * Stops at the first component whose activity starts; one that throws, for example
   * ActivityNotFoundException when the package is absent, falls through to the next, and the
   * failure dialog appears only after all have thrown.
   */
  private void startIntentSequence(AutostartConfig config) {
    for (Component component : config.components) {
      try {
        startSingleIntent(component.packageName, component.className);
        return;
      } catch (Exception ignored) {
        // try the next known settings screen
      }
    }
    showAutoStartFailureDialog();
  }

  private void startSingleIntent(String packageName, String className) {
    Intent intent = new Intent();
    intent.setComponent(new ComponentName(packageName, className));
    mainActivity.startActivity(intent);
  }

  private void askNotificationPermission() {
    requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
  }
}
