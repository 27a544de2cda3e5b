package ru.quabevel.app.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.quabevel.app.R;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.main__view.fragments_manager.FragmentType;
import ru.quabevel.app.schedule.week_schedule.bottom_sheet.LessonDescriptionBottomSheet;
import ru.quabevel.app.schedule.week_schedule.utils.DateFormatterUtils;
import ru.quabevel.app.services.fragments.faces.FacesFragment;

public class ScheduleWeekTest extends ScheduleAppTest {

    /** J8: today's own week with its lessons, the lesson sheet, and a teacher opening faces. */
    @Test
    public void ownWeekShowsLessonsAndSheetOpensFaces() throws Exception {
        start("student", "student_pass");
        ScheduleFragment schedule = openScheduleTab();
        JsonObject week = answerTo("/v1/schedule/my-week");

        assertEquals("2-ИСТ-1", title());
        assertEquals(tabText(week), text(schedule.getView(), R.id.swipe_app_bar_button_left));
        assertEquals(subjects(week), subjectsShown(schedule));
        assertFalse("the term's week has lessons", lessons(week).isEmpty());

        lessonCards(schedule).get(0).performClick();
        LessonDescriptionBottomSheet sheet = (LessonDescriptionBottomSheet) ShadowDialog.getLatestDialog();
        JsonObject lesson = lessons(week).get(0);
        View root = sheet.getWindow().getDecorView();
        assertTrue(text(root, R.id.schedule_sheet_text_date_time)
                .endsWith(", " + lesson.getAsJsonObject("lesson").get("time").getAsString()));
        assertEquals(lesson.get("subjectName").getAsString(), text(root, R.id.schedule_sheet_text_lesson_name));
        JsonObject room = lesson.getAsJsonObject("room");
        assertEquals(List.of(room.get("name").getAsString(), room.getAsJsonObject("building").get("address").getAsString()),
                texts(root.findViewById(R.id.schedule_sheet_lin_layout_location), 0));
        JsonArray teachers = lesson.getAsJsonArray("teachers");
        List<String> names = new ArrayList<>();
        teachers.forEach(t -> names.add(t.getAsJsonObject().get("fullname").getAsString()));
        assertEquals(names, texts(root.findViewById(R.id.schedule_sheet_lin_layout_prof_container), R.id.text_professor));
        List<String> groups = new ArrayList<>();
        lesson.getAsJsonArray("groups").forEach(g -> groups.add(g.getAsString()));
        assertEquals(groups, texts(root.findViewById(R.id.schedule_sheet_lin_layout_group_container),
                R.id.schedule_card_text_group_name));

        ((ViewGroup) root.findViewById(R.id.schedule_sheet_lin_layout_prof_container)).getChildAt(0).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("FACES") != null);
        assertEquals(teachers.get(0).getAsJsonObject().get("guid").getAsString(),
                ((FacesFragment) main.getSupportFragmentManager().findFragmentByTag("FACES")).getEmployeeId());
        assertFalse(sheet.isShowing());
    }

    /** J9: the calendar shows the term's months; a tapped day's week is loaded and shown. */
    @Test
    public void calendarDayLoadsThatWeek() throws Exception {
        start("student", "student_pass");
        ScheduleFragment schedule = openScheduleTab();
        schedule.getView().findViewById(R.id.swipe_app_bar_button_right).performClick();
        idleFor(1000);
        View page = schedule.getCalendarFragment().getView();
        ViewGroup months = page.findViewById(R.id.lin_layout_container);

        LocalDate today = LocalDate.now();
        boolean firstTerm = today.getMonthValue() >= 8 || today.getMonth() == Month.JANUARY;
        List<String> expected = firstTerm ? List.of("СЕНТЯБРЬ", "ОКТЯБРЬ", "НОЯБРЬ", "ДЕКАБРЬ", "ЯНВАРЬ")
                : List.of("ФЕВРАЛЬ", "МАРТ", "АПРЕЛЬ", "МАЙ", "ИЮНЬ", "ИЮЛЬ", "АВГУСТ");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < months.getChildCount(); i++) shown.add(text(months.getChildAt(i), R.id.calendar_month_name));
        assertEquals(expected, shown);

        TableLayout table = months.getChildAt(0).findViewById(R.id.table_layout_calendar_table);
        ViewGroup row = (ViewGroup) table.getChildAt(1);
        View wednesday = row.getChildAt(3);
        int termYear = today.getYear() - (today.getMonth() == Month.JANUARY ? 1 : 0);
        LocalDate day = LocalDate.of(termYear, firstTerm ? Month.SEPTEMBER : Month.FEBRUARY,
                Integer.parseInt(((TextView) wednesday).getText().toString()));

        wednesday.performClick();
        ViewPager2 pager = schedule.getView().findViewById(R.id.swipe_fragment_view_pager_container);
        idleUntil(() -> pager.getCurrentItem() == 0 && months.getChildCount() == expected.size());
        JsonObject sent = JsonParser.parseString(backend.lastBody("/v1/schedule/my-week")).getAsJsonObject();
        assertEquals(JsonParser.parseString("{\"day\":" + day.getDayOfMonth() + ",\"month\":" + day.getMonthValue()
                + ",\"year\":" + day.getYear() + "}"), sent.get("date"));
        idleUntil(() -> text(weekContainer(schedule).getChildAt(0), R.id.text_schedule_date)
                .equals(DateFormatterUtils.getFullDate(day.with(DayOfWeek.MONDAY))));
        JsonObject week = answerTo("/v1/schedule/my-week");
        assertEquals(tabText(week), text(schedule.getView(), R.id.swipe_app_bar_button_left));
        assertEquals(subjects(week), subjectsShown(schedule));
    }

    /** J11 and J5: a teacher's schedule as faces opens it; after a re-login it is still the teacher's. */
    @Test
    public void customScheduleShowsThatTeachersWeekAlsoAfterReLogin() throws Exception {
        start("student", "student_pass");
        backend.failNext("/v1/schedule/week-by-post", 401);
        long before = requests("/v1/schedule/week-by-post");
        String guid = "3f2a6c1e-0a11-4b7e-9c01-5d1e2f000001";
        main.setFragmentWithTag(FragmentType.SCHEDULE, "TEACHER_SCHEDULE_TAG",
                Map.of(FragmentParamKey.SCHEDULE_ID, guid, FragmentParamKey.SCHEDULE_TYPE, "TEACHER"));
        ScheduleFragment schedule = shownSchedule("TEACHER_SCHEDULE_TAG");

        JsonObject sent = JsonParser.parseString(backend.lastBody("/v1/schedule/week-by-post")).getAsJsonObject();
        assertEquals(guid, sent.get("elementId").getAsString());
        assertEquals("TEACHER", sent.get("scheduleType").getAsString());
        assertEquals(before + 2, requests("/v1/schedule/week-by-post"));
        JsonObject week = answerTo("/v1/schedule/week-by-post");
        assertEquals(week.get("scheduleName").getAsString(), title());
        assertEquals(subjects(week), subjectsShown(schedule));
    }

    /** A server failure shows the toast and the request is repeated 5 s later. */
    @Test
    public void failedWeekShowsToastAndRetries() throws Exception {
        start("student", "student_pass");
        backend.failNext("/v1/schedule/my-week", 500);
        long before = requests("/v1/schedule/my-week");
        main.findViewById(R.id.bottom_nav_button_schedule).performClick();
        idleUntil(() -> "Не удалось загрузить расписание".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, requests("/v1/schedule/my-week"));

        idleFor(5000);
        ScheduleFragment schedule = shownSchedule("SCHEDULE");
        assertEquals(before + 2, requests("/v1/schedule/my-week"));
        assertEquals(subjects(answerTo("/v1/schedule/my-week")), subjectsShown(schedule));
    }
}
