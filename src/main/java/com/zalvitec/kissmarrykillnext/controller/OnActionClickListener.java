/*
 * Callback for an action chosen for one image view.
 */
package com.zalvitec.kissmarrykillnext.controller;

import com.zalvitec.kissmarrykillnext.view.RoundImageView;

public interface OnActionClickListener {
    void onActionClick(RoundImageView roundImageView, ACTION action);
}
