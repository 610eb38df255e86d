/*
 * Appends one user bunch to the set kept under userbunches. It reads and parses the stored JSON,
 * adds the bunch and writes the whole set back as Gson JSON.
 */
package com.zalvitec.kissmarrykillnext.executor.device;

import android.content.Context;

import com.google.gson.Gson;

import com.zalvitec.kissmarrykillnext.model.UserBunch;
import com.zalvitec.kissmarrykillnext.tool.JSONReader;

import java.util.Set;

public class SaveUserBunchLocal {

    public final String KEY = "bunches";
    public final String USER_KEY = "userbunches";

    /**
     * Add a user bunch to the set saved on the device
     */
    public void execute(Context context, UserBunch userBunch) {

        String key = GetStringFromDevice.get(context, USER_KEY, "[]");

        Set<UserBunch> userBunchSet = JSONReader.readUserBunch(key);
        // With set semantics, a bunch equal to one already stored is not added twice.
        userBunchSet.add(userBunch);

        Gson gson = new Gson();
        key = gson.toJson(userBunchSet);
        SaveStringToDevice.save(context, USER_KEY, key);
    }
}
