/*
 * Starts ScreenListenerService whenever any broadcast reaches this receiver; the intent's action
 * is never checked, so each delivery issues a start.
 */
package com.rentera.lockcoc.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rentera.lockcoc.services.ScreenListenerService;

/**
 * This is the BootReceiver
 */

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent istartservice = new Intent(context, ScreenListenerService.class);
        context.startService(istartservice);
    }
}
