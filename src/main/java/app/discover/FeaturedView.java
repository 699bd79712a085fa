/*
 * Serves two unrelated roles depending on the constructor. The view constructor builds a vertical
 * container with a two-tab bar over a pager of two featured-feed pages, links tab bar and pager
 * through listeners, and restores the last selected page; loadCurrentPage and loadTab then fetch
 * pages into a tab. The Looper constructor turns the same fields into a thread-bound event queue.
 * enqueue snapshots the observer set into a task, flushQueue drains tasks in order on the
 * handler's thread, and release marks the queue finished and sends each observer its pending
 * iteration-finished event.
 */
package app.discover;

import app.adapter.ActivityHolder;
import app.appversions.DispatchCallback;
import app.callback2.TabBarView;
import app.callback2.TabEntry;
import app.community.feed.TopicTags;
import app.community.feed.ViewConfig;
import androidx.media3.common.util.Assertions;
import android.os.Handler;
import app.events.HandlerCallback;
import androidx.media3.common.util.Clock;
import app.reflect.Internals;
import app.selection.ObserverRegistry;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.HandlerWrapper;
import app.events.Ticket;
import app.notifications.TaskRunnable3;
import app.order.PagerUtils;
import androidx.viewpager2.widget.ViewPager2;
import app.profile.CurrentItemSupplier;
import app.profile.PageChangeDispatcher;
import app.profile.PageLoadCallback;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.galaxy;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 精华推荐视图：本月 / 全部两个分页；
 * 另有一组构造器把本类用作按线程分发的观察者事件队列
 */
public final class FeaturedView {

    /**
     * Guards finished in addObserver and release; only the queue constructor creates it, so it is
     * null in view mode.
     */
    public Object lock;

    // 视图模式下 factory / handler 分别存放页面与数据接口
    public final Object factory;
    public final Object handler;
    /**
     * Root LinearLayout in view mode; in queue mode, the ObserverRegistry that release uses to
     * notify observers.
     */
    public final Object listener;
    /**
     * View mode: the tab pages, indexed by pager position. Queue mode: the deque that flushQueue
     * is draining.
     */
    public final AbstractCollection runQueue;
    /**
     * Queue mode: tasks added by enqueue that flushQueue has not yet moved into runQueue; view
     * mode only creates an empty list.
     */
    public final AbstractCollection pendingTasks;
    /**
     * ViewPager2 in view mode; in queue mode, the copy-on-write set of listener holders, which
     * enqueue copies and release iterates while other calls may change it.
     */
    public final Object observers;
    /**
     * Set by release, after which addObserver ignores new observers; loadCurrentPage also sets it.
     */
    public boolean finished;
    /**
     * In queue mode, turns on the thread assertion in checkThread; loadTab returns at once while
     * it is true. The view constructor never sets it, so it stays false there.
     */
    public boolean debugMode;
    /**
     * pageSize serves as both the tab bar's second text colour and the request height, columnId
     * serves as the request width, and pageSize2 goes to each tab page.
     */
    public FeaturedView(galaxy activity, ForumClient dataSource, int columnId,
                                  int pageSize, boolean isWideScreen, int pageSize2, galaxy host) {
        this.runQueue = new ArrayList();
        this.pendingTasks = new ArrayList();
        this.factory = activity;
        this.handler = dataSource;

        // 根容器
        this.listener = (Object) new LinearLayout(activity);
        ((LinearLayout) this.listener).setOrientation(LinearLayout.VERTICAL);
        ((View) this.listener).setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 快速切换按钮
        TabBarView closeTabBar = new TabBarView(activity, Arrays.asList(
                new TabEntry(0, "本月精选"),
                new TabEntry(1, "全部精选")
        ));
        closeTabBar.setTextSizeSp(12f);
        closeTabBar.setIncludeFontPadding(false);
        closeTabBar.setTabPadding(14, 6);
        closeTabBar.setItemGapDp(3);
        closeTabBar.setCornerRadiusDp(14);
        closeTabBar.setTextColors(AccentColors.getAccentColor(), pageSize);
        closeTabBar.setBgColors(AccentColors.accentWithAlpha(24), (int) android.graphics.Color.TRANSPARENT);
        LinearLayout.LayoutParams tagsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int side = DeviceSizeUtil.getScaledSizeDp(activity);
        tagsParams.setMargins(side, ColorUtils.dipToPx(7), side, ColorUtils.dipToPx(2));
        ((ViewGroup) this.listener).addView(closeTabBar, tagsParams);

        // 请求基础参数
        ViewConfig galaxyParams = new ViewConfig();
        galaxyParams.width = columnId;
        galaxyParams.height = pageSize;
        galaxyParams.clickable = isWideScreen;
        galaxyParams.color = (TopicTags.selectColorStyle(isWideScreen));
        galaxyParams.secondaryColor = (TopicTags.selectTextColor(isWideScreen));
        galaxyParams.accentColor = (TopicTags.COLOR_PINK);
        galaxyParams.loading = true;
        galaxyParams.placeholder = "https://assets.example/";

        
        // Page order must match the tab bar ids: position 0 is the monthly feed and 1 the full
        // list, and both pages share the same galaxyParams object.
        GalaxyFeaturedView monthlyTab = new GalaxyFeaturedView(this, "month", pageSize2,
                galaxyParams, host);
        ((ArrayList) this.runQueue).add(monthlyTab);
        GalaxyFeaturedView allTab = new GalaxyFeaturedView(this, "all", pageSize2,
                galaxyParams, host);
        ((ArrayList) this.runQueue).add(allTab);

        // ContentPager
        this.observers = PagerUtils.createPager(activity, new ActivityHolder(this, (byte) 27));
        ((ViewPager2) this.observers).setOffscreenPageLimit(1);
        ((ViewPager2) this.observers).registerOnPageChangeCallback(new PageChangeDispatcher(this, closeTabBar, (byte) 3));
        ((ViewGroup) this.listener).addView((View) this.observers,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Tab taps drive the pager through this callback, while the page-change callback above
        // moves the tab bar, so each side follows the other.
        closeTabBar.setOnTabSelectedListener(new DispatchCallback(this, (byte) 19));

        // ViewState：恢复上次选中的分页
        Integer savedTab = (Integer) com.talverex.ui.waterui.view.core.WuiPageState
                .rememberState(activity, "galaxy.featured.selected", new CurrentItemSupplier((ViewPager2) this.observers, (byte) 1));
        // The saved index is applied only if it names an existing page; with two pages, a stored 2
        // or -1 leaves the pager where it is.
        if (savedTab != null && savedTab >= 0 && savedTab < ((ArrayList) this.runQueue).size()) {
            ((ViewPager2) this.observers).setCurrentItem(savedTab, false);
        }

        // Tab ids 0 and 1 equal the pager positions, so the current item, restored or default, can
        // be passed straight through as the id.
        closeTabBar.selectTabById(((ViewPager2) this.observers).getCurrentItem());
    }

    /**
     * Queue mode with an empty observer set and the thread check enabled.
     */
    public FeaturedView(Looper paramLooper, Clock paramClock, ObserverRegistry paramHandlerCallback)
    {
      this(new CopyOnWriteArraySet(), paramLooper, paramClock, paramHandlerCallback, true);
    }

    public FeaturedView(CopyOnWriteArraySet<Object> paramCopyOnWriteArraySet, Looper paramLooper, Clock paramClock, ObserverRegistry paramHandlerCallback, boolean paramBoolean)
    {
      // Queue mode: factory holds the clock, observers holds the given set itself, and listener
      // holds the registry.
      this.factory = paramClock;
      this.observers = paramCopyOnWriteArraySet;
      this.listener = paramHandlerCallback;
      this.lock = new Object();
      this.runQueue = new ArrayDeque();
      this.pendingTasks = new ArrayDeque();
      // Messages on the given looper go to a HandlerCallback bound to this object; checkThread
      // compares against this looper's thread.
      this.handler = paramClock.createHandler(paramLooper, new HandlerCallback(this));
      this.debugMode = paramBoolean;
    }

    public void flushQueue()
    {
      // Internals.get fetches the wrapper's handler field, so that hasMessages and
      // sendMessageAtFrontOfQueue can be called on the Handler directly.
      Handler localDispatcher = (Handler) Internals.get(this.handler, "handler");
      ArrayDeque localArrayDeque = (ArrayDeque)this.runQueue;
      checkThread();
      // With nothing pending, no message is posted and runQueue is left untouched.
      if (this.pendingTasks.isEmpty()) {
        return;
      }
      // At most one message 0 is posted at the front of the looper queue; if one is already
      // waiting, no second one is added.
      if (!localDispatcher.hasMessages(0))
      {
        Ticket localTicket = new Ticket();
        Message localMessage = localDispatcher.obtainMessage(0);
        localTicket.message = localMessage;
        localDispatcher.sendMessageAtFrontOfQueue(localMessage);
        localTicket.post();
      }
      // Checked before appending: a non-empty runQueue means an outer flushQueue call is still
      // draining further up the stack.
      boolean bool = localArrayDeque.isEmpty();
      localArrayDeque.addAll(this.pendingTasks);
      this.pendingTasks.clear();
      // Only the outermost call drains. Each task runs before it is removed, so a flushQueue made
      // from inside a task sees a non-empty deque, only appends its tasks, and leaves this loop to
      // run them afterwards in order.
      if (bool) {
        while (!localArrayDeque.isEmpty())
        {
          ((Runnable)localArrayDeque.peekFirst()).run();
          localArrayDeque.removeFirst();
        }
      }
    }

    public void release()
    {
      checkThread();
      // With finished set under the lock, an addObserver racing with release either adds its
      // holder before the loop below or is dropped.
      synchronized (this.lock)
      {
        this.finished = true;
      }
      for (Object localObserver : (CopyOnWriteArraySet<Object>) this.observers)
      {
        ObserverRegistry localHandlerCallback = (ObserverRegistry)this.listener;
        // Every holder is marked released. A holder that still owes an iteration-finished event
        // gets exactly one, built from its accumulated flags, before the set is emptied.
        Internals.set(localObserver, "released", true);
        if ((Boolean) Internals.get(localObserver, "needsIterationFinishedEvent"))
        {
          Internals.set(localObserver, "needsIterationFinishedEvent", false);
          localHandlerCallback.notifyObserver(Internals.get(localObserver, "listener"), ((FlagSet.Builder) Internals.get(localObserver, "flagsBuilder")).build());
        }
      }
      ((CopyOnWriteArraySet) this.observers).clear();
    }

    /**
     * The event reaches the observers registered at the moment of this call.
     */
    public void enqueueAndFlush(int paramInt, ListenerSet.Event paramTask)
    {
      enqueue(paramInt, paramTask);
      flushQueue();
    }

    /**
     * Wraps the object in a ListenerSet.ListenerHolder created by class name; after release the
     * call does nothing.
     */
    public void addObserver(Object paramObject)
    {
      synchronized (this.lock)
      {
        if (!this.finished) {
          ((CopyOnWriteArraySet) this.observers).add(Internals.create("androidx.media3.common.util.ListenerSet$ListenerHolder", paramObject));
        }
        return;
      }
    }

    public void checkThread()
    {
      // With debugMode off, any thread may call.
      if (!this.debugMode) {
        return;
      }
      Assertions.checkState(Thread.currentThread() == ((HandlerWrapper) this.handler).getLooper().getThread());
    }

    /**
     * Requests the first kind of load for the page the pager shows, unless that tab has reported
     * no more data or is already loading.
     */
    public void loadCurrentPage()
    {
      this.finished = true;
      GalaxyFeaturedView tab = (GalaxyFeaturedView) ((ArrayList) this.runQueue).get(((ViewPager2) this.observers).getCurrentItem());
      if (!tab.noMore && !tab.isLoading) {
        this.loadTab(tab, 1);
      }
    }

    public void enqueue(int paramInt, ListenerSet.Event paramTask)
    {
      checkThread();
      CopyOnWriteArraySet localCopyOnWriteArraySet = new CopyOnWriteArraySet((CopyOnWriteArraySet) this.observers);
      ((ArrayDeque) this.pendingTasks).add(new TaskRunnable3(localCopyOnWriteArraySet, paramInt, paramTask, (byte) 20));
    }

    /**
     * requestKind 1 is the refresh path. Any higher value asks for a further page and is refused
     * once the tab has no more pages.
     */
    public void loadTab(final GalaxyFeaturedView tab, int requestKind) {
        if (this.debugMode || tab.isLoading || (requestKind > 1 && !tab.hasMore)) {
            return;
        }

        tab.isLoading = true;
        // pageIndex is advanced before the request, so on the first load it goes from 0 to 1 and
        // the callback learns which page this call asked for. The request itself carries only
        // featureKey and requestKind.
        final int requestedPage = ++tab.pageIndex;

        // An empty tab shows the full progress bar and hides the list with INVISIBLE, which keeps
        // its layout space. A tab with items shows only the pull-to-refresh spinner, and only for
        // requestKind 1.
        if (tab.items.isEmpty()) {
            tab.progressBar.setVisibility(View.VISIBLE);
            tab.recyclerView.setVisibility(View.INVISIBLE);
            ViewHelper.postWithView(tab.progressBar, tab.refreshLayout);
        } else if (requestKind == 1) {
            tab.refreshLayout.setRefreshing(true);
        }

        ForumClient ds = (ForumClient) this.handler;
        String featureKey = tab.featureKey;
        PageLoadCallback callback = new PageLoadCallback(this, requestedPage, tab, requestKind, (byte) 2);
        ((ApiClient2) ds.client).getFeaturedFeed(featureKey, "", requestKind, callback);
    }


}
