package com.zalvitec.kissmarrykillnext.sharedpref;

import android.content.Context;

import com.google.gson.Gson;
import com.zalvitec.kissmarrykillnext.executor.device.SaveStringToDevice;
import com.zalvitec.kissmarrykillnext.model.UserAnswer;

import java.util.List;

public class SaveUserAnswerLocal {

    /**
     * Add the answer to the list saved on the device
     */
    public void execute(Context context, UserAnswer userAnswer) {
        List<UserAnswer> answerList = new GetUserAnswerLocal().execute(context, false);

        // Answers are equal by id, so an answer for a round already saved replaces the old one.
        answerList.remove(userAnswer);
        answerList.add(userAnswer);

        SaveStringToDevice.save(context, GetUserAnswerLocal.KEY, new Gson().toJson(answerList));
    }
}
