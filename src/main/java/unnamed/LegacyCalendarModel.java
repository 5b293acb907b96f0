/*
 * Calendar model built on java.util.Calendar and SimpleDateFormat that does its date math in UTC.
 * Calendar's Sunday-first day numbers (1..7) are converted to a Monday=1..Sunday=7 scale, both for
 * the first day of the week and for the offset where a month starts. Weekday names are listed
 * Monday to Sunday. format reuses formatters cached per pattern and language tag in the inherited
 * formatterCache, while parseDate builds a strict formatter on each call. today is the only method
 * that starts from the default time zone.
 */
package unnamed;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class LegacyCalendarModel extends CalendarModelBase {
    public static final TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");
    public final int firstDayOfWeek;
    public final List weekdayNames;

    public LegacyCalendarModel(Locale locale) {
        super(locale);
        // Example: Calendar.MONDAY (2) gives (2+6)%7 = 1, and Calendar.SUNDAY (1) gives 0, which
        // is remapped to 7.
        int dayIndex = (Calendar.getInstance(locale).getFirstDayOfWeek() + 6) % 7;
        this.firstDayOfWeek = dayIndex == 0 ? 7 : dayIndex;
        List weekdayBuilder = CollectionsKt.createListBuilder();
        // getWeekdays is indexed by Calendar constants and leaves slot 0 unused, so index 1 is
        // Sunday. Dropping two entries starts the list at Monday, and Sunday is appended last.
        String[] weekdays = new DateFormatSymbols(locale).getWeekdays();
        String[] shortWeekdays = new DateFormatSymbols(locale).getShortWeekdays();
        List longNames = ArraysKt.drop(weekdays, 2);
        int size = longNames.size();
        for (int i = 0; i < size; i++) {
            String name = (String) longNames.get(i);
            // Index i in the shortened list is index i + 2 in the full array, which keeps each
            // long name paired with its short form.
            weekdayBuilder.add(new Pair(name, shortWeekdays[i + 2]));
        }
        weekdayBuilder.add(new Pair(weekdays[1], shortWeekdays[1]));
        this.weekdayNames = CollectionsKt.build(weekdayBuilder);
    }

    @Override
    public final String format(long timeMillis, String pattern, Locale locale) {
        // On a cache miss, a UTC formatter is built and stored under the pattern-plus-language key
        // for later calls.
        String cacheKey = CacheKeys.join(pattern, locale.toLanguageTag());
        LinkedHashMap linkedHashMap = this.formatterCache;
        Object obj = linkedHashMap.get(cacheKey);
        TimeZone timeZone = UTC_ZONE;
        if (obj == null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
            simpleDateFormat.setTimeZone(timeZone);
            linkedHashMap.put(cacheKey, simpleDateFormat);
            obj = simpleDateFormat;
        }
        SimpleDateFormat cachedFormat = (SimpleDateFormat) obj;
        // The Calendar round trip returns the same millis, so the instant is formatted in UTC.
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        return cachedFormat.format(Long.valueOf(calendar.getTimeInMillis()));
    }

    @Override
    public final CalendarDate startOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance(UTC_ZONE);
        calendar.setTimeInMillis(timeMillis);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, zeroed to reach
        // midnight UTC.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        // Fields 1, 2 and 5 are YEAR, zero-based MONTH (hence the +1) and DAY_OF_MONTH.
        return new CalendarDate(calendar.get(1), calendar.get(2) + 1, calendar.get(5), calendar.getTimeInMillis());
    }

    @Override
    public final DateInputFormat getDatePattern(Locale locale) {
        // Style 3 is DateFormat.SHORT; that format's pattern is converted into an input format.
        DateFormat dateFormat = DateFormat.getDateInstance(3, locale);
        return DateInputFormats.fromPattern(((SimpleDateFormat) dateFormat).toPattern());
    }

    @Override
    public final int getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }

    @Override
    public final CalendarMonthInfo getMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance(UTC_ZONE);
        // clear resets every field, including time of day, so the month starts at 00:00 UTC. The
        // 1-based month is converted to Calendar's 0-based field.
        calendar.clear();
        calendar.set(1, year);
        calendar.set(2, month - 1);
        calendar.set(5, 1);
        return monthFromCalendar(calendar);
    }

    @Override
    public final CalendarMonthInfo getMonthOf(long timeMillis) {
        Calendar calendar = Calendar.getInstance(UTC_ZONE);
        calendar.setTimeInMillis(timeMillis);
        // Moves to the first day of the same month at midnight UTC before describing it.
        calendar.set(5, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return monthFromCalendar(calendar);
    }

    @Override
    public final CalendarMonthInfo getMonthOfDate(CalendarDate calendarDay) {
        return getMonth(calendarDay.getYear(), calendarDay.getMonth());
    }

    @Override
    public final CalendarDate today() {
        // Starts from local midnight in the default zone, then adds ZONE_OFFSET (15) and
        // DST_OFFSET (16), so the millis match that local date at midnight UTC. Example: at UTC+2,
        // local midnight is 22:00 UTC of the previous day, and adding 2 hours gives 00:00 UTC of
        // the local date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        int i = calendar.get(15);
        int i2 = calendar.get(16) + i;
        return new CalendarDate(calendar.get(1), calendar.get(2) + 1, calendar.get(5), calendar.getTimeInMillis() + i2);
    }

    @Override
    public final List getWeekdayNames() {
        return this.weekdayNames;
    }

    @Override
    public final CalendarDate parseDate(String text, String pattern, Locale locale) {
        DateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
        TimeZone timeZone = UTC_ZONE;
        simpleDateFormat.setTimeZone(timeZone);
        // Strict parsing rejects out-of-range fields such as a 32nd day, and any failed parse
        // returns null.
        simpleDateFormat.setLenient(false);
        try {
            Date date = simpleDateFormat.parse(text);
            if (date == null) {
                return null;
            }
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTime(date);
            return new CalendarDate(calendar.get(1), calendar.get(2) + 1, calendar.get(5), calendar.getTimeInMillis());
        } catch (ParseException ignored) {
            return null;
        }
    }

    @Override
    public final CalendarMonthInfo addMonths(CalendarMonthInfo calendarMonth, int i) {
        // Zero or negative counts return the input unchanged, so months only move forward.
        if (i <= 0) {
            return calendarMonth;
        }
        Calendar calendar = Calendar.getInstance(UTC_ZONE);
        calendar.setTimeInMillis(calendarMonth.utcTimeMillis);
        // Calendar.add carries into the year: adding 2 months to November gives January of the
        // next year.
        calendar.add(2, i);
        return monthFromCalendar(calendar);
    }

    public final CalendarMonthInfo monthFromCalendar(Calendar calendar) {
        // The day of week is converted to Monday=1..Sunday=7, and the result counts the cells
        // before it from the first day of the week. Example: a month starting on Wednesday (3)
        // with Monday first (1) gives 2. With Sunday first (7), 3 - 7 = -4, plus 7 gives 3.
        int i = (calendar.get(7) + 6) % 7;
        if (i == 0) {
            i = 7;
        }
        int i2 = i - this.firstDayOfWeek;
        if (i2 < 0) {
            i2 += 7;
        }
        // getActualMaximum(5) is the month's day count, for example 29 for February in a leap
        // year.
        return new CalendarMonthInfo(calendar.get(1), calendar.get(2) + 1, calendar.getActualMaximum(5), i2, calendar.getTimeInMillis());
    }

    @Override
    public final String toString() {
        return "LegacyCalendarModel";
    }
}
