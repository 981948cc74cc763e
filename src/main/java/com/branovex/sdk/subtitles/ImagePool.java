/*
 * Caches decoded subtitle bitmaps, keyed by a download URL or an embedded-image id, and draws them
 * scaled onto a canvas. Images enter either by Base64-decoding inline data or by starting an
 * ImageDownloadTask for a URL that is not yet pending or cached; addImageFromBitmap clears the
 * pending mark and stores the result. The store methods report an image's size once it is cached
 * and null otherwise. Drawing does nothing until setCanvas has supplied a canvas, and pool reads
 * and writes lock on this instance.
 */
package com.branovex.sdk.subtitles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Base64;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ImageDownloadTask;
import unnamed.SubtitleLog;

/**
 * A pool of already decoded and converted images for subtitles processing.
 *
 */
public class ImagePool {

    // Logger tag
    private static final String TAG = "ImagePool";

    // The default paint to be used for drawing images
    private static final Paint IMAGE_PAINT = new Paint();

    // Maximum number of cached images
    private static final int IMAGE_POOL_SIZE = 10;

    // Evicts the oldest inserted entry once more than IMAGE_POOL_SIZE images are stored
    private Map<String, Bitmap> imagePool = new LinkedHashMap<String, Bitmap>(IMAGE_POOL_SIZE) {
        // With the default insertion order, the eldest entry is the first key inserted, so storing
        // an eleventh distinct key evicts the first one; re-storing an existing key keeps its
        // position.
        @Override
        protected final boolean removeEldestEntry(Map.Entry eldest) {
            return size() > IMAGE_POOL_SIZE;
        }
    };

    /**
     * Used as a concurrent set of URLs whose download has started; each key maps to itself.
     */
    private ConcurrentHashMap<String, String> pendingDownloadURLs = new ConcurrentHashMap<>();
    private Canvas subtitlesCanvas;

    public void setCanvas(Canvas imageCanvas) {
        this.subtitlesCanvas = imageCanvas;
    }

    private void drawImageFromURI(final String reference, int left, int top, int right, int bottom) {
        final Bitmap image;
        synchronized (this) {
            image = imagePool.get(reference);
        }
        if (image != null) {
            renderImage(left, top, right, bottom, image);
        }
    }

    private void drawImageFromId(final String id, int left, int top, int right, int bottom) {
        final Bitmap image;
        synchronized (this) {
            image = imagePool.get(id);
        }
        if (image != null) {
            renderImage(left, top, right, bottom, image);
        }
    }

    /**
     * The whole bitmap is stretched to the destination rectangle, so a 100x50 image drawn into a
     * 200x100 rectangle is scaled by two on both axes.
     */
    private void renderImage(int left, int top, int right, int bottom, Bitmap image) {
        if (subtitlesCanvas != null && image != null) {
            // Source rectangle
            final Rect src = new Rect(0, 0, image.getWidth(), image.getHeight());
            // Destination rectangle
            final Rect dest = new Rect(left, top, right, bottom);
            // Draw the bitmap with scaling
            subtitlesCanvas.drawBitmap(image, src, dest, IMAGE_PAINT);
        }
    }

    /**
     * Returns the image's width and height, whether already cached or freshly decoded; returns
     * null when the Base64 text or the image bytes cannot be decoded.
     */
    private Point storeImageFromData(final String id, String imageData) {
        final Bitmap image;
        synchronized (this) {
            image = imagePool.get(id);
        }
        if (image == null) {
            try {
                byte[] encodeByte = Base64.decode(imageData, Base64.DEFAULT);
                Bitmap bitmap = addImageFromByteArray(id, encodeByte, encodeByte.length);
                if (bitmap != null) {
                    return new Point(bitmap.getWidth(), bitmap.getHeight());
                }
            } catch (Exception e) {
                SubtitleLog.errorWithThrowable(TAG, "Error while decoding embedded image " + id + ": " + e.getMessage(), e);
            }
            return null;
        } else {
            return new Point(image.getWidth(), image.getHeight());
        }
    }

    /**
     * A first request only starts the download and returns null, so the size is known only on a
     * later call after the bitmap has been added.
     */
    private Point storeImageFromURI(String imgURL) {
        final Bitmap image;
        synchronized (this) {
            image = imagePool.get(imgURL);
        }
        if (image == null) {
            addImageFromURI(imgURL);
            return null;
        } else {
            return new Point(image.getWidth(), image.getHeight());
        }
    }

    /**
     * Proactively download images to the cache for fast rendering.
     */
    private boolean addImageFromURI(final String downloadURL) {
        synchronized (this) {
            // Checking both maps under the lock keeps a URL that is already pending or cached from
            // starting a second download.
            if (pendingDownloadURLs.containsKey(downloadURL) || imagePool.containsKey(downloadURL)) {
                // Already pending or cached, do nothing
                return true;
            }
        }
        pendingDownloadURLs.put(downloadURL, downloadURL);
        synchronized (this) {
            new ImageDownloadTask(this).execute(downloadURL);
        }
        return true;
    }

    private Bitmap addImageFromByteArray(String id, byte[] data, long len) {
        // decodeByteArray returns null for data it cannot decode, and that null is passed back to
        // the caller.
        Bitmap image = BitmapFactory.decodeByteArray(data, 0, (int) len);
        if (image == null) {
            SubtitleLog.error(TAG, "addImageFromByteArray() - Image is null after decode!!");
        } else {
            addImageFromBitmap(id, image);
        }
        return image;

    }

    /**
     * Because the id doubles as the URL key, removing it here ends the pending state of a finished
     * download; a key that is already present has its bitmap replaced.
     */
    public void addImageFromBitmap(String id, Bitmap image) {
        // Don't consider the URL as "pending" download
        pendingDownloadURLs.remove(id);
        // Synchronize on imagePool access
        synchronized (this) {
            // Add to image pool
            imagePool.put(id, image);
        }
    }
}
