/*
 * Makes a blurred copy of a page bitmap off the UI thread, then shows it on the pager page in a
 * second step on the UI thread. A mode-0 task runs GaussianBlur.blur and posts a mode-1 copy of
 * itself, carrying the blurred result, through runOnUiThread. The mode-1 task sets that bitmap on
 * the holder's ZoomImageView and then starts the full-size load through
 * ImagePagerAdapter.loadOriginalImage. The position field is checked against the holder's
 * generation, so work started under an earlier generation drops its result.
 */
package app.imageviewer.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.media2.ImageLoader;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class ImageDecodeTask implements Runnable {
    public final byte mode;
    public final FullScreenImageActivity activity;
    public final ImageLoadHolder viewHolder;
    public final Bitmap bitmap;
    public final int position;
    public final ImageLoader loadListener;
    public final String imageUrl;
    public final int index;
    /**
     * The argument order (Bitmap, holder, activity) selects mode 1, the UI-thread step; the other
     * constructor takes the activity before the holder and builds the mode-0 background step.
     */
    public ImageDecodeTask(Bitmap bitmap, ImageLoadHolder viewHolder, FullScreenImageActivity activity, int position, ImageLoader loadListener, String imageUrl, int index) {
        this.mode = 1;
        this.bitmap = bitmap;
        this.viewHolder = viewHolder;
        this.activity = activity;
        this.position = position;
        this.loadListener = loadListener;
        this.imageUrl = imageUrl;
        this.index = index;
    }


    public ImageDecodeTask(Bitmap bitmap, FullScreenImageActivity activity, ImageLoadHolder viewHolder, int position, ImageLoader loadListener, String imageUrl, int index) {
        this.mode = 0;
        this.bitmap = bitmap;
        this.activity = activity;
        this.viewHolder = viewHolder;
        this.position = position;
        this.loadListener = loadListener;
        this.imageUrl = imageUrl;
        this.index = index;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        FullScreenImageActivity activity = this.activity;
        ImageLoadHolder viewHolder = this.viewHolder;
        int position = this.position;
        Bitmap bitmap = this.bitmap;
        int index = this.index;
        switch (mode) {
            case 0:
                // A failed blur, by exception or OutOfMemoryError, leaves blurred null; the UI
                // step then skips setting an image but still starts the original load.
                Bitmap blurred = null;
                try {
                    blurred = app.imageviewer.pager.GaussianBlur.blur(bitmap);
                } catch (Exception ignored) {
                } catch (OutOfMemoryError ignored) {
                }
                // If the worker thread was interrupted, the new blurred bitmap is recycled here
                // because no UI step will take it over.
                if (Thread.currentThread().isInterrupted()) {
                    if (blurred != null) {
                        blurred.recycle();
                        return;
                    }
                    return;
                }
                // Hand the decoded bitmap back to the UI thread
                activity.runOnUiThread(new ImageDecodeTask(blurred, viewHolder, activity, position, loadListener, imageUrl, index));
                return;
            default:
                // A stale page (generation changed, or the activity destroyed, finishing or
                // exiting) recycles the bitmap instead of showing it.
                if (!ImagePagerAdapter.isPageValid(position, viewHolder, activity)) {
                    if (bitmap != null) {
                        bitmap.recycle();
                        return;
                    }
                    return;
                } else {
                    if (bitmap != null) {
                        ZoomImageView imageView = viewHolder.imageView;
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), bitmap);
                        // Filtering smooths the bitmap when the view's matrix scales it.
                        bitmapDrawable.setFilterBitmap(true);
                        imageView.setImageDrawable(bitmapDrawable);
                    }
                    ImagePagerAdapter.loadOriginalImage(position, index, viewHolder, loadListener, activity, imageUrl);
                }
                return;
        }
    }
}
