/*
 * Adds a name label and a confirm button to the flying card. set stores the round and shows its
 * name. show(STATE) decides on confirm before starting the inherited fly-in, and a confirm click
 * hands the stored round to the listener.
 */
package com.zalvitec.kissmarrykillnext.view;

import android.view.View;
import android.widget.TextView;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.controller.OnConfirmClickListener;
import com.zalvitec.kissmarrykillnext.controller.STATE;
import com.zalvitec.kissmarrykillnext.model.GameRound;

/**
 * The round card: the round name, and the confirm button once the three actions differ.
 */
public class BunchCardView extends FlyingContentCardView {

    public GameRound gameRound;
    public final TextView bunchNameTV;
    public final View confirmBtn;

    public BunchCardView(View bunchCardRootView, OnConfirmClickListener listener) {
        super(bunchCardRootView);

        bunchNameTV = bunchCardRootView.findViewById(R.id.bunchNameTV);
        confirmBtn = bunchCardRootView.findViewById(R.id.confirmBtn);
        // Hidden until show(STATE.CONFIRM).
        confirmBtn.setVisibility(View.GONE);

        confirmBtn.setOnClickListener(v -> {
            // isEnabled turns false on dismiss, so taps during the fly-out are ignored.
            if (!isEnabled)
                return;
            // Passes the round last given to set, or null if set was never called.
            listener.onConfirmClick(gameRound);
        });
    }


    public GameRound getGameRound() {
        return gameRound;
    }


    public void set(GameRound gameRound) {
        this.gameRound = gameRound;
        bunchNameTV.setText(gameRound.getName());
    }


    /**
     * Confirm is shown only in STATE.CONFIRM.
     */
    public void show(STATE state) {
        // The button's visibility is set before the animation starts, so it flies in with the
        // card.
        confirmBtn.setVisibility(state == STATE.CONFIRM ? View.VISIBLE : View.GONE);
        show();
    }
}
