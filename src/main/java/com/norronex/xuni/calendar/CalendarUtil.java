/*
 * Static date arithmetic behind the calendar views: weekday and month names for headers, the fixed
 * 42-cell grid of a month page, day counts and day differences, date ranges, and checks that a
 * page move stays within the minimum and maximum dates. The getDayOfWeek methods number weekdays 0
 * for Sunday through 6 for Saturday. The grid code takes months as 1-12, while code that reads
 * Calendar fields directly uses 0-11. Each method builds its own Calendar in the default time
 * zone, so no state is shared between calls.
 */
package com.norronex.xuni.calendar;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarUtil {
    /**
     * A bare month-number pattern, used in place of the caller's format for Japanese locales.
     */
    private static final String SIMPLE_MONTH_FORMAT = "M";
    /**
     * Indexed by month minus one. February holds 28 here and 29 in the leap-year table.
     */
    final static int[] commonYearMonthDay = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    final static int[] leapYearMonthDay = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Slot 0 is empty so that slots 1-7 line up with Calendar.SUNDAY through SATURDAY, like the
     * DateFormatSymbols weekday arrays.
     */
    final static String chineseShortestDayNames[] = {"", "日", "一", "二", "三", "四", "五", "六"};

    /**
     * Returns an array indexed by Calendar day constants, with slot 0 unused. "d" gives
     * one-character names, "dddd" gives full names, and any other format, including null, gives
     * the short names.
     */
    protected static String[] getDaysNamesOfWeek(String dayFormat) {
        String[] dayNames = null;
        Locale locale = Locale.getDefault();
        if ("d".equals(dayFormat)) {

            // The language is matched by its English display name, so every Chinese locale gets
            // the fixed one-character table.
            if (locale.getDisplayLanguage(Locale.ENGLISH).contains("Chinese")) {
                dayNames = chineseShortestDayNames;
            } else {
                DateFormatSymbols dateFormatSymbols = DateFormatSymbols.getInstance();
                dayNames = dateFormatSymbols.getShortWeekdays();
                for (int i = 1; i < 8; i++) {
                    // Keeps only the first character of each short name, so a three-letter
                    // abbreviation becomes one letter.
                    dayNames[i] = dayNames[i].substring(0, 1);
                }
            }

        } else if ("dddd".equals(dayFormat)) {
            DateFormatSymbols dateFormatSymbols = DateFormatSymbols.getInstance();
            dayNames = dateFormatSymbols.getWeekdays();
        } else {
            DateFormatSymbols dateFormatSymbols = DateFormatSymbols.getInstance();
            dayNames = dateFormatSymbols.getShortWeekdays();
        }
        return dayNames;
    }

    /**
     * Formats one date in each month with the given pattern and returns twelve names, with index 0
     * for January.
     */
    protected static String[] getMonthsNames(String format, Locale locale) {
        String[] monthNames = new String[12];
        // The year and time of day come from the current moment, and only the month changes in the
        // loop.
        Calendar cal = Calendar.getInstance();
        DateFormat formatter = null;
        // Japanese locales always get the bare month number, whatever format was passed in.
        if (locale != null && (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE))) {
            formatter = new SimpleDateFormat(SIMPLE_MONTH_FORMAT, locale);
        } else {
            formatter = new SimpleDateFormat(format, locale);
        }
        // Day 1 first, so that a day such as the 31st cannot roll a short month into the next.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 12; ++i) {
            cal.set(Calendar.MONTH, i);
            monthNames[i] = formatter.format(cal.getTime());
        }

        return monthNames;
    }


    protected static List<DateEntity> getDaysOfMonthView(Date date, int firstDayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adds 1 to Calendar's 0-based month to get the 1-12 month the grid builder expects.
        return getDaysOfMonthView(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, firstDayOfWeek);
    }

    /**
     * Builds the 42 days shown in a month view, including adjacent days of the previous and next month.
     *
     * @param year  full year, e.g. 2015
     * @param month month of the year, 1-12
     */
    protected static List<DateEntity> getDaysOfMonthView(int year, int month, int firstDayOfWeek) {
        List<DateEntity> result = new ArrayList<DateEntity>();
        int daysShowOfLastMonth;
        // Six rows of seven cells. The trailing next-month days fill whatever the previous month
        // and this month leave.
        int daysTotal = 42;
        int yearOfLastMonth;
        int lastMonthDays = 0;
        int startDayOfLastMonth;
        int nextMonthDays = 0;
        int currentMonthDays = 0;
        int dayOfWeekFirstDayOfMonth = 0;
        int weekDayOfCurrentMonth = 0;
        int weekDayOfNextMonth = 0;

        yearOfLastMonth = year;
        if (month == 1) {
            yearOfLastMonth = year - 1;
            lastMonthDays = numberOfDaysOfMonth(yearOfLastMonth, 12);
        } else {
            lastMonthDays = numberOfDaysOfMonth(yearOfLastMonth, month - 1);
        }
        currentMonthDays = numberOfDaysOfMonth(year, month);
        dayOfWeekFirstDayOfMonth = getDayOfWeek(year, month, 1);
        // Java's % keeps the sign, so the remainder lies between -6 and 6. With a Wednesday (3)
        // first day, a Sunday (0) week start and a 30-day previous month, start = 31 - 3 = 28, so
        // the 28th to 30th are shown.
        startDayOfLastMonth = lastMonthDays + 1 - ((dayOfWeekFirstDayOfMonth - firstDayOfWeek) % 7);
        // A zero or negative remainder pushes the start past the month's end, and subtracting 7
        // brings it back. For a Sunday (0) first day with a Monday (1) week start: 31 + 1 = 32,
        // then 25, so six days are shown; an exact match shows a full leading week.
        if (startDayOfLastMonth > lastMonthDays) {
            startDayOfLastMonth -= 7;
        }
        daysShowOfLastMonth = lastMonthDays - startDayOfLastMonth + 1;
        // Continuing the Wednesday example, a 31-day month leaves 42 - 31 - 3 = 8 next-month
        // cells.
        nextMonthDays = daysTotal - currentMonthDays - daysShowOfLastMonth;
        // The weekday of the first grid cell: (3 + 7 - 3) % 7 = 0, so the 28th falls on Sunday and
        // day 1 falls on Wednesday.
        weekDayOfCurrentMonth = (dayOfWeekFirstDayOfMonth + 7 - daysShowOfLastMonth) % 7;
        weekDayOfNextMonth = 0;
        // the last days of last month
        for (int i = startDayOfLastMonth; i <= lastMonthDays; i++) {
            DateEntity entity = new DateEntity();
            entity.day = i;
            entity.isAdjacent = true;
            entity.year = yearOfLastMonth;
            // January's previous month is December of the year before, which the year was already
            // set to above.
            entity.month = (month == 1) ? 12 : (month - 1);
            entity.weekDay = weekDayOfCurrentMonth % 7;
            result.add(entity);
            weekDayOfCurrentMonth++;
            weekDayOfNextMonth++;
        }
        // current month
        for (int i = 1; i <= currentMonthDays; i++) {
            DateEntity entity = new DateEntity();
            entity.day = i;
            entity.isAdjacent = false;
            entity.year = year;
            entity.month = month;
            entity.weekDay = weekDayOfCurrentMonth % 7;
            // Only the current month's cells can be flagged as today; adjacent days never are.
            if (entity.isSameDayWith(Calendar.getInstance()))
                entity.isToday = true;
            result.add(entity);

            weekDayOfCurrentMonth++;
            // Keeps the next-month counter in step, so the trailing cells continue the weekdays
            // from the last day of the month.
            weekDayOfNextMonth = weekDayOfCurrentMonth;
        }

        // the first days of next month
        for (int i = 1; i <= nextMonthDays; i++) {
            DateEntity entity = new DateEntity();
            entity.day = i;
            entity.isAdjacent = true;
            // December's following month is January of the next year.
            entity.year = (month == 12) ? year + 1 : year;
            entity.month = (month == 12) ? 1 : month + 1;
            entity.weekDay = weekDayOfNextMonth % 7;
            result.add(entity);
            weekDayOfNextMonth++;
        }
        return result;
    }

    private static boolean isLeapYear(int year) {
        // Gregorian rule: 2016 and 2000 are leap years, and 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    protected static int numberOfDaysOfMonth(int year, int month) {
        int numberOfDays = 0;
        // A month outside 1-12 gives 0 instead of throwing.
        if (month > 0 && month <= 12) {
            if (isLeapYear(year)) {
                numberOfDays = leapYearMonthDay[month - 1];
            } else {
                numberOfDays = commonYearMonthDay[month - 1];
            }
        }
        return numberOfDays;
    }


    protected static int getDayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Converts the 1-based month for Calendar.set. Only the date fields are replaced, so the
        // time of day stays at the current moment.
        calendar.set(year, month - 1, day);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0-6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    protected static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Month overflow is carried into the year. Example: November (10) + 3 becomes February of the
     * next year. add() keeps the day inside the target month, so January 31 + 1 gives February 28.
     */
    protected static Date move(Date source, int years, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(source);
        // Years are added before months. A February 29 source plus one year first lands on
        // February 28, and the months are then added from there.
        calendar.add(Calendar.YEAR, years);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * Lists each day from date1 to date2, both included, stepping toward date2, and stops at the
     * day one step past it. For March 2 to March 4 the offsets against date2 are -2, -1 and 0, and
     * March 5 gives 1 and ends the loop.
     */
    protected static List<Date> getDatesSection(Date date1, Date date2) {
        List<Date> result = new ArrayList<Date>();
        // Equal instants step backward, but the list still holds just date1, because the next day
        // back already has offset -1.
        int offset = date1.before(date2) ? 1 : -1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        Date currentDate = calendar.getTime();
        while (CalendarUtil.getDaysOffset(currentDate, date2) != offset) {
            result.add(currentDate);
            day += offset;
            // Calendar's lenient rollover turns the running day into real dates: day 32 of January
            // becomes February 1. Each entry keeps date1's time of day.
            calendar.set(year, month, day);
            currentDate = calendar.getTime();
        }
        return result;
    }

    /**
     * Positive when date1 is the later date. Example: March 5 against March 2 gives 3. The
     * division rounds, so a 23- or 25-hour day at a daylight-saving change still counts as one.
     */
    protected static long getDaysOffset(Date date1, Date date2) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date1);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        long msecond1 = calendar.getTimeInMillis();
        Calendar calendar2 = new GregorianCalendar();
        calendar2.setTime(date2);
        // keep date1's time of day so only whole days are compared
        calendar.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
        long msecond2 = calendar.getTimeInMillis();
        long days = Math.round((msecond1 - msecond2) / (24.0 * 60 * 60 * 1000));
        return days;
    }

    /**
     * Compares year and day of year in the default time zone, ignoring time of day. A null on
     * either side counts as a match.
     */
    protected static boolean isDatesSame(Date date1, Date date2) {
        if (date1 == null || date2 == null)
            return true;
        Calendar calendar = Calendar.getInstance();
        int year, day;
        calendar.setTime(date1);

        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTime(date2);

        return year == calendar.get(Calendar.YEAR) && day == calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Compares position by position, so order matters. A null list or a size mismatch gives false,
     * while a null element matches anything through isDatesSame.
     */
    protected static boolean isDatesListSame(List<Date> selectedDatesSource, List<Date> selectedDates) {
        if (selectedDatesSource == null || selectedDates == null || (selectedDatesSource.size() != selectedDates.size())) {
            return false;
        }

        int size = selectedDatesSource.size();
        for (int index = 0; index < size; index++) {
            if (!isDatesSame(selectedDatesSource.get(index), selectedDates.get(index))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Tells whether paging forward (1) or back (-1) keeps the first day of the next page, or the
     * last day of the previous page, within the bounds. Any other offset gives false, and a null
     * bound on the side being moved toward allows the move.
     */
    protected static boolean canMove(int offset, XuniCalendar calendar) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(calendar.getDisplayDate());

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        Date maxDate = calendar.getMaxDate();
        Date minDate = calendar.getMinDate();
        Date nextDate = null;
        Date previousDate = null;

        if (offset == 1) {
            if (maxDate == null)
                return true;
            else {
                if (calendar.getViewMode() == CalendarViewMode.Month) {
                    // The month is 0-based, so month + 1 of December (11) rolls leniently to
                    // January of the next year.
                    cal.set(year, month + 1, 1);
                    nextDate = cal.getTime();
                } else {
                    // A Decade page ends with the year before the next multiple of ten.
                    cal.set(calendar.getViewMode() == CalendarViewMode.Decade ? year / 10 * 10 + 10 : year + 1, 0, 1);
                    // For example, display year 2015 checks January 1, 2020 in Decade mode, and
                    // January 1, 2016 in any other non-Month mode.
                    nextDate = cal.getTime();
                }
            }
            return isValidDate(nextDate, maxDate, minDate);
        } else if (offset == -1) {
            if (minDate == null)
                return true;
            else {
                if (calendar.getViewMode() == CalendarViewMode.Month) {
                    // With the lenient Calendar, day 0 is the last day of the previous month.
                    cal.set(year, month, 0);
                    previousDate = cal.getTime();
                } else {
                    // For display year 2015, Decade mode checks December 31, 2009, and other
                    // non-Month modes check December 31, 2014.
                    cal.set(calendar.getViewMode() == CalendarViewMode.Decade ? year / 10 * 10 - 1 : year - 1, 11, 31);
                    previousDate = cal.getTime();
                }
            }
            return isValidDate(previousDate, maxDate, minDate);
        }

        return false;
    }

    /**
     * An inclusive range check on calendar days. Years are compared first, and day of year only
     * when the year equals a bound's year, so time of day never matters. For example, March 10,
     * 2015 against a maximum of March 9, 2015 gives day 69 > 68, which is false.
     */
    protected static boolean isValidDate(Date date, Date max, Date min) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int year = cal.get(Calendar.YEAR);
        int day = cal.get(Calendar.DAY_OF_YEAR);

        // With no max, a dayMax of 366 can never be exceeded. With no min, a dayMin of 0 is below
        // every day of the year.
        int yearMax = Integer.MAX_VALUE;
        int dayMax = 366;
        int yearMin = Integer.MIN_VALUE;
        int dayMin = 0;

        if (max != null) {
            cal.setTime(max);
            yearMax = cal.get(Calendar.YEAR);
            dayMax = cal.get(Calendar.DAY_OF_YEAR);
        }

        if (min != null) {
            cal.setTime(min);
            yearMin = cal.get(Calendar.YEAR);
            dayMin = cal.get(Calendar.DAY_OF_YEAR);
        }

        if (year <= yearMax && year >= yearMin) {
            if (year == yearMax) {
                if (day > dayMax)
                    return false;
            }
            if (year == yearMin) {
                if (day < dayMin)
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
