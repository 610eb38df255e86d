package com.zalvitec.kissmarrykillnext.tool;

import android.content.Context;
import android.widget.Toast;

import com.zalvitec.kissmarrykillnext.R;

/**
 * Short messages shown to the player.
 */
public class Toaster {

    public static void StatisticClear(Context context) {
        Toast.makeText(context, R.string.toast_statistic_clear, Toast.LENGTH_SHORT).show();
    }

    public static void BunchError(Context context) {
        Toast.makeText(context, R.string.toast_bunch_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * count is the number of rounds left to play with the new filter.
     */
    public static void FilterApply(Context context, int count) {
        Toast.makeText(context, context.getString(R.string.toast_filter_apply, count), Toast.LENGTH_SHORT).show();
    }

    public static void SuggestionSent(Context context) {
        Toast.makeText(context, R.string.toast_suggestion_sent, Toast.LENGTH_SHORT).show();
    }
}
