/*
 * Keeps the day's prayer alarms registered with AlarmManager from a foreground service. Each start
 * shows an ongoing notification, reads six on/off flags from the alarm table, finds today's row by
 * Persian day and month in the time table named by the saved state, and then either schedules or
 * cancels each alarm under its own request code, 1 to 6, aimed at AlarmReceiver. Request code 7
 * wakes AutoStartReciver at 02:30 so the service runs again and sets the next day's times.
 * setAlarmTime fills timeList before timingAlarm reads it, so that order must hold.
 */
package ir.soltato.oqatsharee;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import ir.soltato.oqatsharee.db.Query;
import ir.soltato.oqatsharee.db.StrucCity;
import ir.soltato.oqatsharee.db.StrucState;
import ir.soltato.oqatsharee.db.StrucTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmService extends Service {

    private Query query = new Query(this);
    private MClass mClass = new MClass(this);
    private List<StrucCity> cityList = new ArrayList<>();
    /**
     * Rows of the state's time table for today's Persian date; timingAlarm uses only the os_id of
     * row 0.
     */
    private List<StrucTime> timeList = new ArrayList<>();
    private int currentDay = 0, currentMonth = 0;

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This must run first, because a service started through startForegroundService, as
        // AutoStartReciver does, has to call startForeground soon after it starts.
        startServiceWithNotification();
        setAlarmTime();
        // If the process is killed, the system recreates the service and calls this again with a
        // null intent, which is harmless because the intent is never read.
        return START_STICKY;
    }


    public void setAlarmTime() {

        currentDay = mClass.getDayPersian();
        currentMonth = mClass.getMonthPersian();

        // The alarm table needs at least one row. Only row 0 is used, and it is fetched again for
        // each of the six flags.
        int fajr_alarm = query.selectAlarm("SELECT * FROM alarm").get(0).getaFA();
        int toloe_alarm = query.selectAlarm("SELECT * FROM alarm").get(0).getaTA();
        int zuhr_alarm = query.selectAlarm("SELECT * FROM alarm").get(0).getaZA();
        int asr_alarm = query.selectAlarm("SELECT * FROM alarm").get(0).getaAA();
        int maghrib_alarm = query.selectAlarm("SELECT * FROM alarm").get(0).getaMA();
        int esha_alarm = query.selectAlarm("SELECT * FROM alarm").get(0).getaEA();

        SharedPreferences shp = this.getSharedPreferences(Constant.SHP_ADDRESS, Context.MODE_PRIVATE);
        // The state id defaults to "1" when none is saved, and it is joined into the SQL as text.
        String stateID = shp.getString(Constant.KEY_STATE_ID, "1");
        StrucState state = query.selectState("SELECT * FROM state WHERE s_id = " + stateID).get(0);

        // On Persian day 5 of month 3 this builds WHERE os_day = 5 AND os_month = 3.
        String query1 = "SELECT * FROM " + state.getsTable() + " WHERE os_day = " + currentDay + " AND os_month = " + currentMonth;
        timeList = query.selectTime(query1);

        String table_state = state.getsTable();
        // A flag of 1 schedules the alarm and any other value cancels it. Setting and cancelling
        // use the same request code, so the cancel reaches the alarm that setAlarm made.
        if (fajr_alarm == 1) {
            timingAlarm(Constant.COL_FAJR_AZAN, table_state, 1);
        } else {
            cancelAlarm(this, 1);
        }

        if (toloe_alarm == 1) {
            timingAlarm(Constant.COL_TOLOE_AZAN, table_state, 2);
        } else {
            cancelAlarm(this, 2);
        }

        if (zuhr_alarm == 1) {
            timingAlarm(Constant.COL_ZUHR_AZAN, table_state, 3);
        } else {
            cancelAlarm(this, 3);
        }

        if (asr_alarm == 1) {
            timingAlarm(Constant.COL_ASR_AZAN, table_state, 4);
        } else {
            cancelAlarm(this, 4);
        }

        if (maghrib_alarm == 1) {
            timingAlarm(Constant.COL_MAGHRIB_AZAN, table_state, 5);
        } else {
            cancelAlarm(this, 5);
        }

        if (esha_alarm == 1) {
            timingAlarm(Constant.COL_ESHA_AZAN, table_state, 6);
        } else {
            cancelAlarm(this, 6);
        }


        // Code 7 schedules the next 02:30 broadcast to AutoStartReciver: today's while it is still
        // ahead, else tomorrow's, so each 02:30 run sets the next one.
        setService(this, 2, 30, 7);


    }


    public void timingAlarm(String colName, String table_state, int requestCode) {
        // The query reads one time column from today's row, for example SELECT os_tfa FROM <table>
        // WHERE os_id = <today's id>; timeList must not be empty.
        String query2 = "SELECT " +
                colName +
                " FROM " + table_state +
                " WHERE " + Constant.COL_TIME_ID +
                " = " +
                timeList.get(0).getOsID();


        String tempTime = query.getItem(query2, colName);
        // A stored time such as 05:12 gives hours 5 and min 12.
        int hours = mClass.getHour(tempTime);
        int min = mClass.getMin(tempTime);

        setAlarm(this, hours, min, requestCode);
    }


    public void setAlarm(Context context, int hour, int minute, int request_code) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(Constant.EXTRA_REQUEST_CODE, request_code);
        // The same receiver and request code give back the same PendingIntent, so scheduling again
        // replaces the earlier alarm for that prayer and updates its extra.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, request_code, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        long times = calendar.getTimeInMillis();
        // A time already past today is skipped, and the next 02:30 run sets that prayer for the
        // new day.
        if (times > System.currentTimeMillis()) {
            // Before KitKat, set() fires exactly. From KitKat, setExact avoids batching, and from
            // M, setExactAndAllowWhileIdle also fires during Doze.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                alarmMgr.set(AlarmManager.RTC_WAKEUP, times, alarmIntent);
            else if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, times, alarmIntent);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, times, alarmIntent);
        }
    }

    public void setService(Context context, int hour, int minute, int request_code) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AutoStartReciver.class);
        // With FLAG_ONE_SHOT the PendingIntent can be sent only once.
        PendingIntent sheduleIntent = PendingIntent.getBroadcast(context, request_code, intent, PendingIntent.FLAG_ONE_SHOT);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // At 10:00 this moves to 02:30 tomorrow; at 01:00 it stays at 02:30 today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        long times = calendar.getTimeInMillis();
        if (times > System.currentTimeMillis()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                alarmMgr.set(AlarmManager.RTC_WAKEUP, times, sheduleIntent);
            else if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, times, sheduleIntent);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, times, sheduleIntent);
        }
    }


    public void cancelAlarm(Context context, int request_code) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Extras are not part of PendingIntent matching, so this intent matches the one setAlarm
        // built for the same request code.
        PendingIntent sender = PendingIntent.getBroadcast(context, request_code, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    @Override
    public void onStart(Intent intent, int startId) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    // Runs the service in the foreground with an ongoing notification
    void startServiceWithNotification() {
        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        // Tapping the notification opens MainActivity in a fresh task, with any earlier task
        // cleared.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        final int FORE_GROUND_ID = 369; // the ID must not be 0
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setTicker(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.app_name))
                .setSmallIcon(R.drawable.logo)
                .setContentIntent(pendingIntent)
                .setOngoing(true).build();
        // FLAG_NO_CLEAR keeps the notification when the user clears all notifications.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        startForeground(FORE_GROUND_ID, notification);
    }


}
