/*
 * Handles a network result for one of two ProfileCardView sections, the favorite folders or the
 * frequent topics, chosen by type. Both branches drop the result when the owner's requestId has
 * changed since the request. They refresh the whole card when isSameAccount says the two keys
 * differ. Otherwise they clear the section's requested flag and read the array from the result
 * data, then store the array in ProfileCache under the key and a section name before passing it to
 * the owner.
 */
package app.discover;

import app.upload.ResultCallback;
import app.upload.UploadResult;
import app.content.ProfileCache;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicsResponseHandler implements ResultCallback {

    public final byte type;
    public final ProfileCardView owner;
    /**
     * The owner's requestId at the time the request was sent, compared again when the result comes
     * back.
     */
    public final int requestId;
    public final String key;
    public final String cacheKey;

    public TopicsResponseHandler(final ProfileCardView owner, final int requestId, final String key, final String cacheKey, final byte type) {
        this.type = type;
        this.owner = owner;
        this.requestId = requestId;
        this.key = key;
        this.cacheKey = cacheKey;
    }

    // type 0 handles the favorite folders response, any other type the frequent topics response
    @Override
    public final void onResult(final UploadResult result) {
        JSONArray array = null;
        switch (this.type) {
            case 0: {
                // A newer request has been sent since this one, so this result is stale and is
                // ignored.
                if (this.requestId != this.owner.requestId) {
                    return;
                }
                // The keys no longer describe the same account, so the card reloads rather than
                // show this account's data.
                if (!ProfileCardView.isSameAccount(this.key, this.cacheKey)) {
                    this.owner.refresh();
                    return;
                }
                this.owner.favoritesRequested = false;
                // The array stays null when the result fails, when data is null or when there is
                // no "list" array.
                if (result.isSuccess()) {
                    final JSONObject data = (JSONObject) result.data;
                    if (data != null) {
                        array = data.optJSONArray("list");
                    }
                }
                // On failure, the failure title is shown only when no folders are loaded yet.
                // Folders loaded earlier stay in place.
                if (array == null) {
                    if (this.owner.favoriteFolders == null) {
                        this.owner.updateFavoritesTitle("\u6536\u85cf\u5939\u52a0\u8f7d\u5931\u8d25");
                    }
                    return;
                }
                ProfileCache.saveOverviewCache(this.key, "favorite_folders", array);
                this.owner.favoriteFolders = array;
                // After a successful load, the title is changed to a second fixed text.
                this.owner.updateFavoritesTitle("\u6682\u65e0\u6536\u85cf\u5939");
                return;
            }
            default: {
                if (this.requestId != this.owner.requestId) {
                    return;
                }
                if (!ProfileCardView.isSameAccount(this.key, this.cacheKey)) {
                    this.owner.refresh();
                    return;
                }
                this.owner.followedRequested = false;
                if (result.isSuccess()) {
                    final JSONObject data = (JSONObject) result.data;
                    if (data != null) {
                        array = data.optJSONArray("items");
                    }
                }
                if (array == null) {
                    // The section is marked failed only when it never loaded. For example, if
                    // frequentLoaded is true, the flag becomes false and the header keeps the
                    // earlier topics.
                    this.owner.frequentLoadFailed = !this.owner.frequentLoaded;
                    this.owner.updateFrequentHeader();
                    return;
                }
                ProfileCache.saveOverviewCache(this.key, "frequent_topics", array);
                // setFrequentTopics receives the same array that was cached.
                this.owner.setFrequentTopics(array);
            }
        }
    }
}
