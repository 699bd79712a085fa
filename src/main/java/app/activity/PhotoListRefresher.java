/*
 * A no-argument Kotlin function that reloads one card of the activity's PhotoRankingModel and
 * returns Unit. The reset flag picks card 1 when set and card 0 otherwise. The mode picks
 * loadCard's second argument: false in mode 0, true in every other mode.
 */
package app.activity;

import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import kotlin.jvm.functions.Function0;

public final class PhotoListRefresher implements Function0 {
   public final byte mode;
   public final boolean reset;
   public final PhotoActivityListActivity activity;

   public PhotoListRefresher(PhotoActivityListActivity activity, int reset, byte mode) {
      this.mode = mode;
      this.activity = activity;
      // Any nonzero int counts as true.
      this.reset = reset != 0;
   }

   @Override
   public Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // For example, reset true selects card 1 and reset false selects card 0.
      int card = this.reset ? 1 : 0;
      PhotoRankingModel model;
      switch (this.mode) {
         case 0:
            model = this.activity.model;
            if (model == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
               throw null;
            }

            model.loadCard(card, false);
            return unit;
         default:
            model = this.activity.model;
            if (model == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
               throw null;
            }

            model.loadCard(card, true);
            return unit;
      }
   }
}
