package ir.soltato.oqatsharee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the alarms that AlarmService sets. Opens SnoozeActivity for the prayer whose request
 * code the alarm carries.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent snooze = new Intent(context, SnoozeActivity.class);
        snooze.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        snooze.putExtra(Constant.EXTRA_REQUEST_CODE, intent.getIntExtra(Constant.EXTRA_REQUEST_CODE, 0));
        context.startActivity(snooze);
    }
}
