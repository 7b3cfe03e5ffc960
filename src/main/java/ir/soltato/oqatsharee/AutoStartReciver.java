package ir.soltato.oqatsharee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

/**
 * Target of the 02:30 broadcast from setService and of BOOT_COMPLETED. Starts AlarmService, which
 * sets the day's alarms again.
 */
public class AutoStartReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, new Intent(context, AlarmService.class));
    }
}
