/*
 * One click listener class serves the search screen's buttons, and the kind given at construction
 * picks the action: 0 goes back through the back-press dispatcher, 1 runs the search, and any
 * other value leaves search mode.
 */
package app.topic;

import android.view.View;

import com.talverex.sailboat.Activity.community.topic.search;

public final class SearchActionListener implements View.OnClickListener {
   public final byte kind;
   public final search owner;

   public SearchActionListener(search owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      byte kind = this.kind;
      search owner = this.owner;
      switch (kind) {
         case 0:
            owner.getOnBackPressedDispatcher().onBackPressed();
            return;
         case 1:
            owner.performSearch();
            return;
         default:
            owner.setSearchMode(false);
            return;
      }
   }
}
