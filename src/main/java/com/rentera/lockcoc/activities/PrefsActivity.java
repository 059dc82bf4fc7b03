/*
 * Settings screen for the lock screen, built from the prefs XML resource. On first launch, when no
 * password is stored, it opens ChangePasswordActivity before anything else. Clicking the
 * change-password item reopens that activity, and clicking the system-lock item opens the system
 * screen for setting a device password. Ticking or unticking the enable checkbox starts or stops
 * ScreenListenerService. A null service reference from MyApplication is taken to mean the service
 * is not running. Analytics sessions open in onCreate and onRestart and close in onStop.
 */
package com.rentera.lockcoc.activities;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.ironsource.mobilcore.MobileCore;
import com.revmob.RevMob;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.rentera.lockcoc.R;
import com.rentera.lockcoc.services.ScreenListenerService;
import com.rentera.lockcoc.system.MyApplication;

import io.fabric.sdk.android.Fabric;

public class PrefsActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Keys passed to findPreference and read from the default SharedPreferences, so they must
     * match the keys in the prefs resource; Utils.checkCode reads the password key too.
     */
    public static final String KEY_LOCK_SCREEN_ENABLED = "lockScreenEnabled";
    public static final String KEY_LOCK_SCREEN_PASSWORD = "extraScreenPassValue";
    public static final String KEY_SYSTEM_LOCK_DISABLED = "systemLockDisabled";
    public static final String KEY_CHANGE_PASSWORD = "change_password";
    public static final String KEY_SETTINGS_GROUP = "settings_group";

    private CheckBoxPreference enablePreferences;
    private Preference disableSystemPreferences;

    private boolean first;

    private RevMob revmob;
    final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    /**
     * Built at field initialisation with this activity, then forwarded the resume, pause and
     * back-press events.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //fabric
        Fabric.with(this, new Crashlytics());

        //enable StartApp ads
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        // ads
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG,
                MobileCore.AD_UNITS.INTERSTITIAL);
        //ad info
        FlurryAgent.init(this, FLURRY_API_KEY);
        // Must run before the findPreference calls below, or they return null and the listener
        // setup fails.
        addPreferencesFromResource(R.xml.prefs);
        // Revmob
        revmob = RevMob.start(this);

        enablePreferences = (CheckBoxPreference) findPreference(KEY_LOCK_SCREEN_ENABLED);
        disableSystemPreferences = findPreference(KEY_SYSTEM_LOCK_DISABLED);

        // no password set yet: ask for one first
        if ("0".equals(PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_LOCK_SCREEN_PASSWORD, "0"))) {
            // getString falls back to "0" when the key is absent, so a fresh install with no
            // stored password reaches this branch.
            first = true;
            Intent change = new Intent(this, ChangePasswordActivity.class);
            startActivityForResult(change, 0);
        }
        // Both clickable items share onPreferenceClick, which tells them apart by identity.
        findPreference(KEY_CHANGE_PASSWORD).setOnPreferenceClickListener(this);
        disableSystemPreferences.setOnPreferenceClickListener(this);
        enablePreferences.setOnPreferenceChangeListener(this);
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The session ended in onStop starts again on the way back.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startapp
        startAppAd.onResume();


        // Restarts the service on return if the checkbox is on but the application holds no
        // service reference, so a checked setting stays in effect.
        if (enablePreferences.isChecked() && ((MyApplication) getApplication()).getScreenListenerService() == null) {
            startService(new Intent(this, ScreenListenerService.class));
        }
        // isKeyguardSecure needs API 16; with no secure system lock there is nothing to disable,
        // so the item is removed from its group.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            if (!mKeyguardManager.isKeyguardSecure()) {
                ((PreferenceGroup) findPreference(KEY_SETTINGS_GROUP)).removePreference(disableSystemPreferences);
            }
        }
    }

    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * The ad library sees the back press first, then the activity handles it as usual.
     */
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public boolean onPreferenceClick(Preference p) {
        // Anything other than the system-lock item is the change-password item; returning true
        // marks the click consumed.
        if (p.equals(disableSystemPreferences)) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
            startActivity(intent);
        } else {
            Intent change = new Intent(this, ChangePasswordActivity.class);
            startActivity(change);
        }
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.equals(enablePreferences)) {
            // A CheckBoxPreference delivers a Boolean, unboxed here; returning true below lets the
            // checkbox store the new state after the service has been started or stopped.
            if ((boolean) newValue) {
                if (((MyApplication) getApplication()).getScreenListenerService() == null)
                    startService(new Intent(this, ScreenListenerService.class));
            } else {
                if (((MyApplication) getApplication()).getScreenListenerService() != null)
                    stopService(new Intent(this, ScreenListenerService.class));
            }
        }
        return true;
    }
}
