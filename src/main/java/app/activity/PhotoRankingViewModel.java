/*
 * Holds ranking screen state and starts ranking loads in the view model's coroutine scope, which
 * is cancelled when the view model is cleared. requestLoad marks loadState busy, clears its
 * cursor, bumps refreshCount for observers and launches a RankingLoader. While isLoading stays
 * set, later calls return at once. The session id is made once per view model from a random UUID
 * with its dashes removed.
 */
package app.activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.coroutine.CoroutineLauncher;

import app.upload.ForumClient;

import app.text.StringReplacer;

import java.util.UUID;

public final class PhotoRankingViewModel extends ViewModel {
    public final LoadState loadState;
    public PhotoEventInfo selectedEvent;
    public final MutableLiveData refreshCount;
    public final String sessionId;
    public int pageNumber;
    public String statusText;
    public final ForumClient mutex;

    public PhotoRankingViewModel() {
        this.loadState = new LoadState();
        this.refreshCount = new MutableLiveData(0);
        String string = UUID.randomUUID().toString();
        this.sessionId = StringReplacer.replace(string, "-", "");
        this.mutex = ForumClient.getInstance();
    }

    public final void requestLoad(boolean reload) {
        LoadState loadState = this.loadState;
        // Returns at once while a load is in progress, and a reload also needs canRetry. Example:
        // reload=true with canRetry=false does nothing, while reload=false proceeds whenever
        // nothing is loading.
        if (loadState.isLoading || (reload && !loadState.canRetry)) {
            return;
        }
        loadState.started = true;
        loadState.isLoading = true;
        loadState.cursor = null;
        MutableLiveData counter = this.refreshCount;
        Integer value = (Integer) counter.getValue();
        counter.setValue((value != null ? value.intValue() : 0) + 1);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new RankingLoader(this, reload, null), 3);
    }
}
