/*
 * Click handler for the drafts screen, with its behaviour picked by mode. Mode 0 asks for
 * confirmation before clearing, and the confirm button is another instance in mode 2, which runs
 * the deletion. Deletion works on the shared draft store under its lock. It removes the account's
 * drafts from the stored list, writes the rest back, then deletes each removed draft's media, and
 * reports the outcome by toast.
 */
package app.community.publish;

import android.view.View;
import android.widget.Toast;

import app.chat2.PostDraft;
import app.chat2.PostDraftStore;

import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;

import java.util.ArrayList;

public final class DraftsClickListener implements View.OnClickListener {

    public final PostDraftsActivity activity;
    public final byte mode;
    public DraftsClickListener(PostDraftsActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // mode 0: ask to clear all drafts, mode 1: close, otherwise: delete all drafts of the account
    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        PostDraftsActivity activity = this.activity;
        int max = PostDraftsActivity.STATE_LOADING;

        if (mode == 0) {
            // With no drafts loaded, only a toast is shown and no dialog opens.
            if (activity.items.isEmpty()) {
                Toast.makeText(activity, "暂时没有可清理的草稿", 0).show();
            } else {
                app.sheet.ConfirmDialog dialog = new app.sheet.ConfirmDialog(activity);
                dialog.title = "清理全部草稿";
                dialog.message = "确定删除当前账号的全部草稿吗？";
                DraftsClickListener listener = new DraftsClickListener(activity, (byte) 2);
                dialog.positiveText = "全部删除";
                dialog.positiveListener = listener;
                dialog.negativeText = "取消";
                dialog.negativeListener = null;
                dialog.show();
            }
        } else if (mode == 1) {
            activity.finish();
        } else {
            PostDraftStore helper = activity.pageHelper;
            String sourceTag = activity.sourceTag;
            int count;
            // Locking the store keeps the read, filter, write and media deletion as one step
            // against other code that locks the same store.
            synchronized (helper) {
                String key = PostDraftStore.trimOrEmpty(sourceTag);
                // A blank account key deletes nothing and reports zero.
                if (key.isEmpty()) {
                    count = 0;
                } else if (helper.loadDrafts(true) == null) {
                    // An unreadable or incomplete store is never rewritten here.
                    count = -1;
                } else {
                    ArrayList<PostDraft> drafts = helper.loadDrafts(false);
                    ArrayList<Object> matches = new ArrayList<Object>();
                    for (Object draft : (ArrayList<?>) drafts) {
                        if (key.equals(((PostDraft) draft).ownerId)) {
                            matches.add(draft);
                        }
                    }
                    if (matches.isEmpty()) {
                        count = 0;
                    } else {
                        drafts.removeAll(matches);
                        // The list is written before any media is removed, so a failed write
                        // leaves both drafts and media untouched and reports failure.
                        if (!helper.writeDrafts(drafts)) {
                            count = -1;
                        } else {
                            for (Object message : matches) {
                                helper.deleteMedia(key, ((PostDraft) message).id);
                            }
                            count = matches.size();
                        }
                    }
                }
            }

            // count is -1 on failure; otherwise the list is reloaded and the number is shown, e.g.
            // three matching drafts give a toast with 3.
            if (count < 0) {
                Toast.makeText(activity, "清理失败", 0).show();
            } else {
                activity.loadDrafts();
                Toast.makeText(activity, "已清理 " + count + " 篇草稿", 0).show();
            }
        }
    }
}
