/*
 * Handles the result of a follow or unfollow request made from one user row on the search screen.
 * On failure it redraws the row's button from the unchanged user JSON and shows a toast. On
 * success it first flips the following flags in that JSON and then redraws, so the button shows
 * the new state.
 */
package app.topic;

import app.ui3.UserRowBuilder;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FollowCallback implements ResultCallback {
    public final search activity;
    public final TextView button;
    public final JSONObject user;
    public final String actionName;
    /**
     * The state before the request; a successful result stores its negation.
     */
    public final boolean wasFollowing;

    public FollowCallback(search searchActivity, TextView textView, JSONObject jSONObject, String str, boolean z) {
        this.activity = searchActivity;
        this.button = textView;
        this.user = jSONObject;
        this.actionName = str;
        this.wasFollowing = z;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        boolean z = this.wasFollowing;
        ArrayList arrayList = search.searchCache;
        search searchActivity = this.activity;
        TextView textView = this.button;
        JSONObject jSONObject = this.user;
        if (!uploadResult.isSuccess()) {
            UserRowBuilder.bindFollowButton(searchActivity, textView, jSONObject, false, searchActivity.rowStyle, searchActivity.rowIndex, searchActivity.compact);
            // Falls back to the action name plus a fixed suffix when the result carries no error
            // text.
            Toast.makeText(searchActivity, TextUtils.isEmpty(uploadResult.error) ? this.actionName.concat("失败") : uploadResult.error, 0).show();
            return;
        }
        boolean z2 = !z;
        // A failing put is swallowed, and the button is still rebound from whatever the object
        // holds at that point.
        try {
            jSONObject.put("is_following", z2);
            // is_followed is only rewritten when the key is already present, so users without it
            // never gain the key.
            if (jSONObject.has("is_followed")) {
                jSONObject.put("is_followed", z2);
            }
        } catch (Exception unused) {
        }
        UserRowBuilder.bindFollowButton(searchActivity, textView, jSONObject, false, searchActivity.rowStyle, searchActivity.rowIndex, searchActivity.compact);
    }
}
