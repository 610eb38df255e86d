package com.zalvitec.kissmarrykillnext.tool;

import android.util.Log;

/**
 * Loading errors. There is no analytics service here, so each event is written to the log with
 * its values.
 */
public class DanteReporter {

    public static final String TAG = "DanteReporter";

    public static void userGetLoadingError(String command, String message) {
        Log.i(TAG, "user_get_loading_error [" + command + ", " + message + "]");
    }
}
