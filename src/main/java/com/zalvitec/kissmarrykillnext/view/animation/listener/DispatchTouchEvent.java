/*
 * LinearLayout that hands every MotionEvent reaching dispatchTouchEvent to an optional callback,
 * before the normal dispatch to itself and its children.
 */
package com.zalvitec.kissmarrykillnext.view.animation.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DispatchTouchEvent extends LinearLayout {

    public interface onDispatchEvent {
        void dispatchEvent(MotionEvent ev);
    }

    public onDispatchEvent dispatchEvent;

    public DispatchTouchEvent(Context context, AttributeSet atts, int defaultStyle) {
        super(context, atts, defaultStyle);
    }

    public DispatchTouchEvent(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public DispatchTouchEvent(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The callback returns nothing, so it cannot mark the event as consumed; the result still
        // comes from super.
        if (this.dispatchEvent != null) {
            this.dispatchEvent.dispatchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setDispatchEvent(onDispatchEvent method){
        this.dispatchEvent = method;
    }
}
