/*
 * Receives the result of a topic list request for one of two screens; the constructor used sets
 * the kind, 0 for a topic board panel and 1 for a topic selection page. Each branch drops the
 * result when the host activity is finishing or destroyed, or when the generation captured at
 * request time no longer matches the target's current value, so late responses are ignored. The
 * board branch parses the items into the panel's pendingItems, resets page to 0 and calls
 * notifyChanged; TopicBoardTask later moves those items into the adapter. The selection branch
 * merges the items straight into the page's list and refreshes the adapter, list and footer.
 */
package app.topic;

import androidx.recyclerview.widget.RecyclerView;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.text.TextUtils;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import app.base.BaseActivity;

public final class TopicLoadCallback implements ResultCallback {
    public final byte kind;
    public final BaseActivity host;
    public final int generation;
    public final Object target;
    public final String queryKey;
    public final int pageNumber;
    public final boolean loadMore;

    public TopicLoadCallback(TopicBoard topicBoard, int i, TopicBoardPanel topicBoardPanel, String str, int i2, boolean z) {
        this.kind = (byte) 0;
        this.host = topicBoard;
        this.generation = i;
        this.target = topicBoardPanel;
        this.queryKey = str;
        this.pageNumber = i2;
        this.loadMore = z;
    }

    public TopicLoadCallback(TopicSelectActivity topicSelectActivity, int i, TopicSelectPage topicSelectPage, String str, boolean z, int i2) {
        this.kind = (byte) 1;
        this.host = topicSelectActivity;
        this.generation = i;
        this.target = topicSelectPage;
        this.queryKey = str;
        this.loadMore = z;
        this.pageNumber = i2;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        Object obj;
        Object obj2;
        boolean hasNext;
        String str;
        switch (this.kind) {
            case 0:
                TopicBoard topicBoard = (TopicBoard) this.host;
                TopicBoardPanel topicBoardPanel = (TopicBoardPanel) this.target;
                RecyclerView.Adapter sectionAdapter = topicBoardPanel.sectionAdapter;
                int i = TopicBoard.boardFlag;
                if (topicBoard.isFinishing() || topicBoard.isDestroyed()) {
                    return;
                }
                String str2 = this.queryKey;
                int i2 = this.generation;
                String str3 = topicBoardPanel.tabKey;
                if (i2 == topicBoardPanel.generation) {
                    // A panel that panelsByKey no longer holds under its tab key is stale, so its
                    // state is reset and no data is applied.
                    if (topicBoard.panelsByKey.get(str3) != topicBoardPanel) {
                        topicBoardPanel.loaded = false;
                        topicBoardPanel.refreshLayout.setRefreshing(false);
                        TopicBoard.resetPanelState(topicBoardPanel);
                        return;
                    } else if (!str2.equals(TopicBoard.sortKeyOf(topicBoardPanel))) {
                        topicBoardPanel.loaded = false;
                        topicBoardPanel.refreshLayout.setRefreshing(false);
                        TopicBoard.resetPanelState(topicBoardPanel);
                        topicBoardPanel.ready = false;
                        if (str3.equals(topicBoard.currentTabKey)) {
                            topicBoard.loadPanel(topicBoardPanel, true);
                            return;
                        }
                        return;
                    } else {
                        if (uploadResult.isSuccess() && (obj = uploadResult.data) != null) {
                            JSONObject jSONObject3 = (JSONObject) obj;
                            boolean equals = "section_battery".equals(str3);
                            int i3 = this.pageNumber;
                            // Summary stats are read only from page 1 of the section_battery tab,
                            // and item 0 of the section adapter is redrawn to show them. The paid
                            // price block below does the same for section_paid_price.
                            if (i3 == 1 && equals) {
                                topicBoardPanel.summary = jSONObject3.optJSONObject("battery_stats");
                                if (sectionAdapter != null) {
                                    sectionAdapter.notifyItemChanged(0);
                                }
                            }
                            if (i3 == 1 && "section_paid_price".equals(str3)) {
                                topicBoardPanel.itemDetail = jSONObject3.optJSONObject("paid_price_stats");
                                if (sectionAdapter != null) {
                                    sectionAdapter.notifyItemChanged(0);
                                }
                            }
                            // Entries in items that are not objects are skipped, and a missing
                            // items array yields an empty list.
                            ArrayList arrayList = new ArrayList();
                            JSONArray optJSONArray = jSONObject3.optJSONArray("items");
                            if (optJSONArray != null) {
                                for (int i4 = 0; i4 < optJSONArray.length(); i4++) {
                                    JSONObject optJSONObject = optJSONArray.optJSONObject(i4);
                                    if (optJSONObject != null) {
                                        arrayList.add(optJSONObject);
                                    }
                                }
                            }
                            // Only a request that is not a load-more resets the panel before the
                            // new items are staged.
                            if (!this.loadMore) {
                                TopicBoard.resetPanelState(topicBoardPanel);
                            }
                            JSONObject optJSONObject2 = jSONObject3.optJSONObject("pagination");
                            // has_next is false when pagination is missing. For example, page 2
                            // with has_next true sets the next page number to 3; otherwise it
                            // stays 2.
                            hasNext = optJSONObject2 != null && optJSONObject2.optBoolean("has_next", false);
                            topicBoardPanel.placeholderShown = hasNext;
                            topicBoardPanel.pageNumber = hasNext ? i3 + 1 : i3;
                            topicBoardPanel.keyword = str2;
                            topicBoardPanel.pendingItems = arrayList;
                            topicBoardPanel.page = 0;
                            // The loadMore flag is stored in refreshing, which TopicBoardTask
                            // reads when it delivers the staged items.
                            topicBoardPanel.refreshing = this.loadMore;
                            topicBoard.notifyChanged();
                            return;
                        }
                        // Reached on failure or when the result has no data. The spinner stops and
                        // content is shown again. The error goes to a dialog when useDialog is
                        // false and to a toast when it is true.
                        topicBoardPanel.loaded = false;
                        topicBoardPanel.refreshLayout.setRefreshing(false);
                        topicBoardPanel.setContentVisible(true);
                        if (!topicBoard.useDialog) {
                            topicBoard.showErrorDialog(uploadResult.error);
                        } else {
                            Toast.makeText(topicBoard, uploadResult.error, 0).show();
                        }
                        TopicBoard.resetPanelState(topicBoardPanel);
                        return;
                    }
                } else {
                    return;
                }
            default:
                TopicSelectActivity topicSelectActivity = (TopicSelectActivity) this.host;
                TopicSelectPage topicSelectPage = (TopicSelectPage) this.target;
                int i5 = TopicSelectActivity.selectFlag;
                if (topicSelectActivity.isFinishing() || topicSelectActivity.isDestroyed()) {
                    return;
                }
                int i6 = this.generation;
                int i7 = topicSelectPage.pageIndex;
                RecyclerView.Adapter adapterNotifier = topicSelectPage.adapter;
                List list = topicSelectPage.items;
                int i8 = this.pageNumber;
                // Applies only when the generation matches the page index and, for a multiSelect
                // page, the query key still equals the activity's keyword.
                if (i6 == i7 && (!topicSelectPage.multiSelect || this.queryKey.equals(topicSelectActivity.keyword))) {
                    topicSelectPage.hasMore = false;
                    if (uploadResult.isSuccess() && (obj2 = uploadResult.data) != null) {
                        JSONObject jSONObject = (JSONObject) obj2;
                        JSONArray optJSONArray2 = jSONObject.optJSONArray("items");
                        // Size before merging, used below to tell whether anything new was added.
                        int size = list.size();
                        if (optJSONArray2 != null) {
                            for (int i9 = 0; i9 < optJSONArray2.length(); i9++) {
                                JSONObject optJSONObject3 = optJSONArray2.optJSONObject(i9);
                                if (optJSONObject3 != null) {
                                    int topicIdOf = TopicSelectActivity.topicIdOf(optJSONObject3);
                                    // Items without a positive topic id are always appended; only
                                    // positive ids are checked, by a linear scan of the whole
                                    // list.
                                    if (topicIdOf > 0) {
                                        // Skip items whose topic id is already in the list
                                        Iterator it = list.iterator();
                                        boolean z = false;
                                        while (it.hasNext()) {
                                            if (TopicSelectActivity.topicIdOf((JSONObject) it.next()) == topicIdOf) {
                                                z = true;
                                                break;
                                            }
                                        }
                                        if (z) {
                                            continue;
                                        }
                                    }
                                    list.add(optJSONObject3);
                                }
                            }
                        }
                        JSONObject optJSONObject4 = jSONObject.optJSONObject("pagination");
                        // Takes the server's page number, falling back to the requested page when
                        // pagination or its page field is missing.
                        topicSelectPage.spanCount = optJSONObject4 != null ? optJSONObject4.optInt("page", i8) : i8;
                        // Without pagination, a batch of 30 or more items counts as having more to
                        // load. For example, 30 items set collapsed to true and 12 set it to
                        // false.
                        topicSelectPage.collapsed = optJSONObject4 != null ? optJSONObject4.optBoolean("has_next", false) : optJSONArray2 != null && optJSONArray2.length() >= 30;
                        // When nothing new was added, because the batch was empty or held only
                        // duplicates, collapsed is forced to false whatever pagination said.
                        if (list.size() == size) {
                            topicSelectPage.collapsed = false;
                        }
                        topicSelectPage.expanded = true;
                        adapterNotifier.notifyDataSetChanged();
                        topicSelectActivity.updateList();
                        topicSelectActivity.updateFooter();
                        TopicSelectActivity.notifySelection(topicSelectPage);
                        return;
                    }
                    // Uses the server message if there is one, otherwise a fixed message that
                    // differs for a load-more and for a first load.
                    if (TextUtils.isEmpty(uploadResult.error)) {
                        if (this.loadMore) {
                            str = "加载更多失败";
                        } else {
                            str = "加载失败，点击重试";
                        }
                    } else {
                        str = uploadResult.error;
                    }
                    // The error text is kept in the page's keyword field.
                    topicSelectPage.keyword = str;
                    // A toast appears only for a failed load-more on a list that already has
                    // items, and only if the activity allows it for this page.
                    if (this.loadMore && !list.isEmpty() && topicSelectActivity.shouldShowError(topicSelectPage)) {
                        Toast.makeText(topicSelectActivity, str, 0).show();
                    }
                    adapterNotifier.notifyDataSetChanged();
                    topicSelectActivity.updateList();
                    topicSelectActivity.updateFooter();
                    return;
                }
                return;
        }
    }
}
