/*
 * Handles clicks on the app editor screen. The byte given at construction picks the branch: 0
 * submits the activity's draft, and any other value discards the draft and closes the screen.
 */
package app.appversions;

import android.view.View;

import app.text.StringUtils;

import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;

public final class AppEditorClickListener implements View.OnClickListener {

    public final byte action;
    public final AppEditorActivity activity;

    public AppEditorClickListener(AppEditorActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        AppEditorActivity activity = this.activity;
        switch (action) {
            case 0: {
                AppSubmitViewModel draft = activity.draft;
                // The draft is read at click time, and a null draft ends the click with an
                // exception.
                if (draft == null) {
                    StringUtils.fail("draft");
                    throw null;
                }
                // Clicks during an upload, or after the draft is no longer active, do nothing.
                if (!draft.uploading && draft.isActive()) {
                    AppSubmitViewModel draft2 = activity.draft;
                    if (draft2 == null) {
                        StringUtils.fail("draft");
                        throw null;
                    }
                    // The role fields are set before submitDraft so that the submission carries
                    // them.
                    draft2.publisherRole = "distributor";
                    draft2.roleConfirmed = true;
                    activity.submitDraft();
                }
                return;
            }
            default: {
                AppSubmitViewModel draft = activity.draft;
                if (draft == null) {
                    StringUtils.fail("draft");
                    throw null;
                }
                // Cancel runs before finish, while the activity is still alive.
                draft.cancel();
                activity.finish();
            }
        }
    }
}
