/*
 * Lists a post's earlier versions, or one of the signed-in user's lists, under a pull-to-refresh
 * layout. Opened with the long extra "post_id" it shows the edit history of that post
 * (ResponseCallback kind 9 fills items from the "versions" answer); started through start(context,
 * mode) it shows the list of that mode (ResultHandler kind 2 fills items page by page and checks
 * that the user is still the one in pageKey). ScrollLoadListener asks for the next page through
 * reloadData(totalCount + 1).
 */
package com.talverex.sailboat.Activity.community.PostDetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ResponseCallback;
import app.adapter.ScrollLoadListener;
import app.base.BaseActivity;
import app.community.detail.Dispatcher;
import app.community.feed.DisplayStyle;
import app.community.feed.PostListAdapter;
import app.community.feed.ViewConfig;
import app.grid.GridConfig;
import app.login.ResultHandler;
import app.refresh.PullToRefreshLayout;
import app.session.AppSettings;
import app.upload.ForumClient;

import com.talverex.sailboat.R;

public class PostEditHistoryActivity extends BaseActivity {
    public static int defaultMode;

    // List requests of the modes that start() is called with (2, 3 and 4).
    private static final String[] LIST_ACTIONS = {null, null, "my_answers", "my_likes", "my_wallpapers"};

    public boolean loading;
    public boolean hasMore;
    // The list's adapter, as ResultHandler refreshes it: the same PostListAdapter as postAdapter.
    public RecyclerView.Adapter adapter;
    // The last page asked for.
    public int totalCount;
    public ArrayList items = new ArrayList();
    public HashMap cache = new HashMap();
    public HashMap idMap = new HashMap();
    public PullToRefreshLayout refreshLayout;
    // The post whose versions are listed; 0 in list mode.
    public long sinceTime;
    public String pageKey;
    public int tabIndex;
    public Dispatcher listener;
    public ArrayList pendingTasks = new ArrayList();
    public HashMap historyCache = new HashMap();
    public PostListAdapter postAdapter;
    public int currentIndex;
    public ForumClient requestClient;
    public GridConfig dataSource;
    public boolean launchedFromPush;

    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, PostEditHistoryActivity.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        sinceTime = intent.getLongExtra("post_id", 0L);
        tabIndex = intent.getIntExtra("mode", defaultMode);
        launchedFromPush = intent.getBooleanExtra("from_push", false);
        pageKey = AppSettings.getUsername();
        requestClient = ForumClient.getInstance();
        refreshLayout = new PullToRefreshLayout(this);
        refreshLayout.setOnRefreshListener(this::fetchHistory);
        // Rows open their post or link through the listener (Dispatcher as TopicActionListener).
        listener = new Dispatcher(this, (byte) 0);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The cards show title and text in the text colour on the card colour (night greys at night).
        ViewConfig config = new ViewConfig();
        config.width = getColor(R.color.Software_CardBackground);
        config.height = getColor(R.color.Software_text);
        config.clickable = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        postAdapter = new PostListAdapter(this, items, config, listener, cache, pendingTasks, new DisplayStyle());
        adapter = postAdapter;
        list.setAdapter(postAdapter);
        list.addOnScrollListener(new ScrollLoadListener(this, (byte) 8));
        refreshLayout.addView(list);
        setContentView(refreshLayout);
        fetchHistory();
    }

    public void fetchHistory() {
        loadPage(1);
    }

    public void reloadData(int page) {
        loadPage(page);
    }

    public void loadPage(int page) {
        if (loading) {
            return;
        }
        loading = true;
        totalCount = page;
        refreshLayout.setRefreshing(true);
        if (sinceTime > 0L) {
            requestClient.fetchPostEditHistory(sinceTime, new ResponseCallback(this, (byte) 9));
        } else {
            requestClient.fetchPagedList(LIST_ACTIONS[tabIndex], page, new ResultHandler(this, page, (byte) 2));
        }
    }

    public void handleLink(String link) {
        if (link == null || link.isEmpty()) {
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
