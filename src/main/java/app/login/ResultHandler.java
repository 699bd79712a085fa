/*
 * Routes one request result to the screen or component held in target, with the type byte choosing
 * the branch, the cast and how the result is applied. The attempt value is compared with a counter
 * on the target so that stale responses are dropped; for the login check it is a retry count, for
 * list pages a page number, and for type 5 it is passed on unchanged. Most branches share one
 * pattern: clear the loading flag and refresh spinner, rebuild a list from the "items" array while
 * skipping invalid or duplicate entries, then notify the adapter. On failure they show
 * result.error, or a fixed message when that is empty, as a toast or an empty-state view. Type 0
 * retries with a growing delay or restarts MainActivity when the session has expired.
 */
package app.login;

import app.content.ProfileCache;
import app.community.detail.ReplyListController;
import app.discover.CategoryDiffCallback;
import app.discover.DigitalLibraryView;
import app.discover.DiscoverHomeView;
import app.discover.DiscoverTabs;
import app.discover.RankingPageView;
import app.discover.TopicBoardView;
import app.discover.TopicFeedPage;
import app.galaxy.ui.BoardItem;
import app.notifications.TaskRunnable3;
import app.session.AgreementGate;
import app.session.AppSettings;
import app.session.UpdateInfo;
import app.topic.TopicSelectPage;
import app.ui2.NotificationScheduler;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;


import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a request result to the screen or component given as target;
 * the type selects which one it is and how the result is applied.
 */
public final class ResultHandler implements ResultCallback {
 
 /**
  * Meaning depends on type: a retry count for 0, a page number for 1 and 2, a value passed through
  * for 5, and otherwise a request token that must equal the target's current counter for the
  * result to be applied.
  */
 public final int attempt;
 /**
  * Selects the branch in onResult. Values 0 to 10 have their own branch and any other value falls
  * through to the ranking-page branch.
  */
 public final byte type;
 /**
  * Each branch casts this to the class it expects, so a target that does not match the type throws
  * ClassCastException.
  */
 public final Object target;

 /**
  * Takes its arguments in the order (attempt, target, type); the constructor at the end takes
  * (target, attempt, type) and sets the same three fields.
  */
 public ResultHandler(int attempt, Object activity, byte type) {
     this.type = type;
     this.attempt = attempt;
     this.target = activity;
 
 }

 /**
  * Every branch returns after handling the result, so exactly one branch runs per call.
  */
 @Override
 public final void onResult(UploadResult result) {
     byte type = this.type;
     // When the type 0 body is null, both the token check and the username check read this empty
     // value, so a null body takes the same retry path as a missing field.
     String tabLabel = "";
     if (type == 0) {
         MainActivity mainActivity = (MainActivity) this.target;
         int retryCount = this.attempt;
         Handler handler = mainActivity.mainHandler;
         String obtainDeviceHash = MainActivity.deviceHash;
         if (result.isSuccess()) {
             JSONObject data = (JSONObject) result.data;
             // The token is read from "sgin" first, with "token" as the fallback. Both token and
             // username must be non-empty: {"token":"t","username":""} is treated as a failed
             // check and retried, not passed on.
             if ((data != null ? data.optString("sgin", data.optString("token", "")) : tabLabel).isEmpty() || (data != null ? data.optString("username", "") : tabLabel).isEmpty()) {
                 // Counts 0 and 1 schedule another attempt; at 2 or more the cached session is
                 // used and the activity finishes.
                 if (retryCount >= 2) {
                     Toast.makeText(mainActivity, "服务器连接失败，将使用上次登录会话", 0).show();
                     mainActivity.finish();
                 } else {
                     // The delay grows with the count: retryCount 0 waits 1000 ms and retryCount 1
                     // waits 2000 ms. The runnable receives the current count.
                     handler.postDelayed(new DispatchRunnable(mainActivity, retryCount, (byte) 0), (retryCount + 1) * 1000L);
                 }
             } else {
                 // Only a body with both a token and a username reaches this call.
                 mainActivity.handleConfigResponse(data, null, false);
             }
         } else {
             int i = result.code;
             // These statuses are read as an invalid session and lead to a forced re-login. Any
             // other failure code takes the retry and give-up path below.
             if (i == 401 || i == 403 || i == 404 || i == 410) {
                 // The stored session is cleared and scheduled notification work is cancelled
                 // before the login controller (when present) logs out, so nothing keeps running
                 // for the old account.
                 AppSettings.clearSession();
                 NotificationScheduler.cancelNotificationWork(mainActivity);
                 LoginView controller = mainActivity.sailController;
                 if (controller != null) {
                     controller.logout();
                 }
                 Toast.makeText(mainActivity, "登录状态失效，请重新登录", 0).show();
                 Intent intent = new Intent(mainActivity, MainActivity.class);
                 // When the launch link carries a user id query parameter or a post id above zero,
                 // its action and data are copied onto the restart intent, so the relaunched
                 // activity receives the same link.
                 if (mainActivity.getIntent() != null && (ProfileCache.extractQueryParam(mainActivity.getIntent().getDataString(), "user", "/web/download", "uid") != null || ProfileCache.parsePostIdFromUrl(mainActivity.getIntent().getDataString()) > 0)) {
                     intent.setAction("android.intent.action.VIEW");
                     intent.setData(mainActivity.getIntent().getData());
                 }
                 // The force_login extra is set on the relaunch intent; how MainActivity reads it
                 // is decided in that class.
                 intent.putExtra("force_login", true);
                 intent.addFlags(603979776);
                 mainActivity.startActivity(intent);
                 // Runs after startActivity, so the new instance has already been requested when
                 // the splash animation starts.
                 mainActivity.animateSplash();
             } else if (retryCount >= 2) {
                 Toast.makeText(mainActivity, "服务器连接失败，将使用上次登录会话", 0).show();
                 mainActivity.finish();
             } else {
                 handler.postDelayed(new DispatchRunnable(mainActivity, retryCount, (byte) 0), (retryCount + 1) * 1000L);
             }
         }
         return;
     }
     String retryText = "加载失败，请重试";
     String retryLaterText = "加载失败，请稍后重试";
     if (type == 1) {
         ReplyListController replyListController = (ReplyListController) this.target;
         int page = this.attempt;
         RecyclerView.Adapter replyAdapter = replyListController.adapter;
         ArrayList replies = replyListController.replies;
         MyRepliesActivity activity = replyListController.activity;
         // Results that arrive after the screen is closing are dropped without touching its state.
         if (activity.isDestroyed() || activity.isFinishing()) {
             return;
         }
         // If the signed-in user changed while the request was in flight, the screen is closed
         // instead of showing another account's replies.
         if (!Objects.equals(activity.username, AppSettings.getUsername())) {
             activity.finish();
             return;
         }
         // The loading flag and spinner are reset before success is checked, so both the success
         // and the failure path leave the screen idle.
         replyListController.loading = false;
         replyListController.refreshLayout.setRefreshing(false);
         // Removes every null entry before the dedupe loop below, which casts each element to
         // JSONObject.
         replies.removeAll(Collections.singleton(null));
         if (result.isSuccess()) {
             JSONObject data2 = (JSONObject) result.data;
             // A success with no body is handled like a failure: the list is marked ended and a
             // toast is shown.
             if (data2 == null) {
                 replyListController.ended = true;
                 replyAdapter.notifyDataSetChanged();
                 activity.updateEmptyState();
                 Toast.makeText(activity, TextUtils.isEmpty(result.error) ? retryText : result.error, 0).show();
                 return;
             }
             // Page 1 replaces the list and its map; later pages append.
             if (page == 1) {
                 replies.clear();
                 replyListController.replyMap.clear();
             }
             // Existing rows are keyed by reply_id, which holds each reply's original id, so a
             // reply already listed is not added again.
             HashSet seenReply = new HashSet();
             for (int i2 = 0; i2 < replies.size(); i2++) {
                 seenReply.add(Long.valueOf(((JSONObject) replies.get(i2)).optLong("reply_id")));
             }
             JSONArray jSONArray = data2.optJSONArray("items");
             int newSize = 0;
             if (jSONArray != null) {
                 for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                     JSONObject obj2 = jSONArray.optJSONObject(i3);
                     // Entries are kept only when both id and post_id are positive.
                     if (obj2 != null && obj2.optLong("id") > 0 && obj2.optLong("post_id") > 0) {
                         long postId = obj2.optLong("id");
                         if (seenReply.add(Long.valueOf(postId))) {
                             try {
                                 // The reply's own id moves to reply_id and id is negated: an item
                                 // with id 42 is stored with reply_id 42 and id -42.
                                 obj2.put("reply_id", postId);
                                 obj2.put("id", -postId);
                                 replies.add(obj2);
                                 newSize++;
                             } catch (JSONException e) {
                             }
                         }
                     }
                 }
             }
             replyListController.hasMore = true;
             replyListController.page = page;
             JSONObject pag2 = data2.optJSONObject("pagination");
             replyListController.reversed = newSize > 0 && pag2 != null && pag2.optBoolean("has_next", false);
             replyAdapter.notifyDataSetChanged();
             activity.updateEmptyState();

             // Called only on a successful page.
             replyListController.refreshLater();
             return;
         }
         replyListController.ended = true;
         replyAdapter.notifyDataSetChanged();
         activity.updateEmptyState();
         String err2 = result.error;
         Toast.makeText(activity, TextUtils.isEmpty(err2) ? retryText : err2, 0).show();
         return;
     }
     if (type == 2) {
         PostEditHistoryActivity historyActivity = (PostEditHistoryActivity) this.target;
         int opToken = this.attempt;
         int any = PostEditHistoryActivity.defaultMode;
         ArrayList rawItems = historyActivity.items;
         if (historyActivity.isDestroyed() || historyActivity.isFinishing()) {
             return;
         }
         // Unlike type 1, the loading flag and spinner are reset before the user check.
         historyActivity.loading = false;
         historyActivity.refreshLayout.setRefreshing(false);
         // pageKey is compared with the current username; a mismatch closes the screen.
         if (!Objects.equals(historyActivity.pageKey, AppSettings.getUsername())) {
             historyActivity.finish();
             return;
         }
         rawItems.removeAll(Collections.singleton(null));
         if (result.isSuccess()) {
             JSONObject respData = (JSONObject) result.data;
             if (respData != null) {
                 // Page 1 clears both the item list and the cache; later pages append to what is
                 // there.
                 if (opToken == 1) {
                     rawItems.clear();
                     historyActivity.cache.clear();
                 }
                 // Seeded with the stored id values, which are the signed keys written below, so
                 // the keys already seen and the keys of new items use the same sign convention.
                 java.util.Set<Long> keys = new HashSet<>();
                 for (int idx = 0, total = rawItems.size(); idx < total; idx++) {
                     keys.add(((JSONObject) rawItems.get(idx)).optLong("id"));
                 }
                 JSONArray results = respData.optJSONArray("items");
                 if (results != null) {
                     for (int idx = 0; idx < results.length(); idx++) {
                         JSONObject item = results.optJSONObject(idx);
                         if (item == null || item.optLong("id") <= 0L) continue;
                         long itemId = item.optLong("id");
                         // An entry counts as a reply when entry_type is "reply" or when tab 1 or
                         // 2 is active. Replies without a positive post_id are skipped.
                         boolean isCurrentItemReply = "reply".equals(item.optString("entry_type")) || historyActivity.tabIndex == 1 || historyActivity.tabIndex == 2;
                         if (isCurrentItemReply && item.optLong("post_id") <= 0L) continue;
                         // Replies get a negative key, so a post 7 and a reply 7 produce keys 7
                         // and -7 and do not collide.
                         long dedupeKey = isCurrentItemReply ? -itemId : itemId;
                         if (!keys.add(dedupeKey)) continue;
                         try {
                             // The unsigned id is kept in history_target_id. reply_id is set to
                             // that id for replies and to 0 for other entries.
                             item.put("history_target_id", itemId);
                             long replyIdVal;
                             if (isCurrentItemReply) replyIdVal = itemId; else replyIdVal = 0L;
                             item.put("reply_id", replyIdVal);
                             item.put("id", dedupeKey);
                             rawItems.add(item);
                         } catch (JSONException ignored) {
                         }
                     }
                 }
                 historyActivity.totalCount = opToken;
                 JSONObject respData2 = respData.optJSONObject("pagination");
                 // A missing pagination object or has_next field means no more pages.
                 historyActivity.hasMore = respData2 != null && respData2.optBoolean("has_next", false);
                 historyActivity.adapter.notifyDataSetChanged();
                 return;
             }
         }
         // Reached on failure and on a success with no body. The adapter is still notified,
         // because the null entries were already removed above.
         historyActivity.adapter.notifyDataSetChanged();
         String failMsg = result.error;
         Toast.makeText(historyActivity, TextUtils.isEmpty(failMsg) ? retryText : failMsg, 0).show();
         return;
     }
     if (type == 3) {
         TopicSelectActivity topicActivity = (TopicSelectActivity) this.target;
         int samplingStep = this.attempt;
         int any = TopicSelectActivity.screenOrientation;
         ArrayList rawItems2 = topicActivity.pageItems;
         // Only the newest request is applied. A stale response returns before the loading flag is
         // touched, so the newer request stays marked as loading.
         if (topicActivity.isFinishing() || topicActivity.isDestroyed() || samplingStep != topicActivity.latestAttempt) {
             return;
         }
         topicActivity.loading = false;
         if (result.isSuccess()) {
             JSONObject respData3 = (JSONObject) result.data;
             if (respData3 != null) {
                 // The previous list is cleared only once a body has arrived, so a failure keeps
                 // the earlier topics.
                 rawItems2.clear();
                 java.util.Set<Integer> keys2 = new HashSet<>();
                 JSONArray results2 = respData3.optJSONArray("items");
                 if (results2 != null) {
                     for (int idx2 = 0, total2 = results2.length(); idx2 < total2; idx2++) {
                         JSONObject item2 = results2.optJSONObject(idx2);
                         if (item2 == null) continue;
                         int topicId = TopicSelectActivity.parseTopicId(item2);
                         // Skips entries whose parsed topic id is not positive, whose name is
                         // empty, or whose id is already listed; the first occurrence wins.
                         if (topicId <= 0 || TextUtils.isEmpty(item2.optString("name", "")) || !keys2.add(topicId)) continue;
                         rawItems2.add(item2);
                     }
                 }
                 topicActivity.loaded = true;
                 topicActivity.renderPage(topicActivity.primaryPage);
                 // The secondary page is rendered only when it is enabled.
                 if (topicActivity.isSecondPageEnabled()) {
                     topicActivity.renderPage(topicActivity.secondaryPage);
                 }
                 return;
             }
         }
         // On failure both pages are marked as having no more items and show the retry text in
         // place of a keyword.
         TopicSelectPage[] pages = new TopicSelectPage[]{topicActivity.primaryPage, topicActivity.secondaryPage};
         for (int p = 0; p < 2; p++) {
             TopicSelectPage page = pages[p];
             page.hasMore = false;
             page.keyword = "分类加载失败，点击重试";
             page.adapter.notifyChanged();
             topicActivity.refreshViews();
         }
         return;
     }
     if (type == 4) {
         search topicSearchActivity = (search) this.target;
         int samplingStep2 = this.attempt;
         ArrayList entry = search.recentTopics;
         ArrayList searchResults = topicSearchActivity.results;
         // Drops responses to requests that are no longer pending and responses for a closing
         // screen.
         if (samplingStep2 != topicSearchActivity.pendingAttempt || topicSearchActivity.isFinishing() || topicSearchActivity.isDestroyed()) {
             return;
         }
         topicSearchActivity.loading = false;
         // Results are cleared before success is checked, so a failure leaves an empty result
         // list.
         searchResults.clear();
         if (result.isSuccess()) {
             JSONObject respData4 = (JSONObject) result.data;
             // The topic array is parsed only when a body is present; entries with an empty topic
             // name are skipped.
             JSONArray array = respData4 != null ? search.parseTopicArray(respData4) : null;
             if (array != null) {
                 for (int idx3 = 0; idx3 < array.length(); idx3++) {
                     JSONObject obj3 = array.optJSONObject(idx3);
                     if (obj3 == null || TextUtils.isEmpty(search.extractTopicName(obj3))) continue;
                     searchResults.add(obj3);
                 }
             }
         }
         // Called on both success and failure, so the list always reflects the cleared or rebuilt
         // results.
         topicSearchActivity.refreshList();
         return;
     }
     if (type == 5) {
         // Here the target is a preferences store, and the attempt value is only forwarded to the
         // posted task.
         SharedPreferences prefs = (SharedPreferences) this.target;
         int responseLen = this.attempt;
         UpdateInfo parsedInfo = null;
         if (result.isSuccess()) {
             JSONObject data3 = (JSONObject) result.data;
             if (data3 != null) {
                 boolean enabled2 = data3.optBoolean("enabled", false);
                 String updateVersion = data3.optString("version", "").trim();
                 String versionString = updateVersion;
                 // An enabled notice with a blank version is discarded as null. A disabled notice
                 // is still built even when its version is blank. All string fields are trimmed.
                 if (enabled2 && TextUtils.isEmpty(versionString)) {
                     parsedInfo = null;
                 } else {
                     parsedInfo = new UpdateInfo(enabled2, versionString, data3.optString("title", "").trim(), data3.optString("summary", "").trim(), data3.optString("effective_at", "").trim(), data3.optBoolean("require_consent", false), data3.optString("document_url", "").trim());
                 }
             }
         }
         // Posted on failure too, with a null info, so the task runs for every response whatever
         // its outcome.
         AgreementGate.mainHandler.post(new TaskRunnable3(responseLen, parsedInfo, prefs));
         return;
     }
     if (type == 6) {
         DigitalLibraryView digitalLibraryView = (DigitalLibraryView) this.target;
         int loadToken = this.attempt;
         boolean mainDeviceView = digitalLibraryView.equipmentMode;
         // Only the response to the latest request id is applied.
         if (loadToken != digitalLibraryView.requestId) return;
         digitalLibraryView.loadingInFlight = false;
         digitalLibraryView.refreshLayout.setRefreshing(false);
         if (result.isSuccess()) {
             JSONObject data4 = (JSONObject) result.data;
             if (data4 != null) {
                 // In equipment mode the catalog field must equal "digital_library"; otherwise
                 // only a status message is shown and the stored categories stay as they were.
                 if (mainDeviceView && !"digital_library".equals(data4.optString("catalog"))) {
                     digitalLibraryView.showStatus("添加装备暂不可用，请稍后重试");
                     return;
                 }
                 // A missing items array becomes an empty one, so optJSONObject(0) below returns
                 // null and the empty-catalog message is shown.
                 digitalLibraryView.categories = data4.optJSONArray("items");
                 if (digitalLibraryView.categories == null) {
                     digitalLibraryView.categories = new JSONArray();
                 }
                 digitalLibraryView.loaded = true;
                 // The first category becomes the parent, and both selections are reset before the
                 // filter label and tabs are rebuilt.
                 digitalLibraryView.parentCategory = digitalLibraryView.categories.optJSONObject(0);
                 digitalLibraryView.selectedCategory = null;
                 digitalLibraryView.selectedSubCategory = null;
                 digitalLibraryView.updateFilterLabel();
                 digitalLibraryView.rebuildTabs();
                 if (digitalLibraryView.parentCategory == null) {
                     digitalLibraryView.showStatus(mainDeviceView ? "暂无可添加的装备" : "数码库暂无分类");
                     return;
                 }
                 // Loading starts again from page 1 for the new parent category.
                 digitalLibraryView.loadPage(1, false);
                 return;
             }
         }
         String err3 = result.error;
         digitalLibraryView.showStatus(TextUtils.isEmpty(err3) ? "数码库加载失败" : err3);
         return;
     }
     if (type == 7) {
         DiscoverHomeView homeView = (DiscoverHomeView) this.target;
         int fetchToken = this.attempt;
         ArrayList rawData = homeView.recommendations;
         TextView errorView = homeView.emptyView;
         ArrayList categories = homeView.topics;
         // Results for a finished view, or with a token that no longer matches the request
         // counter, are ignored without any state change.
         if (!homeView.finished && fetchToken == homeView.requestCounter) {
             homeView.loading = false;
             homeView.progressBar.setVisibility(8);
             homeView.refreshLayout.setRefreshing(false);
             if (result.isSuccess()) {
                 JSONObject newData = (JSONObject) result.data;
                 if (newData != null) {
                     // The previous data and section list are saved before being replaced, so the
                     // diff below can compare the old layout with the new one.
                     JSONObject previousData = homeView.cachedData;
                     ArrayList oldItems = new ArrayList(categories);
                     homeView.cachedData = newData;
                     errorView.setVisibility(8);
                     rawData.clear();
                     JSONArray results3 = homeView.cachedData.optJSONArray("recommendations");
                     if (results3 != null) {
                         for (int idx4 = 0; idx4 < results3.length(); idx4++) {
                             JSONObject obj4 = results3.optJSONObject(idx4);
                             if (obj4 != null) rawData.add(obj4);
                         }
                     }
                     // With recommendations and new_systems items the sections become
                     // [0,1,2,3,5,4,6,7]; with neither they become [1,2,3,4,6,7].
                     categories.clear();
                     if (!rawData.isEmpty()) categories.add(0);
                     categories.add(1);
                     categories.add(2);
                     categories.add(3);
                     JSONObject newSystems = homeView.cachedData.optJSONObject("new_systems");
                     // Section 5 is listed only when new_systems has items.
                     boolean showTagMarket = newSystems != null && newSystems.optJSONArray("items") != null && newSystems.optJSONArray("items").length() > 0;
                     if (showTagMarket) categories.add(5);
                     categories.add(4);
                     categories.add(6);
                     categories.add(7);
                     // Applies only the changed sections to the adapter instead of rebinding the
                     // whole list.
                     DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new CategoryDiffCallback(homeView, oldItems, previousData));
                     diff.dispatchUpdatesTo(homeView.adapter);
                     return;
                 }
             }
             String err4 = result.error;
             String finalErr = TextUtils.isEmpty(err4) ? "加载失败，请点击重试" : err4;
             // Without cached data the error is shown in the empty view; otherwise a toast is
             // shown and the cached content stays visible.
             if (homeView.cachedData == null) {
                 errorView.setText(finalErr);
                 errorView.setVisibility(0);
             } else {
                 Toast.makeText(homeView.context, finalErr, 0).show();
             }
         }
         return;
     }
     if (type == 8) {
         DiscoverTabs discoverTabs = (DiscoverTabs) this.target;
         int reqToken = this.attempt;
         ArrayList fragments = discoverTabs.tabPages;
         ArrayList catList = discoverTabs.catalogItems;
         // Responses for an older request id are dropped.
         if (reqToken != discoverTabs.requestId) return;
         discoverTabs.isLoading = false;
         if (result.isSuccess()) {
             JSONObject catalogData = (JSONObject) result.data;
             if (catalogData != null) {
                 JSONArray results4 = catalogData.optJSONArray("items");
                 ArrayList newList = new ArrayList();
                 if (results4 != null) {
                     java.util.Set<String> seenCodes = new HashSet<>();
                     for (int idx5 = 0; idx5 < results4.length(); idx5++) {
                         JSONObject item3 = results4.optJSONObject(idx5);
                         if (item3 == null) continue;
                         int id = item3.optInt("id", 0);
                         String name = item3.optString("name", "").trim();
                         String source = item3.optString("source", "");
                         String code = item3.optString("key", "").trim();
                         // Builtin entries are accepted only with ids -1 to -5. Other entries need
                         // a positive id and a source of "technology" or "discover".
                         boolean validCode = "builtin".equals(source) ? (id == -3 || id == -1 || id == -4 || id == -2 || id == -5) : (id > 0 && ("technology".equals(source) || "discover".equals(source)));
                         // Name and key must be non-empty after trimming, and the first entry with
                         // a given key wins.
                         if (!validCode || name.isEmpty() || code.isEmpty() || !seenCodes.add(code)) continue;
                         // The boolean passed here is true only for "discover" entries.
                         newList.add(new BoardItem(id, "discover".equals(source), name, code));
                     }
                 }
                 // An empty result keeps the current catalog: the empty view is shown only when no
                 // tabs exist yet, otherwise a toast.
                 if (newList.isEmpty()) {
                     if (fragments.isEmpty()) {
                         discoverTabs.showEmpty("暂无可用分类，请稍后重试");
                     } else {
                         Toast.makeText(discoverTabs.context, "暂无可用分类，请稍后重试", 0).show();
                     }
                     return;
                 }
                 // The catalog is replaced and the default key stored before refreshTabs runs.
                 discoverTabs.hasCatalog = true;
                 catList.clear();
                 catList.addAll(newList);
                 discoverTabs.defaultSort = catalogData.optString("default_key", "");
                 discoverTabs.refreshTabs();
                 discoverTabs.moreButton.setVisibility(0);
                 return;
             }
         }
         String err5 = result.error;
         String bannerMsg = TextUtils.isEmpty(err5) ? "分类加载失败，请稍后重试" : err5;
         // Same split as above: empty view when there are no tabs yet, a toast otherwise.
         if (fragments.isEmpty()) {
             discoverTabs.showEmpty(bannerMsg);
         } else {
             Toast.makeText(discoverTabs.context, bannerMsg, 0).show();
         }
         return;
     }
     if (type == 9) {
         TopicFeedPage topicFeed = (TopicFeedPage) this.target;
         // Only the response matching the stored topicCount is applied.
         if (this.attempt != topicFeed.topicCount) return;
         topicFeed.sortNewest = false;
         if (result.isSuccess()) {
             JSONObject topicData = (JSONObject) result.data;
             if (topicData != null) {
                 ArrayList newTags = new ArrayList();
                 java.util.Set<Integer> seenTags = new HashSet<>();
                 JSONArray results5 = topicData.optJSONArray("items");
                 if (results5 != null) {
                     for (int idx6 = 0; idx6 < results5.length(); idx6++) {
                         JSONObject tagItem = results5.optJSONObject(idx6);
                         if (tagItem == null) continue;
                         // The id comes from board_id, falling back to id; entries without a
                         // positive id, and duplicates, are skipped.
                         int tagId = tagItem.optInt("board_id", tagItem.optInt("id", 0));
                         if (tagId > 0 && seenTags.add(tagId)) newTags.add(tagItem);
                     }
                 }
                 // The tag list is replaced only when a body is present. loadingText is then set
                 // to the no-topics message, which applies when the list turns out empty.
                 topicFeed.tags = newTags;
                 topicFeed.showPinned = true;
                 topicFeed.loadingText = "暂无绑定话题";
             } else {
                 topicFeed.showPinned = false;
                 topicFeed.loadingText = "话题加载失败，下拉重试";
             }
         } else {
             topicFeed.showPinned = false;
             topicFeed.loadingText = "话题加载失败，下拉重试";
         }
         // Only the row found for view type 12 is redrawn, and only when such a row exists.
         int indCount = topicFeed.findRowIndex(12);
         if (indCount >= 0) topicFeed.adapter.notifyItemChanged(indCount);
         // sortNewest was set false above, so whether the refresh indicator stops here depends
         // only on hasBanner.
         if (!topicFeed.hasBanner && !topicFeed.sortNewest) {
             topicFeed.refreshLayout.setRefreshing(false);
             return;
         }
         return;
     }
     if (type == 10) {
         TopicBoardView boardView = (TopicBoardView) this.target;
         int bId = this.attempt;
         // Also dropped when the followed tab is no longer selected, so another tab's content is
         // not overwritten.
         if (bId != boardView.requestId || !"followed".equals(boardView.selectedTab)) return;
         boardView.loading = false;
         boardView.boardList.setRefreshing(false);
         if (result.isSuccess()) {
             // This endpoint returns a JSON array as its body rather than an object.
             JSONArray itemsData = (JSONArray) result.data;
             if (itemsData != null) {
                 // The first argument is the message shown when the followed list is empty.
                 boardView.loadBoardsFromList("你还没有关注任何话题", itemsData);
                 return;
             }
         }
         String msg = result.error;
         // Failure status is written to slot 3, using the "try again later" fallback text.
         boardView.addTabStatus(3, TextUtils.isEmpty(msg) ? retryLaterText : msg);
         return;
     }
     // Any other type: ranking page categories
     RankingPageView rankView = (RankingPageView) this.target;
     int reqId = this.attempt;
     TextView rankEmpty = rankView.emptyView;
     View rankProgress = rankView.progressBar;
     ArrayList fragments2 = rankView.tabData;
     // Results for a destroyed view or an older request sequence are dropped.
     if (rankView.destroyed || reqId != rankView.requestSeq) return;
     rankView.loadingCategories = false;
     rankProgress.setVisibility(8);
     if (result.isSuccess()) {
         JSONObject catalogResp = (JSONObject) result.data;
         if (catalogResp != null) {
             // The tab data is cleared only when a body arrives. Entries are kept only with a
             // positive id and a non-empty name.
             fragments2.clear();
             JSONArray results6 = catalogResp.optJSONArray("items");
             if (results6 != null) {
                 for (int idx7 = 0; idx7 < results6.length(); idx7++) {
                     JSONObject catItem = results6.optJSONObject(idx7);
                     if (catItem != null && catItem.optInt("id", 0) > 0 && !catItem.optString("name", "").isEmpty()) {
                         fragments2.add(catItem);
                     }
                 }
             }
             // With no usable categories the tab bar is hidden and the empty text is shown in its
             // place.
             if (fragments2.isEmpty()) {
                 rankView.tabBarContainer.setVisibility(8);
                 rankProgress.setVisibility(8);
                 rankEmpty.setText("暂无排行榜分类");
                 rankEmpty.setVisibility(0);
             } else {
                 rankView.buildTabs();
             }
             return;
         }
     }
     String failReason = result.error;
     // Unlike the other branches, an error that is only whitespace is also replaced by the
     // fallback text.
     String finalReason = failReason == null || failReason.trim().isEmpty() ? retryLaterText : failReason;
     rankProgress.setVisibility(8);
     rankEmpty.setText(finalReason);
     rankEmpty.setVisibility(0);
 }

 /**
  * Same fields as the first constructor; only the argument order differs.
  */
 public ResultHandler(Object target, int attempt, byte type) {
     this.type = type;
     this.target = target;
     this.attempt = attempt;
 }
}
