/*
 * Checks three view helpers on a bare Activity: TopCropImageView's image matrix,
 * DispatchTouchEvent's touch callback, and InfoButtonAnimationListener's visibility changes.
 * matrix gives a drawable the requested intrinsic size, puts it in a view of the given size, lays
 * the view out and returns the matrix's x scale and its x and y offsets.
 */
package com.zalvitec.kissmarrykillnext.view.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.view.animation.listener.DispatchTouchEvent;
import com.zalvitec.kissmarrykillnext.view.animation.listener.InfoButtonAnimationListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AnimationViewsTest extends AppTestCase {

    /**
     * This activity has no layout of its own. Each matrix call replaces its content view.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Scale, x and y offset of the image matrix for a w x h drawable in a view of the given size. */
    float[] matrix(int width, int height, int w, int h) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(w);
        drawable.setIntrinsicHeight(h);
        TopCropImageView view = new TopCropImageView(activity);
        view.setImageDrawable(drawable);
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        // The explicit layout gives the view its bounds at once, so the image matrix is ready to
        // read without a layout pass.
        view.layout(0, 0, width, height);
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return new float[]{values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    /**
     * In the tall case the cover scale is max(50/100, 80/200) = 0.5, and 1.1 times that is 0.55.
     * The drawn width 55 in a 50-wide view centres at (50 − 55) / 2 = −2.5, and y stays 0.
     */
    @Test
    public void topCropImageMatrix() {
        // A tall picture: 1.1 times the cover scale, centred across, kept at the top.
        assertArrayEquals(new float[]{0.55f, -2.5f, 0f}, matrix(50, 80, 100, 200), 0.01f);
        // A square picture in a view as wide as the screen: the screen-width scale, centred.
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        // The scaled height equals screen.x, so the picture is centred vertically at (100 −
        // screen.x) / 2. The wider tolerance allows for screen sizes.
        assertArrayEquals(new float[]{screen.x / 100f, 0f, (100 - screen.x) / 2f}, matrix(screen.x, 100, 100, 100), 0.1f);
    }

    @Test
    public void dispatchTouchEventHandsEveryEventToCallback() {
        DispatchTouchEvent layout = new DispatchTouchEvent(activity);
        List<MotionEvent> got = new ArrayList<>();
        layout.setDispatchEvent(got::add);
        // obtain takes down time, event time, action, x, y and meta state.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        layout.dispatchTouchEvent(event);
        // The callback receives the same event instance that was dispatched.
        assertSame(event, got.get(0));
    }

    @Test
    public void infoButtonShownBeforeExpandAndHiddenAfterCollapse() {
        ImageButton button = new ImageButton(activity);
        button.setVisibility(View.GONE);
        ValueAnimator animator = new ValueAnimator();
        new InfoButtonAnimationListener(button, 1f).onAnimationStart(animator);
        assertEquals(View.VISIBLE, button.getVisibility());
        // With target 0f the button stays visible while the collapse runs and is hidden only when
        // the animation ends.
        InfoButtonAnimationListener collapse = new InfoButtonAnimationListener(button, 0f);
        collapse.onAnimationStart(animator);
        assertEquals(View.VISIBLE, button.getVisibility());
        collapse.onAnimationEnd(animator);
        assertEquals(View.GONE, button.getVisibility());
    }
}
