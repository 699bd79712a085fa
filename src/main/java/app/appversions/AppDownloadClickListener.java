/*
 * Handles three kinds of click on a download record, picked by variant: opening the app's topic
 * board, the stage-driven action button, and, for any other variant, a delete confirmation. The
 * action and delete paths reload the activity's list through loadDownloads afterwards and report
 * failures as toasts instead of throwing.
 */
package app.appversions;

import android.content.Intent;
import android.view.View;

import app.sheet.ConfirmDialog;

import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

/**
 * Clicks on a download row (variant 2: the row opens the app's board; 3: the action button
 * pauses, continues, installs or opens by the task's stage; 4: "更多" asks to delete the record
 * and its package).
 */
public final class AppDownloadClickListener implements View.OnClickListener {

    public final AppDownloadsActivity activity;
    public final AppVersionEntry entry;
    public final byte variant;

    public AppDownloadClickListener(AppDownloadsActivity activity, AppVersionEntry entry, byte variant) {
        this.activity = activity;
        this.entry = entry;
        this.variant = variant;
    }

    @Override
    public final void onClick(View view) {
        AppDownloadsActivity activity = this.activity;
        AppVersionEntry entry = this.entry;
        switch (this.variant) {
            case 2:
                TopicBoard.openBoard(entry.boardId, activity, entry.name, "");
                return;
            case 3: {
                // The branches are checked in order: a task in progress is paused, READY installs,
                // INSTALLED launches the app, and every other stage calls startDownload.
                DownloadState2 task = AppDownloadManager.task(activity, entry.id);
                try {
                    if (task.isInProgress()) {
                        AppDownloadManager.pauseDownload(activity, entry.id);
                    } else if (task.stage == DownloadState.READY) {
                        AppDownloadManager.INSTANCE.install(activity, entry.id);
                    } else if (task.stage == DownloadState.INSTALLED) {
                        // The package name is read from the shared prefs under package_ plus the
                        // entry id, with an empty name if the key is missing; whenever no launch
                        // intent is found, a toast is shown instead.
                        String packageName = activity.getSharedPreferences(AppDownloadManager.PREFS_NAME, 0).getString("package_" + entry.id, "");
                        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (launch == null) {
                            activity.showToast("无法打开该应用");
                        } else {
                            activity.startActivity(launch);
                        }
                    } else {
                        activity.startDownload(entry.id);
                    }
                } catch (Exception e) {
                    activity.showToast(e.getMessage());
                }
                activity.loadDownloads();
                return;
            }
            default: {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.title = "删除下载记录？";
                dialog.message = "将删除此下载记录和本地安装包。";
                dialog.negativeText = "取消";
                dialog.positiveText = "删除";
                dialog.positiveListener = v -> {
                    try {
                        // Only an IllegalStateException from the delete becomes a toast; after it,
                        // or after a successful delete, the list reloads.
                        AppDownloadManager.INSTANCE.deleteDownload(activity, entry.id);
                    } catch (IllegalStateException e) {
                        activity.showToast(e.getMessage());
                    }
                    activity.loadDownloads();
                };
                activity.callbacks = dialog;
                dialog.show();
            }
        }
    }
}
