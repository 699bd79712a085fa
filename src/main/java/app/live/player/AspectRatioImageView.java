package app.live.player;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import app.base.BaseActivity;

/**
 * ImageView that passes the aspect ratio of each bitmap or drawable it is given
 * to its VideoPlayerView, unless the player's sourceChanged flag is set.
 */
public final class AspectRatioImageView extends ImageView {

    /**
     * Ratios are forwarded only while playerView.sourceChanged is false.
     */
    public final VideoPlayerView playerView;

    public AspectRatioImageView(BaseActivity activity, VideoPlayerView playerView) {
        super(activity);
        this.playerView = playerView;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            // A 1920x1080 bitmap gives about 1.78.
            final float ratio = (float) bm.getWidth() / bm.getHeight();
            if (!playerView.sourceChanged) playerView.setAspectRatio(ratio);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null) {
            final int w = drawable.getIntrinsicWidth();
            final int h = drawable.getIntrinsicHeight();
            // Drawables without an intrinsic size (reported as -1, e.g. plain colors) leave the
            // player's ratio unchanged.
            if (w > 0 && h > 0) {
                final float ratio = (float) w / h;
                if (!playerView.sourceChanged) playerView.setAspectRatio(ratio);
            }
        }
    }
}
