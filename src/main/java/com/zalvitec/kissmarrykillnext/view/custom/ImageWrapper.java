/*
 * Downloads one image on a background thread and passes the Bitmap to a callback on the main
 * thread. doInBackground reads only the first URL; on any download or decode error it prints the
 * stack trace and returns null. onPostExecute passes the result, null included, to OnSuccess, so
 * the callback has to handle null.
 */
package com.zalvitec.kissmarrykillnext.view.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public class ImageWrapper {

    public static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public FuckPicassoCallback callback;

        public DownloadImageTask(FuckPicassoCallback callback) {
            this.callback = callback;
        }

        @Override
        public Bitmap doInBackground(String... urls) {
            String urlDisplay = urls[0];
            Bitmap logo = null;
            try (InputStream in = new URL(urlDisplay).openConnection().getInputStream()) {
                logo = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return logo;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            callback.OnSuccess(result);
        }
    }

    public interface FuckPicassoCallback {
        void OnSuccess(Bitmap bitmap);
    }

}
