/*
 * Settings screen for the lock screen, built from R.xml.prefs. onCreate starts the crash
 * reporting, analytics and ad SDKs, and on first run, when the stored password is still "0", opens
 * ChangePasswordActivity over the settings. The enable checkbox starts or stops
 * ScreenListenerService, checking the reference MyApplication holds so a running service is not
 * started again and a stopped one is not stopped. Flurry sessions begin in onCreate and onRestart
 * and end in onStop. Pressing back shows a MobileCore interstitial and finishes only once that
 * interstitial reports back.
 */
package com.symedex.girl.activities;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.symedex.girl.R;
import com.symedex.girl.services.ScreenListenerService;
import com.symedex.girl.system.MyApplication;
import com.revmob.RevMob;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import io.fabric.sdk.android.Fabric;

public class PrefsActivity extends PreferenceActivity implements
        Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener{

    final private String StartApp_id="YOUR_STARTAPP_APP_ID";
    private boolean first;
    public static final String	KEY_CHANGE_PASSWORD = "change_password";
    /**
     * Key of the password string in the default SharedPreferences; "0", which is also the default,
     * means no password has been set.
     */
    public static final String	KEY_LOCK_SCREEN_PASSWORD = "extraScreenPassValue";
    public static final String	KEY_LOCK_SCREEN_ENABLED = "lockScreenEnabled";

    /**
     * Key of the entry that opens the system screen-lock settings; onResume removes it from the
     * settings group when the device lock is not secure.
     */
    public static final String KEY_SYSTEM_LOCK_DISABLED = "systemLockDisabled";
    public static final String	KEY_SETTINGS_GROUP = "settings_group";
    private Preference disableSystemPreferences;

    final String FLURRY_API_KEY="YOUR_FLURRY_API_KEY";
    private RevMob revmob;
    private CheckBoxPreference enablePreferences;
    /**
     * Created in the constructor so startAppAd is non-null by the time onResume and onPause use
     * it.
     */
    public PrefsActivity(){
        startAppAd=new StartAppAd(this);
    }
    private StartAppAd startAppAd;

    final String MOBILE_CORE_DEV_HASH="YOUR_MOBILECORE_DEV_HASH";



    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        StartAppSDK.init(this,StartApp_id,false);
        MobileCore.init(this, MOBILE_CORE_DEV_HASH, MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL
        );
        FlurryAgent.init(this, FLURRY_API_KEY);

        // Must run before the findPreference calls below, which find nothing until the XML is
        // inflated.
        addPreferencesFromResource(R.xml.prefs);

        revmob=RevMob.start(this);
        enablePreferences = (CheckBoxPreference) findPreference(KEY_LOCK_SCREEN_ENABLED);
        disableSystemPreferences = findPreference(KEY_SYSTEM_LOCK_DISABLED);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Because the default is "0", both a missing key and a stored "0" count as first run.
        if ("0".equals(preferences.getString(KEY_LOCK_SCREEN_PASSWORD, "0"))){

            first = true;
            startActivityForResult(new Intent(this, ChangePasswordActivity.class), 0);
        }
        findPreference(KEY_CHANGE_PASSWORD).setOnPreferenceClickListener(this);
        disableSystemPreferences.setOnPreferenceClickListener(this);
        enablePreferences.setOnPreferenceChangeListener(this);

        StartAppAd.showSplash(this, savedInstanceState);
        FlurryAgent.onStartSession(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The session ended in onStop starts again on the way back.
        FlurryAgent.onStartSession(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();

        startAppAd.onResume();
        // Whenever the screen comes back with the box checked but no service held by
        // MyApplication, the service is started, so a checked box and a running service stay in
        // step.
        if (enablePreferences.isChecked()
                && ((MyApplication)getApplication()).getScreenListenerService() == null) {
            startService(new Intent(this, ScreenListenerService.class));
        }

        // KeyguardManager.isKeyguardSecure needs API 16 (Jelly Bean), so older devices always keep
        // the entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            // With no secure system lock there is nothing to disable, so the entry is removed from
            // the group.
            if (!keyguardManager.isKeyguardSecure()){
                ((PreferenceGroup)findPreference(KEY_SETTINGS_GROUP)).removePreference(disableSystemPreferences);
            }
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen directly; the finish
        // in the callback runs for every callback type.
        MobileCore.showInterstitial(this, new CallbackResponse() {
            @Override
            public void onConfirmation(CallbackResponse.TYPE type) {
                PrefsActivity.this.finish();

            }
        });

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean onPreferenceClick(Preference p) {
        // Only two preferences register this listener, the system-lock entry and
        // KEY_CHANGE_PASSWORD, so the else branch opens the password change.
        if (p.equals(disableSystemPreferences)){
            // ACTION_SET_NEW_PASSWORD opens the system screen for setting the device lock.
            Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this,ChangePasswordActivity.class);
            startActivity(intent);
        }

        return true;
    }
    @SuppressWarnings("deprecation")
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.equals(enablePreferences)) {
            // newValue is the checkbox's new Boolean state.
            if ((Boolean) newValue) {
				/* start lock screen only if it's not been started yet */
                if (((MyApplication)getApplication()).getScreenListenerService() == null) {

                    startService(new Intent(this, ScreenListenerService.class));
                }
            } else {
				/* stop lock screen only if it's started */
                if (((MyApplication)getApplication()).getScreenListenerService() != null) {
                    stopService(new Intent(this, ScreenListenerService.class));
                }
            }
        }
        // Returning true lets the checkbox store the new value.
        return true;
    }
}
