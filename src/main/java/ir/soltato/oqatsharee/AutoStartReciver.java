package ir.soltato.oqatsharee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the 02:30 broadcast from setService. Its onReceive is empty.
 */
public class AutoStartReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
