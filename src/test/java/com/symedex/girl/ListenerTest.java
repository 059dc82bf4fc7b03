/*
 * Robolectric tests, run under GirlRunner, for how ScreenListenerService is started and kept
 * running. The service can be started three ways: by ticking the lock-screen box in PrefsActivity,
 * by the boot broadcast, or directly. It then stays up only while the lock-screen preference is
 * true. Once it is running, a screen-off broadcast starts LockScreenService. Each test takes the
 * start intent recorded by the shadow application and runs it through run().
 */
package com.symedex.girl;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.rentera.lockcoc.Phone;
import com.symedex.girl.activities.PrefsActivity;
import com.symedex.girl.services.LockScreenService;
import com.symedex.girl.services.ScreenListenerService;
import com.symedex.girl.system.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(GirlRunner.class)
public class ListenerTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf((Application) app);

    /**
     * Checks that the recorded intent targets the listener, then creates the service and delivers
     * one onStartCommand with flags 0 and startId 1. The controller it returns lets the test read
     * isStoppedBySelf.
     */
    private ServiceController<ScreenListenerService> run(Intent started) {
        assertEquals(ScreenListenerService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(ScreenListenerService.class, started).create().startCommand(0, 1);
    }

    private void enable(boolean on) {
        // commit writes synchronously, so a service started right after reads the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(PrefsActivity.KEY_LOCK_SCREEN_ENABLED, on).commit();
    }

    @Test
    public void checkboxEnablesAndDisablesTheListener() {
        Phone.storeCode("1357");
        ActivityController<PrefsActivity> settings = Robolectric.buildActivity(PrefsActivity.class).setup();
        Phone.tap(settings.get(), PrefsActivity.KEY_LOCK_SCREEN_ENABLED);
        // Robolectric only records the start request made by the tap, so the test builds and
        // starts the service itself.
        ServiceController<ScreenListenerService> listener = run(shadowApp.getNextStartedService());
        // The application must hold this exact instance while it runs.
        assertSame(listener.get(), app.getScreenListenerService());
        assertFalse(shadowOf(listener.get()).isStoppedBySelf());

        Phone.tap(settings.get(), PrefsActivity.KEY_LOCK_SCREEN_ENABLED);
        // Unticking records a stop request, but Robolectric runs no destroy, so it is called by
        // hand before the application's reference is checked.
        assertEquals(ScreenListenerService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        listener.destroy();
        assertNull(app.getScreenListenerService());

        Phone.tap(settings.get(), PrefsActivity.KEY_LOCK_SCREEN_ENABLED);
        // The start request from this third tap is consumed here, so any request found after the
        // pause and resume can only come from resuming.
        shadowApp.getNextStartedService();
        settings.pause().resume();
        assertNotNull("resumed with the box checked and no listener", shadowApp.getNextStartedService());
    }

    @Test
    public void bootStartsTheListenerWhichStaysOffWhenDisabled() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, so it is idled before the recorded start is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowApp.getNextStartedService();
        // The preference is still unset here, and the started service stops itself.
        assertTrue(shadowOf(run(started).get()).isStoppedBySelf());

        enable(true);
        // The same boot intent is run again after enabling, and now the service stays up.
        assertFalse(shadowOf(run(started).get()).isStoppedBySelf());
    }

    @Test
    public void screenOffShowsTheOverlayLock() {
        enable(true);
        run(new Intent(app, ScreenListenerService.class));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling delivers the screen-off broadcast to the running listener before the next started
        // service is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }
}
