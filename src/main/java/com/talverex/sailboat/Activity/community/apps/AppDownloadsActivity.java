/*
 * Shows the user's app download records and an update view in a two-page pager. loadDownloads
 * reads each "record_<id>" JSON string from the "app_package_downloads" preferences into an
 * AppVersionEntry, sorts the entries newest first, refreshes appAdapter and the empty hint. The
 * list is read on create and on every start. While started, downloadObserver sits in
 * AppDownloadManager.listeners, and onStop removes it. startDownload requests a record's download
 * address and keeps the request in tabsByKey, so a second tap on the same record does nothing
 * while the request is open. PagesAdapter places the list, empty hint and update view, all built
 * in onCreate, into the two pages.
 */
package com.talverex.sailboat.Activity.community.apps;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.appversions.AppDetailAdapter;
import app.appversions.AppDownloadViewHolder;
import app.appversions.AppUpdateView;
import app.appversions.AppVersionEntry;
import app.appversions.DownloadsClickListener;
import app.adapter.SettingsPanel;
import app.base.BaseActivity;
import app.notifications.TaskResultHandler;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.upload.ForumClient;
import app.upload.SignedRequests;
import app.chat.ChatScreen;
import app.community.callbacks.DispatchingContinuation;
import app.grid.GridConfig;
import app.largetitle.LargeTitleScaffold;
import app.probe.BaseProbe;
import app.sheet.ConfirmDialog;
import app.ui.ThemeStyler;

import app.appversions.AppDownloadManager;

import downloads.DownloadCounter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 下载管理页。第 0 页列出本地下载记录，第 1 页是应用更新。
 */
public final class AppDownloadsActivity extends BaseActivity {

    /**
     * Page opened when the intent carries no "tab" extra; being static, it is shared by every
     * instance.
     */
    public static int defaultTab;

    public ThemeStyler ui;
    public ViewPager2 pager;
    public RecyclerView recyclerView;
    public AppUpdateView refreshLayout;
    public LargeTitleScaffold largeTitleScaffold;
    public ChatScreen refreshListener;
    public DownloadCounter itemCount;
    public ConfirmDialog callbacks;
    public TextView emptyView;
    public GridConfig lock;
    public SettingsPanel loaderPanel;
    /** True while loadDownloads reads the records. */
    public boolean loading;

    /** Download records shown in the list, newest first. */
    public final ArrayList downloadItems = new ArrayList();
    /** Entries whose download address is still being requested, by id. */
    public final LinkedHashMap tabsByKey = new LinkedHashMap();
    /**
     * startDownload adds each requested id here, alongside its entry in tabsByKey.
     */
    public final LinkedHashSet pendingIds = new LinkedHashSet();

    /**
     * Adapter of the download list; it is built with this activity.
     */
    public final AppDetailAdapter appAdapter = new AppDetailAdapter(this);
    /** Row updates of appAdapter, as one batch. */
    public final BaseProbe downloadAdapter = new BaseProbe(new AdapterListUpdateCallback(this.appAdapter));
    /**
     * Registered with AppDownloadManager.listeners only between onStart and onStop.
     */
    public final DispatchingContinuation downloadObserver = new DispatchingContinuation(this, (byte) 18);

    /**
     * Formats a byte count with one decimal place: 1536 gives "1.5 KB".
     */
    public static String formatSize(long bytes) {
        // Counts under 1024 stay in bytes with no decimal: 512 gives "512 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        double value = bytes / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        // The loop stops at the last unit, so larger sizes stay in GB: 2^40 bytes goes KB, MB, GB
        // and prints "1024.0 GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot, whatever the device locale.
        return String.format(java.util.Locale.US, "%.1f %s", value, units[unit]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ui = new ThemeStyler(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // The list, update view and empty hint are created before the pager gets its adapter,
        // because PagesAdapter puts these same views into its pages.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(this.appAdapter);
        this.recyclerView = list;

        this.refreshLayout = new AppUpdateView(this);

        TextView empty = this.ui.createTextView("暂无下载", 14.0f, false);
        empty.setAlpha(0.55f);
        empty.setGravity(android.view.Gravity.CENTER);
        this.emptyView = empty;

        ViewPager2 viewPager = new ViewPager2(this);
        viewPager.setAdapter(new PagesAdapter(this));
        this.pager = viewPager;

        TextView clearButton = this.ui.createTextView("清理", 14.0f, true);
        clearButton.setOnClickListener(new DownloadsClickListener(this, (byte) 0));
        root.addView(clearButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the pager take all the height left below the clear button.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        setContentView(root);

        // The "tab" extra picks the first page shown, with defaultTab as the fallback; false jumps
        // there without the scroll animation.
        int tab = getIntent().getIntExtra("tab", defaultTab);
        viewPager.setCurrentItem(tab, false);
        loadDownloads();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The observer is added here and removed in onStop, so the listener list does not keep a
        // stopped activity; the reload picks up records written while the activity was stopped.
        AppDownloadManager.listeners.add(this.downloadObserver);
        loadDownloads();
    }

    @Override
    public void onStop() {
        AppDownloadManager.listeners.remove(this.downloadObserver);
        super.onStop();
    }

    /**
     * Reads the download records that AppDownloadManager keeps as "record_ID" JSON entries and
     * shows them newest first.
     */
    public final void loadDownloads() {
        this.loading = true;
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = getSharedPreferences("app_package_downloads", 0);
        ArrayList<AppVersionEntry> entries = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // Only string values under keys that start with "record_" are records; every other
            // entry is skipped.
            if (!key.startsWith("record_") || !(entry.getValue() instanceof String)) {
                continue;
            }
            try {
                // The first 7 characters are "record_", so "record_42" gives id 42; a non-numeric
                // rest throws and the catch drops the entry.
                long id = Long.parseLong(key.substring(7));
                JSONObject record = new JSONObject((String) entry.getValue());
                // Missing fields come back as "" or 0 from the opt getters, so a partial record
                // still becomes an entry.
                entries.add(new AppVersionEntry(id, record.optString("name"), record.optString("version"),
                        record.optInt("board_id"), record.optLong("total"), record.optLong("created_at"), record.optString("icon")));
            } catch (Exception e) {
                // A damaged record is left out of the list.
            }
        }
        // b is compared before a, so larger createdAt comes first; records without created_at read
        // 0 and sort last.
        Collections.sort(entries, (a, b) -> Long.compare(b.createdAt, a.createdAt));
        // The final list is emptied and refilled in place rather than replaced.
        this.downloadItems.clear();
        this.downloadItems.addAll(entries);
        this.appAdapter.notifyDataSetChanged();
        this.loading = false;
        // Runs after the items are swapped, so the empty hint matches the new contents.
        checkFlags();
    }

    /**
     * Asks the server for the record's download address; while it is asked for, the row shows it
     * as pending (tabsByKey), and TaskResultHandler type 6 then starts the download.
     */
    public final void startDownload(long id) {
        // A linear scan; if two records share an id, the last one wins.
        AppVersionEntry entry = null;
        for (Object item : this.downloadItems) {
            if (((AppVersionEntry) item).id == id) {
                entry = (AppVersionEntry) item;
            }
        }
        // Nothing happens for an unknown id, for an id whose request is still open, or when
        // requireLogin returns false.
        if (entry == null || this.tabsByKey.containsKey(id) || !SessionUtils.requireLogin(this)) {
            return;
        }
        // The same token goes to the request and to the TaskResultHandler, so the result is
        // handled with the token the request used.
        String token = AppSettings.getToken();
        this.pendingIds.add(id);
        // The id is boxed to a Long both here and in the containsKey check above, so the two keys
        // match.
        this.tabsByKey.put(id, ((SignedRequests) ForumClient.getInstance().shutdown).request("app_download",
                Collections.singletonMap("version_id", String.valueOf(id)), token, new TaskResultHandler(this, token, entry, (byte) 6)));
        // Refreshes every row so the record shows as pending.
        this.appAdapter.notifyDataSetChanged();
    }

    /** Shows the empty hint when there are no records. */
    public final void checkFlags() {
        // emptyView is null until onCreate has built it.
        if (this.emptyView != null) {
            this.emptyView.setVisibility(this.downloadItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Posted when the list page comes back into view: the list is read again. */
    public final void openPendingItem() {
        loadDownloads();
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Page 0 holds the download list with its empty hint, page 1 the update view. */
    static final class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final AppDownloadsActivity activity;

        PagesAdapter(AppDownloadsActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // The pager always has exactly two pages.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Each page gets its own view type, so the pager never tries to reuse one page's
            // holder for the other.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View page;
            if (viewType == 0) {
                android.widget.FrameLayout frame = new android.widget.FrameLayout(this.activity);
                // The list and the hint are the activity's single instances, and a view can have
                // only one parent, so this page relies on being created once; the hint is added
                // second and so draws over the list.
                frame.addView(this.activity.recyclerView);
                frame.addView(this.activity.emptyView);
                page = frame;
            } else {
                page = this.activity.refreshLayout;
            }
            // ViewPager2 requires pages that match the parent in both directions.
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }
}
