/*
 * Robolectric tests for LockScreenService, which shows its lock as a view added to the
 * WindowManager rather than as an activity. startOverlay builds the service with a base context of
 * its own and creates it. overlays() lists the views currently added through the shadow window
 * manager. type() enters digits on the first such view and advances the main looper. The tests
 * check the wrong-code and right-code paths, and that every second unlock starts AdActivity with
 * KEY_LAST_BANNER alternating false, then true.
 */
package com.symedex.girl;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentera.lockcoc.Phone;
import com.symedex.girl.activities.AdActivity;
import com.symedex.girl.services.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(GirlRunner.class)
public class OverlayTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the overlay lock with a base context of its own, as a device gives each service, so
     * that the views it inflates reach its getInputPass through android:onClick.
     */
    private ServiceController<LockScreenService> startOverlay() {
        ServiceController<LockScreenService> overlay = Robolectric.buildService(LockScreenService.class);
        LockScreenService service = overlay.get();
        // A configuration context is a fresh context, separate from the shared base that
        // Robolectric gives every service.
        Context base = service.getBaseContext().createConfigurationContext(service.getResources().getConfiguration());
        // Making the service the outer context is what lets onClick lookups from inflated views
        // find methods on the service.
        ReflectionHelpers.callInstanceMethod(base, "setOuterContext", ReflectionHelpers.ClassParameter.from(Context.class, service));
        // The base is swapped through the private mBase field before create(), so that onCreate
        // already inflates against it.
        ReflectionHelpers.setField(ContextWrapper.class, service, "mBase", base);
        overlay.create();
        // Runs work that onCreate posted to the main looper before the overlays are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return overlay;
    }

    private List<View> overlays() {
        // The list holds views that were added and not yet removed, so an empty list means the
        // lock view is gone.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }

    private void type(String code) {
        Phone.type(overlays().get(0), code);
        // Moves the main-looper clock 100 ms ahead, so tasks posted with delays up to that long
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void overlayLockOpensForTheStoredCode() {
        Phone.storeCode("1357");
        ServiceController<LockScreenService> overlay = startOverlay();
        assertEquals(1, overlays().size());
        // The pager is the first child of the overlay's root view.
        ViewPager pager = (ViewPager) ((ViewGroup) overlays().get(0)).getChildAt(0);
        assertEquals("clock page first", 1, pager.getCurrentItem());
        assertEquals(new SimpleDateFormat("EEEE, MMMM d", Locale.US).format(new Date()),
                ((TextView) pager.findViewById(R.id.date)).getText().toString());

        type("1375");
        // After a wrong code the overlay is still the only window view.
        assertEquals(1, overlays().size());
        assertEquals(500, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals(R.drawable.blue_circle, shadowOf(((ImageView) pager.findViewById(R.id.circle4)).getDrawable()).getCreatedFromResId());

        type("1357");
        assertTrue(overlays().isEmpty());
        assertTrue(shadowOf(overlay.get()).isStoppedBySelf());
    }

    @Test
    public void everySecondUnlockShowsAnInterstitial() {
        Phone.storeCode("1357");
        // Five slots let each index match its unlock number, 1 to 4; slot 0 stays unused.
        Intent[] ads = new Intent[5];
        for (int unlock = 1; unlock <= 4; unlock++) {
            ServiceController<LockScreenService> overlay = startOverlay();
            type("1357");
            overlay.destroy();
            // getNextStartedActivity consumes the recorded intent, or returns null if none was
            // started. Each slot therefore holds only what that unlock started.
            ads[unlock] = shadowOf(app).getNextStartedActivity();
        }
        assertNull(ads[1]);
        assertNull(ads[3]);
        // Each default is the opposite of the expected value, so an intent missing the extra fails
        // the check.
        assertFalse(ads[2].getBooleanExtra(LockScreenService.KEY_LAST_BANNER, true));
        assertTrue(ads[4].getBooleanExtra(LockScreenService.KEY_LAST_BANNER, false));

        AdActivity startApp = Robolectric.buildActivity(AdActivity.class, ads[2]).setup().get();
        // With KEY_LAST_BANNER false, setup alone takes the activity to a hidden progress view and
        // finishing.
        assertEquals(View.GONE, startApp.findViewById(R.id.progress).getVisibility());
        assertTrue(startApp.isFinishing());
        // MobileCore's interstitial, shown right after init, is not ready yet: the activity closes anyway.
        assertTrue(Robolectric.buildActivity(AdActivity.class, ads[4]).setup().get().isFinishing());
    }
}
