/*
 * Runs when a PhotoSubmissionActivity dialog closes and clears the activity's references to that
 * dialog. Mode 0 clears both the activity picker and the submit dialog. Other modes clear the
 * confirm dialog and, if the draft is flagged for refresh, consume that flag and call
 * incrementCounter once.
 */
package app.activity;

import android.content.DialogInterface;

import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;

public final class SubmissionDismissListener implements DialogInterface.OnDismissListener {
   public final byte mode;
   public final PhotoSubmissionActivity activity;

   public SubmissionDismissListener(PhotoSubmissionActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      PhotoSubmissionActivity owner;
      PhotoSubmissionViewModel draft;
      switch (this.mode) {
         case 0:
            owner = this.activity;
            owner.activityPicker = null;
            owner.submitDialog = null;
            break;
         default:
            owner = this.activity;
            owner.confirmDialog = null;
            draft = owner.draft;
            if (draft == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("draft");
               throw null;
            }

            if (draft.needsRefresh) {
               // The flag is cleared before incrementing, so each time it is set it produces
               // exactly one increment.
               draft.needsRefresh = false;
               draft.incrementCounter();
            }
      }
   }
}
