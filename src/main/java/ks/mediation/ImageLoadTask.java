/*
 * Downloads one image URL on a background thread and shows the decoded bitmap in view on the UI
 * thread.
 */
package ks.mediation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    public final ImageView view;

    public ImageLoadTask(ImageView view) {
        this.view = view;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL is used, and try-with-resources closes the stream on every path.
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap, whether from a failed download or undecodable data, leaves the view's
        // current image in place.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
