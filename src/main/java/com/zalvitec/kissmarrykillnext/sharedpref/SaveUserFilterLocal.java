package com.zalvitec.kissmarrykillnext.sharedpref;

import android.content.Context;

import com.google.gson.Gson;
import com.zalvitec.kissmarrykillnext.executor.device.SaveStringToDevice;

import java.util.Set;

public class SaveUserFilterLocal {

    /**
     * Save the ids of the persons the player wants to play with
     */
    public void execute(Context context, Set<Integer> filter) {
        SaveStringToDevice.save(context, GetUserFilterLocal.KEY, new Gson().toJson(filter));
    }
}
