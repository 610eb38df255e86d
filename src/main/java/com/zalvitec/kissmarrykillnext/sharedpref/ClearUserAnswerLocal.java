package com.zalvitec.kissmarrykillnext.sharedpref;

import android.content.Context;

import com.zalvitec.kissmarrykillnext.executor.device.SaveStringToDevice;

public class ClearUserAnswerLocal {

    /**
     * Remove every answer saved on the device, so all rounds are in play again
     */
    public void execute(Context context) {
        SaveStringToDevice.save(context, GetUserAnswerLocal.KEY, "[]");
    }
}
