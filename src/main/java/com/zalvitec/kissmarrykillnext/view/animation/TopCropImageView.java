/*
 * ImageView that always draws through its own image matrix and rebuilds that matrix whenever its
 * frame is set or it is laid out. The rebuild compares the drawable's aspect with the screen's.
 * Images that are taller in proportion than the screen get a cover-and-zoom fit anchored at the
 * top. Others get a scale blended between fitting the screen width and fitting the view height,
 * centered in the view.
 */
package com.zalvitec.kissmarrykillnext.view.animation;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class TopCropImageView extends ImageView {

    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // Runs before super.setFrame, so getWidth and getHeight still report the old size here;
        // the onLayout call recomputes with the new bounds.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }

    public Bitmap getBitmap() {
        // Throws ClassCastException if the current drawable is not a BitmapDrawable.
        return ((BitmapDrawable) getDrawable()).getBitmap();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
    }

    private void recomputeImgMatrix() {
        final Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        final Display display = getDisplay();
        final Point screenSize = new Point();
        display.getSize(screenSize);
        final float screenWidth = screenSize.x;
        final float screenHeight = screenSize.y;

        Matrix matrix = getImageMatrix();

        final float vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final float vheight = getHeight() - getPaddingTop() - getPaddingBottom();
        final float dwidth = d.getIntrinsicWidth();
        final float dheight = d.getIntrinsicHeight();

        float scale;

        float screenScale = screenWidth / dwidth;

        // True when dheight/dwidth exceeds screenHeight/screenWidth, that is, when the image is
        // taller in proportion than the screen.
        if (screenHeight / dheight < screenScale) {
            altRecomputeImgMatrix();
        } else {
            // Weight t = ((vwidth/dwidth)/screenScale - 1/3)/(2/3) is about 0 when the view is one
            // third of the screen-fit width and 1 at the full screen-fit width, and it is not
            // clamped. For example, screen 1080x1920 with drawable 1080x1080 and view 360x600
            // gives t≈0 and scale 600/1080≈0.56, while a 1080x1920 view gives t≈1 and scale≈1.
            float scaleX = (vwidth /dwidth) / screenScale;
            float fraction = 0.3333f;
            scaleX = (scaleX - fraction) / 0.6666f;

            // blend between the screen-width scale and the view-height scale
            final float scaleY = (vheight/dheight);
            scale = (1.0f - scaleX) * scaleY + scaleX * screenScale;

            matrix.setScale(scale, scale);
            matrix.postTranslate(-((dwidth * scale - vwidth)/2.0f), -((dheight * scale - vheight)/2.0f));

            setImageMatrix(matrix);
        }
    }

    private void altRecomputeImgMatrix() {
        final Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        Matrix matrix = getImageMatrix();
        final float vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final float vheight = getHeight() - getPaddingTop() - getPaddingBottom();
        final float dwidth = d.getIntrinsicWidth();
        final float dheight = d.getIntrinsicHeight();

        float scale;
        // Equivalent to dwidth/dheight > vwidth/vheight; picking the larger of the two fit scales
        // makes the image cover the view in both axes.
        if (dwidth*vheight > vwidth*dheight) {
            scale = vheight / dheight;
        } else {
            scale = vwidth / dwidth;
        }

        scale *= 1.1f;

        matrix.setScale(scale, scale);

        final float widthScale = scale * dwidth;

        // Only horizontal overflow is centered; the top edge stays at y=0, so extra height is cut
        // from the bottom. For example, view 1000x500 with drawable 500x500 gives scale 2×1.1=2.2,
        // width 1100 and a shift of -50.
        if (widthScale > vwidth) {
            matrix.postTranslate(-((widthScale - vwidth)/2.0f), 0);
        }

        setImageMatrix(matrix);
    }
}
