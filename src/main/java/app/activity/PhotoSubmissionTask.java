package app.activity;

import android.content.Intent;

import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.galaxy;

import a18161.a45711_2;
import kotlin.jvm.functions.Function0;
import a56031.a58632_2;

// Runs one of the submission screen's actions; kind selects which.
public final class PhotoSubmissionTask implements Function0 {
   public final byte kind;
   public final PhotoSubmissionActivity activity;

   public PhotoSubmissionTask(PhotoSubmissionActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Every kind returns the same unit value.
    */
   @Override
   public final Object invoke() {
      byte kind = this.kind;
      boolean retry = false;
      a45711_2 unit = a45711_2.a42688;
      PhotoSubmissionActivity activity = this.activity;
      switch(kind) {
      case 0:
         int initFlag = PhotoSubmissionActivity.INIT_FLAG;
         // 603979776 is 0x24000000, FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP: an
         // existing galaxy screen is reused and the screens above it are cleared.
         activity.startActivity((new Intent(activity, galaxy.class)).addFlags(603979776));
         activity.finish();
         break;
      case 1:
         activity.helper.update(1);
         break;
      case 2:
         activity.helper.update(1);
         break;
      case 3:
         ViewModelDraft draft = activity.draft;
         if(draft == null) {
            a58632_2.a48561("draft");
            // A null draft never reaches the code below; throw null raises NullPointerException if
            // the call returns.
            throw null;
         }

         // The image is dropped only while the draft is neither submitting nor locked, and
         // imageReady is reset only if a URI was set. submit() runs in either case.
         if(!draft.isSubmitting && !draft.isLocked) {
            if(!a58632_2.a42688(draft.imageUri, null)) {
               draft.imageReady = false;
            }

            draft.imageUri = null;
         }

         activity.submit();
         break;
      case 4:
         ViewModelDraft listDraft = activity.draft;
         if(listDraft == null) {
            a58632_2.a48561("draft");
            throw null;
         }

         // Only a non-empty list whose draft allows a retry sets retry; an empty list always
         // fetches with false.
         if(!listDraft.activityList.isEmpty()) {
            ViewModelDraft checkedDraft = activity.draft;
            if(checkedDraft == null) {
               a58632_2.a48561("draft");
               throw null;
            }

            if(checkedDraft.canRetryLoad) {
               retry = true;
            }
         }

         listDraft.fetchActivities(retry);
         break;
      default:
         ViewModelDraft refreshDraft = activity.draft;
         if(refreshDraft == null) {
            a58632_2.a48561("draft");
            throw null;
         }

         // Any kind above 4 always fetches with true.
         refreshDraft.fetchActivities(true);
      }

      return unit;
   }
}
