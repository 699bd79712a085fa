package app.activity;

import a36319.a23785_2;
import a36319.a29772_2;
import a36319.a38253_2;
import a36319.a94_2;

import a51258.a47690_2;

import app.ui3.a5025_2;

import app.upload.ForumClient;

import java.util.List;

public final class PhotoRankingModel extends a23785_2 {
   public final List cards;
   public final a94_2 count;
   public final ForumClient scope;

   public PhotoRankingModel() {
      // Holds exactly two states, so index must be 0 or 1.
      this.cards = a5025_2.a47370(new LoadState[]{new LoadState(), new LoadState()});
      this.count = new a94_2(Integer.valueOf(0));
      this.scope = ForumClient.getInstance();
   }

   public final void loadCard(int index, boolean append) {
      LoadState state = (LoadState)this.cards.get(index);
      // Nothing starts while a load is running. A fresh load (append false) always starts; an
      // append starts only when canRetry is set.
      if(!state.isLoading && (!append || state.canRetry)) {
         state.started = true;
         state.isLoading = true;
         state.cursor = null;
         a29772_2 counter = this.count;
         // A missing count counts as 0, so the first load sets it to 1.
         Integer current = (Integer)counter.a64();
         int value;
         if(current != null) {
            value = current.intValue();
         } else {
            value = 0;
         }

         counter.a58632(value + 1);
         a47690_2.a11688(a38253_2.a46990(this), null, null, new ActivityPageLoader(append, state, this, index, null), 3);
      }
   }
}
