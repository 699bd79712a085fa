/*
 * A no-argument callback bound to a ranking activity, whose action is fixed by the mode byte given
 * at construction. Modes 0 and 1 ask the activity's view model to load, without and with the
 * reload flag, and return VoidResult. Any other mode returns an ImageLoader obtained for that
 * activity.
 */
package app.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.media2.ImageLoader;
import app.result.VoidResult;

import com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity;

public final class PhotoRankingLoader implements Function0 {
    /**
     * 0 calls requestLoad(false), 1 calls requestLoad(true), and any other value returns the image
     * loader. The value never changes after construction.
     */
    public final byte mode;
    public final PhotoRankingActivity activity;

    public PhotoRankingLoader(PhotoRankingActivity photoRankingActivity, byte mode) {
        this.mode = mode;
        this.activity = photoRankingActivity;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        VoidResult unit = VoidResult.INSTANCE;
        PhotoRankingActivity photoRankingActivity = this.activity;
        switch (mode) {
            case 0: {
                PhotoRankingViewModel photoRankingViewModel = photoRankingActivity.viewModel;
                // The activity's view model must be assigned before this callback runs. Otherwise
                // an exception naming model is thrown, and the throw that follows is never
                // reached.
                if (photoRankingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                photoRankingViewModel.requestLoad(false);
                return unit;
            }
            case 1: {
                PhotoRankingViewModel photoRankingViewModel = photoRankingActivity.viewModel;
                if (photoRankingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                photoRankingViewModel.requestLoad(true);
                return unit;
            }
        }
        int defaultFlag = PhotoRankingActivity.DEFAULT_FLAG;
        // Every mode other than 0 and 1 lands here, and the loader itself becomes the callback's
        // result.
        return ImageLoader.getInstance(photoRankingActivity);
    }
}
