/*
 * Device-admin receiver with no behaviour of its own: onEnabled is empty, so enabling admin only
 * activates this component.
 */
package com.symedex.girl.system;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context ctxt, Intent intent) {}

}
