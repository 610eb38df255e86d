/*
 * Connects an activity's root view to an ImageController and asks the GameDatabase singleton for
 * further rounds. startRound shows the first round without animations with isFirst true. A
 * next-round request clears the views through show, and a skip shows the loaded round without
 * clearing. A failed load shows an error toast.
 */
package com.zalvitec.kissmarrykillnext.controller;

import android.app.Activity;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;
import com.zalvitec.kissmarrykillnext.model.GameRound;
import com.zalvitec.kissmarrykillnext.tool.Toaster;

public class GameController implements OnNextRoundClickListener {
    public final ImageController imageController;

    public GameController(Activity activity) {
        imageController = new ImageController(activity.findViewById(R.id.root), this);
    }

    public void startRound(GameRound gameRound) {
        imageController.showWithoutAnimations(gameRound, true);
    }

    @Override
    public void onNextRoundClick() {
        onNextRoundClick(imageController::show);
    }

    @Override
    public void onSkipRoundClick() {
        // The skip path hands the loaded round straight to showWithoutAnimations with isFirst
        // false, so the view reset that show performs is skipped.
        onNextRoundClick(nextRow -> imageController.showWithoutAnimations(nextRow, false));
    }

    /**
     * Chains the load and failure callbacks onto the shared GameDatabase instance and then calls
     * getNext; the caller decides only how the loaded round is shown.
     */
    private void onNextRoundClick(GameDatabase.OnImagesLoad afterLoadListener){
        GameDatabase
                .getInstance()
                .setOnGameRoundLoad(afterLoadListener)
                .setOnFailure(e -> Toaster.BunchError(imageController.context))
                .getNext();
    }
}
