package app.imageviewer.pager;

import a22673.a42688_2;

import a43518.a3070_2;

import android.view.TextureView;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.WeakHashMap;

/**
 * Callback the pager installs on each ZoomImageView: mode 0 as its overlayListener, mode 1 as its
 * matrixListener. Both modes return the same shared unit value.
 */
public final class PagerStartListener implements a42688_2 {
    public final byte mode;
    public final FullScreenImageActivity activity;
    public final ImageLoadHolder viewHolder;

    public PagerStartListener(ImageLoadHolder viewHolder, FullScreenImageActivity activity, byte mode) {
        this.mode = mode;
        this.viewHolder = viewHolder;
        this.activity = activity;
    }

    @Override
    public final Object a42688() {
        byte mode = this.mode;
        a18161.a45711_2 unit = a18161.a45711_2.a42688;
        FullScreenImageActivity activity = this.activity;
        ImageLoadHolder viewHolder = this.viewHolder;
        switch (mode) {
            case 0:
                int adapterPosition = viewHolder.a90();
                // A position of -1 is skipped entirely.
                if (adapterPosition != -1) {
                    PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                    if (!activity.isOriginalOnly && !activity.isExiting && !activity.centerScaleWaiting && adapterPosition == activity.startIndex) {
                        ImagePagerAdapter imagePagerAdapter = activity.adapter;
                        if (imagePagerAdapter == null) {
                            a56031.a58632_2.a48561("adapter");
                            throw null;
                        }
                        View transitionView = imagePagerAdapter.getTransitionView(adapterPosition);
                        if (transitionView != null) {
                            String str = (String) activity.transitionNames.get(adapterPosition);
                            WeakHashMap weakHashMap = a3070_2.a42688;
                            // The name goes on whichever view the adapter registered for this
                            // position, and it is set before the shared-element setup reads it.
                            transitionView.setTransitionName(str);
                            activity.setupSharedElementTransitions();
                            // This is set before the postponed enter transition starts, so later
                            // calls for the start page don't run the setup twice. Other pages
                            // never start it, and neither do original-only viewers or exiting
                            // activities.
                            activity.centerScaleWaiting = true;
                            activity.supportStartPostponedEnterTransition();
                        }
                    }
                    if (adapterPosition == activity.currentIndex) {
                        viewHolder.imageView.startAnimatedDrawable();
                        activity.updateHdrColorMode();
                    }
                    if (adapterPosition == activity.currentIndex) {
                        TextureView videoView = activity.videoView;
                        if (videoView != null) {
                            activity.updateVideoTransform(videoView);
                        }
                    }
                }
                return unit;
            // Mode 1 only refreshes the video transform, and only for the current page.
            default:
                if (viewHolder.a90() == activity.currentIndex) {
                    TextureView videoView = activity.videoView;
                    if (videoView != null) {
                        activity.updateVideoTransform(videoView);
                    }
                }
                return unit;
        }
    }
}
