package com.symedex.girl.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.symedex.girl.activities.PrefsActivity;
import com.symedex.girl.system.MyApplication;

/**
 * Runs while the lock screen is enabled and shows the overlay lock each time the screen goes off.
 */
public class ScreenListenerService extends Service {

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens exactly while the
     * service lives.
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A running overlay lock only gets another start command, not a second overlay.
            startService(new Intent(context, LockScreenService.class));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).setScreenListenerService(this);
        // Screen-off is only delivered to receivers registered at runtime, so this cannot move to
        // the manifest.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // BootReceiver starts this after every boot, so a lock that was turned off stays off.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PrefsActivity.KEY_LOCK_SCREEN_ENABLED, false)) {
            stopSelf();
            // Not sticky: a disabled listener is not restarted. Sticky below restarts an enabled
            // one if it is killed.
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        ((MyApplication) getApplication()).setScreenListenerService(null);
        super.onDestroy();
    }
}
