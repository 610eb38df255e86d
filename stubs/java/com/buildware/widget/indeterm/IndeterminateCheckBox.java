/*
 * Stand-in for the indeterminate check box widget (no registry here serves it): a check box with a
 * third, unknown state, shown as a dash over the empty box. getState() gives null for it; a click
 * on it checks the box, and setChecked leaves it.
 */
package com.buildware.widget.indeterm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

public class IndeterminateCheckBox extends AppCompatCheckBox {

    /**
     * Not initialised here: the super constructor may already have cleared it through setChecked.
     */
    public boolean indeterminate;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * null gives the unknown state.
     */
    public Boolean getState() {
        return indeterminate ? null : isChecked();
    }

    public void setState(Boolean state) {
        if (state == null) {
            super.setChecked(false);
            indeterminate = true;
            invalidate();
        } else {
            setChecked(state);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        indeterminate = false;
        super.setChecked(checked);
        invalidate();
    }

    /**
     * A click on an unknown box checks it.
     */
    @Override
    public void toggle() {
        if (indeterminate) {
            setChecked(true);
        } else {
            super.toggle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable button = CompoundButtonCompat.getButtonDrawable(this);
        if (indeterminate && button != null) {
            Rect r = button.getBounds();
            paint.setColor(getCurrentTextColor());
            canvas.drawRect(r.left + r.width() / 3f, r.centerY() - r.height() / 16f,
                    r.right - r.width() / 3f, r.centerY() + r.height() / 16f, paint);
        }
    }
}
