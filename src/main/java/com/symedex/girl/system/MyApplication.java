/*
 * Application object holding references that other components share: a ScreenListenerService, a
 * ChangePasswordActivity and the current PasscodeActivity, each set and read through plain
 * accessors. Each one stays null until its setter is called. Crash reporting starts in onCreate
 * only when ExceptionHandler.enableReporting is true.
 */
package com.symedex.girl.system;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.symedex.girl.activities.ChangePasswordActivity;
import com.symedex.girl.activities.PasscodeActivity;
import com.symedex.girl.services.ScreenListenerService;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends Application {

    String TAG = getClass().getSimpleName();

    /**
     * The application outlives every activity and service, so a stored reference stays reachable
     * until it is overwritten or set to null.
     */
    private ScreenListenerService screenListenerService;
    private ChangePasswordActivity changePasswordActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // enableReporting is a static flag read once, when the process creates the application.
        if( ExceptionHandler.enableReporting )
            Fabric.with(this, new Crashlytics());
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

    final String TRIM = "TRIM_MEMORY";

    private PasscodeActivity mCurrentActivity = null;
    public PasscodeActivity getCurrentActivity(){
        return mCurrentActivity;
    }
    public void setCurrentActivity(PasscodeActivity mCurrentActivity){
        this.mCurrentActivity = mCurrentActivity;
    }
}
