package ru.quabevel.app.schedule.calendar;

import java.time.LocalDate;
import java.time.Month;
import java.util.ArrayList;
import java.util.List;

import lombok.experimental.UtilityClass;

/**
 * Класс построения таблицы дней месяца по неделям
 */
@UtilityClass
public class MonthTableCreator {

    /**
     * Создает таблицу дней недели для месяца {@code month}.<br>
     * Guarantees: ширина таблицы 7 дней
     * @param month месяц, для которого строится таблица
     * @return список строк таблицы; каждая строка - массив из {@link MonthTableCreator#NUM_OF_DAYS_IN_WEEK} дат
     */
    public List<LocalDate[]> createTable(final Month month) {
        // согласно стандарту ISO-8601 первый день недели - это понедельник

        final LocalDate firstDate = LocalDate.of(CalendarUtils.getYearForMonth(month), month, 1);
        // Rows stop once the next row would reach past this day number.
        final int lastDayMonth = CalendarUtils.getNumOfDaysInCurrMonth(firstDate.getMonth());

        List<LocalDate[]> dateTable = new ArrayList<>();

        LocalDate firstDateNextRow = firstDate;

        // numOfWeek -> номер недели месяца;
        for (int numOfWeek = 0; numOfWeek < 6; numOfWeek++) {
            LocalDate[] daysNums;
            if(numOfWeek == 0) {
                daysNums = getFirstRowDates(firstDate);
            } else if (firstDateNextRow.getDayOfMonth() + NUM_OF_DAYS_IN_WEEK > lastDayMonth) {
                // если до конца месяца осталось меньше недели, добавляем последнюю строку и прекращаем
                daysNums = getLastRowDates(firstDateNextRow, lastDayMonth);
                dateTable.add(daysNums);
                break;
            } else {    // промежуточная строка дней
                daysNums = getDaysNums(firstDateNextRow);
            }

            dateTable.add(daysNums);
            // первый день следующей строки - это последний текущей недели + 1 день
            firstDateNextRow = daysNums[NUM_OF_DAYS_IN_WEEK - 1].plusDays(1);
        }

        return dateTable;
    }

    /**
     * Возвращает {@link MonthTableCreator#NUM_OF_DAYS_IN_WEEK} последовательных дней
     * @param firstDayWeek первый день недели
     * @return список из {@link MonthTableCreator#NUM_OF_DAYS_IN_WEEK} дней недели, начиная с {@code firstDayWeek}
     */
    private LocalDate[] getDaysNums(final LocalDate firstDayWeek) {
        LocalDate[] daysNums = new LocalDate[NUM_OF_DAYS_IN_WEEK];
        for (int i = 0; i < NUM_OF_DAYS_IN_WEEK; i++)
            daysNums[i] = firstDayWeek.plusDays(i);

        return daysNums;
    }

    /**
     * Возвращает первую неделю месяца {@code date}.<br>
     * Если день недели для какого-то дня попадает в предыдущий месяц, то в таблицу записывается
     * соответствующая дата предыдущего месяца.
     * @param date первый день месяц
     * @return массив, содержащий соответствующие дни
     */
    private LocalDate[] getFirstRowDates(final LocalDate date) {
        LocalDate[] firstRow = new LocalDate[NUM_OF_DAYS_IN_WEEK];

        // ISO weekday, Monday = 1, so the 1st sits at index value − 1. Example: Wednesday = 3 puts
        // the 1st at index 2, after two days of the previous month.
        final int firstDayWeekNum = date.getDayOfWeek().getValue();
        int minusDays = firstDayWeekNum - 1;
        for (int i = 0; i < firstDayWeekNum; i++) {
            firstRow[i] = date.minusDays(minusDays);
            minusDays--;
        }

        int num = 0;
        // Starts at the 1st's own index and rewrites it with the same date, then fills the rest of
        // the week forward.
        for (int i = firstDayWeekNum - 1; i < NUM_OF_DAYS_IN_WEEK; i++) {
            firstRow[i] = date.plusDays(num++);
        }

        return firstRow;
    }

    /**
     * Возвращает окончание месяца - строку таблицы, начинающуюся с {@code lastWeekStart}
     * @param lastWeekStart первый день последней строки
     * @param lastDayMonth последний день месяца
     * @return массив из {@link MonthTableCreator#NUM_OF_DAYS_IN_WEEK} элементов; дни после конца месяца
     * берутся из следующего месяца
     */
    private LocalDate[] getLastRowDates(LocalDate lastWeekStart, final int lastDayMonth) {
        LocalDate[] lastRow = new LocalDate[NUM_OF_DAYS_IN_WEEK];

        int currDay = 0;
        // After the month end, day numbers start again from 1 and still pass this check, so days
        // from the next month fill the row here.
        while (lastWeekStart.getDayOfMonth() <= lastDayMonth) {
            lastRow[currDay] = lastWeekStart;
            lastWeekStart = lastWeekStart.plusDays(1);

            if (++currDay == NUM_OF_DAYS_IN_WEEK)
                return lastRow;
        }

        while (currDay < NUM_OF_DAYS_IN_WEEK) {
            lastWeekStart = lastWeekStart.plusDays(1);
            lastRow[currDay] = lastWeekStart;
        }

        return lastRow;
    }

    /**
     * Lombok's UtilityClass makes this a static constant, so it is usable above its declaration.
     */
    public final int NUM_OF_DAYS_IN_WEEK = 7;

}
