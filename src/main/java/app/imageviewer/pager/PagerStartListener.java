/*
 * Runs the two ZoomImageView callbacks the pager installs on each page, with mode choosing between
 * them. Mode 0, installed as overlayListener, starts the postponed shared-element enter transition
 * when the start page reports. For the current page it also starts animated drawables, refreshes
 * HDR colour mode and reapplies the video transform. Mode 1, installed as matrixListener, only
 * reapplies the video transform for the current page.
 */
package app.imageviewer.pager;

import kotlin.jvm.functions.Function0;

import a43518.a3070_2;

import android.view.TextureView;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.WeakHashMap;

public final class PagerStartListener implements Function0 {
    public final byte mode;
    public final FullScreenImageActivity activity;
    public final ImageLoadHolder viewHolder;

    public PagerStartListener(ImageLoadHolder viewHolder, FullScreenImageActivity activity, byte mode) {
        this.mode = mode;
        this.viewHolder = viewHolder;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        FullScreenImageActivity activity = this.activity;
        ImageLoadHolder viewHolder = this.viewHolder;
        switch (mode) {
            case 0:
                int adapterPosition = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION; a holder not bound to an item does nothing.
                if (adapterPosition != -1) {
                    PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                    // Setting centerScaleWaiting before starting the postponed transition makes
                    // later calls skip this block unless that flag is cleared.
                    if (!activity.isOriginalOnly && !activity.isExiting && !activity.centerScaleWaiting && adapterPosition == activity.startIndex) {
                        ImagePagerAdapter imagePagerAdapter = activity.adapter;
                        if (imagePagerAdapter == null) {
                            // An unset adapter throws Kotlin's uninitialized-property exception.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        View transitionView = imagePagerAdapter.getTransitionView(adapterPosition);
                        if (transitionView != null) {
                            // The start page's transition name is applied to the registered view
                            // right before setupSharedElementTransitions runs.
                            String str = (String) activity.transitionNames.get(adapterPosition);
                            WeakHashMap weakHashMap = a3070_2.a42688;
                            transitionView.setTransitionName(str);
                            activity.setupSharedElementTransitions();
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
                            activity.applyVideoTransform(videoView);
                        }
                    }
                }
                return unit;
            default:
                // Only the current page's callback reapplies the video transform; callbacks from
                // other pages change nothing.
                if (viewHolder.getBindingAdapterPosition() == activity.currentIndex) {
                    TextureView videoView = activity.videoView;
                    if (videoView != null) {
                        activity.applyVideoTransform(videoView);
                    }
                }
                return unit;
        }
    }
}
