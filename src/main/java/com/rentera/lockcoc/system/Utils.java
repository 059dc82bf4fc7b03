package com.rentera.lockcoc.system;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.rentera.lockcoc.activities.PrefsActivity;

/**
 * Utils class is used for main functionality
 */

public class Utils {

    /**
     * checks the password
     *
     * @param  build  the entered code
     * @return        a boolean if the password is good
     */
    public static boolean checkCode(SharedPreferences pref, StringBuilder build){
        String pass = build.toString();
        // The comparison is exact and case-sensitive; with no saved value the code to enter is
        // 1234.
        if(pass.equals(pref.getString(PrefsActivity.KEY_LOCK_SCREEN_PASSWORD, "1234"))){
            return true;
        }
        else
            return false;
    }

    /**
     * Vibrates the device.
     * milSec: The time to vibrate in milliseconds
     * */
    public static void vibrate(Context ctx, int milSec){
        // Assumes a vibrator service is returned; if it is null this throws.
        Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(milSec);
    }


    /**
     * Opens the system screen asking the user to enable the given device admin component.
     * */
    public static void startDeviceAdminScreen(Context context, ComponentName cn) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, cn);
        // This text is shown to the user on the system admin screen.
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "For override your device lock screen");
        context.startActivity(intent);
    }
}
