package com.zalvitec.kissmarrykillnext.sharedpref;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvitec.kissmarrykillnext.executor.device.GetStringFromDevice;

import java.lang.reflect.Type;
import java.util.Set;

public class GetUserFilterLocal {

    /**
     * Must match the key SaveUserFilterLocal writes.
     */
    public static final String KEY = "userFilter";

    public static Type gsonType = new TypeToken<Set<Integer>>(){}.getType();

    /**
     * Read the saved person ids; null when no filter was saved
     */
    public Set<Integer> execute(Context context) {
        String json = GetStringFromDevice.get(context, KEY, null);
        if (json == null) return null;

        return new Gson().fromJson(json, gsonType);
    }
}
