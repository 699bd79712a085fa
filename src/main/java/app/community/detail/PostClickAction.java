/*
 * Click listener whose kind chooses between opening a post in TopicPostDetail and starting an app
 * download on an AppDownloadButton. The target is cast to whichever type that kind needs.
 */
package app.community.detail;

import android.view.KeyEvent;
import android.view.View;

import app.appversions.AppDownloadButton;
import app.appversions.DownloadState;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

public final class PostClickAction implements View.OnClickListener {
    public final long id;
    public final byte kind;
    // 0: open the post; otherwise: start the download of an AppDownloadButton
    public final KeyEvent.Callback target;

    public PostClickAction(KeyEvent.Callback target, long id, byte kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                TopicPostDetail.openPost((TopicPostDetail)this.target, this.id);
                return;
            }
        }
        AppDownloadButton appDownloadButton = (AppDownloadButton)this.target;
        // Ignores the click when the button now shows a different app version id, or is still
        // preparing.
        if (appDownloadButton.versionInfo.optLong("id") != this.id || appDownloadButton.preparing) return;
        appDownloadButton.refreshInstalledState();
        if (appDownloadButton.task.isInProgress()) return;

        DownloadState state = appDownloadButton.task.stage;
        // A fresh download starts only when the task is not running, not paused and not ready.
        if (state == DownloadState.PAUSED || state == DownloadState.READY) return;
        appDownloadButton.startDownload(true);
    }
}
