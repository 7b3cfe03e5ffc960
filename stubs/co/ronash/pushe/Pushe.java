package co.ronash.pushe;

import android.content.Context;

/**
 * Stand-in for the Pushe push-notification SDK, which no registry serves. The push service is not
 * rebuilt here: initialize only lets MainActivity start, and no notification ever arrives.
 */
public class Pushe {

    public static void initialize(Context context, boolean showDialog) {
    }
}
