/*
 * Broadcast receiver whose onReceive is empty, so any broadcast delivered to it does nothing.
 */
package ir.soltato.oqatsharee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmStopReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
