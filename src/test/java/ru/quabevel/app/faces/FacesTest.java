/*
 * Drives the faces screen of the services tab: the alphabetical list of employees in rows of three
 * under letter headers with its index bar, the cards by department, the bottom sheet of one person
 * with its intents and schedule link, opening by employee id, and the retry after a server
 * failure. Each test stores a logged-in user and starts on the news tab, keeping the activity in
 * main. The helpers then navigate by clicking real views and poll the looper until the views or
 * requests they need exist. Views are found by resource id, and texts are compared as plain
 * strings.
 */
package ru.quabevel.app.faces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.quabevel.app.AppTest;
import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.main__view.fragments_manager.FragmentType;
import ru.quabevel.app.schedule.ScheduleFragment;
import ru.quabevel.app.services.fragments.faces.FacesFragment;
import ru.quabevel.app.services.fragments.faces.bottom_sheet.FacesBottomSheet;

/** Faces from the services tile or by an employee id, against the stand-in backend. */
public class FacesTest extends AppTest {
    /**
     * Employee ids as the backend knows them; the first is the person in the second cell of the
     * first row.
     */
    private static final String ANDREEVA = "3f2a6c1e-0a11-4b7e-9c01-5d1e2f000001";
    private static final String ZHUKOVA = "3f2a6c1e-0a11-4b7e-9c01-5d1e2f000007";
    /**
     * The toast text shown when the employee list fails to load, compared exactly.
     */
    private static final String ERROR = "Не удалось загрузить список сотрудников";

    /**
     * Set by start and used by the instance helpers, so every test calls start first.
     */
    private MainActivity main;

    /** Rows of three under letter headers; a touch on a letter of the index bar jumps there. */
    @Test
    public void byLastNameShowsRowsOfThreeUnderLettersAndTheIndexBarJumps() throws Exception {
        start("student", "student_pass");
        openFaces();
        RecyclerView list = byName();
        // Eight rows: a letter with more than three people spans several rows, and only its first
        // row carries the header.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("А", letter(row(0)));
        assertEquals(List.of("Алексеев", "Андреева", "Антонов"), cells(row(0)));
        // The divider is invisible on a row that starts a letter and visible on a row that
        // continues one.
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.dividerView).getVisibility());
        assertNull(letter(row(1)));
        // The letter spills into a second row of one name, padded with two empty cells.
        assertEquals(List.of("Афанасьев", "", ""), cells(row(1)));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.dividerView).getVisibility());
        assertEquals("Б", letter(row(2)));

        // Back to the top, so the touch on the index bar has to move the list.
        list.scrollToPosition(0);
        idleFor(100);
        // Section 2 of 7 is the third letter.
        touchIndexBar(list, 2, 7);  // В of А Б В Г Д Е Ж
        // The jump puts that letter's first row, adapter position 3, at the top of the list.
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("В", letter(list.getChildAt(0)));
        assertEquals(List.of("Васильева", "", ""), cells(list.getChildAt(0)));
    }

    /**
     * Department cards with their location pills (a room and its building, online, none),
     * contact buttons only for the values present, expand and collapse, and a person opening the
     * sheet with the card's department.
     */
    @Test
    public void byDepartmentCardsExpandAndTheirButtonsSendIntents() throws Exception {
        start("student", "student_pass");
        openFaces();
        List<View> cards = openDepartments();
        assertEquals(4, cards.size());
        View is = cards.get(0);
        assertEquals("Кафедра информационных систем", text(is, R.id.faces_exp_text_department_title));
        // The first pill group holds the room and then the building.
        assertEquals(List.of("215", "ул. Учебная, 4"), texts(((ViewGroup) is.findViewById(R.id.faces_exp_scroll_buttons_labels)).getChildAt(0)));
        assertEquals(List.of("Онлайн"), texts(((ViewGroup) cards.get(2).findViewById(R.id.faces_exp_scroll_buttons_labels)).getChildAt(0)));
        View edu = cards.get(3);
        // A card with no location has an empty pill group, and since only a phone is present, only
        // the call button shows.
        assertEquals(List.of(), texts(((ViewGroup) edu.findViewById(R.id.faces_exp_scroll_buttons_labels)).getChildAt(0)));
        assertTrue(edu.findViewById(R.id.faces_exp_btn_call).isShown());
        assertFalse(edu.findViewById(R.id.faces_exp_btn_email).isShown());
        assertFalse(edu.findViewById(R.id.faces_exp_btn_link).isShown());

        View expandable = is.findViewById(R.id.faces_exp_relative_layout_expandable);
        // A collapsed card's expandable part has zero height.
        assertEquals(0, expandable.getHeight());
        is.findViewById(R.id.faces_exp_btn_expand).performClick();
        // 400 ms lets the expanding finish before the height is read.
        idleFor(400);
        assertTrue(expandable.getHeight() > 0);
        ViewGroup people = is.findViewById(R.id.faces_exp_lin_layout_professors);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < people.getChildCount(); i++) names.add(text(people.getChildAt(i), R.id.faces_exp_person_info_text_name));
        assertEquals(List.of("Андреева Мария Сергеевна", "Антонов Кирилл Олегович", "Белов Игорь Николаевич"), names);
        // A tap anywhere on the card collapses it again.
        is.performClick();
        idleFor(400);
        assertEquals(0, expandable.getHeight());

        is.findViewById(R.id.faces_exp_btn_call).performClick();
        assertIntent(Intent.ACTION_DIAL, "tel:+7 (812) 555-10-15");
        is.findViewById(R.id.faces_exp_btn_email).performClick();
        assertIntent(Intent.ACTION_SENDTO, "mailto:is@univ.example");
        is.findViewById(R.id.faces_exp_btn_link).performClick();
        assertIntent(Intent.ACTION_VIEW, backend.url() + "/pages/departments/d-is");

        // The third person of the department opens the sheet, which shows that card's faculty and
        // department.
        people.getChildAt(2).performClick();
        Dialog sheet = sheet();
        assertEquals("Белов Игорь Николаевич", text(sheet, R.id.faces_sheet_text_name));
        assertEquals("Факультет информационных технологий", text(sheet, R.id.faces_sheet_text_faculty));
        assertEquals("Кафедра информационных систем", text(sheet, R.id.faces_sheet_text_department));
    }

    /** A tap on a person shows the sheet; its buttons send their intents and open the schedule. */
    @Test
    public void aPersonsSheetShowsTheDetailsAndItsButtonsAct() throws Exception {
        start("student", "student_pass");
        openFaces();
        ((ViewGroup) row(0).findViewById(R.id.table_layout_employees)).getChildAt(1).performClick();
        Dialog sheet = sheet();
        // Opened from the list, the sheet shows all the person's details, location included.
        assertEquals("Андреева Мария Сергеевна", text(sheet, R.id.faces_sheet_text_name));
        assertEquals("Доцент", text(sheet, R.id.faces_sheet_text_position));
        assertEquals("Факультет информационных технологий", text(sheet, R.id.faces_sheet_text_faculty));
        assertEquals("Кафедра информационных систем", text(sheet, R.id.faces_sheet_text_department));
        assertEquals("Кандидат технических наук", text(sheet, R.id.faces_sheet_text_academic_degree));
        assertEquals(List.of("215", "ул. Учебная, 4"), texts(sheet.findViewById(R.id.faces_sheet_lin_layout_location)));

        // Expanding the sheet before the buttons are clicked.
        sheet.findViewById(R.id.faces_sheet_btn_expand).performClick();
        idleFor(400);
        sheet.findViewById(R.id.faces_sheet_btn_call).performClick();
        assertIntent(Intent.ACTION_DIAL, "tel:+7 (812) 555-10-16");
        sheet.findViewById(R.id.faces_sheet_btn_email).performClick();
        assertIntent(Intent.ACTION_SENDTO, "mailto:m.andreeva@univ.example");
        sheet.findViewById(R.id.faces_sheet_btn_teams).performClick();
        assertIntent(Intent.ACTION_VIEW, backend.url() + "/pages/teams/andreeva");
        sheet.findViewById(R.id.faces_sheet_btn_share).performClick();
        // Share is wrapped in a chooser; the send intent inside carries this employee's faces page
        // on the backend.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(backend.url() + "/pages/faces/" + ANDREEVA, share.getStringExtra(Intent.EXTRA_TEXT));

        // Schedule closes the sheet and opens the teacher schedule, requested with the employee id
        // and type TEACHER.
        sheet.findViewById(R.id.faces_sheet_btn_schedule).performClick();
        idleUntil(() -> shown(main) instanceof ScheduleFragment && backend.lastBody("/v1/schedule/week-by-post") != null);
        assertFalse(sheet.isShowing());
        // The fragment shown is the one added under the teacher schedule tag.
        assertSame(shown(main), main.getSupportFragmentManager().findFragmentByTag("TEACHER_SCHEDULE_TAG"));
        JsonObject sent = JsonParser.parseString(backend.lastBody("/v1/schedule/week-by-post")).getAsJsonObject();
        assertEquals(ANDREEVA, sent.get("elementId").getAsString());
        assertEquals("TEACHER", sent.get("scheduleType").getAsString());
    }

    /**
     * Opened by id, as search and the lesson sheet open it: the sheet of that person (for a guest
     * without the schedule button; missing values hide their rows and buttons); an unknown id
     * opens faces without a sheet.
     */
    @Test
    public void anEmployeeIdOpensThatSheetAndAnUnknownIdNone() throws Exception {
        start("guest", "guest_pass");
        // Opens faces directly with an employee id, as search and the lesson sheet do.
        main.setFragment(FragmentType.FACES, Map.of(FragmentParamKey.EMPLOYEE_ID, ZHUKOVA));
        Dialog sheet = sheet();
        assertTrue(shown(main) instanceof FacesFragment);
        assertEquals("Жукова Елена Игоревна", text(sheet, R.id.faces_sheet_text_name));
        assertEquals("Учебный отдел", text(sheet, R.id.faces_sheet_text_department));
        // Missing values hide their rows and buttons; for the guest the schedule button is hidden
        // as well.
        assertEquals(View.GONE, sheet.findViewById(R.id.faces_sheet_text_academic_degree).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.faces_sheet_lin_layout_location).getVisibility());
        for (int id : new int[]{R.id.faces_sheet_btn_email, R.id.faces_sheet_btn_teams, R.id.faces_sheet_btn_schedule}) {
            assertEquals(View.GONE, sheet.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.faces_sheet_btn_call).getVisibility());
        // Dismissed here, so the check below can tell whether a new sheet appears.
        sheet.dismiss();

        // The backend does not know this id and answers 404.
        main.setFragment(FragmentType.FACES, Map.of(FragmentParamKey.EMPLOYEE_ID, "no-such-guid"));
        // Polls until the request for the unknown id has been made and the list has loaded.
        idleUntil(() -> backend.received().stream().anyMatch(r -> r.path().equals("/v1/faces/employees/no-such-guid"))
                && byName() != null && byName().getAdapter() != null);
        // The answer comes on a network thread, so real time passes first and the looper then runs
        // what it posted.
        Thread.sleep(200);  // the 404 answer on its way
        idleFor(500);
        // The latest dialog is still the dismissed sheet, so no new sheet was shown.
        assertSame(sheet, ShadowDialog.getLatestDialog());
        assertFalse(sheet.isShowing());
        assertTrue(shown(main) instanceof FacesFragment);
    }

    /**
     * A server failure shows the toast; with nothing cached the circle stays until the retry 5 s
     * later loads the list. Later failures show the cached lists of both pages, and the retry
     * replaces them (each department once).
     */
    @Test
    public void aServerFailureShowsTheToastAndTheCachedListThenRetries() throws Exception {
        start("student", "student_pass");
        // Only the next employee-list request fails.
        backend.failNext("/v1/faces/employee", 500);
        openFaces(false);
        idleUntil(() -> ERROR.equals(ShadowToast.getTextOfLatestToast()));
        // With nothing cached, the list has no adapter and the progress circle stays.
        assertNull(byName().getAdapter());
        assertTrue(main.findViewById(R.id.faces_by_name_progress_indicator_circle).isShown());
        // Moves the clock past the 5 s retry delay.
        idleFor(5000);
        idleUntil(() -> byName().getAdapter() != null);
        assertFalse(main.findViewById(R.id.faces_by_name_progress_indicator_circle).isShown());
        // After the retry the departments load as well: four cards.
        assertEquals(4, openDepartments().size());

        backend.failNext("/v1/faces/employee", 500);
        backend.failNext("/v1/faces/department", 500);
        // Counts taken before reopening, so the checks below count exactly the requests this visit
        // makes.
        long names = requests("/v1/faces/employee"), departments = requests("/v1/faces/department");
        openFaces(false);
        // Waits for the failed request and for the list to be filled from the cached result.
        idleUntil(() -> requests("/v1/faces/employee") == names + 1 && byName().getAdapter() != null);
        RecyclerView list = byName();
        RecyclerView.Adapter<?> cached = list.getAdapter();
        assertEquals(8, cached.getItemCount());
        List<View> cachedCards = openDepartments();
        assertEquals(4, cachedCards.size());
        // Three toasts in all: the first failure and the two just made.
        assertEquals(3, ShadowToast.shownToastCount());
        // The failed department list is requested once before the retry.
        assertEquals(departments + 1, requests("/v1/faces/department"));

        // Advances the clock past the 5 s retry delay.
        idleFor(5000);
        ViewGroup cards = main.findViewById(R.id.faces_by_department_lin_layout_list);
        // Waits until both pages are replaced: the list has a new adapter and the last card is a
        // new view.
        idleUntil(() -> list.getAdapter() != cached && cards.getChildAt(cards.getChildCount() - 1) != cachedCards.get(3));
        // One retry for each list, with each department shown once, as the four cards below
        // confirm.
        assertEquals(names + 2, requests("/v1/faces/employee"));
        assertEquals(departments + 2, requests("/v1/faces/department"));
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(4, cards.getChildCount());
        // The successful retry shows no further toast.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    // ---- helpers ----

    private void start(String login, String pass) throws Exception {
        // Stores the user first, so the start skips the login screen.
        storeLoggedInUser(login, pass);
        main = startOnNewsTab();
    }

    private void openFaces() {
        openFaces(true);
    }

    /** The services tab, then the faces tile; waits for the list of names when it should load. */
    private void openFaces(boolean listLoads) {
        main.findViewById(R.id.bottom_nav_button_services).performClick();
        // Waits for the services screen and for its faces tile to be laid out.
        idleUntil(() -> shown(main) instanceof ru.quabevel.app.services.ServicesFragment && tile() != null);
        tile().performClick();
        idleUntil(() -> shown(main) instanceof FacesFragment && byName() != null);
        // Skipped when the load is meant to fail, since the adapter then stays null.
        if (listLoads) idleUntil(() -> byName().getAdapter() != null);
    }

    private View tile() {
        RecyclerView grid = main.findViewById(R.id.services_recycler_view);
        // grid is null until the services screen inflates it; the method then returns null, and
        // the caller keeps polling.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            // The tile is matched by its shown name, not by its position in the grid.
            if (main.getString(R.string.faces).equals(text(grid.getChildAt(i), R.id.service_name))) return grid.getChildAt(i);
        }
        return null;
    }

    private RecyclerView byName() {
        // Null while the faces screen is not shown; callers poll on it.
        return main.findViewById(R.id.fast_scroller_recycler);
    }

    /** Taps the "by department" tab and gives the cards once shown. */
    private List<View> openDepartments() {
        // The right button of the app bar switch is the by-department tab.
        main.findViewById(R.id.swipe_app_bar_button_right).performClick();
        idleUntil(() -> {
            ViewGroup list = main.findViewById(R.id.faces_by_department_lin_layout_list);
            return list != null && list.getChildCount() > 0;
        });
        // A further 500 ms after the first card appears, before the cards are collected.
        idleFor(500);
        ViewGroup list = main.findViewById(R.id.faces_by_department_lin_layout_list);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) cards.add(list.getChildAt(i));
        return cards;
    }

    private View row(int position) {
        RecyclerView list = byName();
        // Scrolling first gives the position a bound holder; without it the lookup below returns
        // null.
        list.scrollToPosition(position);
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's header letter, or null when it has none. */
    private static String letter(View row) {
        TextView letter = row.findViewById(R.id.faces_alphabet_list_item_letter);
        // A hidden header counts as no letter, whatever text it still holds.
        return letter.getVisibility() == View.VISIBLE ? letter.getText().toString() : null;
    }

    /** The surnames of the row's three cells, "" for a padded (invisible) cell. */
    private static List<String> cells(View row) {
        ViewGroup line = row.findViewById(R.id.table_layout_employees);
        List<String> out = new ArrayList<>();
        // Reads exactly three cells, the width of a row.
        for (int i = 0; i < 3; i++) {
            View cell = line.getChildAt(i);
            out.add(cell.getVisibility() == View.VISIBLE ? text(cell, R.id.text_surname) : "");
        }
        return out;
    }

    /**
     * A tap on a letter of the index bar: the bar lies on the list's right edge between the 50 px
     * margins FacesByNameFragment sets, its height shared by the letters.
     */
    private static void touchIndexBar(RecyclerView list, int section, int sections) {
        float density = list.getResources().getDisplayMetrics().density;
        // 14 dp in from the right edge, on the index bar.
        float x = list.getWidth() - 14 * density;
        // Shares the height between the two 50 px margins among the letters and aims at the middle
        // of a section: for section 2 of 7 in a 1000 px list, y = 50 + 900 × 2.5 / 7 ≈ 371.
        float y = 50 + (list.getHeight() - 100) * (section + 0.5f) / sections;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart and with the same down time, make one tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(300);
    }

    private static FacesBottomSheet sheet() {
        // Waits for a FacesBottomSheet that is showing, because the latest dialog may be an older
        // one.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof FacesBottomSheet && ShadowDialog.getLatestDialog().isShowing());
        return (FacesBottomSheet) ShadowDialog.getLatestDialog();
    }

    private void assertIntent(String action, String uri) {
        // Takes the next started intent, so each call checks the one started by the click just
        // before it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        // Compares the whole data URI as a string, scheme included.
        assertEquals(uri, intent.getData().toString());
    }

    private static long requests(String path) {
        // Counts every recorded request to the path since the backend started recording.
        return backend.received().stream().filter(r -> r.path().equals(path)).count();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View group) {
        List<String> out = new ArrayList<>();
        // Every child must be a TextView, or the cast fails.
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            out.add(((TextView) ((ViewGroup) group).getChildAt(i)).getText().toString());
        }
        return out;
    }
}
