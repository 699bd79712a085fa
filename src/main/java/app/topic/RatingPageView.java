/*
 * Builds one page of the rating list: a full-size frame holding a pull-to-refresh list, a centred
 * message text and a centred progress bar. It hands this instance to the refresh, adapter, scroll
 * and layout-change listeners it installs. Paging state and two item lists sit in public fields
 * that those listeners can reach. The constructor starts at page 1 with more pages expected, then
 * overwrites that from a remembered state keyed by the rating id when one exists.
 */
package app.topic;

import app.notifications.ActivityStateSupplier;
import app.adapter.MultiTypeAdapter;
import app.adapter.ScrollLoadListener;
import app.grid.GridConfig;
import app.insets.DispatchTask;
import app.login.LayoutChangeListener;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui2.ViewHelper;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;

public final class RatingPageView {
   public final RatingPlazaActivity activity;
   public final FrameLayout container;
   public final PullToRefreshLayout refreshLayout;
   public final MultiTypeAdapter adapter;
   public final GridConfig stateView;
   public final TextView messageView;
   public final ProgressBar loadingView;
   public final int ratingId;
   public final ArrayList cachedItems;
   public final ArrayList items;
   public int page;
   public int totalCount;
   public boolean hasNext;
   public boolean isLoaded;
   public boolean isRequesting;
   public boolean isEmpty;
   public boolean isEnd;
   public boolean hasInitialData;

   public RatingPageView(RatingPlazaActivity activity, int ratingId) {
      super();
      this.activity = activity;
      this.cachedItems = new ArrayList();
      this.items = new ArrayList();
      this.page = 1;
      this.hasNext = true;
      this.ratingId = ratingId;
      this.container = new FrameLayout(activity);
      // -1 by -1 is MATCH_PARENT both ways, so the page fills its parent.
      this.container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      this.refreshLayout = new PullToRefreshLayout(activity, 0);
      this.refreshLayout.setMaxOverscrollDistanceDp(160.0F);
      this.refreshLayout.setRefreshIndicatorVisible(true);
      this.refreshLayout.setShowIndicatorForProgrammaticRefresh(true);
      this.refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), activity.colorAccent);
      this.refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
      this.refreshLayout.setOnRefreshListener(new DispatchTask(this, activity, (byte)1));
      RecyclerView recyclerView = this.refreshLayout.getRecyclerView();
      recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
      recyclerView.setClipToPadding(false);
      // With clipToPadding off, rows scroll through the 18 dp sides, 4 dp top and 32 dp bottom
      // padding instead of being cut at it.
      recyclerView.setPadding(ColorUtils.dipToPx(18), ColorUtils.dipToPx(4), ColorUtils.dipToPx(18), ColorUtils.dipToPx(32));
      // Keeps up to 16 off-screen rows bound, so short scrolls back need no rebinding.
      recyclerView.setItemViewCacheSize(16);
      this.adapter = new MultiTypeAdapter(activity, this, (byte)5);
      recyclerView.setAdapter(this.adapter);
      this.stateView = GridConfig.attach(this.container, recyclerView, 0);
      recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte)17));
      // Added first, so the message text and progress bar added later draw above the list.
      this.container.addView(this.refreshLayout, new FrameLayout.LayoutParams(-1, -1));
      this.messageView = new TextView(activity);
      this.messageView.setGravity(17);
      this.messageView.setTextColor(activity.statusColor);
      this.messageView.setTextSize(14.0F);
      this.messageView.setPadding(ColorUtils.dipToPx(24), ColorUtils.dipToPx(24), ColorUtils.dipToPx(24), ColorUtils.dipToPx(24));
      this.messageView.setVisibility(8);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
      // 17 is Gravity.CENTER, so the wrap-height text sits in the middle of the frame.
      params.gravity = 17;
      this.container.addView(this.messageView, params);
      this.loadingView = ViewHelper.createProgressBar(activity);
      this.loadingView.setVisibility(8);
      this.container.addView(this.loadingView, new FrameLayout.LayoutParams(ColorUtils.dipToPx(38), ColorUtils.dipToPx(38), 17));
      // Restore the page state kept for this rating list, if any.
      SearchState state = (SearchState)WuiPageState.rememberState(activity, "rating.page." + ratingId, new ActivityStateSupplier(this, (byte)23));
      // The remembered state maps count to page, visible to hasNext, checked to isEnd, tags to
      // items and list to cachedItems. Its text goes through showMessage, so an empty one keeps
      // the message hidden.
      if (state != null) {
         this.page = state.count;
         this.hasNext = state.visible;
         this.isEnd = state.checked;
         this.items.addAll(state.tags);
         this.cachedItems.addAll(state.list);
         this.showMessage(state.text);
         // Items are added before the saved scroll position is applied and before the adapter is
         // told that everything changed.
         WuiPageState.restoreRecyclerState(this.refreshLayout.getRecyclerView(), state.bundle);
         this.adapter.notifyDataSetChanged();
      }

      this.container.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte)27));
   }

   public final void showMessage(String message) {
      this.messageView.setText(message);
      // Null and empty text both give GONE, since TextUtils.isEmpty treats them alike; any other
      // text makes the view VISIBLE.
      this.messageView.setVisibility(TextUtils.isEmpty(message) ? 8 : 0);
   }
}
