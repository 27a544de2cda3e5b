/*
 * Tests the main shell: the start with a stored user, switching screens from the bottom bar, the
 * app bar and the bell, the back stack and the visibility of the bars on Back, and the version
 * check, which shows an update dialog when the server version is not 1.6.0. The small helpers
 * click a view or press Back, then advance the looper 100 ms so the fragment change runs before
 * the checks. The backend version is reset after each test, because one test changes it.
 */
package ru.quabevel.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.notifications.fragment.NotificationPreferencesFragment;
import ru.quabevel.app.profile.ProfileFragment;
import ru.quabevel.app.schedule.ScheduleFragment;
import ru.quabevel.app.search.SearchFragment;
import ru.quabevel.app.services.ServicesFragment;

/** The start with a stored user, the main shell's navigation and the version check. */
public class ShellTest extends CoreTest {

    @After
    public void resetVersion() {
        // Resets the version to the one that brings no dialog, so a test that sets 1.7.0 does not
        // affect the next.
        backend.setVersion("1.6.0");
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.app_bar_text_title)).getText().toString();
    }

    private static void back(MainActivity main) {
        // Goes through the dispatcher as a system Back press would, so the registered callbacks
        // run.
        main.getOnBackPressedDispatcher().onBackPressed();
        // Lets the pending fragment change finish before the checks.
        idleFor(100);
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idleFor(100);
    }

    /** A stored user with a token starts on the main shell with the news tab highlighted. */
    @Test
    public void storedUserStartsOnNewsTab() throws Exception {
        MainActivity main = startLoggedIn("student", "student_pass");
        assertEquals(main.getString(R.string.news_feed), title(main));
        // The active tab is tinted brick; the other tabs are checked against interface gray below.
        assertEquals(ContextCompat.getColor(main, R.color.brick), tint(main, R.id.bottom_nav_button_news));
        assertTrue(main.findViewById(R.id.news_fragment_recycler_view_card_list).isShown());
    }

    /** Bottom bar, app bar and bell switch screens, set title and highlight; Back walks back. */
    @Test
    public void shellNavigatesAndBackRestoresBars() throws Exception {
        MainActivity main = startLoggedIn("student", "student_pass");
        int brick = ContextCompat.getColor(main, R.color.brick), gray = ContextCompat.getColor(main, R.color.interface_gray);

        click(main, R.id.bottom_nav_button_schedule);
        assertTrue(shown(main) instanceof ScheduleFragment);
        assertEquals(brick, tint(main, R.id.bottom_nav_button_schedule));
        assertEquals(gray, tint(main, R.id.bottom_nav_button_news));
        assertTrue(main.findViewById(R.id.app_bar_button_settings).isShown());

        click(main, R.id.bottom_nav_button_services);
        assertTrue(shown(main) instanceof ServicesFragment);
        assertEquals(main.getString(R.string.services), title(main));
        assertEquals(brick, tint(main, R.id.bottom_nav_button_services));
        assertFalse(main.findViewById(R.id.app_bar_button_settings).isShown());

        click(main, R.id.bottom_nav_button_search);
        assertTrue(shown(main) instanceof SearchFragment);
        // Search hides both bars, so visibility is checked as GONE rather than through isShown.
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_frame_layout_app_bar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_constr_layout_bottom_navig).getVisibility());

        // Back from search restores the bars and the services title.
        back(main);
        assertTrue(shown(main) instanceof ServicesFragment);
        assertTrue(main.findViewById(R.id.activity_main_frame_layout_app_bar).isShown());
        assertEquals(main.getString(R.string.services), title(main));
        back(main);
        assertTrue(shown(main) instanceof ScheduleFragment);
        assertEquals(brick, tint(main, R.id.bottom_nav_button_schedule));

        // The app bar opens the profile, which highlights no tab, so all four are gray.
        click(main, R.id.activity_main_frame_layout_app_bar);
        assertTrue(shown(main) instanceof ProfileFragment);
        assertEquals(main.getString(R.string.profile), title(main));
        for (int id : new int[]{R.id.bottom_nav_button_news, R.id.bottom_nav_button_schedule,
                R.id.bottom_nav_button_services, R.id.bottom_nav_button_search}) {
            assertEquals(gray, tint(main, id));
        }
        click(main, R.id.app_bar_button_notifications);
        assertTrue(shown(main) instanceof NotificationPreferencesFragment);
        idleUntil(() -> main.findViewById(R.id.notifications_lin_layout_options).isShown());

        // a tab already in the stack is popped back to, not stacked twice
        click(main, R.id.bottom_nav_button_news);
        // Back at news, the first entry, one more Back leaves nothing to pop and the activity
        // finishes.
        assertEquals(main.getString(R.string.news_feed), title(main));
        back(main);
        assertTrue(main.isFinishing());
    }

    /** A server version other than 1.6.0 brings the update dialog. */
    @Test
    public void otherServerVersionShowsUpdateDialog() throws Exception {
        // Set before the start, so the first version check already sees it.
        backend.setVersion("1.7.0");
        MainActivity main = startLoggedIn("student", "student_pass");
        // The dialog appears only when the version answer arrives, so it is polled for.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.update_notification_title),
                ((TextView) dialog.findViewById(R.id.dialogTitleTextView)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        // The positive button opens the app's store page.
        assertEquals("https://www.rustore.ru/catalog/app/me.gasudev.quabevel",
                shadowOf(main).getNextStartedActivity().getDataString());
        // The negative button only closes the dialog.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    /** 1.6.0 shows no dialog, though every navigation asks again; offline shows no-internet. */
    @Test
    public void sameVersionShowsNothingAndOfflineShowsNoInternet() throws Exception {
        // Counted before the start, so the difference is the number of requests the start makes.
        long before = versionRequests();
        MainActivity main = startLoggedIn("student", "student_pass");
        // With no dialog expected there is nothing to poll for, so a fixed real-time wait lets the
        // answer come back first.
        Thread.sleep(300); // the answer shows no sign of arrival: give it time
        long asked = versionRequests();
        assertEquals("the start asks once", before + 1, asked);
        click(main, R.id.bottom_nav_button_services);
        // Navigation sends the version request again.
        idleUntil(() -> versionRequests() > asked);
        Thread.sleep(300);
        // Runs anything the answer posted, so a dialog would exist by the check below.
        idleFor(100);
        assertNull(ShadowDialog.getLatestDialog());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active default network, the next navigation shows the no-internet dialog, which
        // is read at once without idling.
        shadowOf(cm).setDefaultNetworkActive(false);
        click(main, R.id.bottom_nav_button_schedule);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.no_internet_error_title),
                ((TextView) dialog.findViewById(R.id.text_dialogTitle)).getText().toString());
    }

    private static long versionRequests() {
        // Counts every recorded request to the version path across the whole test.
        return backend.received().stream().filter(r -> r.path().equals("/v1/version")).count();
    }
}
