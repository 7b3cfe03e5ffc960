package com.mohamadamin.persianmaterialdatetimepicker.utils;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

/**
 * Small working replacement for the date-picker library's PersianCalendar, which no registry
 * serves, with only the members this app calls. It holds the Solar Hijri date of the moment it is
 * created; ICU's Persian calendar does the arithmetic.
 */
public class PersianCalendar {

    private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");
    private final Calendar calendar = Calendar.getInstance(PERSIAN);

    public int getPersianDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 0-based: Farvardin is 0 and Esfand 11.
     */
    public int getPersianMonth() {
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Weekday, day, month name and year in Persian, e.g. "چهارشنبه ۲۶ آذر ۱۴۰۵".
     */
    public String getPersianLongDate() {
        return new SimpleDateFormat("EEEE d MMMM y", PERSIAN).format(calendar.getTime());
    }
}
