package com.zalvitec.kissmarrykillnext.tool;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurBuilder {

    /**
     * The share of the width and height kept before scaling back up; smaller blurs more.
     */
    public static final float BITMAP_SCALE = 0.1f;

    /**
     * Returns a blurred copy of the same size: scaled down, then back up with filtering
     */
    public static Bitmap blur(Bitmap image, Context context) {
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));

        Bitmap smallBitmap = Bitmap.createScaledBitmap(image, width, height, true);
        return Bitmap.createScaledBitmap(smallBitmap, image.getWidth(), image.getHeight(), true);
    }
}
