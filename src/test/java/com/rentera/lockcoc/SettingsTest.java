/*
 * Robolectric tests of the settings screen and its helpers, run with native graphics so
 * Phone.launch can draw the window. They check that the launcher opens PrefsActivity with two
 * titles, and that a secure keyguard adds a third entry that opens the set-new-password screen.
 * They also check that back finishes settings, that the device-admin receiver is declared and
 * prompted for, that exception reporting follows ExceptionHandler.enableReporting, and that keypad
 * entry on the change-password screen stores a code the lock's check accepts.
 */
package com.rentera.lockcoc;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.rentera.lockcoc.activities.ChangePasswordActivity;
import com.rentera.lockcoc.activities.PrefsActivity;
import com.rentera.lockcoc.system.AdminReceiver;
import com.rentera.lockcoc.system.ExceptionHandler;
import com.rentera.lockcoc.system.MyApplication;
import com.rentera.lockcoc.system.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void start() throws Exception {
        Phone.storeCode("1357");
        Activity prefs = Phone.launch();
        assertTrue(prefs instanceof PrefsActivity);
        assertEquals(List.of("enable lock screen", "change password"), Phone.titles((PreferenceActivity) prefs));
        // With a code already stored, launching settings starts no other activity.
        assertNull("a stored code opens no password screen", shadowOf(prefs).getNextStartedActivity());
    }

    @Test
    public void secureSystemLockCanBeTurnedOff() {
        Phone.storeCode("1357");
        Application app = RuntimeEnvironment.getApplication();
        // A secure keyguard makes the settings list show the extra "disable system lock" entry.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class).setup().get();
        assertEquals(List.of("enable lock screen", "change password", "disable system lock"), Phone.titles(prefs));
        Phone.tap(prefs, PrefsActivity.KEY_SYSTEM_LOCK_DISABLED);
        // Tapping that entry starts the platform screen for setting a new password.
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, shadowOf(prefs).getNextStartedActivity().getAction());
    }

    @Test
    public void backClosesSettings() {
        Phone.storeCode("1357");
        PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class).setup().get();
        prefs.onBackPressed();
        assertTrue(prefs.isFinishing());
    }

    @Test
    public void deviceAdminPromptNamesTheDeclaredReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName admin = new ComponentName(app, AdminReceiver.class);
        // The receiver's manifest entry must require BIND_DEVICE_ADMIN and carry device_admin
        // meta-data that points at a resource, so the id is non-zero.
        ActivityInfo declared = app.getPackageManager().getReceiverInfo(admin, PackageManager.GET_META_DATA);
        assertEquals(android.Manifest.permission.BIND_DEVICE_ADMIN, declared.permission);
        assertNotEquals(0, declared.metaData.getInt("android.app.device_admin"));

        // A plain Activity is enough as the caller of the device-admin helper.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.startDeviceAdminScreen(activity, admin);
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, prompt.getAction());
        // The prompt must name the same receiver component in EXTRA_DEVICE_ADMIN.
        assertEquals(admin, prompt.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
    }

    @Test
    public void exceptionsAreReportedOnlyWithReportingOn() {
        // enableReporting is a static shared by every test, so the finally block restores it even
        // when an assertion fails.
        try {
            ShadowLog.clear();
            // With reporting on, a new application's onCreate is expected to log once under the
            // Fabric tag.
            new MyApplication().onCreate();
            ExceptionHandler.handleException(new IllegalStateException("caught"));
            assertEquals(1, ShadowLog.getLogsForTag("Fabric").size());
            // The exception passed in is what Crashlytics logs, so its message comes back from the
            // first entry.
            assertEquals("caught", ShadowLog.getLogsForTag("Crashlytics").get(0).throwable.getMessage());

            // Turned off before onCreate, since the application reads the flag there.
            ExceptionHandler.enableReporting = false;
            ShadowLog.clear();
            new MyApplication().onCreate();
            ExceptionHandler.handleException(new IllegalStateException("caught"));
            assertTrue(ShadowLog.getLogsForTag("Fabric").isEmpty());
            assertTrue(ShadowLog.getLogsForTag("Crashlytics").isEmpty());
            // With reporting off, the exception is still logged once locally.
            assertEquals(1, ShadowLog.getLogsForTag("ExceptionHandler").size());
        } finally {
            ExceptionHandler.enableReporting = true;
        }
    }

    @Test
    public void firstRunAsksForACode() throws Exception {
        // No code is stored, so the first launch goes straight to the password screen.
        Activity prefs = Phone.launch();
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordStoresTheCodeTheLockAccepts() {
        Phone.storeCode("1357");
        PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class).setup().get();
        Phone.tap(prefs, PrefsActivity.KEY_CHANGE_PASSWORD);
        // The password screen is built from the intent that tapping "change password" recorded.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(prefs).getNextStartedActivity()).setup().get();
        assertSame(change, ((MyApplication) change.getApplication()).getChangePasswordActivity());
        GridView keys = change.findViewById(R.id.numbers);
        // This leaves "25" typed: cells 1, 4 and 7 add 2, 5 and 8, cell 9 adds nothing, and cell
        // 11 removes the 8.
        for (int cell : new int[]{1, 9, 4, 7, 11}) keys.performItemClick(null, cell, 0);   // 2, blank, 5, 8, delete
        // circle3 is empty again after the delete, while circle2 still shows the 5.
        assertEquals(R.drawable.blue_circle, shadowOf(((ImageView) change.findViewById(R.id.circle3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.blue_circle_full, shadowOf(((ImageView) change.findViewById(R.id.circle2)).getDrawable()).getCreatedFromResId());
        // These two cells bring the entry to "2503", and the fourth digit saves the code and
        // finishes the screen.
        keys.performItemClick(null, 10, 0);   // 0
        keys.performItemClick(null, 2, 0);    // 3
        assertTrue(change.isFinishing());
        // Checking "2503" against the stored preferences confirms the saved code is one the lock
        // accepts.
        assertTrue(Utils.checkCode(PreferenceManager.getDefaultSharedPreferences(change), new StringBuilder("2503")));
    }
}
