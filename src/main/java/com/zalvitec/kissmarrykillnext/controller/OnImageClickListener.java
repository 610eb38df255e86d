/*
 * Callback for a tap on one of the round's images.
 */
package com.zalvitec.kissmarrykillnext.controller;

import com.zalvitec.kissmarrykillnext.view.RoundImageView;

public interface OnImageClickListener {
    void onImageClick(RoundImageView roundImageView);
}
