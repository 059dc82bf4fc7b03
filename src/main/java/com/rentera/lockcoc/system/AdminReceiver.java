/*
 * Device admin receiver the system calls when admin rights are enabled; onEnabled does no work.
 */
package com.rentera.lockcoc.system;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This is the Admin Receiver
 */
public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context ctxt, Intent intent) {
    }
}
