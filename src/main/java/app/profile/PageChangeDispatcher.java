/*
 * One ViewPager2 page-change callback shared by several screens, with type choosing the handling:
 * 0 for the ranking index, 1 for the replies screen, 2 for applying a page transformer, 3 for the
 * featured view, and 4 or any other value for the discover tabs. target is the view that events
 * are forwarded to, and owner is the screen whose state is read and changed. Events keep tab bars
 * in step with the pager and start loading a selected page that has no data yet. For the discover
 * tabs, the strip follows only drags the user starts.
 */
package app.profile;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import app.callback2.TabBarView;
import app.callback2.TabStripView;
import app.community.detail.ReplyListController;
import app.discover.DiscoverTabs;
import app.discover.FeaturedView;
import app.discover.GalaxyFeaturedView;
import app.discover.TopicFeedPage;
import app.live.player.VideoPlayerView;
import app.publish.ui.GalaxyActionRunnable;

import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;

import java.util.ArrayList;
import java.util.Locale;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    public final byte type;
    public final Object target;
    /**
     * Not final because the layout-manager constructor leaves it null; type 2 applies transforms
     * only after a PageTransformer has been stored here.
     */
    public Object owner;

    private final void $collapseVertical(int i) {
    }

    private final void $expandVertical(int i) {
    }

    public PageChangeDispatcher(Object obj, ViewGroup viewGroup, byte b) {
        super();
        this.type = b;
        this.target = viewGroup;
        this.owner = obj;
    }

    /**
     * Always builds a type 2 callback, whose target is the layout manager with the attached
     * children to transform.
     */
    public PageChangeDispatcher(LinearLayoutManager layoutManager) {
        super();
        this.type = 2;
        this.target = layoutManager;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i1) {
        byte type = this.type;
        int i2 = 0;
        Object target = this.target;
        switch (type) {
            case 0:
                ((TabStripView) target).onPageScrolled(i, f, false);
                return;
            case 1:
                ((TabStripView) target).onPageScrolled(i, f, false);
                return;
            case 2: {
                // Applies the page transformer to every attached child by its offset from the scrolled page.
                LinearLayoutManager layoutManager = (LinearLayoutManager) target;
                if ((ViewPager2.PageTransformer) this.owner != null) {
                    float f1 = -f;
                    for (; i2 < layoutManager.getChildCount(); i2++) {
                        View view = layoutManager.getChildAt(i2);
                        // A null child stops the whole pass with an IllegalStateException that
                        // names the index and the child count.
                        if (view == null) {
                            Locale locale = Locale.US;
                            String s = "LayoutManager returned a null child at pos " + i2 + "/" + layoutManager.getChildCount()
                                    + " while transforming pages";
                            throw new IllegalStateException(s);
                        }
                        // The offset is the child's adapter position minus the scrolled position
                        // and fraction. For example, child 3 while position 2 is 0.25 past gives 3
                        // - 2 - 0.25 = 0.75.
                        float f2 = layoutManager.getPosition(view) - i + f1;
                        ((ViewPager2.PageTransformer) this.owner).transformPage(view, f2);
                    }
                }
                return;
            }
            case 3:
                ((TabBarView) target).onPageScrolled(i, f);
                return;
            default: {
                DiscoverTabs discoverTabs = (DiscoverTabs) this.owner;
                // Events from any pager other than contentPager, or while tabsReady is true, are
                // ignored.
                if (discoverTabs.contentPager == (ViewPager2) target && !discoverTabs.tabsReady) {
                    TabStripView tabStrip = discoverTabs.tabStrip;
                    // The strip follows the pager only while userScrolled is set, which
                    // onPageScrollStateChanged keeps for drags the user starts.
                    if (tabStrip != null && discoverTabs.userScrolled) {
                        tabStrip.onPageScrolled(i, f, true);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        byte type = this.type;
        Object target = this.target;
        switch (type) {
            case 1: {
                MyRepliesActivity activity = (MyRepliesActivity) this.owner;
                int unused = MyRepliesActivity.categoryName;
                // The empty state is updated on every state change. Tab selection and refresh
                // happen only at state 0, when the pager is idle.
                activity.updateEmptyState();
                if (i == 0) {
                    ((TabStripView) target).selectTab(activity.viewPager.getCurrentItem(), false);
                    // refreshLater runs only once activity.loaded is set, and only for the page
                    // now shown.
                    if (activity.loaded) {
                        activity.tabPages[activity.viewPager.getCurrentItem()].refreshLater();
                    }
                }
                return;
            }
            // Types 0 and 2 ignore scroll-state changes.
            case 2:
                break;
            case 3:
                // At idle, the tab bar is asked to select the current item of the ViewPager2 held
                // in featuredView.observers.
                if (i == 0) {
                    FeaturedView featuredView = (FeaturedView) this.owner;
                    ((TabBarView) target).selectTabIfAllowed(((ViewPager2) featuredView.observers).getCurrentItem());
                }
                break;
            case 4: {
                DiscoverTabs discoverTabs = (DiscoverTabs) this.owner;
                ViewPager2 contentPager = discoverTabs.contentPager;
                if (contentPager == (ViewPager2) target && !discoverTabs.tabsReady) {
                    // State 1 sets userScrolled unless contentPager.isFakeDragging() is true, and state 0
                    // clears it. Other states leave it unchanged.
                    if (i == 1 && !contentPager.isFakeDragging()) {
                        discoverTabs.userScrolled = true;
                    } else if (i == 0) {
                        discoverTabs.userScrolled = false;
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        byte type = this.type;
        Object target = this.target;
        int i1 = 0;
        switch (type) {
            case 0: {
                ((TabStripView) target).selectTab(i, false);
                RankingIndexActivity activity = (RankingIndexActivity) this.owner;
                RankingTab tab = (RankingTab) activity.pendingItems.get(i);
                // A tab is loaded only when selected while both loaded and loadingMore are false.
                if (!tab.loaded && !tab.loadingMore) {
                    RankingIndexActivity.loadItemSafely(activity, tab);
                }
                return;
            }
            case 1: {
                ((TabStripView) target).selectTab(i, false);
                MyRepliesActivity activity = (MyRepliesActivity) this.owner;
                if (activity.loaded) {
                    ReplyListController page = activity.tabPages[i];
                    // A page where hasMore and loading are both false loads page 1; otherwise it
                    // is only marked for a later refresh.
                    if (!page.hasMore && !page.loading) {
                        page.loadPage(1);
                    } else {
                        page.refreshLater();
                    }
                    activity.updateEmptyState();
                }
                return;
            }
            case 2:
                break;
            case 3: {
                ((TabBarView) target).selectTab(i, false);
                FeaturedView featuredView = (FeaturedView) this.owner;
                ArrayList players = (ArrayList) featuredView.pendingTasks;
                int size = players.size();
                // Every non-null player in pendingTasks is paused on each selection.
                while (i1 < size) {
                    Object o = players.get(i1);
                    i1++;
                    VideoPlayerView player = (VideoPlayerView) o;
                    if (player != null) {
                        player.pausePlayback(true);
                    }
                }
                // The page loads its first page only when featuredView.finished is true and noMore
                // and isLoading are both false.
                if (featuredView.finished) {
                    GalaxyFeaturedView page = (GalaxyFeaturedView) ((ArrayList) featuredView.runQueue).get(i);
                    if (!page.noMore && !page.isLoading) {
                        featuredView.loadTab(page, 1);
                    }
                }
                // The runnable stored in featuredView.lock, if any, runs after every selection.
                GalaxyActionRunnable onPageChanged = (GalaxyActionRunnable) featuredView.lock;
                if (onPageChanged != null) {
                    onPageChanged.run();
                }
                break;
            }
            default: {
                DiscoverTabs discoverTabs = (DiscoverTabs) this.owner;
                ArrayList entries = discoverTabs.tabPages;
                // The index is checked against the size of tabPages, so a selection outside the
                // list is ignored.
                if (discoverTabs.contentPager == (ViewPager2) target && !discoverTabs.tabsReady && i >= 0 && i < entries.size()) {
                    // equals is taken before selectedTabId is overwritten, so loadTab runs only
                    // when the board key changed, while refreshTabs runs on every accepted
                    // selection. selectedTabId must not be null here.
                    boolean equals = discoverTabs.selectedTabId.equals(((TopicFeedPage) entries.get(i)).category.boardKey);
                    discoverTabs.selectedTabId = ((TopicFeedPage) entries.get(i)).category.boardKey;
                    TabStripView tabStrip = discoverTabs.tabStrip;
                    if (tabStrip != null) {
                        tabStrip.selectTab(i, false);
                    }
                    discoverTabs.refreshTabs();
                    if (!equals) {
                        discoverTabs.loadTab((TopicFeedPage) entries.get(i), false);
                    }
                }
                return;
            }
        }
    }
}
