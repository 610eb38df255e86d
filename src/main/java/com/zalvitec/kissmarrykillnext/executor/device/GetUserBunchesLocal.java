/*
 * Loads the user bunch set that SaveUserBunchLocal keeps under the userbunches key and parses the
 * stored JSON with JSONReader. An empty JSON array is the default when nothing is stored.
 */
package com.zalvitec.kissmarrykillnext.executor.device;

import android.content.Context;

import com.zalvitec.kissmarrykillnext.model.UserBunch;
import com.zalvitec.kissmarrykillnext.tool.JSONReader;

import java.util.Set;

public class GetUserBunchesLocal {

    public final String USER_KEY = "userbunches";

    /**
     * Read the user bunches saved on the device
     */
    public Set<UserBunch> execute(Context context) {
        String key = GetStringFromDevice.get(context, USER_KEY, "[]");

        System.out.println(key);
        return JSONReader.readUserBunch(key);
    }

}
