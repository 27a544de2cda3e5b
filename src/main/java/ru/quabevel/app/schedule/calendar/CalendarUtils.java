package ru.quabevel.app.schedule.calendar;

import java.time.LocalDate;
import java.time.Month;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

import lombok.experimental.UtilityClass;
import ru.quabevel.app.utils.ConvertUtils;

/**
 * Утилитный класс для работы с календарем
 */
@UtilityClass
public class CalendarUtils {

    /**
     * Месяцы первого семестра
     */
    public final Month[] MONTHS_FIRST_TERM = {
            Month.SEPTEMBER, Month.OCTOBER, Month.NOVEMBER, Month.DECEMBER, Month.JANUARY};

    /**
     * Месяцы второго семестра
     */
    public final Month[] MONTHS_SECOND_TERM = {
            Month.FEBRUARY, Month.MARCH, Month.APRIL, Month.MAY,
            Month.JUNE, Month.JULY, Month.AUGUST};

    /**
     * Возвращает текущий месяц
     */
    public Month getCurrentMonth() {
        return LocalDate.now().getMonth();
    }

    /**
     * Возвращает название месяца {@code month} в верхнем регистре
     * @param month преобразуемый месяц в строку
     * @return название месяца {@code month}
     */
    public String getMonthName(final Month month) {
        return ConvertUtils.toMonthString(month).toUpperCase();
    }

    /**
     * Возвращает количество дней в месяце {@code month}
     * @param month месяц
     * @return количество дней month
     */
    public int getNumOfDaysInCurrMonth(final Month month) {
        // The year affects February only: 28 or 29 days.
        YearMonth yearMonthObj = YearMonth.of(getYearForMonth(month), month);
        return yearMonthObj.lengthOfMonth();
    }

    /**
     * Возращение года {@code month} с учетом, что для января год увеличивается на единицу
     * @param month месяц
     * @return год {@code month}
     */
    public int getYearForMonth(final Month month) {
        // The first term starts in September, so its January gets the year after its start (in
        // January itself the term started in the previous calendar year).
        int year = LocalDate.now().getYear() - (getCurrentMonth() == Month.JANUARY ? 1 : 0);

        return month == Month.JANUARY ? year + 1 : year;
    }

    /**
     * Возвращает месяцы учебного семестра в зависимости от текущего {@code month}.<br>
     * Например, если {@code month} находится в диапазоне от 2-го до 7-го месяца, то возвращается
     * {@link CalendarUtils#MONTHS_SECOND_TERM}; для августа возвращается {@link CalendarUtils#MONTHS_FIRST_TERM}
     * @param month месяц, для которого требуется узнать семестр
     * @return месяцы учебного семестра
     */
    public Month[] getMonthsForCurrMonth(final Month month) {
        return isFirstTerm(month) ? MONTHS_FIRST_TERM : MONTHS_SECOND_TERM;
    }

    /**
     * Является ли переданный в метод месяц первым семестром.<br><br>
     * Август считается первым семестром
     * @param month месяц, для которого требуется узнать семестр
     * @return true, если первый семестр, иначе - false
     */
    public boolean isFirstTerm(final Month month) {
        // August is not in MONTHS_FIRST_TERM, but it still counts as the first term, so from
        // August the calendar shows September to January.
        return Arrays.asList(MONTHS_FIRST_TERM).contains(month) || month == Month.AUGUST;
    }

    /**
     * Возвращает номер недели текущего года, на которую приходится начало текущего семестра
     * @return количество недель от 1 января до 1 сентября (или 1 февраля) текущего года + 1
     */
    public int getNumOfWeeksForFirstWeek() {
        final boolean isFirstTerm = isFirstTerm(LocalDate.now().getMonth());

        // This is January 1 of the current year, whatever its weekday.
        final LocalDate firstDayOfYear = LocalDate.of(LocalDate.now().getYear(), 1, 1);

        LocalDate firstMonth;

        if (isFirstTerm)
            firstMonth = LocalDate.of(getYearForMonth(Month.SEPTEMBER), Month.SEPTEMBER, 1);
        else
            firstMonth = LocalDate.of(LocalDate.now().getYear(), Month.FEBRUARY, 1);

        // WEEKS.between counts whole weeks only. Example: January 1 to February 1 is 31 days, 4
        // weeks, result 5. To September 1 it is 243 or 244 days, 34 weeks, result 35.
        return (int) ChronoUnit.WEEKS.between(firstDayOfYear, firstMonth) + 1;
    }

    /**
     * Возвращает количество недель с начала текущего года до {@code date}
     * @param date дата, до которой считается количество недель + 1
     * @return номер недели от 1 января текущего года до {@code date}
     */
    public int getNumOfWeeksBeforeDate(final LocalDate date) {
        final LocalDate firstDayOfYear = LocalDate.of(LocalDate.now().getYear(), 1, 1);
        // Whole weeks plus one. A date 9 days after January 1 gives 2. Dates before January 1 give
        // 0 or less.
        return (int) ChronoUnit.WEEKS.between(firstDayOfYear, date) + 1;
    }

}
