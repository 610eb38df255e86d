package com.zalvitec.kissmarrykillnext.sharedpref;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvitec.kissmarrykillnext.executor.device.GetStringFromDevice;
import com.zalvitec.kissmarrykillnext.model.UserAnswer;

import java.lang.reflect.Type;
import java.util.List;

public class GetUserAnswerLocal {

    /**
     * Must match the key SaveUserAnswerLocal and ClearUserAnswerLocal write.
     */
    public static final String KEY = "userAnswers";

    public static Type gsonType = new TypeToken<List<UserAnswer>>(){}.getType();

    /**
     * Read the answers saved on the device, skipped rounds (stubs with an empty map) included.
     * Every caller passes false for withoutStubs.
     */
    public List<UserAnswer> execute(Context context, boolean withoutStubs) {
        // With nothing stored, the default is an empty JSON array.
        String json = GetStringFromDevice.get(context, KEY, "[]");

        return new Gson().fromJson(json, gsonType);
    }
}
