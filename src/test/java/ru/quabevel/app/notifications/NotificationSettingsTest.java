/*
 * Robolectric tests of the notification settings screen and the first-start notification
 * permission prompt, run against the backend stub from AppTest. Each test stores a logged-in user,
 * may seed or arm the backend first (putNotice, failNext, delayNext), and then calls start. start
 * must come before openSettings or idleUntilTop, because both read the main field it sets.
 * Settings are reached by tapping the app-bar bell. The helpers wait for a new
 * NotificationPreferencesFragment on top and for its option list to fill. Results are checked both
 * in the views and in the per-login state the backend keeps.
 */
package ru.quabevel.app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.aaid.HmsInstanceId;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import ru.quabevel.app.AppTest;
import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.dialogs.BasicDialog;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.model.User;
import ru.quabevel.app.network.NetworkUtils;
import ru.quabevel.app.notifications.fragment.NotificationPreferencesFragment;

public class NotificationSettingsTest extends AppTest {

    /**
     * Set by start and read by every helper; a second call of start replaces it, so later helpers
     * act on the newest activity.
     */
    private MainActivity main;

    private MainActivity start() {
        main = startOnNewsTab();
        return main;
    }

    /** Taps the bell and waits for the options of a freshly opened settings screen. */
    private ViewGroup openSettings() {
        main.findViewById(R.id.app_bar_button_notifications).performClick();
        Fragment settings = idleUntilTop(NotificationPreferencesFragment.class);
        // The fragment's view exists before the fetched options are added, so waiting only for the
        // fragment would return an empty list; a first child means the server's answer has been
        // applied.
        idleUntil(() -> ((ViewGroup) settings.requireView().findViewById(R.id.notifications_lin_layout_options)).getChildCount() > 0);
        return settings.requireView().findViewById(R.id.notifications_lin_layout_options);
    }

    /**
     * Remembers the fragment shown before the tap and waits for a different instance of the given
     * type with its view created. Without the identity check, a reopened screen could be mistaken
     * for the old instance still on top.
     */
    private Fragment idleUntilTop(Class<?> type) {
        Fragment before = shown(main);
        idleUntil(() -> type.isInstance(shown(main)) && shown(main) != before && shown(main).getView() != null);
        return shown(main);
    }

    /**
     * The backend's stored "notice" object for the login, which the app's toggles are checked
     * against.
     */
    private static JsonObject serverNotice(String login) {
        return backend.userState(login).getAsJsonObject("notice");
    }

    /** Sets the user's switches at the server, as another device of the user would. */
    private static void putNotice(User user, String notice) throws Exception {
        // Runs synchronously on the app's client and closes the response unread. The argument is
        // wrapped as {"notice": ...}, so it must be a JSON object literal; for example
        // "{\"all\":false}" is sent as {"notice":{"all":false}}.
        NetworkUtils.CLIENT.newCall(new Request.Builder().url(backend.url() + "/v1/notification/notifications")
                .header("Authorization", "Bearer " + user.getToken())
                .put(RequestBody.create("{\"notice\":" + notice + "}", NetworkUtils.JSON)).build()).execute().close();
    }

    /**
     * ShadowDialog keeps every dialog that was shown, including dismissed ones, so the size of
     * this list counts how many times the prompt appeared, not how many prompts are open.
     */
    private static List<Dialog> permissionDialogs() {
        String title = RuntimeEnvironment.getApplication().getString(R.string.notification_permission_title);
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BasicDialog
                && ((TextView) d.findViewById(R.id.dialogTitleTextView)).getText().toString().equals(title)).toList();
    }

    /** One switch per option, checked from the server; a toggle is kept; "all" off drops the token. */
    @Test
    public void switchesFollowServerAndTogglesAreKept() throws Exception {
        // The end of this test reads the token from the HmsInstanceId preferences, and this
        // manufacturer setting is what it depends on.
        ShadowBuild.setManufacturer("HUAWEI");
        User user = storeLoggedInUser("aspirant", "aspirant_pass");
        // Seeded before start, so the switches can only be checked from the server: all and
        // schedule on, news and events off.
        putNotice(user, "{\"all\":true,\"schedule\":true,\"news\":false,\"events\":false}");
        start();
        // Waits for a stored token first, so the final "all" off step has a token to drop.
        idleUntil(() -> NotificationCoordinator.getStoredToken() != null);
        ViewGroup options = openSettings();

        // Index i of both arrays describes child i; for example, child 2 is the news option and is
        // expected unchecked because the server has news false.
        String[] titles = {"Все уведомления", "Изменения в расписании", "Новости университета", "Мероприятия"};
        boolean[] checked = {true, true, false, false};
        assertEquals(titles.length, options.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            MaterialSwitch option = (MaterialSwitch) options.getChildAt(i);
            assertEquals(titles[i], option.getText().toString());
            assertEquals(titles[i], checked[i], option.isChecked());
        }

        // Toggles the news switch; the wait ends once the backend holds news true.
        options.getChildAt(2).performClick();
        idleUntil(() -> serverNotice("aspirant").get("news").getAsBoolean());
        // The body sent for a single toggle must carry all four keys, so the whole set is sent
        // rather than only the changed key.
        JsonObject sent = JsonParser.parseString(backend.lastBody("/v1/notification/notifications"))
                .getAsJsonObject().getAsJsonObject("notice");
        assertEquals(4, sent.size());
        // openSettings waits for a new fragment, which fetches again, so a checked switch here
        // shows that the toggle was kept at the server.
        assertTrue(((MaterialSwitch) openSettings().getChildAt(2)).isChecked());

        Context app = RuntimeEnvironment.getApplication();
        ((ViewGroup) shown(main).requireView().findViewById(R.id.notifications_lin_layout_options)).getChildAt(0).performClick();
        idleUntil(() -> !serverNotice("aspirant").get("all").getAsBoolean()
                && app.getSharedPreferences(HmsInstanceId.PREFS_NAME, Context.MODE_PRIVATE)
                        .getString(HmsInstanceId.KEY_TOKEN, null) == null);
    }

    /** A failed fetch keeps the progress shown and retries after 5 s. */
    @Test
    public void failedFetchIsRetried() throws Exception {
        // Kept so that only requests carrying this user's header count as the screen's fetch.
        String auth = "Bearer " + storeLoggedInUser("student", "student_pass").getToken();
        start();
        // Armed before the bell tap, so the screen's first fetch gets a 500.
        backend.failNext("/v1/notification/notifications", 500);
        main.findViewById(R.id.app_bar_button_notifications).performClick();
        Fragment settings = idleUntilTop(NotificationPreferencesFragment.class);
        View progress = settings.requireView().findViewById(R.id.notification_preferences_fragment_progress_indicator_circle);
        ViewGroup options = settings.requireView().findViewById(R.id.notifications_lin_layout_options);
        // Waits for the failed request to arrive and for no call to be running, so its callback
        // has run before the progress and empty list are asserted.
        idleUntil(() -> backend.received().stream().anyMatch(r -> r.path().equals("/v1/notification/notifications")
                && auth.equals(r.authorization())) && NetworkUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(0, options.getChildCount());

        // Idles past the 5 s retry delay; the retried fetch then fills all four options and hides
        // the progress.
        idleFor(5000);
        idleUntil(() -> options.getChildCount() == 4);
        assertEquals(View.GONE, progress.getVisibility());
    }

    /** Settings left before the server's answer: no crash when it comes, and the bell opens them again. */
    @Test
    public void leavingBeforeTheAnswerThenReopening() throws Exception {
        storeLoggedInUser("teacher", "teacher_pass");
        start();
        // The 1000 ms delay keeps the fetch in flight while the back press removes the screen.
        backend.delayNext("/v1/notification/notifications", 1000);
        main.findViewById(R.id.app_bar_button_notifications).performClick();
        idleUntilTop(NotificationPreferencesFragment.class);
        main.getOnBackPressedDispatcher().onBackPressed();
        // Ends only after the delayed call has finished, so its answer has reached the departed
        // fragment before the bell is tapped again.
        idleUntil(() -> !(shown(main) instanceof NotificationPreferencesFragment)
                && backend.lastBody("/v1/notification/notifications") != null
                && NetworkUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        assertEquals(4, openSettings().getChildCount());
    }

    /** First start asks once; granting turns "all" on at the server and offers autostart. */
    @Test
    public void grantingPermissionTurnsNoticesOnAndOffersAutostart() throws Exception {
        // The package checked at the end, after the autostart offer is accepted, follows from this
        // brand setting.
        ShadowBuild.setBrand("xiaomi");
        User user = storeLoggedInUser("worker", "worker_pass");
        // "all" starts false at the server, so the wait below shows that granting turned it on.
        putNotice(user, "{\"all\":false}");
        start();

        assertEquals(1, permissionDialogs().size());
        Dialog dialog = permissionDialogs().get(0);
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Grants the permission in the shadow application as well as reporting it through
        // onRequestPermissionsResult, so a check of the permission state agrees with the reported
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idleUntil(() -> serverNotice("worker").get("all").getAsBoolean());

        // The newest dialog after the grant is the autostart offer.
        Dialog autostart = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.autostart_permission_title),
                ((TextView) autostart.findViewById(R.id.dialogTitleTextView)).getText().toString());
        autostart.findViewById(R.id.positiveButton).performClick();
        assertEquals("com.miui.securitycenter", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    /** A denial asks again, "later" closes without asking, and the next start does not ask. */
    @Test
    public void permissionDialogIsShownOnlyOnFirstStart() throws Exception {
        storeLoggedInUser("student", "student_pass");
        start();
        Dialog dialog = permissionDialogs().get(0);
        dialog.findViewById(R.id.positiveButton).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial showed the prompt a second time, so the list of shown prompts now has two
        // entries.
        assertEquals(2, permissionDialogs().size());
        permissionDialogs().get(1).findViewById(R.id.negativeButton).performClick();
        assertFalse(permissionDialogs().get(1).isShowing());
        // The same request object means "later" started no new permission request.
        assertSame(request, shadowOf(main).getLastRequestedPermission());

        // A second activity start leaves the count at two, so no prompt appears on a later start.
        start();
        assertEquals(2, permissionDialogs().size());
    }
}
