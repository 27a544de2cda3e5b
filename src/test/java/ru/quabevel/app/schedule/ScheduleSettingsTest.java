/*
 * Drives the schedule tab's gear dialog through real views and checks both the screen and the
 * backend's record. Choosing a type and a name sends a change request and reloads the tab under
 * the new title, and the drop button brings the user's own schedule back. An incomplete or unknown
 * choice keeps the dialog open with an error, a drop first answered 401 is sent again, and a guest
 * has no gear. Each test starts from a stored login, clicks views and idles until the expected
 * state appears. The helpers at the end find the dialog, its error text and its name field.
 */
package ru.quabevel.app.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.xml.EditTextCustomView;
import ru.quabevel.app.schedule.settings.ScheduleSelectionDialog;

public class ScheduleSettingsTest extends ScheduleAppTest {
    /**
     * Paths of the change and drop requests, used to count requests and read their last body.
     */
    private static final String CHANGE = "/v1/schedule/change-my";
    private static final String DROP = "/v1/schedule/drop-custom";

    /** A known group becomes my schedule and the tab reloads with it; drop brings my own back. */
    @Test
    public void changeToKnownGroupThenDropReturnsOwn() throws Exception {
        start("student", "student_pass");
        openScheduleTab();
        ScheduleSelectionDialog dialog = openGear();
        dialog.findViewById(R.id.schedule_selection_item_text_group).performClick();
        // The spaces around the name check trimming, because the body expected below holds the
        // name without them.
        name(dialog).setText(" 3-АРХ-2 ");
        dialog.findViewById(R.id.positiveButton).performClick();

        // The dialog closes and the title switches only after the change is answered and the week
        // reloaded, so the test idles until both hold instead of asserting right after the click.
        idleUntil(() -> !dialog.isShowing() && title().equals("3-АРХ-2"));
        // Compared as parsed JSON, so key order and spacing in the sent body do not matter.
        assertEquals(JsonParser.parseString("{\"filter\":\"GROUP\",\"searchParam\":\"3-АРХ-2\"}"),
                JsonParser.parseString(backend.lastBody(CHANGE)));
        ScheduleFragment schedule = shownSchedule("SCHEDULE");
        // The lessons on screen must match the latest my-week answer, which is the week reloaded
        // for the new group.
        assertEquals(subjects(answerTo("/v1/schedule/my-week")), subjectsShown(schedule));
        // The backend now holds the group under the id "gr-302", the same id the search test
        // expects for that group.
        assertEquals("gr-302", backend.userState("student").getAsJsonObject("schedule").get("id").getAsString());

        ScheduleSelectionDialog again = openGear();
        // Drop needs no type or name, and the title going back to "2-ИСТ-1" shows that the own
        // schedule is loaded again.
        again.findViewById(R.id.dropCustomScheduleButton).performClick();
        idleUntil(() -> !again.isShowing() && title().equals("2-ИСТ-1"));
        // The schedule must be present as JSON null, because calling isJsonNull on the null that
        // get returns for a missing key would throw a NullPointerException.
        assertTrue(backend.userState("student").get("schedule").isJsonNull());
    }

    /** Empty name or no type shows the error and sends nothing; an unknown name shows "not found". */
    @Test
    public void incompleteOrUnknownChoiceShowsError() throws Exception {
        start("student", "student_pass");
        openScheduleTab();
        // Baseline count, since requests from earlier in the run may already be recorded; the
        // later check compares against it.
        long before = requests(CHANGE);
        ScheduleSelectionDialog noType = openGear();
        // Only the name is filled and no type is chosen, yet the same message as for an empty name
        // is expected.
        name(noType).setText("2-ИСТ-1");
        noType.findViewById(R.id.positiveButton).performClick();
        assertEquals("Необходимо заполнить все поля", errorShown(noType));
        // Cancel closes the dialog, so the next case works on a freshly opened one.
        noType.findViewById(R.id.negativeButton).performClick();
        assertFalse(noType.isShowing());

        ScheduleSelectionDialog dialog = openGear();
        dialog.findViewById(R.id.schedule_selection_item_text_teacher).performClick();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("Необходимо заполнить все поля", errorShown(dialog));
        // A name of only spaces counts as empty, which is consistent with the trimming seen in the
        // first test.
        name(dialog).setText("   ");
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("Необходимо заполнить все поля", errorShown(dialog));
        // Without both waits an unchanged count would prove nothing, because a request leaves off
        // the main looper and is recorded later.
        Thread.sleep(300); // time for a request to arrive, had one been sent
        idleFor(500);
        assertEquals(before, requests(CHANGE));

        name(dialog).setText("Несуществующий Преподаватель");
        dialog.findViewById(R.id.positiveButton).performClick();
        // An unknown name is still sent once, and the message comes from the answer, so the test
        // waits for the request first and the text second.
        idleUntil(() -> requests(CHANGE) == before + 1);
        idleUntil(() -> "Расписание не найдено".equals(errorShown(dialog)));
        // On "not found" the dialog stays open and the backend keeps no custom schedule.
        assertTrue(dialog.isShowing());
        assertTrue(backend.userState("student").get("schedule").isJsonNull());
    }

    /** A drop answered 401 re-logs in and sends the drop again, not a change. */
    @Test
    public void dropAfterReLoginIsSentAgain() throws Exception {
        start("student", "student_pass");
        openScheduleTab();
        // Sets a room as the custom schedule straight through the API, without the dialog, so
        // there is something to drop.
        call("PATCH", CHANGE, "{\"filter\":\"ROOM\",\"searchParam\":\"215\"}");
        // Counts are taken after that PATCH, so it is not part of the change count compared below.
        long changes = requests(CHANGE), drops = requests(DROP);
        // Only the next drop gets 401; the one sent again after re-login must succeed.
        backend.failNext(DROP, 401);
        ScheduleSelectionDialog dialog = openGear();
        dialog.findViewById(R.id.dropCustomScheduleButton).performClick();

        idleUntil(() -> !dialog.isShowing());
        // Two drops, the rejected one and its repeat, with no change request sent in between.
        assertEquals(drops + 2, requests(DROP));
        assertEquals(changes, requests(CHANGE));
        assertTrue(backend.userState("student").get("schedule").isJsonNull());
        // Waits for the schedule fragment again before checking that the own group's title is
        // back.
        shownSchedule("SCHEDULE");
        assertEquals("2-ИСТ-1", title());
    }

    /** The gear is not there for a guest. */
    @Test
    public void guestHasNoGear() throws Exception {
        start("guest", "guest_pass");
        main.findViewById(R.id.bottom_nav_button_schedule).performClick();
        // The fragment is awaited by its tag before the app bar button is inspected.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("SCHEDULE") != null);
        // For a guest the button is GONE, not merely disabled.
        assertEquals(View.GONE, main.findViewById(R.id.app_bar_button_settings).getVisibility());
    }

    /**
     * A hidden gear fails here with a clear assertion; idleFor(0) lets queued work run before the
     * latest shown dialog is read, and the cast fails if some other dialog is on top.
     */
    private ScheduleSelectionDialog openGear() {
        View gear = main.findViewById(R.id.app_bar_button_settings);
        assertEquals(View.VISIBLE, gear.getVisibility());
        gear.performClick();
        idleFor(0);
        return (ScheduleSelectionDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Returns null while the error view is hidden, so a stale text in an invisible view never
     * matches an expected message.
     */
    private static String errorShown(ScheduleSelectionDialog dialog) {
        TextView error = dialog.findViewById(R.id.schedule_selection_dialog_text_err_msg);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    /**
     * The name field is a custom view wrapping an EditText, so text is set on the inner EditText.
     */
    private static EditText name(ScheduleSelectionDialog dialog) {
        return ((EditTextCustomView) dialog.findViewById(R.id.schedule_selection_edit_text_group_name)).getEditText();
    }
}
