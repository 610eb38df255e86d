/*
 * Looks up the card's three buttons once and forwards each click, as the matching ACTION, to one
 * listener.
 */
package com.zalvitec.kissmarrykillnext.view;

import android.view.View;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.controller.ACTION;

/**
 * The kiss, marry and kill buttons of the person card.
 */
public class ActionCardView {

    public interface OnActionSelectListener {
        void onActionSelect(ACTION action);
    }

    public final View rootView;

    public ActionCardView(View actionCardRootView, OnActionSelectListener listener) {
        rootView = actionCardRootView;

        // The root must contain kissBtn, marryBtn and killBtn. A null listener fails only when a
        // button is clicked.
        rootView.findViewById(R.id.kissBtn).setOnClickListener(v -> listener.onActionSelect(ACTION.KISS));
        rootView.findViewById(R.id.marryBtn).setOnClickListener(v -> listener.onActionSelect(ACTION.MARRY));
        rootView.findViewById(R.id.killBtn).setOnClickListener(v -> listener.onActionSelect(ACTION.KILL));
    }
}
