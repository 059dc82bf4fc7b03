package com.rentera.lockcoc.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.rentera.lockcoc.activities.PasscodeActivity;
import com.rentera.lockcoc.activities.PrefsActivity;
import com.rentera.lockcoc.system.MyApplication;

/**
 * Runs while the lock screen is enabled and opens the lock each time the screen goes off.
 */
public class ScreenListenerService extends Service {

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens exactly while the
     * service lives.
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only one lock at a time: an open one has registered with the application.
            if (((MyApplication) getApplication()).getCurrentActivity() == null) {
                Intent lock = new Intent(context, PasscodeActivity.class);
                // A service has no task of its own, so the activity needs a new one.
                lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(lock);
            }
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
