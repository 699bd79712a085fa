/*
 * Handles clicks on a blocked keyword entry in two steps, chosen by the action byte. Action 0
 * opens a confirmation dialog whose removal button is a second listener of this class built with
 * action 1. Any other action performs the removal itself. Removal edits the keyword list of the
 * activity's settings object under that object's lock and writes the remaining keywords back
 * through a native call. It then refreshes the list on success or shows a failure toast.
 */
package app.listeners;

import app.chat2.BlockedKeywords;
import app.sheet.ConfirmDialog;
import app.errors.ErrorFactory;

import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.Jni;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;

public final class BlockedKeywordClickListener implements View.OnClickListener {
    public final byte action;
    public final BlockedKeywordsActivity activity;
    public final String keyword;

    public BlockedKeywordClickListener(BlockedKeywordsActivity activity, String keyword, byte action) {
        this.action = action;
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                BlockedKeywordsActivity activity = this.activity;
                String keyword = this.keyword;
                int MODE_DEFAULT = BlockedKeywordsActivity.MODE_DEFAULT;
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.title = "移除屏蔽词";
                dialog.message = ErrorFactory.format("确定不再屏蔽“", keyword, "”吗？");
                // Here cancel takes the positive slot and removal the negative one.
                dialog.positiveText = "取消";
                dialog.positiveListener = null;
                // The removal listener carries the same activity and keyword, so the confirmed
                // click removes the keyword named in the dialog's message.
                BlockedKeywordClickListener removeListener = new BlockedKeywordClickListener(activity, keyword, (byte) 1);
                dialog.negativeText = "移除";
                dialog.negativeListener = removeListener;
                dialog.show();
                return;
            }
            default: {
                BlockedKeywordsActivity activity = this.activity;
                String keyword = this.keyword;
                int MODE_DEFAULT = BlockedKeywordsActivity.MODE_DEFAULT;
                BlockedKeywords settings = activity.settings;
                boolean removed = false;
                // Locking on the shared settings object makes the load, remove and write one step
                // for any other code that locks the same object.
                synchronized (settings) {
                    String normalized = BlockedKeywords.normalizeKeyword(keyword);
                    // A keyword whose normalized form is empty is never looked up, so removed
                    // stays false and the failure toast is shown.
                    if (!normalized.isEmpty()) {
                        java.util.ArrayList keywords = settings.loadKeywords();
                        // The list is searched for the normalized form with equals; if that form
                        // is absent, nothing is written and the removal counts as failed.
                        if (keywords.remove(normalized)) {
                            removed = Jni.writeBlockedKeywordsDb(settings.dbPath, (String[]) keywords.toArray(new String[0]));
                        }
                    }
                }
                // The list is repopulated only after a successful write, and outside the lock.
                if (removed) {
                    activity.populateKeywordList();
                    Toast.makeText(activity, "已移除屏蔽词", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "移除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
