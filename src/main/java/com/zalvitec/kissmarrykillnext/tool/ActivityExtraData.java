package com.zalvitec.kissmarrykillnext.tool;

import com.zalvitec.kissmarrykillnext.model.GameRound;

/**
 * Hands data to the next activity without an Intent: set before startActivity, read in onCreate.
 */
public class ActivityExtraData {

    public static GameRound gameRound;
}
