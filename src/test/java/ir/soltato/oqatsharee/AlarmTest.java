/*
 * Drives the alarm path under Robolectric. Switching a prayer on in MainActivity records it and
 * queues AlarmService. The service schedules AlarmReceiver alarms for switched-on prayers still
 * ahead today, plus a daily AutoStartReciver restart at 02:30. Firing those PendingIntents opens
 * SnoozeActivity or starts the service again. The helpers read the shadow AlarmManager and the
 * application's started-service and started-activity queues, so each check sees what the earlier
 * steps left there.
 */
package ir.soltato.oqatsharee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.soltato.oqatsharee.db.Query;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system AlarmManager; scheduled() picks its pending alarms apart by receiver.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void aSwitchedOnPrayerIsScheduledAndItsAlarmOpensTheAlarmScreen() throws Exception {
        // At 00:30:30, asr is still ahead later today, so its alarm falls on today's date.
        pinClock(0, 30, 30);
        launch();
        click(R.id.iv_asr);
        // The click records a stopService call as well as the start that runStartedService picks
        // up below.
        assertNotNull(shadowOf(app).getNextStoppedService());
        // The switch is persisted: the first alarm row's getaAA reads 1.
        assertEquals(1, new Query(app).selectAlarm("SELECT * FROM alarm").get(0).getaAA());
        for (String name : PRAYERS) {
            // Only asr's icon turns to the sound-on drawable; the other five stay off.
            assertEquals(name.equals("asr") ? R.drawable.ic_sound_on : R.drawable.ic_sound_off, imageOf("iv_" + name));
        }
        // Running the queued start lets the service post its foreground notification and set the
        // alarms.
        AlarmService service = runStartedService();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = scheduled(AlarmReceiver.class);
        assertEquals(1, scheduled.size());
        // todaysTimes follows the PRAYERS order, so index 3 is asr; the 0 means today.
        assertAt(todaysTimes("time_1")[3], 0, scheduled.get(0));
        // send delivers the saved intent to AlarmReceiver once the main looper idles.
        scheduled.get(0).operation.send();
        idle();
        Intent snooze = shadowOf(app).getNextStartedActivity();
        assertEquals(SnoozeActivity.class.getName(), snooze.getComponent().getClassName());
        // Request code 4 for asr passes from the alarm's intent through AlarmReceiver into this
        // extra.
        assertEquals(4, snooze.getIntExtra(Constant.EXTRA_REQUEST_CODE, 0));
    }

    @Test
    public void switchedOffAndPassedPrayersAreNotScheduled() throws Exception {
        pinClock(13, 0, 30);
        launch();
        click(R.id.iv_fajr);
        click(R.id.iv_esha);
        runStartedService();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = scheduled(AlarmReceiver.class);
        // The single alarm is esha's; fajr is switched on but already passed at 13:00:30, so it
        // gets none.
        assertEquals(1, scheduled.size());
        assertAt(todaysTimes("time_1")[5], 0, scheduled.get(0));
        // 02:30 has passed too, so the daily restart is set for tomorrow's
        assertAt("2:30", 1, scheduled(AutoStartReciver.class).get(0));

        // A second tap switches esha off again.
        click(R.id.iv_esha);
        assertEquals(R.drawable.ic_sound_off, imageOf("iv_esha"));
        runStartedService();
        // With esha off and fajr passed, the rerun leaves no prayer alarm, so esha's earlier one
        // was cancelled.
        assertEquals(0, scheduled(AlarmReceiver.class).size());
    }

    @Test
    public void theDailyBroadcastAndBootStartAlarmServiceAgain() throws Exception {
        pinClock(0, 30, 30);
        // Built directly rather than from a queued intent: onCreate, then onStartCommand with
        // flags 0 and start id 1.
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        List<ShadowAlarmManager.ScheduledAlarm> daily = scheduled(AutoStartReciver.class);
        assertAt("2:30", 0, daily.get(0));
        // One second past 02:30, so the rescheduled restart must fall tomorrow.
        pinClock(2, 30, 1);
        // Firing the daily alarm makes AutoStartReciver queue a new start of AlarmService, which
        // runStartedService then runs.
        daily.get(0).operation.send();
        idle();
        runStartedService();
        assertAt("2:30", 1, scheduled(AutoStartReciver.class).get(0));

        // setPackage limits the boot broadcast to this app's receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle();
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service.destroy();
    }

    @Test
    public void theAlarmScreenNamesThePrayerRingsAndStopsAtTheSoundsEndOrTheButton() {
        launch();
        pickCity(0);
        // Gives the shadow player a 2000 ms azan with no preparation delay, so it can load and
        // play the raw resource.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.azan),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra(Constant.EXTRA_REQUEST_CODE, 4));
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SnoozeActivity screen = Robolectric.buildActivity(SnoozeActivity.class, intent).setup().get();
        // Title, city caption and picture follow request code 4 (asr) and the city picked above,
        // Tehran.
        assertEquals("هشدار اذان عصر", ((TextView) screen.findViewById(R.id.tv_snooze_clock)).getText().toString());
        assertEquals("به وقت تهران", ((TextView) screen.findViewById(R.id.tv_azan_time)).getText().toString());
        assertEquals(R.drawable.img_tehran, shadowOf(screen.findViewById(R.id.iv_snooz_city_image).getBackground()).getCreatedFromResId());
        assertNotNull(screen.findViewById(R.id.alarmClock).getAnimation());
        assertRingingUntil(screen, () -> shadowOf(SnoozeActivity.mpAlarm).invokeCompletionListener());

        // A fresh screen from the same intent rings again; this time it is stopped by clicking the
        // last child of the time caption's parent layout.
        SnoozeActivity again = Robolectric.buildActivity(SnoozeActivity.class, intent).setup().get();
        ViewGroup layout = (ViewGroup) again.findViewById(R.id.tv_azan_time).getParent();
        assertRingingUntil(again, () -> layout.getChildAt(layout.getChildCount() - 1).performClick());
    }

    /**
     * mpAlarm is static on SnoozeActivity. Before stop, the player must be playing and the device
     * vibrating; after stop, the player must be null, vibration off and the screen finishing.
     */
    private void assertRingingUntil(SnoozeActivity screen, Runnable stop) {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(SnoozeActivity.mpAlarm.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
        stop.run();
        assertNull(SnoozeActivity.mpAlarm);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(screen.isFinishing());
    }

    /**
     * Drains the started-service queue and keeps the newest intent, so starts recorded earlier are
     * skipped. It then creates the service from that intent and runs onStartCommand.
     */
    private AlarmService runStartedService() {
        Intent started = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started = next;
        }
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).get();
    }

    private List<ShadowAlarmManager.ScheduledAlarm> scheduled(Class<?> receiver) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are told apart by the component of each PendingIntent's saved intent.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    /**
     * The alarm rings at time, days after today; AlarmService leaves the millisecond of the moment
     * it ran.
     */
    private static void assertAt(String time, int days, ShadowAlarmManager.ScheduledAlarm alarm) {
        // Calendar uses the default zone that pinClock moved, so the expected value is wall-clock
        // time. E.g. "2:30" with days 1: minutes gives 150, so 02:30:00.000 tomorrow.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, minutes(time) / 60);
        calendar.set(Calendar.MINUTE, minutes(time) % 60);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        assertEquals(calendar.getTimeInMillis(), alarm.getTriggerAtMs(), 999);
    }
}
