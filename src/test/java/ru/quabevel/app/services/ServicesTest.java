/*
 * Tests the services tab and the screens its tiles open. It covers the tile grid for a student and
 * a guest, the EIOS categories and cards with their parsed HTML, the grade book's terms, its
 * no-data case and its cached case. It also covers the events list, the map WebView and retries of
 * failed EIOS and events loads. Helpers open the tab with the bottom-navigation button, find tiles
 * by their text and read list items by scrolling to each adapter position. Started activities are
 * read from Robolectric's shadow of the activity, and every link must be an ACTION_VIEW intent on
 * backend.url() plus the page path.
 */
package ru.quabevel.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ru.quabevel.app.AppTest;
import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.services.fragments.eios.EiosFragment;
import ru.quabevel.app.services.fragments.events.EventsFragment;
import ru.quabevel.app.services.fragments.faces.FacesFragment;
import ru.quabevel.app.services.fragments.grade_book.GradeBookFragment;
import ru.quabevel.app.services.fragments.map.MapFragment;

/** The services grid and the EIOS, grade book, events and map screens it opens. */
public class ServicesTest extends AppTest {
    /**
     * Path of the grade book request, failed once in the cached-book test.
     */
    private static final String GRADES = "/v1/user/grades";

    /** The grid's tiles, fewer for a guest; each tile opens its screen under its title. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    public void gridShowsTheServicesAndEachTileOpensItsScreen() throws Exception {
        // Native graphics and a fixed screen size give real text layout for the whole-words check
        // on tile names.
        MainActivity main = openServicesTab(start("student", "student_pass"));
        // The tile order is fixed, and the screens array below relies on it index by index.
        assertEquals(List.of("Сотрудники", "Зачётная книжка", "ЭИОС", "Мероприятия", "Карта"), tiles(main));
        RecyclerView grid = main.findViewById(R.id.services_recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertTrue("words of the tiles stay whole", wordsWhole(grid.getChildAt(i).findViewById(R.id.service_name)));
        }
        Class<?>[] screens = {FacesFragment.class, GradeBookFragment.class, EiosFragment.class,
                EventsFragment.class, MapFragment.class};
        // Each tile opens its screen with the tile's name as the app bar title, and going back to
        // the tab restores the title "Сервисы".
        for (int i = 0; i < screens.length; i++) {
            String name = tiles(main).get(i);
            openTile(main, name);
            assertEquals(screens[i], shown(main).getClass());
            assertEquals(name, title(main));
            openServicesTab(main);
            assertEquals("Сервисы", title(main));
        }

        // A second start, as a guest, shows only two tiles.
        MainActivity guest = openServicesTab(start("guest", "guest_pass"));
        assertEquals(List.of("Сотрудники", "Карта"), tiles(guest));
    }

    /**
     * The picker holds the server's categories and starts on the role's one; another pick
     * shows only its blocks; a card shows its parsed text, bold, icons and links; a title opens its link.
     */
    @Test
    public void eiosShowsTheRolesCategoryAndOpensLinks() throws Exception {
        MainActivity main = start("student", "student_pass");
        openTile(openServicesTab(main), "ЭИОС");
        // The category picker appearing means EIOS data has arrived; the extra second then lets
        // the card list fill.
        idleUntil(() -> main.findViewById(R.id.eios_fragment_exp_selection_sort_by).isShown());
        idleFor(1000);
        // For a student login the header starts on the student category.
        assertEquals("Студентам", text(main.findViewById(R.id.expandable_selector_text_header_text)));
        ViewGroup items = main.findViewById(R.id.expandable_selector_lin_layout_items_container);
        List<String> categories = new ArrayList<>();
        // The categories keep the server's order.
        for (int i = 0; i < items.getChildCount(); i++) categories.add(text(items.getChildAt(i)));
        assertEquals(List.of("Студентам", "Преподавателям", "Сотрудникам", "Аспирантам"), categories);
        RecyclerView cards = main.findViewById(R.id.eios_fragment_recycler_view_card_list);
        assertEquals(List.of("Электронный деканат", "Система дистанционного обучения", "Электронная библиотека",
                "Университет в соцсетях"), titles(cards, R.id.eios_card_text_card_title));

        // the first card: "<p>.. <strong>..</strong> ..</p><p><a href><i fa-external-link/>..</a></p>"
        View card = holder(cards, 0).itemView;
        // The first card's HTML becomes two TextViews, one per paragraph.
        ViewGroup content = card.findViewById(R.id.eios_card_lin_layout_additional);
        assertEquals(2, content.getChildCount());
        Spanned first = (Spanned) ((TextView) content.getChildAt(0)).getText();
        assertEquals("Справки, заявления и статус документов в одном месте.", first.toString());
        // The first style span is the bold from the strong tag; trim allows for spaces kept at its
        // ends.
        StyleSpan bold = first.getSpans(0, first.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("статус документов", first.subSequence(first.getSpanStart(bold), first.getSpanEnd(bold)).toString().trim());
        TextView linkView = (TextView) content.getChildAt(1);
        Spanned link = (Spanned) linkView.getText();
        assertEquals("Перейти в деканат", link.toString().trim());
        // The icon tag becomes a single ImageSpan.
        assertEquals(1, link.getSpans(0, link.length(), ImageSpan.class).length);
        ClickableSpan[] clickable = link.getSpans(0, link.length(), ClickableSpan.class);
        assertEquals(2, clickable.length);                       // the icon and the text
        // The last span is taken as the text's link, and clicking it must start a view of the
        // card's page.
        clickable[clickable.length - 1].onClick(linkView);
        assertView(main, "/pages/eios/dekanat");
        // Tapping the title opens the same page as the link.
        card.findViewById(R.id.eios_card_lin_layout_title_container).performClick();
        assertView(main, "/pages/eios/dekanat");
        // where no installed app opens the link, the tap does nothing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        card.findViewById(R.id.eios_card_lin_layout_title_container).performClick();
        // Activity checking is switched off right away, so later starts in this test are recorded
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Opens the picker and picks the third category; the waits let the picker open and the
        // cards change.
        main.findViewById(R.id.eios_fragment_exp_selection_sort_by).performClick();
        idleFor(400);
        items.getChildAt(2).performClick();
        idleFor(1000);
        assertEquals("Сотрудникам", text(main.findViewById(R.id.expandable_selector_text_header_text)));
        // Only that category's blocks remain; the library and social cards belong to both
        // categories.
        assertEquals(List.of("Электронная библиотека", "Документы для сотрудников", "Университет в соцсетях"),
                titles(cards, R.id.eios_card_text_card_title));
        // The second card's image also opens its page.
        holder(cards, 1).itemView.findViewById(R.id.eios_card_image_container).performClick();
        assertView(main, "/pages/eios/staff");
    }

    /** The latest term first, previous/next between terms, the ends dimmed. */
    @Test
    public void gradeBookOpensOnTheLatestTermAndMovesBetweenTerms() throws Exception {
        MainActivity main = openGradeBook(start("student", "student_pass"));
        // The book opens on the last term, 3, whose next button is not clickable.
        assertEquals("Семестр 3", text(main.findViewById(R.id.grade_book_text_term)));
        // A subject without a mark shows an empty mark, giving "Теория вероятностей | ".
        assertEquals(List.of("Дискретная математика | Зачтено", "Базы данных | Хорошо", "Теория вероятностей | "),
                marks(main));
        View prev = main.findViewById(R.id.grade_book_button_left), next = main.findViewById(R.id.grade_book_button_right);
        assertFalse(next.isClickable());
        prev.performClick();
        assertEquals("Семестр 2", text(main.findViewById(R.id.grade_book_text_term)));
        // Term 2 has five subjects, and in the middle both buttons are clickable.
        assertEquals(5, marks(main).size());
        assertEquals("Математический анализ | Удовл.", marks(main).get(0));
        assertTrue(prev.isClickable() && next.isClickable());
        prev.performClick();
        assertEquals("Семестр 1", text(main.findViewById(R.id.grade_book_text_term)));
        // At term 1 the previous button is no longer clickable, and two taps on next return to
        // term 3.
        assertFalse(prev.isClickable());
        next.performClick();
        next.performClick();
        assertEquals("Семестр 3", text(main.findViewById(R.id.grade_book_text_term)));
    }

    /** An answer without grades -> the no-data view; a failure -> the toast and the book cached earlier. */
    @Test
    public void gradeBookShowsNoDataOrTheCachedBookOnFailure() throws Exception {
        // The teacher's answer has no grades, so the no-data view shows and the table's scroll is
        // hidden.
        MainActivity teacher = openGradeBook(start("teacher", "teacher_pass"));
        idleUntil(() -> teacher.findViewById(R.id.grade_book_lin_layout_no_data).isShown());
        assertFalse(teacher.findViewById(R.id.grade_book_scroll).isShown());

        // Opening the book once as the student stores it; the next load then fails with 500.
        MainActivity main = openGradeBook(start("student", "student_pass"));
        openServicesTab(main);
        backend.failNext(GRADES, 500);
        openTile(main, "Зачётная книжка");
        idleUntil(() -> "Не удалось загрузить оценки".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the stored term 3 with its 3 rows is shown.
        assertTrue(main.findViewById(R.id.grade_book_scroll).isShown());
        assertEquals("Семестр 3", text(main.findViewById(R.id.grade_book_text_term)));
        assertEquals(3, marks(main).size());
    }

    /** The server's events as cards (no picture when it has none); a tap opens the event's link. */
    @Test
    public void eventsShowTheServersCardsAndOpenTheirLinks() throws Exception {
        MainActivity main = start("student", "student_pass");
        openTile(openServicesTab(main), "Мероприятия");
        RecyclerView cards = main.findViewById(R.id.events_fragment_recycler_view_card_list);
        // The list becomes visible once the events are loaded, and by then the spinner is hidden.
        idleUntil(cards::isShown);
        // All five events the server returns.
        assertEquals(5, cards.getAdapter().getItemCount());
        assertFalse(main.findViewById(R.id.events_fragment_progress_indicator_spinner).isShown());
        View lecture = holder(cards, 0).itemView, concert = holder(cards, 1).itemView;
        // The first event has no picture, so its image container is GONE; its link button opens
        // event 3, while the concert's image opens event 1.
        assertEquals(View.GONE, lecture.findViewById(R.id.events_card_image_container).getVisibility());
        lecture.findViewById(R.id.events_card_button_link).performClick();
        assertView(main, "/pages/events/3");
        concert.findViewById(R.id.events_card_image_container).performClick();
        assertView(main, "/pages/events/1");
        // As in the EIOS test, with no activity able to open the link the tap starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        concert.findViewById(R.id.events_card_image_container).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The map screen's WebView loads the map address. */
    @Test
    public void mapLoadsTheMapAddress() throws Exception {
        MainActivity main = start("guest", "guest_pass");
        openTile(openServicesTab(main), "Карта");
        WebView web = main.findViewById(R.id.map_fragment_web_view_map);
        // Compared as a whole string, so any change in coordinates or zoom fails the test.
        assertEquals("https://www.openstreetmap.org/?mlat=59.9159&mlon=30.3140#map=17/59.9159/30.3140",
                shadowOf(web).getLastLoadedUrl());
    }

    /** A failed EIOS or events load keeps the spinner and is sent again after 5 s. */
    @Test
    public void failedLoadsAreRetried() throws Exception {
        MainActivity main = openServicesTab(start("student", "student_pass"));
        // Parallel arrays: the tile, request path and spinner of each screen share an index.
        String[] tiles = {"ЭИОС", "Мероприятия"}, paths = {"/v1/eios", "/v1/events"};
        int[] spinners = {R.id.eios_fragment_progress_indicator_spinner, R.id.events_fragment_progress_indicator_spinner};
        for (int i = 0; i < 2; i++) {
            String path = paths[i];
            backend.failNext(path, 500);
            // Start time on the uptime clock, which advances while the test idles, used to check
            // that the retry waited 5 s.
            long before = requests(path), opened = SystemClock.uptimeMillis();
            openTile(main, tiles[i]);
            View spinner = main.findViewById(spinners[i]);
            // Idles 100 ms per check until the spinner hides, which happens once the retried load
            // succeeds.
            idleUntil(() -> {
                idleFor(100);
                return !spinner.isShown();
            });
            // The failed request and one retry.
            assertEquals(before + 2, requests(path));
            assertTrue(SystemClock.uptimeMillis() - opened >= 5000);
            // Back to the grid so the next tile can be found.
            openServicesTab(main);
        }
    }

    /**
     * Stores the login and opens a new MainActivity on the news tab.
     */
    private static MainActivity start(String login, String pass) throws Exception {
        storeLoggedInUser(login, pass);
        return startOnNewsTab();
    }

    private static MainActivity openServicesTab(MainActivity main) {
        main.findViewById(R.id.bottom_nav_button_services).performClick();
        // Waits until the grid has tiles, because openTile searches only the grid's current
        // children.
        idleUntil(() -> shown(main) instanceof ServicesFragment && !tiles(main).isEmpty());
        return main;
    }

    private static MainActivity openGradeBook(MainActivity main) {
        openTile(openServicesTab(main), "Зачётная книжка");
        // Either the table or the no-data view marks the end of loading.
        idleUntil(() -> main.findViewById(R.id.grade_book_scroll).isShown()
                || main.findViewById(R.id.grade_book_lin_layout_no_data).isShown());
        return main;
    }

    /**
     * Finds the tile by its text among the laid-out children, and fails with "no tile" when none
     * matches.
     */
    private static void openTile(MainActivity main, String name) {
        RecyclerView grid = main.findViewById(R.id.services_recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(text(grid.getChildAt(i).findViewById(R.id.service_name)))) {
                grid.getChildAt(i).performClick();
                idleFor(10);
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static List<String> tiles(MainActivity main) {
        idleFor(10);
        List<String> names = new ArrayList<>();
        RecyclerView grid = main.findViewById(R.id.services_recycler_view);
        // Before the grid exists this returns no tiles, so the wait in openServicesTab keeps
        // polling.
        if (grid == null) return names;
        for (int i = 0; i < grid.getChildCount(); i++) names.add(text(grid.getChildAt(i).findViewById(R.id.service_name)));
        return names;
    }

    /** Each card's text under that id, scrolling the list to reach every card. */
    private static List<String> titles(RecyclerView list, int id) {
        // Uses the adapter's count rather than the children, so cards off screen are read after
        // scrolling to them.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) titles.add(text(holder(list, i).itemView.findViewById(id)));
        return titles;
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Scrolls and idles so the holder at that position is bound;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.scrollToPosition(position);
        idleFor(20);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The rows of the grade table after its title row, as "subject | mark". */
    private static List<String> marks(MainActivity main) {
        TableLayout table = main.findViewById(R.id.grade_book_table);
        List<String> rows = new ArrayList<>();
        // Starts at 1 to skip the title row.
        for (int i = 1; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            rows.add(text(row.findViewById(R.id.grade_book_row_text_subject)) + " | " + text(row.findViewById(R.id.grade_book_row_text_mark)));
        }
        return rows;
    }

    /** The app started a view of that backend page, and nothing else since. */
    private static void assertView(MainActivity main, String page) {
        // Takes the next started activity and then requires the queue to be empty, so each call
        // consumes exactly one start.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(backend.url() + page, intent.getDataString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Counts every recorded request to that path, including earlier tests' requests, so callers
     * compare differences.
     */
    private static long requests(String path) {
        return backend.received().stream().filter(r -> r.path().equals(path)).count();
    }

    private static String title(MainActivity main) {
        return text(main.findViewById(R.id.app_bar_text_title));
    }

    /**
     * Casts to TextView, so passing any other kind of view fails with a ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
