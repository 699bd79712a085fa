/*
 * Handles dialog cancellation for two screens chosen by mode: a nonzero mode cancels the photo
 * list's pending request job, if any, and mode 0 may close the topic publish screen.
 */
package app.community.publish;

import android.content.DialogInterface;

import kotlinx.coroutines.Job;

import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import app.base.BaseActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final BaseActivity owner;
    public final byte mode;
    public CancelListener(BaseActivity owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int flag;
        if (mode != 0) {
            PhotoActivityListActivity owner = (PhotoActivityListActivity) this.owner;
            Job extras = owner.requestState;
            if (extras != null) {
                extras.cancel(null);
            }
            return;
        }
        TopicPublish owner = (TopicPublish) this.owner;
        flag = TopicPublish.DEFAULT_FLAG;
        // The publish screen is finished only while publishing, or after an earlier publish
        // (lastPublishTime above zero) when no draft remains; otherwise cancelling leaves it open.
        if (owner.publishing || (owner.lastPublishTime > 0L && !owner.hasDraft)) {
            owner.finish();
        }
    }
}
