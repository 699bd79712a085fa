/*
 * Keeps load state for two ranking lists and counts started loads in a LiveData. loadCard keeps
 * loads on the same list from overlapping and launches the page load in the view-model scope. That
 * scope is cancelled when the model is cleared.
 */
package app.activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.coroutine.CoroutineLauncher;

import kotlin.collections.CollectionsKt;

import app.upload.ForumClient;

import java.util.List;

public final class PhotoRankingModel extends ViewModel {
   public final List cards;
   public final MutableLiveData count;
   public final ForumClient scope;

   public PhotoRankingModel() {
      // There are two slots, so loadCard's index must be 0 or 1.
      this.cards = CollectionsKt.listOf(new LoadState[]{new LoadState(), new LoadState()});
      this.count = new MutableLiveData(Integer.valueOf(0));
      this.scope = ForumClient.getInstance();
   }

   public final void loadCard(int index, boolean append) {
      LoadState state = (LoadState)this.cards.get(index);
      // A fresh load runs whenever none is in progress; an append also needs canRetry.
      if(!state.isLoading && (!append || state.canRetry)) {
         state.started = true;
         state.isLoading = true;
         state.cursor = null;
         MutableLiveData counter = this.count;
         // An unset counter counts as 0.
         Integer current = (Integer)counter.getValue();
         int value;
         if(current != null) {
            value = current.intValue();
         } else {
            value = 0;
         }

         counter.setValue(value + 1);
         CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ActivityPageLoader(append, state, this, index, null), 3);
      }
   }
}
