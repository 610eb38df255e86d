/*
 * Keeps a launch counter on the device as a string under appLaunchCount. get parses it with
 * Long.valueOf, defaulting to "0". inc stores the value from get plus one, so a stored 4 becomes
 * 5.
 */
package com.zalvitec.kissmarrykillnext.manager;

import android.content.Context;

import com.zalvitec.kissmarrykillnext.executor.device.GetStringFromDevice;
import com.zalvitec.kissmarrykillnext.executor.device.SaveStringToDevice;

public class AppLaunchCountManager {

    public static final String KEY = "appLaunchCount";

    public static Long get(Context context) {
        String value = GetStringFromDevice.get(context, KEY, "0");
        return Long.valueOf(value);
    }

    public static void inc(Context context) {
        long value = get(context);
        SaveStringToDevice.save(context, KEY, ++value);
    }

}
