/*
 * One layout-change listener shared by several screens: the kind byte decides how target and other
 * are cast and what runs. Kinds 0, 4 and the default branch reschedule work through posts. Kind 1
 * rebinds a video player, kind 2 hands the crop screen's progress bar to ViewHelper, and kind 3
 * centers a TextView inside a toolbar. Any kind above 4 takes the default branch, so its objects
 * must match those casts.
 */
package app.community.publish;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.discover.BoardRunnable;
import app.discover.DigitalLibraryView;
import app.live.player.VideoPlayerView;
import app.ui2.ViewHelper;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiAvatarCropActivity;

public final class PublishLayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final Object other;
    public final byte kind;

    public PublishLayoutChangeListener(Object target, Object other, byte kind) {
        this.kind = kind;
        this.target = target;
        this.other = other;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0 -> {
                LinearLayout layout = (LinearLayout) target;
                PublishLayoutRunnable runnable =
                        (PublishLayoutRunnable) other;
                int marker = TopicPublish.classMarker;
                // Removing before posting keeps at most one copy of the runnable queued, however
                // many layout passes happen before it runs.
                layout.removeCallbacks(runnable);
                layout.post(runnable);
            }
            case 1 -> {
                TopicPostDetail detail = (TopicPostDetail) target;
                VideoPlayerView playerView = (VideoPlayerView) other;
                int marker = TopicPostDetail.classMarker;
                detail.bindPlayer(playerView);
            }
            case 2 -> {
                WuiAvatarCropActivity activity = (WuiAvatarCropActivity) target;
                FrameLayout layout = (FrameLayout) other;
                int initialState = WuiAvatarCropActivity.INITIAL_STATE;
                ViewHelper.postWithView(activity.progressBar, layout);
            }
            case 3 -> {
                TextView textView = (TextView) target;
                Toolbar toolbar = (Toolbar) other;
                int textWidth = textView.getMeasuredWidth();
                int textHeight = textView.getMeasuredHeight();
                int toolbarWidth = toolbar.getWidth();
                int topPadding = toolbar.getPaddingTop();
                // Content height excludes both vertical paddings and is clamped at zero, so a
                // toolbar shorter than its paddings cannot push the text above the top padding.
                int contentHeight = Math.max(0, toolbar.getHeight() - toolbar.getPaddingBottom() - topPadding);
                // Example: a toolbar 1080 wide and 168 tall, with top padding 48 and bottom
                // padding 0, gives a content height of 120; a 300x60 text then lands at x 390 and
                // y 48 + 30 = 78.
                textView.setX((toolbarWidth - textWidth) / 2f);
                textView.setY(topPadding + (contentHeight - textHeight) / 2f);
                // The text is raised in drawing order so it draws above its siblings.
                textView.bringToFront();
            }
            case 4 -> {
                TopicSelectActivity activity = (TopicSelectActivity) target;
                View insetsHolder = (View) other;
                int marker = TopicSelectActivity.classMarker;
                // Only bars that are currently visible are posted; a gone or invisible bar is left
                // alone.
                if (activity.topBar.getVisibility() == 0) {
                    ViewHelper.postWithView(activity.topBar, insetsHolder);
                }
                if (activity.bottomBar.getVisibility() == 0) {
                    ViewHelper.postWithView(activity.bottomBar, insetsHolder);
                }
            }
            default -> {
                DigitalLibraryView view2 = (DigitalLibraryView) target;
                RecyclerView recycler = (RecyclerView) other;
                BoardRunnable boardRunnable = view2.layoutRunnable;
                // Only a change in width reposts the board runnable; changes to height or position
                // alone are ignored.
                if (right - left != oldRight - oldLeft) {
                    recycler.removeCallbacks(boardRunnable);
                    recycler.post(boardRunnable);
                }
            }
        }
    }
}
