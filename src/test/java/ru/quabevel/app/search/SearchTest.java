/*
 * Tests global search end to end on a running MainActivity. It covers typing into the search
 * field, the debounce and the 3-character minimum, result rows and filter buttons, the guest view,
 * opening an employee or a schedule from a result and the history kept across a restart. It also
 * covers cancel and Back, late answers to a cleared query and a retry after a server error. Rows
 * are read from the RecyclerView's visible children as "primary | secondary". searchesBefore is
 * set before each test from the backend's recorded requests, so searches() counts only the
 * requests of the running test.
 */
package ru.quabevel.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ru.quabevel.app.AppTest;
import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.xml.EditTextCustomView;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.network.NetworkUtils;
import ru.quabevel.app.news.NewsFragment;
import ru.quabevel.app.schedule.ScheduleFragment;
import ru.quabevel.app.services.fragments.faces.FacesFragment;
import ru.quabevel.app.services.fragments.faces.bottom_sheet.FacesBottomSheet;

/** Global search from the search tab, its filters, its history and opening a result. */
public class SearchTest extends AppTest {
    /**
     * Paths matched exactly against recorded request paths.
     */
    private static final String SEARCH = "/v1/search/global";
    private static final String WEEK = "/v1/schedule/week-by-post";
    /**
     * The employee used across tests; its GUID must appear in the faces request and in the teacher
     * schedule request.
     */
    private static final String ZHUKOVA = "Жукова Елена Игоревна";
    private static final String ZHUKOVA_GUID = "3f2a6c1e-0a11-4b7e-9c01-5d1e2f000007";

    /** Through the app: the search tab, 3 characters, the results, a tap on an employee. */
    @Test
    public void searchTabFindsAndOpensAnEmployee() throws Exception {
        MainActivity main = start("student", "student_pass");
        openSearchTab(main);
        // Before any query the list has no rows and the empty-list text is shown.
        assertEquals(List.of(), rows(main));
        assertTrue(main.findViewById(R.id.search_fragment_text_list_empty).isShown());

        // Three characters, the shortest query that is sent.
        search(main, "ова");
        // The employee appears twice, as a faces result and as a schedule result, followed by the
        // room.
        assertEquals(List.of(ZHUKOVA + " | Университет в лицах", ZHUKOVA + " | Расписание",
                "Е-14 | Расписание"), rows(main));

        // Tapping the faces row opens FacesFragment with the employee's bottom sheet over it, and
        // the employee is requested by GUID.
        tapRow(main, 0);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof FacesBottomSheet
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(main) instanceof FacesFragment);
        assertTrue(backend.received().stream().anyMatch(r -> r.path().equals("/v1/faces/employees/" + ZHUKOVA_GUID)));
    }

    /** Two characters send nothing; typing on within the debounce sends only the last text. */
    @Test
    public void shortQueriesSendNothingAndTheDebounceSendsOnlyTheLastText() throws Exception {
        MainActivity main = openSearchTab(start("student", "student_pass"));
        // Two characters: even after 2 s nothing has been sent.
        type(main, "ов");
        idleFor(2000);
        assertEquals(0, searches());

        // "Жуко" follows "Жук" only 300 ms later, and just one request may result from both.
        type(main, "Жук");
        idleFor(300);
        type(main, "Жуко");
        idleFor(500);
        // String.valueOf turns a missing last body into "null" instead of throwing, and waiting
        // for two rows proves the answer to "Жуко" arrived.
        idleUntil(() -> String.valueOf(backend.lastBody(SEARCH)).contains("Жуко") && rows(main).size() == 2);
        assertEquals(1, searches());
    }

    /** Filters: enabled only for the kinds present, a tap narrows to one kind, a second tap undoes it. */
    @Test
    public void filtersNarrowTheListToOneKind() throws Exception {
        MainActivity main = openSearchTab(start("student", "student_pass"));
        search(main, "ова");
        // Filters appear with results, and a button is enabled only when a result of its kind is
        // present: here teacher, date and location are on while group, student and discipline are
        // off.
        assertTrue(main.findViewById(R.id.search_fragment_layout_filters).isShown());
        for (int id : new int[]{R.id.search_btn_teacher, R.id.search_btn_date, R.id.search_btn_location}) {
            assertTrue(main.findViewById(id).isEnabled());
        }
        for (int id : new int[]{R.id.search_btn_group, R.id.search_btn_student, R.id.search_btn_discipline}) {
            assertFalse(main.findViewById(id).isEnabled());
        }

        // The teacher filter leaves only the faces row and changes the list label.
        click(main, R.id.search_btn_teacher);
        assertEquals(List.of(ZHUKOVA + " | Университет в лицах"), rows(main));
        assertEquals("Преподаватели", label(main));
        // Picking location replaces the teacher filter instead of combining with it, and a second
        // tap clears it, giving back all 3 rows and the "all results" label.
        click(main, R.id.search_btn_location);
        assertEquals(List.of("Е-14 | Расписание"), rows(main));
        click(main, R.id.search_btn_location);
        assertEquals(3, rows(main).size());
        assertEquals("Все результаты", label(main));

        // groups and rooms; a new result set starts unfiltered
        click(main, R.id.search_btn_location);
        // Both rows of "арх" show even though location was selected just before this query.
        search(main, "арх");
        assertEquals(List.of("3-АРХ-2 | 3 курс", "А-305 | Расписание"), rows(main));
        // Enabled buttons follow the new kinds: group is on, teacher is off.
        assertTrue(main.findViewById(R.id.search_btn_group).isEnabled());
        assertFalse(main.findViewById(R.id.search_btn_teacher).isEnabled());
    }

    /** A guest gets no schedule rows for employees, and the filters do nothing for a guest. */
    @Test
    public void guestSeesNoEmployeeSchedules() throws Exception {
        MainActivity main = openSearchTab(start("guest", "guest_pass"));
        search(main, "ова");
        // For a guest the employee's schedule row is absent, leaving 2 rows, and the teacher
        // filter leaves both of them.
        assertEquals(List.of(ZHUKOVA + " | Университет в лицах", "Е-14 | Расписание"), rows(main));
        click(main, R.id.search_btn_teacher);
        assertEquals(2, rows(main).size());
    }

    /**
     * A tap on a group, room or employee schedule opens that schedule and saves the result; the
     * history shows newest first, its cross deletes that row (in storage too), it survives a
     * restart (read back through ConvertUtils), its rows open again, and "clear" empties it.
     */
    @Test
    public void resultsOpenSchedulesAndTheHistoryKeepsThem() throws Exception {
        MainActivity main = start("student", "student_pass");
        // For "арх" row 0 is the group and row 1 the room; for "ова" row 1 is the employee's
        // schedule.
        openResult(main, "арх", 0);
        assertSchedule(main, "gr-302", "GROUP");
        openResult(main, "арх", 1);
        assertSchedule(main, "r-a305", "ROOM");
        openResult(main, "ова", 1);
        assertSchedule(main, ZHUKOVA_GUID, "TEACHER");

        openSearchTab(main);
        assertEquals("Недавние запросы", label(main));
        // History is newest first, the reverse of the order in which results were opened above.
        assertEquals(List.of(ZHUKOVA + " | Расписание", "А-305 | Расписание", "3-АРХ-2 | 3 курс"), rows(main));
        RecyclerView list = main.findViewById(R.id.search_list_recycler_view_list);
        // The cross on the first child removes only the newest entry.
        list.getChildAt(0).findViewById(R.id.search_list_element_button_button).performClick();
        idleFor(500);
        assertEquals(List.of("А-305 | Расписание", "3-АРХ-2 | 3 курс"), rows(main));

        // Finishing and starting again makes the history come back from storage.
        main.finish();
        MainActivity restarted = openSearchTab(start("student", "student_pass"));
        assertEquals(List.of("А-305 | Расписание", "3-АРХ-2 | 3 курс"), rows(restarted));
        // After the deletion, row 1 is the group, which opens as GROUP again.
        tapRow(restarted, 1);
        assertSchedule(restarted, "gr-302", "GROUP");

        openSearchTab(restarted);
        assertEquals(2, rows(restarted).size());
        click(restarted, R.id.search_list_btn_clear);
        assertEquals(List.of(), rows(restarted));
        assertTrue(restarted.findViewById(R.id.search_fragment_text_list_empty).isShown());
        // A new HistoryManager reads storage, so this checks that clear also emptied the saved
        // history.
        assertTrue(new HistoryManager().getHistory().isEmpty());
    }

    /** Cancel, or Back, drops the typed text (and its pending search) and goes back to the previous tab. */
    @Test
    public void cancelGoesBack() throws Exception {
        MainActivity main = openSearchTab(start("student", "student_pass"));
        // The text is cancelled before it could be sent, and 1 s later still no search has gone
        // out.
        type(main, "арх");
        click(main, R.id.cancelButton);
        idleFor(1000);
        assertTrue(shown(main) instanceof NewsFragment);
        // The search tab's own button is shown again in the bottom bar.
        assertTrue(main.findViewById(R.id.bottom_nav_button_search).isShown());
        assertEquals(0, searches());

        openSearchTab(main);
        type(main, "арх");
        // Back behaves like cancel and drops the pending search.
        main.getOnBackPressedDispatcher().onBackPressed();
        idleFor(1000);
        assertTrue(shown(main) instanceof NewsFragment);
        assertEquals(0, searches());
    }

    /** Results that arrive after their query was cleared leave the history on screen. */
    @Test
    public void resultsOfAClearedQueryAreNotShown() throws Exception {
        MainActivity main = openSearchTab(start("student", "student_pass"));
        // The answer to "арх" is held back 1 s, and the field is cleared while it is in flight.
        backend.delayNext(SEARCH, 1000);
        type(main, "арх");
        idleFor(500);
        idleUntil(() -> searches() == 1);
        type(main, "");
        // Once no call is running the late answer has been handled, yet the list stays on the
        // history label with no rows.
        idleUntil(() -> NetworkUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        assertEquals(List.of(), rows(main));
        assertEquals("Недавние запросы", label(main));
    }

    /** A failed search is sent again after 5 s, and its results then show. */
    @Test
    public void serverFailureRetries() throws Exception {
        MainActivity main = openSearchTab(start("student", "student_pass"));
        // Only the first search fails with 500.
        backend.failNext(SEARCH, 500);
        type(main, "арх");
        idleFor(500);
        idleUntil(() -> searches() == 1);
        // The failure leaves no rows.
        assertEquals(List.of(), rows(main));
        // Idles a second per check until the retry's two rows appear.
        idleUntil(() -> {
            idleFor(1000);
            return rows(main).size() == 2;
        });
        // Exactly one repeat after the failure.
        assertEquals(2, searches());
    }

    private static int searchesBefore;

    @Before
    public void countEarlierSearches() {
        // Counts global searches the backend recorded before this test began.
        searchesBefore = (int) backend.received().stream().filter(r -> r.path().equals(SEARCH)).count();
    }

    /**
     * Stores the login and opens a new MainActivity on the news tab.
     */
    private static MainActivity start(String login, String pass) throws Exception {
        storeLoggedInUser(login, pass);
        return startOnNewsTab();
    }

    private static MainActivity openSearchTab(MainActivity main) {
        click(main, R.id.bottom_nav_button_search);
        // Also waits for the fragment's view, because typing and rows() look views up through the
        // activity.
        idleUntil(() -> shown(main) instanceof SearchFragment && shown(main).getView() != null);
        return main;
    }

    /** Searches from the search tab and taps the result row at that position. */
    private static void openResult(MainActivity main, String query, int row) {
        openSearchTab(main);
        search(main, query);
        tapRow(main, row);
    }

    /**
     * idleFor(500) gives the debounce time to send; a query whose rows equal those already shown
     * would time out, since new rows must differ from the old ones.
     */
    private static void search(MainActivity main, String query) {
        List<String> before = rows(main);
        type(main, query);
        idleFor(500);
        idleUntil(() -> main.findViewById(R.id.search_fragment_layout_filters).isShown()
                && !rows(main).isEmpty() && !rows(main).equals(before));
    }

    /** That schedule was asked for and the schedule screen is on top. */
    private static void assertSchedule(MainActivity main, String elementId, String type) {
        // The id and the type are matched as substrings of the last week-by-post body; lastBody is
        // null before any such request, hence the null check first.
        idleUntil(() -> shown(main) instanceof ScheduleFragment && backend.lastBody(WEEK) != null
                && backend.lastBody(WEEK).contains(elementId) && backend.lastBody(WEEK).contains(type));
    }

    private static void type(MainActivity main, String text) {
        ((EditTextCustomView) main.findViewById(R.id.search_input_edit_text)).getEditText().setText(text);
    }

    /**
     * idleFor(10) lets work posted by the click run before the next read.
     */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idleFor(10);
    }

    /**
     * Positions count visible children only, as rows() does, so with children visible, gone,
     * visible, position 1 taps the third child.
     */
    private static void tapRow(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.search_list_recycler_view_list);
        int seen = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && ++seen == position) {
                child.performClick();
                idleFor(10);
                return;
            }
        }
        throw new AssertionError("no row " + position);
    }

    /** The rows the list shows, as "primary | secondary". */
    private static List<String> rows(MainActivity main) {
        idleFor(10);
        List<String> rows = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.search_list_recycler_view_list);
        // A missing or hidden list gives no rows instead of failing.
        if (list == null || !list.isShown()) return rows;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Hidden children are not rows on screen, so they are skipped.
            if (child.getVisibility() != View.VISIBLE) continue;
            rows.add(((TextView) child.findViewById(R.id.search_list_element_primary_label)).getText() + " | "
                    + ((TextView) child.findViewById(R.id.search_list_element_secondary_label)).getText());
        }
        return rows;
    }

    /**
     * The list's label, which names the filter or the history.
     */
    private static String label(MainActivity main) {
        return ((TextView) main.findViewById(R.id.search_list_text_label)).getText().toString();
    }

    private static int searches() {
        return (int) backend.received().stream().filter(r -> r.path().equals(SEARCH)).count() - searchesBefore;
    }
}
