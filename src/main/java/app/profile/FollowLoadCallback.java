/*
 * Routes list-load results to the Follow activity, with type choosing where the items sit in the
 * reply data. Types 0 to 2 hand a JSONArray, or null, to setItems. Any other type builds the rows
 * itself and refreshes the adapter. A failed reply, or one with null data, goes to showError with
 * the server error or a fixed fallback text.
 */
package app.profile;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.profile.Follow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FollowLoadCallback implements ResultCallback {
    public final byte type;
    public final Follow follow;

    public FollowLoadCallback(Follow follow, byte type) {
        this.type = type;
        this.follow = follow;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        switch (this.type) {
            case 0:
                int unused = Follow.pageSize;
                Follow follow = this.follow;
                // Only this branch skips the update once the activity is finishing or destroyed.
                if (!follow.isFinishing() && !follow.isDestroyed()) {
                    if (uploadResult.isSuccess() && uploadResult.data != null) {
                        JSONObject optJSONObject = ((JSONObject) uploadResult.data).optJSONObject("new_systems");
                        // A reply without "new_systems" passes null to setItems instead of
                        // failing.
                        follow.setItems(optJSONObject == null ? null : optJSONObject.optJSONArray("items"));
                        return;
                    }
                    String str = uploadResult.error;
                    // Only a null error gets the fallback; an empty string is passed to showError
                    // as it is.
                    if (str == null) {
                        str = "加载失败";
                    }
                    follow.showError(str);
                    return;
                }
                return;
            case 1:
                int unused2 = Follow.pageSize;
                if (uploadResult.isSuccess() && uploadResult.data != null) {
                    // Here the reply data is the array itself; a JSONObject would throw
                    // ClassCastException.
                    this.follow.setItems((JSONArray) uploadResult.data);
                    return;
                }
                Follow follow2 = this.follow;
                String str2 = uploadResult.error;
                if (str2 == null) {
                    str2 = "加载失败";
                }
                follow2.showError(str2);
                return;
            case 2:
                int unused3 = Follow.pageSize;
                if (uploadResult.isSuccess() && uploadResult.data != null) {
                    this.follow.setItems(((JSONObject) uploadResult.data).optJSONArray("items"));
                    return;
                }
                Follow follow3 = this.follow;
                String str3 = uploadResult.error;
                if (str3 == null) {
                    str3 = "加载失败";
                }
                follow3.showError(str3);
                return;
            default:
                int unused4 = Follow.pageSize;
                if (uploadResult.isSuccess() && uploadResult.data != null) {
                    JSONObject data = (JSONObject) uploadResult.data;
                    Follow target = this.follow;
                    // The refresh spinner and the progress bar are stopped, and loading is
                    // cleared, before the rows are rebuilt; 8 is View.GONE.
                    target.refreshLayout.setRefreshing(false);
                    target.progressBar.setVisibility(8);
                    target.loading = false;
                    ArrayList items = target.items;
                    items.clear();
                    JSONArray array = data.optJSONArray("list");
                    // An absent or empty "list" yields a single FrameRecord(1) row. For example, a
                    // zero-length array gives one row, while three objects give three
                    // FrameRecord(0) rows.
                    if (array != null && array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.optJSONObject(i);
                            // Entries that are not JSON objects are skipped, so the row count can
                            // be lower than the array length.
                            if (item != null) {
                                items.add(new FrameRecord(0, item));
                            }
                        }
                    } else {
                        items.add(new FrameRecord(1));
                    }
                    target.adapter.notifyDataChanged();
                    return;
                }
                Follow follow4 = this.follow;
                String str4 = uploadResult.error;
                if (str4 == null) {
                    str4 = "加载失败";
                }
                follow4.showError(str4);
                return;
        }
    }
}
