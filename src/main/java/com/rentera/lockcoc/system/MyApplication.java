/*
 * Application object that turns on Crashlytics crash reporting at startup when
 * ExceptionHandler.enableReporting is set, and holds process-wide references to the screen
 * listener service, the change password activity and the current passcode activity. Other
 * components store these through the setters; each getter returns null until its setter has run.
 */
package com.rentera.lockcoc.system;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.rentera.lockcoc.activities.ChangePasswordActivity;
import com.rentera.lockcoc.activities.PasscodeActivity;
import com.rentera.lockcoc.services.ScreenListenerService;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends Application {

    String TAG = getClass().getSimpleName();
    final String TRIM = "TRIM_MEMORY";
    private ScreenListenerService screenListenerService;
    private ChangePasswordActivity changePasswordActivity;
    private PasscodeActivity mCurrentActivity = null;


    @Override
    public void onCreate() {
        super.onCreate();

        if (ExceptionHandler.enableReporting) {
            // Fabric.with runs in onCreate, before any activity or service of the app starts, so
            // reports cover their whole lifetime.
            Fabric.with(this, new Crashlytics());
        }

    }

    public ScreenListenerService getScreenListenerService() {
        return screenListenerService;
    }

    public void setScreenListenerService(ScreenListenerService screenListenerService) {
        this.screenListenerService = screenListenerService;
    }

    public ChangePasswordActivity getChangePasswordActivity() {
        return changePasswordActivity;
    }

    public void setChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }

    public PasscodeActivity getCurrentActivity(){
        return mCurrentActivity;
    }
    public void setCurrentActivity(PasscodeActivity mCurrentActivity){
        this.mCurrentActivity = mCurrentActivity;
    }
}
