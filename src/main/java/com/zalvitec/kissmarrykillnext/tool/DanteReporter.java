package com.zalvitec.kissmarrykillnext.tool;

/**
 * Loading errors. There is no analytics service here, so each event is printed with its values.
 */
public class DanteReporter {

    public static void userGetLoadingError(String command, String message) {
        System.out.println("user_get_loading_error [" + command + ", " + message + "]");
    }
}
