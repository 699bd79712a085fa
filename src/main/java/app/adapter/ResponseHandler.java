/*
 * Applies the result of a list or profile request to one of four screens, chosen by kind, using
 * the page number and append flag captured when the request was made. Each branch first checks
 * that the screen is still alive or still current, then stops the refresh indicators. On success
 * it merges the JSON entries into the screen's list, skipping duplicate ids, updates paging state
 * and notifies the adapter. On failure it shows the result's error text or a default message. Kind
 * 0 is the release list, 1 the profile, 2 the view history with day headers, and any other value
 * the app management list.
 */
package app.adapter;

import app.appversions.RefreshTask;
import app.base.BaseActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.profile.ProfileTabState;
import app.profile.Payload;
import app.refresh.PullToRefreshLayout;
import app.session.AppSettings;
import app.ui2.ViewHelper;
import app.upload.ResultCallback;
import app.upload.UploadResult;
import app.text.StringUtils;

import android.text.TextUtils;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.history;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The final fields freeze the request's context, so a late result can be checked against the
 * screen's current state.
 */
public final class ResponseHandler implements ResultCallback {
    /**
     * 0 release list, 1 profile, 2 history, any other value app management; target must be the
     * matching activity type, or the cast throws.
     */
    public final byte kind;
    public final BaseActivity target;
    /**
     * The page this request asked for; the list branches store it on success, and the profile
     * branch compares it with currentPage to drop outdated responses.
     */
    public final int page;
    /**
     * In the release and history branches, false clears the list before new entries are added. In
     * the profile branch, it decides whether a failure is only shown as a toast.
     */
    public final boolean append;

    public ResponseHandler(BaseActivity target, boolean append, int page, byte kind) {
        this.target = target;
        this.append = append;
        this.page = page;
        this.kind = kind;
    }

    /**
     * Profile-only constructor that fixes kind to 1.
     */
    public ResponseHandler(Profile profile, int page, boolean append) {
        this.kind = 1;
        this.target = profile;
        this.page = page;
        this.append = append;
    }

    @Override
    public final void onResult(final UploadResult uploadResult) {
        // Default failure messages, used when the result carries no error text.
        String loadFailed = "加载失败";
        String loadFailedRetry = "加载失败，点击重试";
        switch (this.kind) {
            case 0: {
                final DigitalReleaseActivity releaseActivity = (DigitalReleaseActivity) this.target;
                final int baseCode = DigitalReleaseActivity.baseCode;
                final ActivityHolder adapter = releaseActivity.adapter;
                final ArrayList<JSONObject> items = releaseActivity.items;
                // A destroyed activity receives no updates, so no view is touched after teardown.
                if (!releaseActivity.destroyed) {
                    releaseActivity.loading = false;
                    releaseActivity.progressBar.setVisibility(8);
                    releaseActivity.refreshLayout.setRefreshing(false);
                    final boolean success = uploadResult.isSuccess();
                    final String error = uploadResult.error;
                    if (success) {
                        final Object result = uploadResult.data;
                        if (result != null) {
                            final JSONObject data = (JSONObject) result;
                            if (!append) {
                                items.clear();
                            }
                            // Ids already shown, so a page does not add duplicates
                            final HashSet<Integer> set = new HashSet<Integer>();
                            // After a replacing load the list is already empty, so the set starts
                            // empty too.
                            for (int i = 0; i < items.size(); ++i) {
                                set.add(items.get(i).optInt("id"));
                            }
                            final JSONArray optJSONArray = data.optJSONArray("items");
                            if (optJSONArray != null) {
                                for (int index = 0; index < optJSONArray.length(); ++index) {
                                    final JSONObject optJSONObject = optJSONArray.optJSONObject(index);
                                    // Entries without a positive id are dropped. set.add returns
                                    // false for an id already seen, which also filters repeats
                                    // within one page; for example, with ids {3, 5} shown, a page
                                    // [5, 6, 6] adds 6 once.
                                    if (optJSONObject != null && optJSONObject.optInt("id") > 0
                                            && set.add(optJSONObject.optInt("id"))) {
                                        items.add(optJSONObject);
                                    }
                                }
                            }
                            final JSONObject pagination = data.optJSONObject("pagination");
                            // Uses pagination.has_next when present; otherwise another page is
                            // assumed only when exactly 20 entries arrived, so a page of 19 ends
                            // paging.
                            releaseActivity.enabled = pagination != null ? pagination.optBoolean("has_next")
                                    : optJSONArray != null && optJSONArray.length() == 20;
                            // The page number is stored only after a successful response with
                            // data.
                            releaseActivity.selectedIndex = page;
                            if (items.isEmpty()) {
                                // Which empty-list text is shown depends on hasCache.
                                releaseActivity.emptyView.setText(releaseActivity.hasCache
                                        ? "近三个月暂无已上市的新品"
                                        : "暂无即将上市的新品");
                                releaseActivity.emptyView.setVisibility(0);
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // Failure path, also reached when a success carries no data; non-empty error
                    // text takes the place of the default message.
                    String s = loadFailedRetry;
                    if (!TextUtils.isEmpty(error)) {
                        s = error;
                    }
                    // With nothing listed, the message goes into the empty view. Otherwise the
                    // list stays and a short toast reports it, with the footer state shown when
                    // more pages exist.
                    if (items.isEmpty()) {
                        releaseActivity.emptyView.setText(s);
                        releaseActivity.emptyView.setVisibility(0);
                    } else {
                        releaseActivity.isRead = append;
                        if (releaseActivity.enabled) {
                            adapter.showFooterState(items.size());
                        }
                        Toast.makeText(releaseActivity, s, 0).show();
                    }
                }
                return;
            }
            case 1: {
                final Profile profile = (Profile) this.target;
                final String[] tabNames = Profile.tabNames;
                // Drops the result when currentPage has moved on or the activity is closing, so an
                // older response cannot overwrite newer data.
                if (page == profile.currentPage && !profile.isFinishing() && !profile.isDestroyed()) {
                    if (uploadResult.isSuccess()) {
                        final Object result = uploadResult.data;
                        if (result != null) {
                            final JSONObject data2 = (JSONObject) result;
                            profile.refreshLayout.setRefreshing(false);
                            profile.refreshing = false;
                            profile.loaded = true;
                            profile.applyProfile(data2);
                            profile.setState(2);
                            final ProfileTabState listState = profile.getListState(profile.currentTab);
                            // If the current tab's list is neither loading nor marked as having
                            // more, its panel shows refreshing and loading starts; otherwise
                            // loading is finished.
                            if (!listState.loading && !listState.hasMore) {
                                listState.topPanel.setRefreshing(true);
                                profile.startLoading(listState);
                                return;
                            }
                            profile.finishLoading();
                            return;
                        }
                    }
                    final String error = uploadResult.error;
                    // When a profile is already loaded and append is set, a failure keeps the
                    // shown profile and only shows a toast. Otherwise the error view gets the
                    // message, state 3 is set, and a toast is shown as well.
                    if (this.append && profile.loaded) {
                        profile.refreshing = false;
                        profile.refreshLayout.setRefreshing(false);
                        Toast.makeText(profile,
                                TextUtils.isEmpty(error) ? "资料刷新失败，请重试" : error, 0).show();
                    } else {
                        profile.refreshLayout.setRefreshing(false);
                        profile.refreshing = false;
                        final String text2 = !TextUtils.isEmpty(error) ? error : loadFailed;
                        profile.errorView.setText(text2);
                        profile.setState(3);
                        Toast.makeText(profile, text2, 0).show();
                    }
                }
                return;
            }
            case 2: {
                final history historyActivity = (history) this.target;
                final SimpleDateFormat defaultDateFormat = history.defaultDateFormat;
                final ArrayList<Object> items2 = historyActivity.items;
                historyActivity.loading = false;
                historyActivity.refreshLayout.setRefreshing(false);
                historyActivity.progressBar.setVisibility(8);
                // Rows of type 4 are removed on every result, success or failure.
                historyActivity.removeItemsOfType(4);
                final boolean success = uploadResult.isSuccess();
                final String error2 = uploadResult.error;
                if (success) {
                    final Object result = uploadResult.data;
                    if (result != null) {
                        final JSONObject data3 = (JSONObject) result;
                        final JSONArray optJSONArray2 = data3.optJSONArray("items");
                        final JSONObject pagination = data3.optJSONObject("pagination");
                        if (!append) {
                            items2.clear();
                            // Clearing pageTitle together with the list means the first entry of a
                            // new first page always starts with a day header.
                            historyActivity.pageTitle = "";
                        }
                        if (optJSONArray2 != null) {
                            for (int i = 0; i < optJSONArray2.length(); ++i) {
                                final JSONObject entry = optJSONArray2.optJSONObject(i);
                                if (entry != null) {
                                    final String viewedAt = entry.optString("viewed_at", "");
                                    final String viewedAtText = entry.optString("viewed_at_text", "");
                                    // Tries viewed_at first, then viewed_at_text; if neither
                                    // formats, the entry is grouped under "unknown".
                                    String format = history.formatDateString(viewedAt);
                                    if (TextUtils.isEmpty(format)) {
                                        format = history.formatDateString(viewedAtText);
                                    }
                                    if (TextUtils.isEmpty(format)) {
                                        format = "unknown";
                                    }
                                    // A date header is inserted whenever the day changes
                                    if (!TextUtils.isEmpty(format) && !format.equals(historyActivity.pageTitle)) {
                                        final Payload payload = new Payload(0);
                                        String label;
                                        if ("unknown".equals(format)) {
                                            label = "时间未知";
                                        } else {
                                            try {
                                                final Date date = history.dayKeyFormat.parse(format);
                                                if (date != null) {
                                                    final Calendar instance = Calendar.getInstance();
                                                    // Both calendars are cut to midnight (fields 11 to
                                                    // 14 are hour of day, minute, second and
                                                    // millisecond), so the difference counts whole days.
                                                    instance.set(11, 0);
                                                    instance.set(12, 0);
                                                    instance.set(13, 0);
                                                    instance.set(14, 0);
                                                    final Calendar instance2 = Calendar.getInstance();
                                                    instance2.setTime(date);
                                                    instance2.set(11, 0);
                                                    instance2.set(12, 0);
                                                    instance2.set(13, 0);
                                                    instance2.set(14, 0);
                                                    // Rounding absorbs an hour gained or lost across a
                                                    // daylight-saving change; for example, 23 hours
                                                    // divided by 24 hours is 0.958, which rounds to 1
                                                    // day.
                                                    final long days = Math.round((instance.getTimeInMillis()
                                                            - instance2.getTimeInMillis()) / 86400000.0);
                                                    // Differences of 0, 1 and 2 days get fixed labels.
                                                    // Other dates, including future ones, use yearFormat
                                                    // when the year matches (field 1 is YEAR) and
                                                    // timeFormat otherwise.
                                                    label = days == 0L ? "今天"
                                                            : days == 1L ? "昨天"
                                                            : days == 2L ? "前天"
                                                            : instance.get(1) == instance2.get(1)
                                                            ? history.yearFormat.format(date)
                                                            : history.timeFormat.format(date);
                                                } else {
                                                    label = format;
                                                }
                                            } catch (Exception e) {
                                                label = format;
                                            }
                                        }
                                        payload.text = label;
                                        items2.add(payload);
                                        // Storing the day key means consecutive entries, including
                                        // those on the next appended page, only get a new header
                                        // when the day changes.
                                        historyActivity.pageTitle = format;
                                    }
                                    Payload payload2;
                                    // type defaults to "post"; "board" entries become type 2 rows,
                                    // and every other entry becomes a type 1 row.
                                    if ("board".equals(entry.optString("type", "post"))) {
                                        payload2 = new Payload(2, entry);
                                    } else {
                                        payload2 = new Payload(1, entry);
                                    }
                                    items2.add(payload2);
                                }
                            }
                        }
                        historyActivity.pageType = page;
                        // hasHeader is true only when pagination reports has_next; a missing
                        // pagination object ends paging.
                        historyActivity.hasHeader = pagination != null && pagination.optBoolean("has_next", false);
                        // An empty result shows a type 5 message row, and a last page with content
                        // ends with a type 6 row.
                        if (items2.isEmpty()) {
                            items2.add(new Payload(5, ViewHelper.createMessageJson("你还没看过任何帖子哦")));
                        } else if (!historyActivity.hasHeader) {
                            items2.add(new Payload(6));
                        }
                        historyActivity.recyclerAdapter.notifyChanged();
                        return;
                    }
                }
                // A failed append keeps the existing rows; only a failed first page replaces them
                // with a message row.
                if (!append) {
                    items2.clear();
                    items2.add(new Payload(5,
                            ViewHelper.createMessageJson(!TextUtils.isEmpty(error2) ? error2 : loadFailed)));
                }
                historyActivity.recyclerAdapter.notifyChanged();
                return;
            }
            default: {
                final AppManagementActivity appManagementActivity = (AppManagementActivity) this.target;
                final int enabledFlag = AppManagementActivity.ENABLED_FLAG;
                final boolean finishing = appManagementActivity.isFinishing();
                final ArrayList<JSONObject> list = appManagementActivity.appList;
                // The result is used only while the activity is alive and pageTitle still equals
                // the token from AppSettings, so a response from before a token change is ignored.
                if (!finishing && !appManagementActivity.isDestroyed()
                        && StringUtils.isEqual(appManagementActivity.pageTitle, AppSettings.getToken())) {
                    appManagementActivity.refreshing = false;
                    final PullToRefreshLayout refreshLayout = appManagementActivity.refreshLayout;
                    if (refreshLayout == null) {
                        StringUtils.reportMissing("refresh");
                        throw null;
                    }
                    refreshLayout.setRefreshing(false);
                    final Object result;
                    if (uploadResult.isSuccess() && (result = uploadResult.data) != null) {
                        final JSONObject data5 = (JSONObject) result;
                        final JSONArray jsonArray = data5.optJSONArray(
                                appManagementActivity.appId != 0L ? "versions" : "items");
                        if (append) {
                            list.clear();
                        }
                        if (appManagementActivity.appId != 0L) {
                            appManagementActivity.appJson = data5;
                        }
                        if (jsonArray != null) {
                            final int length = jsonArray.length();
                            for (int j = 0; j < length; ++j) {
                                final JSONObject item = jsonArray.optJSONObject(j);
                                if (item != null) {
                                    // Skip entries whose id is already listed
                                    boolean exists = false;
                                    // A linear scan compares ids, so duplicates are skipped both
                                    // within a page and against entries already listed.
                                    for (int k = 0; k < list.size(); ++k) {
                                        if (list.get(k).optLong("id") == item.optLong("id")) {
                                            exists = true;
                                            break;
                                        }
                                    }
                                    if (!exists) {
                                        list.add(item);
                                    }
                                }
                            }
                        }
                        appManagementActivity.pageCounter = page;
                        appManagementActivity.initialized = true;
                        // More pages exist only in list mode and only after exactly 20 entries; a
                        // versions list is never paged.
                        appManagementActivity.hasMore = appManagementActivity.appId == 0L
                                && (jsonArray != null ? jsonArray.length() : 0) == 20;
                    } else {
                        final String error3 = uploadResult.error;
                        // On failure, currentKey holds the error text or the default retry
                        // message.
                        appManagementActivity.currentKey = error3 != null ? error3 : loadFailedRetry;
                    }
                    final RecyclerView.Adapter adapter = appManagementActivity.scrollListener;
                    if (adapter == null) {
                        StringUtils.reportMissing("adapter");
                        throw null;
                    }
                    adapter.notifyDataSetChanged();
                    final PullToRefreshLayout refresh = appManagementActivity.refreshLayout;
                    if (refresh == null) {
                        StringUtils.reportMissing("refresh");
                        throw null;
                    }
                    // Posting RefreshTask to the recycler view runs it on a later pass of the
                    // message queue, after the adapter change has been issued.
                    refresh.getRecyclerView().post(new RefreshTask(appManagementActivity, (byte) 0));
                }
                return;
            }
        }
    }
}
