/*
 * Helpers for the Persian date, clock strings, prayer-time arithmetic, digit conversion, dialogs
 * and intent extras. Prayer times arrive as H:MM text. getHour and getMin parse that text, and
 * getTimeDiff, getTimeDiffTomorrow, isAfter and isBefore place the time on today's date and
 * compare it with now. getTimeDiff falls back to getTimeDiffTomorrow once today's time has passed,
 * so it returns the wait until the next occurrence, padded to two digits per part.
 * setNumFormatEnglish turns Arabic-Indic and Persian digits into ASCII so that such text can be
 * parsed as numbers.
 */
package ir.soltato.oqatsharee;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.soltato.oqatsharee.db.Query;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MClass {

    private Query query;
    private PersianCalendar persianCalendar = new PersianCalendar();
    private Context context;
    public MClass(Context context) {
        this.context = context;
    }
    public int getDayPersian() {
        return persianCalendar.getPersianDay();
    }
    public int getMonthPersian() {
        // Adds 1 to give a 1-based month, the form AlarmService compares with os_month.
        return persianCalendar.getPersianMonth() + 1;
    }

    public String getFullTime24() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date now = Calendar.getInstance().getTime();
        return format.format(now);
    }

    public String getTime24() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date now = Calendar.getInstance().getTime();
        return format.format(now);
    }

    public String getTime12() {
        // 12-hour clock with an AM/PM marker, for example 9:05 PM.
        SimpleDateFormat format = new SimpleDateFormat("h:mm a");
        Date now = Calendar.getInstance().getTime();
        return format.format(now);
    }

    public String getTimeWithoutAMPM() {
        SimpleDateFormat format = new SimpleDateFormat("h:mm a");
        Date now = Calendar.getInstance().getTime();
        String time = format.format(now);
        // Keeps the first five characters: 11:05 PM gives 11:05, while 9:05 PM gives 9:05 followed
        // by the space.
        time = time.substring(0, 5);
        return time;
    }
    public int getHour(String timeSalat) {
        // Everything before the last colon is the hour, so 05:12 gives 5 and 13:07 gives 13.
        return Integer.parseInt(timeSalat.substring(0, timeSalat.lastIndexOf(":")));
    }

    public int getMin(String timeSalat) {
        // The two characters after the last colon are the minutes, so 05:12 gives 12. The text
        // needs both characters there, or substring throws.
        return Integer.parseInt(timeSalat.substring(timeSalat.lastIndexOf(":") + 1, timeSalat.lastIndexOf(":") + 3));
    }

    public String getTimeDiff(String timeSalat) {
        int time_hour = getHour(timeSalat);
        int time_min = getMin(timeSalat);
        Calendar target = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        // Sets today's date at the given hour and minute with seconds 0. Milliseconds keep their
        // current value, because this set call does not clear them.
        target.set(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH),
                time_hour, time_min, 0);
        long diffInMillis = target.getTimeInMillis() - now.getTimeInMillis();
        // Whole hours are cut down, and the minutes are what is left after those hours. For 2 h 35
        // min 40 s this gives 2 and 35, which becomes 02:35.
        long diffInHours = TimeUnit.MILLISECONDS.toHours(diffInMillis);
        long diffInMin = TimeUnit.MILLISECONDS.toMinutes(diffInMillis - TimeUnit.HOURS.toMillis(diffInHours));

        // A time earlier today gives a negative difference and is counted to tomorrow instead.
        if (diffInMillis < 0) {
            return getTimeDiffTomorrow(timeSalat);
        } else if (String.valueOf(diffInHours).length() == 1 && String.valueOf(diffInMin).length() == 1) {
            return "0" + diffInHours + ":" + "0" + diffInMin;
        }else if (String.valueOf(diffInHours).length() == 1) {
            return "0"+diffInHours + ":" + diffInMin;
        }else if (String.valueOf(diffInMin).length() == 1) {
            return diffInHours + ":0" + diffInMin;
        } else {
            return diffInHours + ":" + diffInMin;
        }
    }

    public String getTimeDiffTomorrow(String timeSalat) {
        int time_hour = getHour(timeSalat);
        int time_min = getMin(timeSalat);
        Calendar target = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        // Adding the day before setting the time makes the target fall on tomorrow's date, even
        // across a month or year end. At 23:00:00 with a time of 05:12, this returns 06:12.
        target.add(Calendar.DATE, 1);
        target.set(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH),
                time_hour, time_min, 0);
        long diffInMillis = target.getTimeInMillis() - now.getTimeInMillis();
        long diffInHours = TimeUnit.MILLISECONDS.toHours(diffInMillis);
        long diffInMin = TimeUnit.MILLISECONDS.toMinutes(diffInMillis - TimeUnit.HOURS.toMillis(diffInHours));
        if (String.valueOf(diffInHours).length() == 1 && String.valueOf(diffInMin).length() == 1) {
            return "0" + diffInHours + ":" + "0" + diffInMin;
        }else if (String.valueOf(diffInHours).length() == 1) {
            return "0"+diffInHours + ":" + diffInMin;
        }else if (String.valueOf(diffInMin).length() == 1) {
            return diffInHours + ":0" + diffInMin;
        } else {
            return diffInHours + ":" + diffInMin;
        }
    }

    public boolean isAfter(String timeSalat) {
        int time_hour = getHour(timeSalat);
        int time_min = getMin(timeSalat);
        Calendar target = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        target.set(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH),
                time_hour, time_min, 0);
        // Strictly later than now, so a time equal to now counts as not after.
        return target.after(now);
    }

    public boolean isBefore(String timeSalat) {
        int time_hour = getHour(timeSalat);
        int time_min = getMin(timeSalat);
        Calendar target = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        target.set(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH),
                time_hour, time_min, 0);
        return target.before(now);
    }

    public void message(String title, String message) {
        // The context must be able to show a dialog, such as an Activity. The button only
        // dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public String setNumFormatEnglish(String input) {
        char[] charArray = new char[input.length()];
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Both Unicode digit ranges map to ASCII by offset, so U+06F5 becomes '5' and U+0663
            // becomes '3'. Other characters pass through unchanged.
            if (c >= '\u0660' && c <= '\u0669') {
                c = (char) (c - '\u0660' + '\u0030');
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) (c - '\u06F0' + '\u0030');
            }
            charArray[i] = c;
        }
        return new String(charArray);
    }

    public String getText(TextView view) {
        return setNumFormatEnglish(view.getText().toString());
    }


    public String getExtra(String key, Activity context) {
        Bundle bundle = context.getIntent().getExtras();
        // The launching intent must carry extras. A missing key returns null here and 0 in
        // getExtraInt.
        return bundle.getString(key);

    }

    public int getExtraInt(String key, Activity context) {
        Bundle bundle = context.getIntent().getExtras();
        return bundle.getInt(key);

    }




}
