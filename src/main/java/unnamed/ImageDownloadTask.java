/*
 * Downloads one image URL on an AsyncTask background thread and decodes it into a Bitmap. On the
 * main thread it adds the result to the constructor's ImagePool under the same URL, or logs the
 * failure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.branovex.sdk.subtitles.ImagePool;

import java.io.InputStream;
import java.net.URL;

public final class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

    private ImagePool imagePool = null;

    /**
     * Set in the background step and read in onPostExecute; AsyncTask makes these writes visible
     * to the later main-thread callback.
     */
    private Exception exception;
    private String url;

    @Override
    protected final Bitmap doInBackground(String... params) {
        return downloadBitmap(params);
    }

    /**
     * Adds the downloaded bitmap to the image pool, or logs why that was not possible
     */
    @Override
    protected final void onPostExecute(final Bitmap result) {
        if (this.exception == null) {
            if (result != null) {
                imagePool.addImageFromBitmap(url, result);
            } else {
                SubtitleLog.error("ImageDownloadTask", "Unable to add subtitle image to pool: " + url);
            }
        } else {
            SubtitleLog.errorWithThrowable("ImageDownloadTask", "Unable to load subtitle image from '" + url + "': " + exception.getMessage(), exception);
        }
    }

    public ImageDownloadTask(ImagePool imagePool) {
        this.imagePool = imagePool;
    }

    private Bitmap downloadBitmap(String... params) {
        try {
            // Only the first parameter is used, and it is stored before connecting so that error
            // logs can name the URL.
            url = params[0];
            try (InputStream in = new URL(url).openConnection().getInputStream()) {
                // decodeStream returns null for data it cannot decode without throwing, and
                // onPostExecute logs that case separately from exceptions.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            this.exception = e;
            return null;
        }
    }
}
