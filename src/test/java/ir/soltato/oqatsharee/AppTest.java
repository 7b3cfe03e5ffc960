/*
 * Base for the app's Robolectric tests. launch builds MainActivity through its lifecycle, and the
 * other helpers click views and read their text and drawables on it. pinClock fakes the time by
 * shifting the default time zone; close restores the zone and tears the activity down after each
 * test. todaysTimes reads the expected azan times from the app's own database for today's Persian
 * date, so tests compare against that data rather than fixed strings.
 */
package ir.soltato.oqatsharee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

import ir.soltato.oqatsharee.db.MDatabase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Starts MainActivity as Android does and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Order matches the os_tfa to os_tea columns that todaysTimes reads, so PRAYERS[i] names
     * times[i]; the names also build the tv_, iv_ and iv_ic_art_ view ids.
     */
    static final String[] PRAYERS = {"fajr", "toloe", "zuhr", "asr", "maghrib", "esha"};
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Captured when the test instance is made, before any pinClock, so close can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    ActivityController<MainActivity> controller;
    MainActivity activity;

    MainActivity launch() {
        // setup runs create, start, postCreate and resume, and makes the activity visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    @After
    public void close() {
        // Tests that never launch leave controller null.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Undoes pinClock so a shifted zone does not leak into the next test.
        TimeZone.setDefault(zone);
    }

    /**
     * Makes the wall clock read hour:minute:second now by moving the default time zone.
     */
    static void pinClock(int hour, int minute, int second) {
        // Offset from UTC that makes local time equal the target, with whole days removed. E.g.
        // target 00:30:30 with UTC at 23:00:00 gives 1:30:30.
        long offset = Math.floorMod((hour * 3600 + minute * 60 + second) * 1000L - System.currentTimeMillis(), DAY);
        // An offset over half a day becomes negative, keeping the zone within ±12 hours. E.g.
        // target 01:00 with UTC at 12:00 gives 13h, so −11h.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > DAY / 2 ? offset - DAY : offset), "pinned"));
    }

    void idle() {
        // Runs every task queued on the main looper, such as posted work and delivered broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling afterwards lets work posted by the click run before the test looks.
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int imageOf(String name) {
        ImageView image = activity.findViewById(id(name));
        // Returns the resource id the drawable came from, so icons compare as R.drawable ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Resolves a view id by name; getIdentifier gives 0 when no such id exists.
     */
    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Taps the city card at position in the open picker.
     */
    void pickCity(int position) {
        RecyclerView list = activity.findViewById(R.id.rv_city_list);
        // A RecyclerView with no size binds no view holders, so it is laid out at 480×800 before a
        // holder is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Waits for the times page's minute tick, which a Timer thread posts to the main looper, to
     * change the countdown text from previous.
     */
    void awaitTick(String previous) throws InterruptedException {
        // Up to 200 tries of 10 ms, about two seconds; if the text never changes it returns anyway
        // and the caller's asserts decide.
        for (int i = 0; i < 200 && text(R.id.tv_remainig_text).equals(previous); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Today's six azan times in table, read for the Persian date that ICU gives.
     */
    static String[] todaysTimes(String table) {
        Calendar persian = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        SQLiteDatabase database = new MDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor cursor = database.rawQuery(
                "SELECT os_tfa, os_tta, os_tza, os_taa, os_tma, os_tea FROM " + table + " WHERE os_month = ? AND os_day = ?",
                new String[]{"" + (persian.get(Calendar.MONTH) + 1), "" + persian.get(Calendar.DAY_OF_MONTH)});
        cursor.moveToFirst();
        String[] times = new String[6];
        for (int i = 0; i < 6; i++) {
            times[i] = cursor.getString(i);
        }
        database.close();
        return times;
    }

    void assertTimes(String table) {
        String[] times = todaysTimes(table);
        for (int i = 0; i < 6; i++) {
            // Each prayer's text view must show the raw string from the table.
            assertEquals(times[i], text(id("tv_" + PRAYERS[i])));
        }
    }

    static int minutes(String time) {
        String[] parts = time.split(":");
        // "13:05" gives 785; only hours and minutes are read.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    static String hhmm(int minutes) {
        // Inverse of minutes with zero padding: 209 gives "03:29".
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
