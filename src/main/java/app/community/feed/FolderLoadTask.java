/*
 * Replaces a container's rows with a centred loading spinner and requests the favorite_folders
 * post list for one folder id. The response goes to a ProfileResponseHandler that receives the
 * same activity, dialog, container, callbacks, listener and button, so it can rebuild the
 * container once data arrives.
 */
package app.community.feed;

import app.base.BaseActivity;

import app.profile.ProfileResponseHandler;

import app.sheet.BottomSheetDialog;

import app.theme.ColorUtils;

import app.ui2.ViewHelper;

import app.upload.ApiClient2;
import app.upload.ForumClient;

import app.widget.ActionButton;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class FolderLoadTask implements Runnable {

    public final LinearLayout container;
    public final ActionButton view;
    public final BaseActivity source;
    public final long folderId;
    public final BottomSheetDialog dialog;
    public final Runnable[] callbacks;
    public final SaveConsumer listener;

    public FolderLoadTask(LinearLayout container, ActionButton view, BaseActivity source, long folderId, BottomSheetDialog dialog, Runnable[] callbacks, SaveConsumer listener) {
        this.container = container;
        this.view = view;
        this.source = source;
        this.folderId = folderId;
        this.dialog = dialog;
        this.callbacks = callbacks;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Old rows are removed first, so the spinner is the container's only child while the
        // request is pending.
        this.container.removeAllViews();
        // Hides the action button (8 is View.GONE); the button is passed on to the response
        // handler.
        this.view.setVisibility(8);
        BaseActivity baseActivity = this.source;
        ProgressBar progressBarCreateProgressBar = ViewHelper.createProgressBar(baseActivity);
        // A 30 dp square spinner, centred horizontally (gravity 1), with 28 dp of margin above and
        // below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(30), ColorUtils.dipToPx(30));
        layoutParams.gravity = 1;
        layoutParams.topMargin = ColorUtils.dipToPx(28);
        layoutParams.bottomMargin = ColorUtils.dipToPx(28);
        this.container.addView(progressBarCreateProgressBar, layoutParams);
        ForumClient forumClientGetInstance = ForumClient.getInstance();
        // The handler is built before the request and holds every view and callback the response
        // needs.
        ProfileResponseHandler profileResponseHandler = new ProfileResponseHandler(this.source, this.dialog, this.container, this.callbacks, this.listener, this.view);
        ((ApiClient2) forumClientGetInstance.apiHolder).getPostList("favorite_folders", 0L, 0L, this.folderId, 1, profileResponseHandler);
    }
}
