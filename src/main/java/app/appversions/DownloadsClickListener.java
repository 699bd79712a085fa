package app.appversions;

import android.view.View;

import app.community.feed.ClickHandler;
import app.sheet.ConfirmDialog;

import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;

import java.util.ArrayList;

public final class DownloadsClickListener implements View.OnClickListener {
    public final byte variant;
    public final AppDownloadsActivity activity;

    public DownloadsClickListener(AppDownloadsActivity appDownloadsActivity, byte b) {
        this.variant = b;
        this.activity = appDownloadsActivity;
    }

    @Override
    public final void onClick(View view) {
        AppDownloadsActivity appDownloadsActivity = this.activity;
        switch (this.variant) {
            case 0:
                // The candidate list is fixed at click time and passed as it stands to the
                // dialog's action.
                ArrayList downloadItems = appDownloadsActivity.downloadItems;
                ArrayList arrayList = new ArrayList<>();
                int size = downloadItems.size();
                int index = 0;
                while (index < size) {
                    Object item = downloadItems.get(index);
                    index++;
                    AppVersionEntry versionEntry = (AppVersionEntry) item;
                    DownloadState2 task = AppDownloadManager.task(appDownloadsActivity, versionEntry.id);
                    // Keep running and paused downloads
                    if (!task.isInProgress() && task.stage != DownloadState.PAUSED && !appDownloadsActivity.tabsByKey.containsKey(versionEntry.id)) {
                        arrayList.add(item);
                    }
                }
                // With nothing to clear, a toast is shown and no dialog opens.
                if (arrayList.isEmpty()) {
                    appDownloadsActivity.showToast("暂无可清理的下载");
                    return;
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(appDownloadsActivity);
                confirmDialog.title = "清理下载记录？";
                confirmDialog.message = "删除已结束的下载记录和本地安装包，正在下载和暂停的任务保留。";
                confirmDialog.negativeText = "取消";
                confirmDialog.negativeListener = null;
                ClickHandler clearAction = new ClickHandler(arrayList, appDownloadsActivity, (byte) 18);
                confirmDialog.positiveText = "清理";
                confirmDialog.positiveListener = clearAction;
                // The dialog is kept in the activity's callbacks field.
                appDownloadsActivity.callbacks = confirmDialog;
                confirmDialog.show();
                return;
            default:
                // Every variant other than 0 finishes the activity.
                this.activity.finish();
                return;
        }
    }
}
