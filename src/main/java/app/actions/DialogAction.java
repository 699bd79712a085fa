package app.actions;

import android.view.View;

import app.appversions.AppDownloadManager;
import app.appversions.AppVersionEntry;

import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;

import java.util.List;

/**
 * Confirm button of the downloads screen's "clear" dialog (variant 18): deletes the records and
 * package files of the entries listed when the dialog opened, then shows the list again. A record
 * that cannot be deleted ends the clearing with a toast of the reason.
 */
public final class DialogAction implements View.OnClickListener {

    public final List entries;
    public final AppDownloadsActivity activity;
    public final byte variant;

    public DialogAction(List entries, AppDownloadsActivity activity, byte variant) {
        this.entries = entries;
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final void onClick(View view) {
        AppDownloadsActivity activity = this.activity;
        try {
            for (Object entry : this.entries) {
                AppDownloadManager.INSTANCE.deleteDownload(activity, ((AppVersionEntry) entry).id);
            }
        } catch (IllegalStateException e) {
            activity.showToast(e.getMessage());
        }
        activity.loadDownloads();
    }
}
