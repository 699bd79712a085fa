package app.appversions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.session.AppSettings;
import app.upload.ForumClient;
import app.upload.SignedRequests;
import app.upload.UploadResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Contributors of one app, page by page. state holds the AppContributorsState shown;
 * pendingEvents a message to show once (the screen resets it to null after the toast).
 */
public final class AppContributorsViewModel extends ViewModel {
    /**
     * The API action that lists an app's contributors. The first commit names it nowhere; it is
     * named as the API's other app actions are (app_store, app_download, app_collections ...).
     */
    static final String CONTRIBUTORS_ACTION = "app_contributors";

    public final MutableLiveData<AppContributorsState> state = new MutableLiveData<>(AppContributorsState.EMPTY);
    public final MutableLiveData pendingEvents = new MutableLiveData();
    /** Follow states changed on this page, by user id; they win over what a page reports. */
    public final HashMap requestedItems = new HashMap();
    public long appId;
    /** Raised by each request; a response for an older one is dropped. */
    public int generation;
    /** True while a page after the first loads. */
    public boolean loadingMore;
    public Call pendingCall;
    /** The session token the shown pages were loaded under; only that account acts on them. */
    public String ownerId;

    public final void selectApp(long appId) {
        this.appId = appId;
        loadPage(false);
    }

    /**
     * Loads the first page again, or with append the page after the last one shown (skipped while
     * one loads or when no more pages exist).
     */
    public final void loadPage(boolean append) {
        AppContributorsState current = this.state.getValue();
        if (append && (this.loadingMore || current.isLoading || !current.hasMore)) {
            return;
        }
        if (this.pendingCall != null) {
            this.pendingCall.cancel();
        }
        final int requestId = ++this.generation;
        final int page = append ? current.page + 1 : 1;
        final String token = AppSettings.getToken();
        this.loadingMore = append;
        this.ownerId = token;
        this.state.setValue(AppContributorsState.copy(current, null, 0, true, false, null, null, 43));
        Map params = new HashMap();
        params.put("app_id", this.appId);
        params.put("page", page);
        this.pendingCall = ((SignedRequests) ForumClient.getInstance().shutdown).getAction(CONTRIBUTORS_ACTION, params, token,
                result -> onPage(result, requestId, page, append, token));
    }

    /** Applies one page's reply when it answers the latest request for the same account. */
    public final void onPage(UploadResult result, int requestId, int page, boolean append, String token) {
        if (requestId != this.generation || !token.equals(AppSettings.getToken())) {
            return;
        }
        this.pendingCall = null;
        this.loadingMore = false;
        AppContributorsState current = this.state.getValue();
        JSONObject data = result.data instanceof JSONObject ? (JSONObject) result.data : null;
        if (!result.isSuccess() || data == null) {
            String error = result.error != null ? result.error : "加载失败，请重试";
            this.state.setValue(AppContributorsState.copy(current, null, 0, false, false, error, null, 43));
            return;
        }
        JSONArray array = data.optJSONArray("items");
        List items = new ArrayList(append ? current.items : new ArrayList());
        HashSet seen = new HashSet();
        for (Object item : items) {
            seen.add(((AppContributor) item).userId);
        }
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject user = array.optJSONObject(i);
            if (user == null) {
                continue;
            }
            long userId = user.optLong("user_id", user.optLong("id"));
            Boolean following = (Boolean) this.requestedItems.get(userId);
            if (following != null) {
                try {
                    user.put("is_following", following.booleanValue());
                } catch (Exception ignored) {
                }
            }
            // An id already shown keeps its first row.
            if (seen.add(userId)) {
                items.add(new AppContributor(userId, user));
            }
        }
        boolean hasMore = array != null && array.length() > 0 && data.optBoolean("has_more");
        this.state.setValue(new AppContributorsState(items, page, false, hasMore, null, current.followingRequests));
    }

    @Override
    protected void onCleared() {
        if (this.pendingCall != null) {
            this.pendingCall.cancel();
        }
    }
}
