/*
 * Hosts the schedule screen as a two-page swipe view: the week schedule is page 0 and the calendar
 * is page 1. The schedule type and id arrive as fragment arguments, and onCreate turns them into
 * the filter, scheduleId and isCustomSchedule fields. The child CalendarFragment reads these
 * through the Lombok getters when it builds its request. Once a week has been fetched,
 * changeAppBarOnScheduleFetched rewrites the left tab title to show session status or the week
 * number and parity. The activity's settings button opens the schedule selection dialog.
 */
package ru.quabevel.app.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.logging.Logger;

import lombok.Getter;
import ru.quabevel.app.R;
import ru.quabevel.app.main__view.ButtonType;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.schedule.calendar.CalendarFragment;
import ru.quabevel.app.schedule.model.ScheduleType;
import ru.quabevel.app.schedule.model.WeekSchedule;
import ru.quabevel.app.schedule.model.WeekType;
import ru.quabevel.app.schedule.settings.ScheduleSelectionDialog;
import ru.quabevel.app.schedule.week_schedule.WeekFragment;
import ru.quabevel.app.swipe_fragment.SwipeFragment;

/**
 * Фрагмент, отображающий расписание
 */
public class ScheduleFragment extends SwipeFragment {

    private static final Logger log = Logger.getLogger(ScheduleFragment.class.getName());

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_FILTER = "filter";
    private static final String ARG_ID = "id";

    private static final float LEFT_BUTTON_WEIGHT = 1.6F;

    @Getter private ScheduleType filter;
    @Getter private String scheduleId;
    /**
     * True only when both the type and the id came in the arguments. The calendar passes it to the
     * presenter to choose custom request options.
     */
    @Getter private boolean isCustomSchedule;

    /**
     * Set in onCreateView, so it is null until the view has been created.
     */
    @Getter private CalendarFragment calendarFragment;

    /**
     * A key missing from params is stored as a null string, and onCreate then treats that value as
     * absent.
     */
    public static ScheduleFragment newInstance(Map<FragmentParamKey, String> params) {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, params.get(FragmentParamKey.SCHEDULE_ID));
        args.putString(ARG_FILTER, params.get(FragmentParamKey.SCHEDULE_TYPE));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            final String scheduleType = getArguments().getString(ARG_FILTER);
            if (scheduleType != null)
                filter = ScheduleType.valueOf(scheduleType);
            scheduleId = getArguments().getString(ARG_ID);
        }
        // An id without a type, or a type without an id, leaves the default (non-custom) schedule
        // in use.
        if (filter != null && scheduleId != null)
            isCustomSchedule = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        super.setLeftButtonText(ContextCompat.getString(requireContext(), R.string.week));
        super.setRightButtonText(ContextCompat.getString(requireContext(), R.string.calendar));
        super.setLeftButtonWeight(LEFT_BUTTON_WEIGHT);

        Fragment weekFragment = WeekFragment.newInstance();
        calendarFragment = CalendarFragment.newInstance();

        // Argument order sets page indices. CalendarFragment relies on the week page being index 0
        // when it calls setCurrentItem(0).
        super.setViewPager(weekFragment, calendarFragment);

        ((MainActivity) getActivity()).setButtonOnClickListener(ButtonType.SETTINGS, (v) -> openSettingsDialog());

        return rootView;
    }

    /**
     * Открыть диалоговое окно с выбором расписания
     */
    private void openSettingsDialog() {
        ScheduleSelectionDialog selectionDialog = new ScheduleSelectionDialog(getActivity());
        selectionDialog.show();
    }

    /**
     * Изменение заголовка левой кнопки в appBar
     * @param currSchedule текущая версия расписания
     */
    public void changeAppBarOnScheduleFetched(WeekSchedule currSchedule) {

        String newLeftTitle;
        String baseTitle = ContextCompat.getString(requireContext(), R.string.week);

        // Session weeks show no week number, only whether the week has lessons.
        if (currSchedule.isSession()) {
            if (currSchedule.hasLessons())
                newLeftTitle = ContextCompat.getString(requireContext(), R.string.session);
            else
                newLeftTitle = ContextCompat.getString(requireContext(), R.string.no_lessons_week);
        } else {    // currSchedule is type of term
            String denominator = ContextCompat.getString(requireContext(), R.string.denominator);
            String numerator = ContextCompat.getString(requireContext(), R.string.numerator);

            // Any week type other than NUMERATOR gets the denominator label.
            String weekType = currSchedule.getWeekType() == WeekType.NUMERATOR ? numerator : denominator;

            // For example, base title "Week", week 5 and the numerator label give "Week 5
            // (numerator)". The actual words come from string resources.
            newLeftTitle = String.format("%s %s (%s)", baseTitle, currSchedule.getWeekNumber(), weekType);
        }

        super.setLeftButtonText(newLeftTitle);
    }
}
