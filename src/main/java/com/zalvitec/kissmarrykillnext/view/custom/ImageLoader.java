/*
 * Downloads several images off the main thread with AsyncTask and hands them back through one of
 * two callbacks. A caller builds DownloadImagesTask, attaches listeners with the chained setters
 * and executes it with URLs. doInBackground fetches each URL in order, optionally scaling each
 * image to 100 px wide. onPostExecute reports success only when exactly three bitmaps came back.
 */
package com.zalvitec.kissmarrykillnext.view.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImageLoader {

    public static class DownloadImagesTask extends AsyncTask<String, Void, List<Bitmap>> {
        public final boolean compress;
        /**
         * Both listeners default to no-ops, so onPostExecute can call them without a null check
         * and setting them is optional.
         */
        public OnImagesLoad onImagesLoad = bitmaps -> {
        };
        public OnFailure onFailure = exception -> {
        };

        public DownloadImagesTask(boolean compress) {
            this.compress = compress;
        }

        public DownloadImagesTask setOnImagesLoad(OnImagesLoad onImagesLoad) {
            this.onImagesLoad = onImagesLoad;
            return this;
        }

        public DownloadImagesTask setOnFailure(OnFailure onFailure) {
            this.onFailure = onFailure;
            return this;
        }

        @Override
        public List<Bitmap> doInBackground(String... urls) {
            Bitmap bitmap;
            List<Bitmap> bitmaps = null;
            // Any exception ends the loop and is swallowed, and the bitmaps gathered so far are
            // returned. A failure partway through therefore yields fewer than three, and onFailure
            // runs.
            try {
                bitmaps = new ArrayList<>();
                for (String url : urls) {
                    try (InputStream inputStream = new URL(url).openConnection().getInputStream()) {
                        if (compress) {
                            Bitmap fatBitmap = BitmapFactory.decodeStream(inputStream);
                            // scale to 100 px wide, keeping the aspect ratio
                            int newHeight = (int) (fatBitmap.getHeight() * 1f / (fatBitmap.getWidth() * 1f) * 100);
                            bitmap = Bitmap.createScaledBitmap(fatBitmap, 100, newHeight, false);
                        } else {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        }
                    }

                    bitmaps.add(bitmap);
                }
            } catch (Exception ignored) {
            }
            return bitmaps;
        }

        @Override
        public void onPostExecute(List<Bitmap> bitmaps) {
            // Only exactly three bitmaps count as success, so executing with two or four URLs
            // always fails. The failure callback receives a bare Exception with no message.
            if (bitmaps == null || bitmaps.isEmpty() || bitmaps.size() != 3)
                onFailure.onFailure(new Exception());
            else
                onImagesLoad.onLoad(bitmaps);
        }

    }

    public interface OnFailure {
        void onFailure(Exception exception);
    }

    public interface OnImagesLoad {
        void onLoad(List<Bitmap> bitmaps);
    }

}
