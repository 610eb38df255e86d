/*
 * Requests another round, either after a result or by skipping the current one.
 */
package com.zalvitec.kissmarrykillnext.controller;

public interface OnNextRoundClickListener {
    void onNextRoundClick();
    void onSkipRoundClick();
}
