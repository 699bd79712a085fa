/*
 * Holds the views of one pager page (a zoomable image, a progress bar and a retry text) together
 * with its in-flight load Future and a cancel callback. reset returns the holder to an idle state:
 * it hides the progress and retry views, drops the retry listener, fires and clears the callback,
 * and cancels the load.
 */
package app.imageviewer.pager;

import androidx.recyclerview.widget.RecyclerView;
import app.media2.FlagResetter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.Future;

public final class ImageLoadHolder extends RecyclerView.ViewHolder
{
    public Future pendingLoad;
    public final FullScreenLayout controller;
    public final ProgressBar progressBar;
    public final ZoomImageView imageView;
    public FlagResetter cancelCallback;
    public final TextView retryView;
    /**
     * Incremented by every reset, so a value captured before a reset no longer matches after it.
     */
    public int generation;

    public ImageLoadHolder(FrameLayout frameLayout, FullScreenLayout fullScreenLayout, ZoomImageView zoomImageView, ProgressBar progressBar, TextView text)
    {
        super( frameLayout );
        this.controller = fullScreenLayout;
        this.imageView = zoomImageView;
        this.progressBar = progressBar;
        this.retryView = text;
    }

    public final void reset()
    {
        this.generation += 1;
        this.imageView.clearOverlay();

        FlagResetter cancelCallback = this.cancelCallback;
        if ( cancelCallback != null )
        {
            cancelCallback.reset();
        }

        this.cancelCallback = null;
        // 8 is View.GONE, which hides both the spinner and the retry text.
        this.progressBar.setVisibility(8);

        View retryView = this.retryView;
        retryView.setVisibility(8);
        // The click listener is removed, so an old retry cannot fire for new content.
        retryView.setOnClickListener( null );

        Future future = this.pendingLoad;
        if ( future != null )
        {
            // cancel(true) also interrupts the task if it is running, and clearing the field
            // afterwards keeps a later reset from cancelling it again.
            future.cancel( true );
        }

        this.pendingLoad = null;
    }
}
