package ru.quabevel.app.schedule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ru.quabevel.app.AppTest;
import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.model.User;
import ru.quabevel.app.network.NetworkUtils;
import ru.quabevel.app.schedule.week_schedule.utils.DateFormatterUtils;

/** Start of the schedule tests (logged-in launch, then the schedule tab) and what they read off. */
abstract class ScheduleAppTest extends AppTest {
    static final String[] DAYS = {"mon", "thu", "wen", "thr", "fri", "sat", "sun"};

    MainActivity main;

    void start(String login, String pass) throws Exception {
        storeLoggedInUser(login, pass);
        call("PATCH", "/v1/schedule/drop-custom", "{}"); // each test starts from the user's own schedule
        main = startOnNewsTab();
    }

    ScheduleFragment openScheduleTab() {
        main.findViewById(R.id.bottom_nav_button_schedule).performClick();
        return shownSchedule("SCHEDULE");
    }

    /** Waits until the schedule under the tag shows a week's seven day cards. */
    ScheduleFragment shownSchedule(String tag) {
        idleUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            ViewGroup days = f == null || !f.isResumed() ? null : weekContainer((ScheduleFragment) f);
            return days != null && days.getChildCount() == 7;
        });
        return (ScheduleFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Picks a study week of the term as a user would, whatever today's date: opens the calendar and
     * taps the Wednesday in the second row of the term's first month; waits until that week shows.
     */
    LocalDate showTermWeekFromCalendar(ScheduleFragment schedule) {
        schedule.getView().findViewById(R.id.swipe_app_bar_button_right).performClick();
        idleFor(1000);
        ViewGroup months = schedule.getCalendarFragment().getView().findViewById(R.id.lin_layout_container);
        TableLayout table = months.getChildAt(0).findViewById(R.id.table_layout_calendar_table);
        TextView wednesday = (TextView) ((ViewGroup) table.getChildAt(1)).getChildAt(3);
        LocalDate today = LocalDate.now();
        int termYear = today.getYear() - (today.getMonth() == Month.JANUARY ? 1 : 0);
        LocalDate day = LocalDate.of(termYear, firstTerm() ? Month.SEPTEMBER : Month.FEBRUARY,
                Integer.parseInt(wednesday.getText().toString()));

        wednesday.performClick();
        ViewPager2 pager = schedule.getView().findViewById(R.id.swipe_fragment_view_pager_container);
        idleUntil(() -> pager.getCurrentItem() == 0 && text(weekContainer(schedule).getChildAt(0), R.id.text_schedule_date)
                .equals(DateFormatterUtils.getFullDate(day.with(DayOfWeek.MONDAY))));
        return day;
    }

    /** The calendar shows the autumn term from August to January, else the spring term. */
    static boolean firstTerm() {
        LocalDate today = LocalDate.now();
        return today.getMonthValue() >= 8 || today.getMonth() == Month.JANUARY;
    }

    static ViewGroup weekContainer(ScheduleFragment schedule) {
        View page = schedule.getFragment(0).getView();
        return page == null ? null : page.findViewById(R.id.lin_layout_container);
    }

    static List<View> lessonCards(ScheduleFragment schedule) {
        List<View> cards = new ArrayList<>();
        ViewGroup days = weekContainer(schedule);
        for (int i = 0; i < days.getChildCount(); i++) {
            ViewGroup lessons = days.getChildAt(i).findViewById(R.id.lin_layout_lesson_container);
            for (int j = 0; j < lessons.getChildCount(); j++) cards.add(lessons.getChildAt(j));
        }
        return cards;
    }

    static List<String> subjectsShown(ScheduleFragment schedule) {
        List<String> out = new ArrayList<>();
        for (View card : lessonCards(schedule)) out.add(text(card, R.id.text_lesson_name));
        return out;
    }

    /** A token route of the backend called as the stored user. */
    static JsonObject call(String method, String path, String body) throws Exception {
        User user = GasuApp.getGlobalStorageService().get("USER", User.class);
        Request request = new Request.Builder().url(backend.url() + path)
                .header("Authorization", "Bearer " + user.getToken())
                .method(method, RequestBody.create(body, NetworkUtils.JSON)).build();
        try (Response response = NetworkUtils.CLIENT.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The server's week for the last body the app sent to the path. */
    static JsonObject answerTo(String path) throws Exception {
        return call("POST", path, backend.lastBody(path)).getAsJsonObject("data");
    }

    static List<JsonObject> lessons(JsonObject week) {
        List<JsonObject> out = new ArrayList<>();
        for (String day : DAYS) {
            for (JsonElement l : week.getAsJsonObject("payload").getAsJsonArray(day)) out.add(l.getAsJsonObject());
        }
        return out;
    }

    static List<String> subjects(JsonObject week) {
        List<String> out = new ArrayList<>();
        for (JsonObject l : lessons(week)) out.add(l.get("subjectName").getAsString());
        return out;
    }

    /** What the week tab says for the server's week. */
    static String tabText(JsonObject week) {
        if (week.get("isSession").getAsBoolean()) return lessons(week).isEmpty() ? "Неделя без занятий" : "Сессия";
        return "Неделя " + week.get("weekNumber").getAsInt()
                + ("1".equals(week.get("weekType").getAsString()) ? " (числитель)" : " (знаменатель)");
    }

    long requests(String path) {
        return backend.received().stream().filter(r -> r.path().equals(path)).count();
    }

    String title() {
        return text(main.getWindow().getDecorView(), R.id.app_bar_text_title);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Texts of the TextViews with the id (or, with 0, of all direct children) under the group. */
    static List<String> texts(ViewGroup group, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            TextView tv = id == 0 ? (TextView) child : child.findViewById(id);
            if (tv != null) out.add(tv.getText().toString());
        }
        return out;
    }
}
