/*
 * Bundles the submission screen's actions into one Function0 whose kind picks the action:
 * returning to the galaxy screen, launching the helper, clearing the chosen image before
 * submitting, or reloading the activity list. Every branch returns Unit. The branches that read
 * draft throw if it is still uninitialized.
 */
package app.activity;

import android.content.Intent;

import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.galaxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Runs one of the submission screen's actions; kind selects which.
public final class PhotoSubmissionTask implements Function0 {
   public final byte kind;
   public final PhotoSubmissionActivity activity;

   public PhotoSubmissionTask(PhotoSubmissionActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      boolean retry = false;
      Unit unit = Unit.INSTANCE;
      PhotoSubmissionActivity activity = this.activity;
      switch(kind) {
      case 0:
         int initFlag = PhotoSubmissionActivity.INIT_FLAG;
         // Clear-top with single-top brings an existing galaxy screen forward and removes the
         // screens above it instead of stacking a new one.
         activity.startActivity((new Intent(activity, galaxy.class)).addFlags(603979776));
         activity.finish();
         break;
      case 1:
         activity.helper.launch(1);
         break;
      case 2:
         activity.helper.launch(1);
         break;
      case 3:
         PhotoSubmissionViewModel draft = activity.draft;
         if(draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            // The helper always throws, so this line is never reached.
            throw null;
         }

         // The image is dropped only while no submit is running and the draft isn't locked;
         // imageReady is reset only if an image was set.
         if(!draft.isSubmitting && !draft.isLocked) {
            if(!Intrinsics.areEqual(draft.imageUri, null)) {
               draft.imageReady = false;
            }

            draft.imageUri = null;
         }

         activity.submit();
         break;
      case 4:
         PhotoSubmissionViewModel listDraft = activity.draft;
         if(listDraft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
         }

         // Retry is true only when the list already has items and canRetryLoad is set; an empty
         // list always loads with false.
         if(!listDraft.activityList.isEmpty()) {
            PhotoSubmissionViewModel checkedDraft = activity.draft;
            if(checkedDraft == null) {
               Intrinsics.throwUninitializedPropertyAccessException("draft");
               throw null;
            }

            if(checkedDraft.canRetryLoad) {
               retry = true;
            }
         }

         listDraft.fetchActivities(retry);
         break;
      default:
         PhotoSubmissionViewModel refreshDraft = activity.draft;
         if(refreshDraft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
         }

         refreshDraft.fetchActivities(true);
      }

      return unit;
   }

   /** Runs the task, as the submit button's click calls it. */
   public final Object call() {
      return invoke();
   }
}
