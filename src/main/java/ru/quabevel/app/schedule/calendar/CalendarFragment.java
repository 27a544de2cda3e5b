package ru.quabevel.app.schedule.calendar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import ru.quabevel.app.R;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.schedule.ScheduleFragment;
import ru.quabevel.app.schedule.ScheduleFragmentPresenter;
import ru.quabevel.app.schedule.model.ScheduleType;
import ru.quabevel.app.schedule.model.WeekSchedule;
import ru.quabevel.app.schedule.network.IScheduleResponseListener;
import ru.quabevel.app.schedule.network.ScheduleDto;
import ru.quabevel.app.utils.view.ViewUtils;

/**
 * Фрагмент календаря (версия TableLayout)
 */
public class CalendarFragment extends Fragment implements IScheduleResponseListener {

    private static final Logger log = Logger.getLogger(CalendarFragment.class.getName());

    private static final int LAST_DAY_OF_WEEK = 6;
    private static final int WEEKDAYS = 5;
    private static final int FIRST_DAY_OF_MONTH = 1;

    private View rootView;

    // содержит в себе карточки месяцев
    private LinearLayout calendarContainer;
    // отображается, если еще не получили расписание
    private CircularProgressIndicator loadingCircle;

    private String scheduleId;
    private ScheduleType scheduleType;

    private ScheduleFragmentPresenter calendarPresenter;
    private ScheduleFragment scheduleFragment;

    private LocalDate currentDate = LocalDate.now();
    private LocalDate selectedDate = currentDate;

    /**
     * Fixed when the fragment is created, so the term shown does not change while this instance
     * lives.
     */
    private final Month[] termMonths = CalendarUtils.getMonthsForCurrMonth(CalendarUtils.getCurrentMonth());
    private final Map<Month, List<LocalDate[]>> calendar = new HashMap<>();


    /**
     * Month tables are built once here. showCalendar only turns them into views.
     */
    public CalendarFragment() {
        for (final Month month : termMonths) {
            calendar.put(month, MonthTableCreator.createTable(month));
        }
    }

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.schedule_child_fragment, container, false);
        calendarContainer = rootView.findViewById(R.id.lin_layout_container);
        loadingCircle = rootView.findViewById(R.id.schedule_child_fragment_progress_indicator_circle);

        scheduleFragment = (ScheduleFragment) getParentFragment();

        scheduleId = scheduleFragment.getScheduleId();
        scheduleType = scheduleFragment.getFilter();

        // Each recreated view starts again from today's date as the selection.
        selectedDate = currentDate;
        showCalendar();

        return rootView;
    }

    /**
     * Отображение календаря
     */
    public void showCalendar() {
        // Hides the loading indicator, so calling this again after a request also restores the
        // calendar.
        showLoading(false);

        int year = LocalDate.now().getYear();

        Month firstMonth;   // первый месяц календарного цикла

        // с февраля по август цикл начинается с февраля, иначе - с сентября
        if (currentDate.getMonth().getValue() < Month.SEPTEMBER.getValue() && currentDate.getMonth().getValue() != Month.JANUARY.getValue())
            firstMonth = Month.FEBRUARY;
        else {
            firstMonth = Month.SEPTEMBER;

            // In January the cycle began in September of the previous year.
            if (currentDate.getMonth() == Month.JANUARY)
                year--;
        }

        // считаем первый день недели в первом месяце календарного цикла
        LocalDate firstMonday = LocalDate.of(year, firstMonth, FIRST_DAY_OF_MONTH)
                .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));

        // если в первой неделе меньше 5 дней приходится на первый месяц календарного цикла,
        // то берем следующую неделю
        int daysBelongingToFirstMonth = 0;
        // Example: if the 1st falls on Saturday, only Saturday and Sunday of that Monday's week
        // are in the month (2 < 5), so counting starts from the next Monday.
        for (int i = 0; i <= LAST_DAY_OF_WEEK; i++)
            if (firstMonday.plusDays(i).getMonth() == firstMonth)
                daysBelongingToFirstMonth++;

        if (daysBelongingToFirstMonth < WEEKDAYS)
            firstMonday = firstMonday.plusWeeks(1);

        View lastCreatedView = null;

        // для каждого месяца создаем карточку, используя таблицы из MonthTableCreator
        for (final Month month : termMonths) {
            final List<LocalDate[]> monthDates = calendar.get(month);
            // The first date of the first row: a Monday that may lie in the previous month.
            final LocalDate monthFirstDate = monthDates.get(0)[0];

            // номер недели первой строки месяца от начала календарного цикла
            int weekNumber = (int) ChronoUnit.WEEKS.between(firstMonday, monthFirstDate) + 1;

            View nextCreatedView = inflateCalendarMonthCard(month, weekNumber, monthDates);
            // Only the card of the selected date's month is remembered as the scroll target.
            if (selectedDate.getMonth().equals(month))
                lastCreatedView = nextCreatedView;
        }

        // если необходимо, то автоскроллим к объекту
        if (lastCreatedView != null) {
            ScrollView scrollView = (ScrollView) calendarContainer.getParent();

            // нужна задержка, чтобы успели отрисоваться объекты
            View finalScrolledView = lastCreatedView;
            lastCreatedView.post(() -> scrollView.smoothScrollTo(0, finalScrolledView.getTop()));
        }
    }



    /**
     * Добавление {@link TableLayout} в общий контейнер {@link CalendarFragment#calendarContainer}
     * @param month месяц, только для которого создается {@link TableLayout}
     * @param weekNumber номер недели, с которой начинается месяц month
     * @param calendar таблица дней месяца, которая будет добавлена в календарь
     * @return {@link View} расчетной таблицы
     */
    private View inflateCalendarMonthCard(final Month month, int weekNumber, final List<LocalDate[]> calendar) {
        View card = LayoutInflater.from(getContext())
                .inflate(R.layout.calendar_card, calendarContainer, false);

        // получаем название месяца
        final String monthName = CalendarUtils.getMonthName(month);
        TextView monthTextView = card.findViewById(R.id.calendar_month_name);
        monthTextView.setText(monthName);

        // добавляем все строки в calendar_table
        TableLayout table = card.findViewById(R.id.table_layout_calendar_table);
        // weekNumber goes up by one per row because every row is one full Monday–Sunday week.
        for (int calendarRow = 0; calendarRow < calendar.size(); calendarRow++) {
            addTableRow(table, weekNumber++, calendar.get(calendarRow), calendarRow, calendar.size() - 1, month);
        }

        calendarContainer.addView(card);

        return card;
    }


    /**
     * Добавление строки заданного {@link TableLayout} {@code table}.
     * Строка содержит номер недели и по кнопке на каждый день
     * @param table таблица, в которую добавляется новая строка
     * @param dates массив из 7 дней шириной текущей строки {@code table}
     * @param startWeekIdx номер недели (в календарном цикле) первого дня текущей недели
     * @param currTableRow номер строки текущей таблицы
     */
    private void addTableRow(TableLayout table, final int startWeekIdx, final LocalDate[] dates,
                             final int currTableRow, final int lastTableRow, final Month month) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // создаем новую строку календаря
        TableRow newRow = (TableRow) inflater.inflate(R.layout.calendar_row, calendarContainer, false);
        newRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));


        // добавляем текст номера текущей недели в календарном цикле
        TextView weekNum = newRow.findViewById(R.id.calendar_row_text_week_num);
        // Week numbers of 0 or less come before the cycle start. INVISIBLE keeps the column width,
        // so the day buttons stay aligned.
        if (startWeekIdx > 0) {
            weekNum.setText(String.valueOf(startWeekIdx));
        } else {
            weekNum.setVisibility(View.INVISIBLE);
        }

        // создаем для каждого объекта LocalDate из dates кнопку с текстом
        for (int dateIdx = 0; dateIdx < dates.length; dateIdx++) {
            AppCompatButton calendarDay = (AppCompatButton) inflater.inflate(R.layout.calendar_day, newRow, false);
            // Copied into a final local so the click lambda can capture the date of this button.
            final LocalDate dayDate = dates[dateIdx];
            calendarDay.setOnClickListener((v) -> onButtonDayClickListener(dayDate));

            calendarDay.setText(String.valueOf(dates[dateIdx].getDayOfMonth()));
            changeDateColor(dates[dateIdx], month, calendarDay);

            newRow.addView(calendarDay);
        }

        table.addView(newRow);
    }


    /**
     * Изменение цвета объекта в зависимости от его даты
     * @param date дата кнопки
     * @param currentMonth текущий месяц
     * @param view кнопка даты
     */
    private void changeDateColor(LocalDate date, Month currentMonth, Button view) {

        // Days from a neighbouring month are greyed out even when selected, so only the in-month
        // copy of a date is highlighted.
        if (date.getMonth() != currentMonth)
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.interface_gray));
        else if (date.equals(selectedDate)) {
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.brick));
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Обновление календаря
     */
    private void updateCalendar() {
        // showCalendar only appends cards, so the old ones must be removed first to avoid
        // duplicates.
        calendarContainer.removeAllViews();
        showCalendar();
    }


    /**
     * Отображение или скрытие экрана загрузки
     */
    private void showLoading(boolean isShow) {
        loadingCircle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        calendarContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Обработчик нажатия на кнопку дня недели
     * @param selectedDate выбранный день недели
     */
    private void onButtonDayClickListener(final LocalDate selectedDate) {
        // A new presenter is created per tap. Its callbacks report back to this fragment.
        calendarPresenter = new ScheduleFragmentPresenter(this);
        ScheduleDto.Date date = new ScheduleDto.Date(selectedDate);
        // Set before the request so the redraw after the response highlights the tapped date.
        this.selectedDate = selectedDate;

        // The calendar stays hidden until either callback calls updateCalendar.
        showLoading(true);

        // получаем расписание на неделю выбранной даты
        calendarPresenter.fetchSchedule(new ScheduleDto(date, scheduleId, scheduleType), getContext(),
                scheduleFragment.isCustomSchedule(), requireParentFragment());
    }

    @Override
    public void onResponseSuccess(WeekSchedule responseSchedule, LocalDate date) {
        // The response may come after the fragment has been removed. Touching the views then would
        // fail.
        if (!isAdded())
            return;

        // вернуть к экрану расписания
        scheduleFragment.setCurrentItem(0);

        updateCalendar();
    }


    @Override
    public void onResponseFailure(ScheduleDto body) {
        if (!ViewUtils.isFragmentUIActive(this))
            return;

        // возвращаемся к предыдущему состоянию календаря
        UIManager.toastShort(getActivity(), getString(R.string.error_getting_schedule_toast));
        // The redraw also hides the loading indicator shown for the request.
        updateCalendar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter so it no longer holds this fragment once destroyed.
        calendarPresenter = null;
    }

}
