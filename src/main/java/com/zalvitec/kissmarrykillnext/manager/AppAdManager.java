/*
 * Holds two app ad views. On load it requests the app ad configuration through GetAppAdConfig,
 * passing a callback that shows both views.
 */
package com.zalvitec.kissmarrykillnext.manager;

import com.zalvitec.kissmarrykillnext.executor.database.GetAppAdConfig;
import com.zalvitec.kissmarrykillnext.view.appAd.AppAdView;

public class AppAdManager {

    public final AppAdView app0;
    public final AppAdView app1;

    public AppAdManager(AppAdView app0, AppAdView app1) {
        this.app0 = app0;
        this.app1 = app1;
    }

    public void load() {
        GetAppAdConfig.execute(() -> {
            show();
        });
    }

    private void show() {
        app0.show();
        app1.show();
    }
}
