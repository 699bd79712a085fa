/*
 * Provides one callback class that implements several listener interfaces. Each instance carries a
 * target, an extra and a kind. Which interface the caller registers it under decides how target
 * and extra are cast, so a mismatched pair fails with ClassCastException only when that callback
 * fires. Only the refresh path branches on kind, and uses it to choose which screen reloads its
 * view. The other callbacks each perform one fixed action: completing a future, forwarding a
 * proxy, switching a feed's sort, passing on changed insets, or tearing down an animation.
 */
package app.insets;

import app.adapter.MultiTypeAdapter;

import app.camera.quirks.Forwarder;
import app.camera.quirks.ImageReaderProxy;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.OnApplyWindowInsetsListener;

import androidx.core.view.WindowInsetsCompat;

import app.ui2.StaggeredSpanUtil;

import app.refresh.RefreshListener;

import app.result.CodeCallback;
import app.result.SegmentedControl;

import app.topic.ItemState;
import app.topic.RatingPageView;
import app.topic.TopicBoardPanel;

import app.discover.CollectionPage;
import app.discover.DiscoverTabs;
import app.discover.FeaturedView;
import app.discover.GalaxyFeaturedView;
import app.discover.GalaxyHotList;
import app.discover.HotPageView;
import app.discover.QaFeedView;
import app.discover.QaView;
import app.discover.RankingPageView;
import app.discover.TopicFeedPage;

import androidx.core.graphics.Insets;

import androidx.camera.core.SurfaceRequest;

import app.ui.row.AnimationHolder;

import app.util.ReleaseTask;

import compat.CancelListener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

// Shared callback; kind and the types of target and extra select the action.
public final class DispatchTask implements CallbackToFutureAdapter.Resolver, RefreshListener, CodeCallback,
        Forwarder, OnApplyWindowInsetsListener, CancelListener {
    /**
     * Only onRefresh reads kind. The other callbacks always cast target and extra the same
     * way, whatever kind is.
     */
    public final byte kind;
    public final Object target;
    public final Object extra;

    /**
     * Nothing is checked here; the caller must pair target and extra with the types the intended
     * callback casts to.
     */
    public DispatchTask(Object target, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer g) {
        // The completer is published through the AtomicReference in extra so its owner can
        // complete the future later. The returned string only labels the future, using the
        // request's hash code.
        SurfaceRequest st = (SurfaceRequest) target;
        ((AtomicReference) extra).set(g);
        return "SurfaceRequest-surface-recreation(" + st.hashCode() + ")";
    }

    @Override
    public void onRefresh() {
        // Kinds 1 to 6 and 8 each return from their own case. Kind 7 and any other value reach the
        // collection-page code after the switch.
        switch (kind) {
            case 1: {
                RatingPageView homePageListView = (RatingPageView) target;
                RatingPlazaActivity ratingPlazaActivity = (RatingPlazaActivity) extra;
                int i = RatingPlazaActivity.ZERO;
                ratingPlazaActivity.loadItem(homePageListView, 1, false, true);
                return;
            }
            case 2: {
                TopicBoardPanel topicBoardCard = (TopicBoardPanel) target;
                TopicBoard topicBoardActivity = (TopicBoard) extra;
                int i = TopicBoard.boardType;
                topicBoardActivity.applyTopicBoard(topicBoardCard, true);
                return;
            }
            case 3: {
                search searchActivity = (search) target;
                ItemState downloadModel = (ItemState) extra;
                ArrayList arrayList = search.searchResults;
                searchActivity.applyItemState(downloadModel);
                return;
            }
            case 4: {
                GalaxyFeaturedView tab = (GalaxyFeaturedView) target;
                FeaturedView featuredView = (FeaturedView) extra;
                featuredView.loadTab(tab, 1);
                return;
            }
            case 5: {
                GalaxyHotList swipeRefreshListView = (GalaxyHotList) target;
                HotPageView galaxyHotGalaxyFragment = (HotPageView) extra;
                galaxyHotGalaxyFragment.loadTab(swipeRefreshListView);
                return;
            }
            case 6: {
                QaFeedView qAndARatingPageView = (QaFeedView) target;
                QaView qAndAFragment = (QaView) extra;
                qAndAFragment.loadTab(qAndARatingPageView, 1, false);
                return;
            }
            case 8: {
                TopicFeedPage topicListPageView = (TopicFeedPage) target;
                DiscoverTabs selectListFragment = (DiscoverTabs) extra;
                selectListFragment.loadTab(topicListPageView, true);
                return;
            }
            default:
                break;
        }
        // If the collection page is already loading, only the refresh indicator is switched off so
        // that a second load is not started. Otherwise its fragment reloads it.
        CollectionPage myCollectionPageView = (CollectionPage) target;
        RankingPageView myCollectionsFragment = (RankingPageView) extra;
        if (myCollectionPageView.loading) {
            myCollectionPageView.refreshLayout.setRefreshing(false);
        } else {
            myCollectionsFragment.loadPage(myCollectionPageView, 1, false);
        }
    }

    @Override
    public void forward(ImageReaderProxy imageReaderProxy) {
        // The incoming argument is ignored; the proxy held in target is what gets passed on to the
        // Forwarder in extra.
        ImageReaderProxy skinUiItem = (ImageReaderProxy) target;
        ((Forwarder) extra).forward(skinUiItem);
    }

    @Override
    public void onCode(int i) {
        // Code 2 maps to "recent_reply" and any other code maps to "latest". Choosing the sort
        // that is already active does nothing.
        MultiTypeAdapter sortClickListener = (MultiTypeAdapter) target;
        SegmentedControl iconTextTabView = (SegmentedControl) extra;
        TopicFeedPage topicListPageView = (TopicFeedPage) sortClickListener.data;
        String newSort = i == 2 ? "recent_reply" : "latest";
        if (newSort.equals(topicListPageView.sortOrder)) {
            return;
        }
        // While the page shows a banner, the switch is refused and the segmented control is moved
        // back to the current sort: 2 for "recent_reply", otherwise 1.
        if (topicListPageView.hasBanner) {
            String sort = topicListPageView.sortOrder;
            iconTextTabView.selectById("recent_reply".equals(sort) ? 2 : 1);
            return;
        }
        ArrayList topics = topicListPageView.topics;
        ArrayList topicList = topicListPageView.fixedItems;
        RecyclerView recyclerView = topicListPageView.refreshLayout.getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Records the first visible position and how far its view sits below the list's top
        // padding. For example, a view top of 140 with padding 40 stores an offset of 100. A
        // position whose view is not laid out stores 0, and a missing layout manager stores -1 and
        // 0.
        if (layoutManager != null) {
            int pos = StaggeredSpanUtil.getMinPosition(layoutManager);
            topicListPageView.pendingScrollIndex = pos;
            View view = layoutManager.findViewByPosition(pos);
            topicListPageView.scrollOffset = view == null
                    ? 0
                    : view.getTop() - recyclerView.getPaddingTop();
        } else {
            topicListPageView.pendingScrollIndex = -1;
            topicListPageView.scrollOffset = 0;
        }
        // The current sort, hint flag and empty text are copied aside before the lines below
        // overwrite them.
        topicListPageView.defaultSortOrder = topicListPageView.sortOrder;
        topicListPageView.showTips = topicListPageView.showEmptyHint;
        topicListPageView.keyword = topicListPageView.emptyText;
        // fixedItems must receive the topics before topics is cleared; clearing first would leave
        // both lists empty.
        topicList.clear();
        topicList.addAll(topics);
        topics.clear();
        topicListPageView.sortOrder = newSort;
        topicListPageView.searchMode = true;
        topicListPageView.showEmptyHint = false;
        topicListPageView.emptyText = "";
        ((DiscoverTabs) sortClickListener.host).loadPosts(topicListPageView, 1, false, false);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // target is a one-element array holding the last delivered insets. The first call always
        // fires, because the stored null never equals the current insets.
        Insets[] lastValue = (Insets[]) target;
        Consumer<Insets> listener = (Consumer<Insets>) extra;
        Insets current = insets.getInsets(647);
        if (!current.equals(lastValue[0])) {
            lastValue[0] = current;
            listener.accept(current);
        }
        // The insets are returned unchanged, so child views still receive them.
        return insets;
    }

    @Override
    public void onCancel() {
        AnimationHolder animationHolder = (AnimationHolder) target;
        ReleaseTask releaseTask = (ReleaseTask) extra;
        // The animation is released before the release task runs.
        animationHolder.release();
        releaseTask.run();
    }
}
