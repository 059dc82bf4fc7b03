/*
 * Static helpers for checking an entered code against the stored password, vibrating the device
 * and opening the system screen for granting device admin.
 */
package com.symedex.girl.system;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.symedex.girl.activities.PrefsActivity;

public class Utils {

    /**
     * Compares the whole entry with the stored password, which defaults to "1234" when unset; an
     * entry of "1234" therefore passes on a device with no stored password.
     */
    public static boolean checkCode(SharedPreferences pref, StringBuilder build) {
        String pass = build.toString();
        return pass.equals(pref.getString(PrefsActivity.KEY_LOCK_SCREEN_PASSWORD, "1234"));
    }

    /**
     * milSec is in milliseconds; Vibrator.vibrate needs the VIBRATE permission.
     */
    public static void vibrate(Context ctx, int milSec) {
        Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(milSec);
    }


    /**
     * cn names the DeviceAdminReceiver to activate, and the explanation string is shown in the
     * system dialog.
     */
    public static void startDeviceAdminScreen(Context context, ComponentName cn) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, cn);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                "For override your device lock screen");
        context.startActivity(intent);
    }
}
