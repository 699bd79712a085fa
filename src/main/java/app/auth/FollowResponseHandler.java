/*
 * Handles the response to a follow-feed request made for a FeedPage. It first stops that page's
 * refresh spinner and progress bar. A response for a page that is no longer the activity's
 * cachedSource is dropped. Otherwise, when the follow tab is current and the tag still equals
 * pendingKey, the activity's items are rebuilt from the "recent_posts" array. Every path clears
 * the activity's loading2 flag. keepOnError decides whether a failed load still appends the lockB
 * marker.
 */
package app.auth;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.widget.Toast;

import com.talverex.sailboat.Activity.galaxy;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FollowResponseHandler implements ResultCallback {
    public final galaxy activity;
    public final FeedPage tabHolder;
    public final String tag;
    public final boolean keepOnError;

    public FollowResponseHandler(galaxy galaxy, FeedPage feedPage, String str, boolean z) {
        this.activity = galaxy;
        this.tabHolder = feedPage;
        this.tag = str;
        this.keepOnError = z;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        FeedPage feedPage = this.tabHolder;
        if (feedPage != null) {
            feedPage.refreshLayout.setRefreshing(false);
        }
        if (feedPage != null) {
            feedPage.progressBar.setVisibility(8);
        }
        galaxy galaxy = this.activity;
        // A different cachedSource means this response belongs to a page that has been replaced.
        // The page is reported stale and its pending adapter work is cleared, and
        // handleAction(false) runs only while the follow or mix tab is current.
        if (galaxy.cachedSource != feedPage) {
            galaxy.reportStale(feedPage, 2);
            feedPage.adapter.clearPending();
            galaxy.loading2 = false;
            String str = galaxy.currentKey;
            if ("follow".equals(str) || "mix".equals(str)) {
                galaxy.handleAction(false);
                return;
            }
            return;
        }
        galaxy.removeItemAt(2);
        Object obj = galaxy.lockB;
        if ("follow".equals(galaxy.currentKey) && this.tag.equals(galaxy.pendingKey)) {
            Object obj2 = uploadResult.data;
            if (uploadResult.isSuccess() && obj2 != null) {
                galaxy.items.clear();
                ArrayList parseObjects = galaxy.parseObjects(((JSONObject) obj2).optJSONArray("recent_posts"));
                galaxy.items.addAll(parseObjects);
                // After the parsed posts, one marker object is appended: lockB while isAtEnd() is
                // false, lockC once it is true.
                if (!galaxy.isAtEnd()) {
                    galaxy.items.add(obj);
                } else {
                    galaxy.items.add(galaxy.lockC);
                }
                galaxy.dataSource.notifyChanged();
                galaxy.loading2 = false;
                return;
            }
            // On failure, the existing items are kept. lockB is appended after them only when
            // keepOnError is false, and the error text is shown as a toast either way.
            if (!this.keepOnError) {
                galaxy.items.add(obj);
                galaxy.dataSource.notifyChanged();
            }
            Toast.makeText(galaxy, uploadResult.error, 0).show();
            galaxy.loading2 = false;
            return;
        }
        // Reached when the follow tab is not current or the tag no longer matches pendingKey. The
        // list is emptied and handleAction(false) runs.
        galaxy.items.clear();
        galaxy.dataSource.notifyChanged();
        galaxy.loading2 = false;
        galaxy.handleAction(false);
    }
}
