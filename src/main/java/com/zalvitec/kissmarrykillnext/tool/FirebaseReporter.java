/*
 * Each public method maps to a fixed snake_case event name and passes its values to log. None of
 * them reads the Context parameter.
 */
package com.zalvitec.kissmarrykillnext.tool;

import android.content.Context;

import java.util.Arrays;

/**
 * Player events. There is no analytics service here, so each event is printed with its values.
 */
public class FirebaseReporter {

    public static void adClickBanner(Context context) {
        log("ad_click_banner");
    }

    public static void clickWarningDialog(Context context) {
        log("click_warning_dialog");
    }

    public static void pleaseRate(Context context, String answer) {
        log("please_rate", answer);
    }

    public static void userCreateBunch(Context context) {
        log("user_create_bunch");
    }

    public static void userFinishedLoadWith(Context context, String path) {
        log("user_finished_load_with", path);
    }

    public static void userGetAuthError(Context context, Exception e) {
        // The exception is printed through its toString, which gives its class name and message.
        log("user_get_auth_error", e);
    }

    public static void userGetAuthModern(Context context) {
        log("user_get_auth_modern");
    }

    public static void userGetLoadingError(Context context, String place, String error) {
        log("user_get_loading_error", place, error);
    }

    public static void userGetLocalUserBunchError(Context context) {
        log("user_get_local_user_bunch_error");
    }

    public static void userOpenOwnBunchList(Context context, int count) {
        log("user_open_own_bunch_list", count);
    }

    /**
     * Values arrive as a varargs array: log("please_rate", "yes") prints "please_rate [yes]", and
     * a call without values prints "please_rate []".
     */
    private static void log(String event, Object... values) {
        System.out.println(event + " " + Arrays.toString(values));
    }
}
