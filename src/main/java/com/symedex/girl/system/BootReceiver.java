/*
 * Starts ScreenListenerService on every broadcast it receives, without checking the intent's
 * action, so every action it is registered for has the same effect.
 */
package com.symedex.girl.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.symedex.girl.services.ScreenListenerService;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
			context.startService(new Intent(context, ScreenListenerService.class));
	}
}
