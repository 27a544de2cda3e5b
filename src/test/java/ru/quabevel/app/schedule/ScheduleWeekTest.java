/*
 * Checks how the schedule tab loads and shows weeks. It covers the user's own week, a term week
 * picked from the calendar, the lesson sheet and its link to faces, the request body sent for a
 * calendar day and the months the calendar lists. It also covers a teacher's schedule opened by
 * GUID that outlives a 401, leaving the tab while a week is loading, and a failed load that falls
 * back to the earlier week and retries. Each test compares what the views show with the backend's
 * answers read through answerTo. The latest answer is re-read after every load because a new fetch
 * replaces it.
 */
package ru.quabevel.app.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.main__view.fragments_manager.FragmentType;
import ru.quabevel.app.network.NetworkUtils;
import ru.quabevel.app.news.NewsFragment;
import ru.quabevel.app.schedule.week_schedule.bottom_sheet.LessonDescriptionBottomSheet;
import ru.quabevel.app.services.fragments.faces.FacesFragment;

public class ScheduleWeekTest extends ScheduleAppTest {

    /** Today's own week, then a week of the term with its lessons, the lesson sheet, and a teacher opening faces. */
    @Test
    public void ownWeekShowsLessonsAndSheetOpensFaces() throws Exception {
        start("student", "student_pass");
        ScheduleFragment schedule = openScheduleTab();
        // Today's week, as answered for the student's own schedule.
        JsonObject week = answerTo("/v1/schedule/my-week");

        assertEquals("2-ИСТ-1", title());
        // The left button of the swipe bar must carry the text tabText builds from the same
        // answer.
        assertEquals(tabText(week), text(schedule.getView(), R.id.swipe_app_bar_button_left));
        assertEquals(subjects(week), subjectsShown(schedule));
        showTermWeekFromCalendar(schedule);
        // Re-read because picking a day in the calendar fetched another week, so the earlier
        // answer no longer matches the screen.
        week = answerTo("/v1/schedule/my-week");
        assertEquals(subjects(week), subjectsShown(schedule));
        // Guards the rest of the test, since a week without lessons would leave no card to tap.
        assertFalse("the term's week has lessons", lessons(week).isEmpty());

        // The first card on screen is paired with the first lesson of the answer, so cards must
        // follow the answer's order.
        lessonCards(schedule).get(0).performClick();
        LessonDescriptionBottomSheet sheet = (LessonDescriptionBottomSheet) ShadowDialog.getLatestDialog();
        JsonObject lesson = lessons(week).get(0);
        View root = sheet.getWindow().getDecorView();
        // Only the ending is fixed, because the date part before ", " depends on the week that was
        // picked.
        assertTrue(text(root, R.id.schedule_sheet_text_date_time)
                .endsWith(", " + lesson.getAsJsonObject("lesson").get("time").getAsString()));
        assertEquals(lesson.get("subjectName").getAsString(), text(root, R.id.schedule_sheet_text_lesson_name));
        JsonObject room = lesson.getAsJsonObject("room");
        // The location block must list the room name first and then the building address.
        assertEquals(List.of(room.get("name").getAsString(), room.getAsJsonObject("building").get("address").getAsString()),
                texts(root.findViewById(R.id.schedule_sheet_lin_layout_location), 0));
        JsonArray teachers = lesson.getAsJsonArray("teachers");
        List<String> names = new ArrayList<>();
        // Teacher names and then group names must appear in the same order as in the answer.
        teachers.forEach(t -> names.add(t.getAsJsonObject().get("fullname").getAsString()));
        assertEquals(names, texts(root.findViewById(R.id.schedule_sheet_lin_layout_prof_container), R.id.text_professor));
        List<String> groups = new ArrayList<>();
        lesson.getAsJsonArray("groups").forEach(g -> groups.add(g.getAsString()));
        assertEquals(groups, texts(root.findViewById(R.id.schedule_sheet_lin_layout_group_container),
                R.id.schedule_card_text_group_name));

        ((ViewGroup) root.findViewById(R.id.schedule_sheet_lin_layout_prof_container)).getChildAt(0).performClick();
        // Tapping the first teacher row opens faces under the tag "FACES", which happens after the
        // click returns, so the test waits for it.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("FACES") != null);
        // Faces must open on that teacher's guid.
        assertEquals(teachers.get(0).getAsJsonObject().get("guid").getAsString(),
                ((FacesFragment) main.getSupportFragmentManager().findFragmentByTag("FACES")).getEmployeeId());
        // The sheet is dismissed once faces opens.
        assertFalse(sheet.isShowing());
    }

    /** A tapped day's week is loaded and shown; the calendar shows the term's months. */
    @Test
    public void calendarDayLoadsThatWeek() throws Exception {
        start("student", "student_pass");
        ScheduleFragment schedule = openScheduleTab();
        // The helper returns the day it tapped, and the sent body is checked against that day.
        LocalDate day = showTermWeekFromCalendar(schedule);

        JsonObject sent = JsonParser.parseString(backend.lastBody("/v1/schedule/my-week")).getAsJsonObject();
        // The date goes out as three JSON numbers, so a ninth month is sent as 9 and not as the
        // text "09".
        assertEquals(JsonParser.parseString("{\"day\":" + day.getDayOfMonth() + ",\"month\":" + day.getMonthValue()
                + ",\"year\":" + day.getYear() + "}"), sent.get("date"));
        JsonObject week = answerTo("/v1/schedule/my-week");
        assertEquals(tabText(week), text(schedule.getView(), R.id.swipe_app_bar_button_left));
        assertEquals(subjects(week), subjectsShown(schedule));

        ViewGroup months = schedule.getCalendarFragment().getView().findViewById(R.id.lin_layout_container);
        // firstTerm() decides the expected list: September to January for the first term, February
        // to August otherwise, each month once and in order.
        List<String> expected = firstTerm() ? List.of("СЕНТЯБРЬ", "ОКТЯБРЬ", "НОЯБРЬ", "ДЕКАБРЬ", "ЯНВАРЬ")
                : List.of("ФЕВРАЛЬ", "МАРТ", "АПРЕЛЬ", "МАЙ", "ИЮНЬ", "ИЮЛЬ", "АВГУСТ");
        List<String> shown = new ArrayList<>();
        // Each child of the container must be one month, and only its name is read.
        for (int i = 0; i < months.getChildCount(); i++) shown.add(text(months.getChildAt(i), R.id.calendar_month_name));
        assertEquals(expected, shown);
    }

    /** A teacher's schedule as faces opens it; after a re-login it is still the teacher's. */
    @Test
    public void customScheduleShowsThatTeachersWeekAlsoAfterReLogin() throws Exception {
        start("student", "student_pass");
        // The first week-by-post request gets 401, and after re-login the request is sent again,
        // hence the two requests counted below.
        backend.failNext("/v1/schedule/week-by-post", 401);
        long before = requests("/v1/schedule/week-by-post");
        // Element id of the teacher whose schedule is opened.
        String guid = "3f2a6c1e-0a11-4b7e-9c01-5d1e2f000001";
        // Opens the schedule fragment directly under its own tag with id and type parameters, as
        // faces opens it, instead of going through the bottom tab.
        main.setFragmentWithTag(FragmentType.SCHEDULE, "TEACHER_SCHEDULE_TAG",
                Map.of(FragmentParamKey.SCHEDULE_ID, guid, FragmentParamKey.SCHEDULE_TYPE, "TEACHER"));
        ScheduleFragment schedule = shownSchedule("TEACHER_SCHEDULE_TAG");

        // The repeated body still carries the teacher's id and type rather than falling back to
        // the own schedule.
        JsonObject sent = JsonParser.parseString(backend.lastBody("/v1/schedule/week-by-post")).getAsJsonObject();
        assertEquals(guid, sent.get("elementId").getAsString());
        assertEquals("TEACHER", sent.get("scheduleType").getAsString());
        assertEquals(before + 2, requests("/v1/schedule/week-by-post"));
        JsonObject week = answerTo("/v1/schedule/week-by-post");
        // The title is the answer's scheduleName rather than the student's group.
        assertEquals(week.get("scheduleName").getAsString(), title());
        assertEquals(subjects(week), subjectsShown(schedule));
    }

    /** The tab left before its week arrives: no crash when it comes, and the tab opens again. */
    @Test
    public void leavingTabBeforeWeekArrivesThenReopening() throws Exception {
        start("teacher", "teacher_pass");
        // The week answer is held back 1 s so the tab can be left before it arrives.
        backend.delayNext("/v1/schedule/my-week", 1000);
        long before = requests("/v1/schedule/my-week");
        main.findViewById(R.id.bottom_nav_button_schedule).performClick();
        // Back is pressed only once the request is out, so its answer lands while the fragment is
        // gone.
        idleUntil(() -> requests("/v1/schedule/my-week") > before);
        main.getOnBackPressedDispatcher().onBackPressed();
        // The news tab is shown and no OkHttp call is still running, which means the late answer
        // has been delivered and handled.
        idleUntil(() -> shown(main) instanceof NewsFragment && NetworkUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        // Reopening the tab must load and show the week as usual.
        assertEquals(subjects(answerTo("/v1/schedule/my-week")), subjectsShown(openScheduleTab()));
        // the crash handler of the app would have recorded a crash on OkHttp's thread by now
        assertNull(GasuApp.getGlobalStorageService().get("CONSECUTIVE_CRASH_COUNT", Integer.class));
    }

    /** A server failure shows the toast and the week loaded before, and the request is repeated 5 s later. */
    @Test
    public void failedWeekShowsToastAndRetries() throws Exception {
        start("student", "student_pass");
        // The first visit loads a week, which is what must remain visible when the next load
        // fails.
        List<String> cached = subjectsShown(openScheduleTab());
        main.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> shown(main) instanceof NewsFragment);
        // Only the next load fails with 500.
        backend.failNext("/v1/schedule/my-week", 500);
        long before = requests("/v1/schedule/my-week");
        main.findViewById(R.id.bottom_nav_button_schedule).performClick();
        idleUntil(() -> "Не удалось загрузить расписание".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the earlier lessons are still on screen.
        assertEquals(cached, subjectsShown(shownSchedule("SCHEDULE")));
        // So far only the failed request has been sent.
        assertEquals(before + 1, requests("/v1/schedule/my-week"));

        // The retry is due 5 s later, so idling that long lets it go out.
        idleFor(5000);
        // Waits for the second request and for its call to finish before the screen is compared
        // with its answer.
        idleUntil(() -> requests("/v1/schedule/my-week") == before + 2
                && NetworkUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        ScheduleFragment schedule = shownSchedule("SCHEDULE");
        assertEquals(subjects(answerTo("/v1/schedule/my-week")), subjectsShown(schedule));
    }
}
