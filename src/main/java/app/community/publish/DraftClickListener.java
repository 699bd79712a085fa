/*
 * Click handler for the post-draft list whose behaviour is fixed by the kind byte given at
 * construction. Kind 0 opens the topic editor for the draft, kind 1 asks for confirmation, and any
 * other kind performs the delete. The confirmation dialog's positive button is itself a kind-2
 * instance of this class, so deletion runs only after the user confirms. After a delete attempt
 * the list is reloaded whatever the outcome.
 */
package app.community.publish;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.chat2.ChatMessage;
import app.chat2.PostDraft;
import app.session.AppSettings;
import app.sheet.ConfirmDialog;

import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public final class DraftClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens, 1 confirms, and any other value deletes.
     */
    public final byte kind;
    public final PostDraftsActivity activity;
    public final PostDraft draft;

    public DraftClickListener(PostDraftsActivity activity, PostDraft draft, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public final void onClick(View v) {
        byte kind = this.kind;
        PostDraft draft = this.draft;
        PostDraftsActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    int flag = PostDraftsActivity.DEFAULT_FLAG;
                    long draftId = draft.id;
                    int publishFlag = TopicPublish.DEFAULT_FLAG;
                    // Drafts with an id of zero or less are ignored, so tapping such an item does
                    // nothing.
                    if (draftId > 0L) {
                        Intent it = new Intent(activity, TopicPublish.class);
                        it.putExtra("extra_user", AppSettings.getUsername());
                        // The editor is started with the current username and the draft id as
                        // extras.
                        it.putExtra("extra_draft_id", draftId);
                        activity.startActivity(it);
                    }
                    return;
                }
            case 1:
                {
                    int flag = PostDraftsActivity.DEFAULT_FLAG;
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                    confirmDialog.title = "\u5220\u9664\u8349\u7a3f";
                    confirmDialog.message = "\u786e\u5b9a\u5220\u9664\u8fd9\u7bc7\u8349\u7a3f\u5417\uff1f";
                    // The delete itself is deferred to a kind-2 listener bound to the same draft
                    // and attached to the dialog's positive button.
                    DraftClickListener deleteListener = new DraftClickListener(activity, draft, (byte) 2);
                    confirmDialog.positiveText = "\u5220\u9664";
                    confirmDialog.positiveListener = deleteListener;
                    confirmDialog.negativeText = "\u53d6\u6d88";
                    // No extra action is attached to the negative button.
                    confirmDialog.negativeListener = null;
                    confirmDialog.show();
                    return;
                }
            default:
                {
                    int flag = PostDraftsActivity.DEFAULT_FLAG;
                    // deleteDraft is keyed by the activity's source tag and the draft id; a false
                    // result only shows a short failure toast.
                    if (!activity.pageHelper.deleteDraft(activity.sourceTag, draft.id)) {
                        Toast.makeText(activity, "删除失败", 0).show();
                    }
                    // The reload runs after both success and failure, so the list always reflects
                    // the stored drafts.
                    activity.loadDrafts();
                    return;
                }
        }
    }
}
