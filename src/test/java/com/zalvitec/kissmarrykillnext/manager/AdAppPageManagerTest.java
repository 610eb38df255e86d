package com.zalvitec.kissmarrykillnext.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;
import com.zalvitec.kissmarrykillnext.view.appAd.AppAdPageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdAppPageManagerTest extends AppTestCase {

    @Test
    public void showsAdAfterFirstFrequencyThenEveryFrequency() {
        GetServerParameter.init(() -> { }, e -> { });
        idleUntil(() -> GetServerParameter.parameters != null);
        AdAppPageManager.init(); // firstAdFrequency 3, adFrequency 5
        Context context = RuntimeEnvironment.getApplication();
        View page = View.inflate(context, R.layout.activity_game, null).findViewById(R.id.adappRootView);
        AdAppPageManager.appAdPageView = new AppAdPageView(page);

        // "." each time it goes on, "A" when the ad shows (closed then).
        StringBuilder seen = new StringBuilder();
        AdAppPageManager.show(() -> seen.append('.'), true, null); // a skipped ad is not counted
        for (int i = 0; i < 10; i++) {
            AdAppPageManager.show(() -> seen.append('.'), false, null);
            if (page.getVisibility() == View.VISIBLE) {
                seen.append('A');
                page.findViewById(R.id.closeView).performClick();
            }
        }
        assertEquals("....A......A.", seen.toString());
    }
}
