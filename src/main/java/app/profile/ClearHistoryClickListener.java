/*
 * Handles the clear-history action of the history screen in two stages chosen by type. Type 0 asks
 * for confirmation, and its positive button is a second instance of this listener with type 1. Any
 * other type sends the clear request through the activity's API client and hands the response to a
 * ResponseCallback.
 */
package app.profile;

import android.view.View;

import app.adapter.ResponseCallback;
import okhttp3.OkHttpClient;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import app.sheet.ConfirmDialog;
import app.upload.ApiClient;
import app.upload.ApiProvider;
import app.upload.ApiClient2;

import com.talverex.sailboat.Activity.community.profile.history;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final byte type;
    public final history activity;

    public ClearHistoryClickListener(history activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        history activity = this.activity;

        switch(type) {
            case 0: {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                // The title and message read "Clear browsing history" and "Clear all browsing
                // history?", and the buttons read "Clear" and "Cancel".
                dialog.title = "清空浏览记录";
                dialog.message = "确定要清空全部浏览记录吗？";
                // Type 1 makes confirming fall into the default branch, so the request is sent
                // only after the user agrees.
                ClearHistoryClickListener confirmListener = new ClearHistoryClickListener(activity, (byte)1);
                dialog.positiveText = "清空";
                dialog.positiveListener = confirmListener;
                dialog.negativeText = "取消";
                dialog.negativeListener = null;
                dialog.show();
                return;
            }
            default: {
                ApiProvider api = activity.api;
                // Mode 6 of ResponseCallback, bound to the activity, receives the outcome of both
                // the request and the catch path below.
                ResponseCallback callback = new ResponseCallback(activity, (byte)6);
                // Assumes api.value holds an ApiClient2. This cast sits outside the try, so a
                // ClassCastException here does not reach the callback.
                ApiClient client = ((ApiClient2) api.value).client;
                try {
                    FormBody.Builder form = new FormBody.Builder();
                    // Posts a form with action, type "all" and a fresh timestamp to
                    // ApiClient.baseUrl.
                    form.add("action", "clear_view_history");
                    form.add("type", "all");
                    form.add("timestamp", ApiClient.encodedTimestamp());
                    Request.Builder builder = new Request.Builder();
                    builder.url(ApiClient.baseUrl);
                    builder.method("POST", form.build());
                    Request request = builder.build();
                    OkHttpClient httpClient = client.client;
                    client.queryInfo(httpClient.newCall(request), callback);
                } catch (Exception e) {
                    // Failures while building or starting the call reach the same callback as
                    // error text: "请求失败: " (request failed) plus the exception message.
                    client.deliverError(callback, "请求失败: " + e.getMessage());
                }
                return;
            }
        }
    }
}
