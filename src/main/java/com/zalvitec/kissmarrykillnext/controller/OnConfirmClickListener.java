/*
 * Callback fired when the player confirms a round's three choices.
 */
package com.zalvitec.kissmarrykillnext.controller;

import com.zalvitec.kissmarrykillnext.model.GameRound;

public interface OnConfirmClickListener {
    void onConfirmClick(GameRound gameRound);
}
