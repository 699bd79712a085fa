package actions;

import android.view.View;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

/**
 * The live-photo label of the image viewer. A tap while the current page plays stops it and keeps
 * the page from starting again by itself; a tap on a stopped page lets it play and starts it.
 * kind tells the places that create it apart.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final byte kind;
    public final FullScreenImageActivity activity;

    public ActivityClickListener(FullScreenImageActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FullScreenImageActivity activity = this.activity;
        if (!activity.isActive || activity.isExiting) {
            return;
        }
        int position = activity.currentIndex;
        if (activity.playingIndex == position && activity.mediaPlayer != null) {
            activity.skippedIndices.add(position);
            activity.resetLiveState();
            // resetLiveState hides the label; it stays so the page can be started again.
            view.setVisibility(View.VISIBLE);
            return;
        }
        activity.skippedIndices.remove(position);
        // Marking the page as the settled one lets it play even with autoplay turned off.
        activity.lastPreparedIndex = position;
        activity.showLiveControls(position);
    }
}
