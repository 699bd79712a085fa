/*
 * Handles a network result for a TopicPostDetail page and drops it unless requestId is still the
 * page's current request. Op code 0 treats the result as the post body: it parses it, shows the
 * content in place of the loading view, and then either resets the cached-detail state or appends
 * a footer item. Any other op code records the result as the detail part, storing either the data
 * or the error.
 */
package app.community.detail;

import android.view.View;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopicLoadCallback implements ResultCallback {
    public final byte opCode;
    public final TopicPostDetail target;
    public final int requestId;

    public TopicLoadCallback(TopicPostDetail topicPostDetail, int requestId, byte opCode) {
        this.opCode = opCode;
        this.target = topicPostDetail;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(UploadResult result) {
        byte op = this.opCode;
        int requestId = this.requestId;
        TopicPostDetail arg = this.target;
        switch (op) {
            case 0:
                // items is read before the request check but is used only when the footer is
                // appended.
                ArrayList arrayList = arg.items;
                if (!arg.isCurrentRequest(requestId)) {
                    return;
                }
                // A success with null data also counts as failure and shows result.error.
                if (!result.isSuccess() || result.data == null) {
                    arg.showError(result.error);
                    return;
                }
                try {
                    arg.parsePostDetail((JSONObject) result.data);
                    arg.loadingView.setVisibility(View.GONE);
                    arg.contentView.setVisibility(View.VISIBLE);
                    if (arg.footerView != null) {
                        arg.footerView.setVisibility(View.VISIBLE);
                    }
                    if (arg.bottomBar != null) {
                        arg.bottomBar.setVisibility(View.VISIBLE);
                    }
                    // A page built from cache appends no footer and does not call updateRow.
                    if (arg.fromCache) {
                        arg.cachedDetail = null;
                        arg.loadError = null;
                        arg.detailLoaded = false;
                        arg.refreshing = false;
                        return; //clear flags
                    } else {
                        arg.footerAdded = true;
                        // The size before adding is the new item's index: with 5 items, the footer
                        // lands at index 5, which notifyItemInserted(5) reports.
                        int size = arrayList.size();
                        arrayList.add(new PostItem(4));
                        ((androidx.recyclerview.widget.RecyclerView.Adapter) arg.adapter).notifyItemInserted(size);
                        arg.updateRow(requestId);
                        return;
                    }
                } catch (JSONException e) {
                    arg.showError("解析数据失败");
                    return;
                }

            default:
                if (!arg.isCurrentRequest(requestId)) {
                    return;
                }
                // The detail is marked loaded on both success and failure; exactly one of
                // cachedDetail or loadError is written.
                arg.detailLoaded = true;
                if (result.isSuccess() && result.data != null) {
                    arg.cachedDetail = (JSONObject) result.data;
                } else {
                    arg.loadError = result.error;
                }
                arg.updateRow(requestId);
                return;
        }
    }

}
