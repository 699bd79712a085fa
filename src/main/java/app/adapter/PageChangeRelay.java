/*
 * ViewPager2 callback that forwards scroll, scroll-state and selection events to the screen object
 * chosen by kind, casting target to that screen's type. Kind 8, built by the no-argument
 * constructor, instead holds an ArrayList of other callbacks and replays each event to them in
 * list order. Most screens keep a tab bar in step with the pager. While dragging they move the
 * indicator by the scroll offset. When the pager settles (state 0) or a page is selected, they
 * select the matching tab and may load that page's data. Several screens use flags set in
 * onPageScrollStateChanged to gate onPageScrolled and onPageSelected. A kind that a method has no
 * case for does nothing there, except in onPageSelected, where every unlisted kind is handled as
 * RankingPageView.
 */
package app.adapter;

import app.discover.RankingPageView;
import app.discover.AppCollectionsPage;
import app.discover.CollectionPage;
import app.discover.HotPageView;
import app.discover.QaView;
import app.discover.QaFeedView;
import app.discover.GalaxyHotList;
import androidx.viewpager2.widget.ViewPager2;
import app.callback2.TabBarView;
import app.callback2.TabStripView;
import app.text.StringUtils;
import app.community.detail.VideoFeedController;
import app.sheet.ActionSheetDialog;
import app.errors.Errors;
import app.galaxy.ui.BannerPager;
import app.login.DispatchRunnable;
import app.imageviewer.pager.ImagePagerAdapter;
import app.topic.RatingPageView;
import app.discover.TopicItem;
import app.topic.TopicBoardPanel;
import app.publish.ui.GalaxyActionRunnable;
import app.compat.ViewCompat;

import android.view.View;

import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.WeakHashMap;

// One page callback class serving many screens; kind selects which target the events go to.
public final class PageChangeRelay extends ViewPager2.OnPageChangeCallback {
    /**
     * Picks the screen type that target is cast to in every method; 8 means target is the callback
     * list.
     */
    public final byte kind;
    /**
     * Either a screen object of the type kind expects, or the callback ArrayList for kind 8.
     */
    public final Object target;

    // Composite callback: target holds the list of callbacks to fan out to
    public PageChangeRelay() {
        // The list starts empty with room for three entries, and dispatch uses whatever it holds
        // when each event arrives.
        this.kind = (byte) 8;
        this.target = new ArrayList(3);
    }

    /**
     * The caller must pair obj with the kind whose case casts to obj's type, or the first event
     * throws ClassCastException.
     */
    public PageChangeRelay(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * i is the first visible position, f the offset fraction in [0,1) and i2 the offset in pixels;
     * only the composite forwards i2, and the others use i and f.
     */
    @Override
    public void onPageScrolled(int i, float f, int i2) {
        switch (this.kind) {
            case 0:
                TabBarView tabBarView = ((DigitalLibraryCategoryActivity) this.target).tabLayout;
                // The tab bar may not exist yet; until it does, scroll events are dropped.
                if (tabBarView != null) {
                    tabBarView.onPageScrolled(i, f);
                    return;
                }
                return;
            case 1:
                ((MyEquipmentActivity) this.target).tabStrip.onPageScrolled(i, f, false);
                return;
            case 2:
            default:
                return;
            case 3:
                ((AvatarAccessoriesActivity) this.target).tabStrip.onPageScrolled(i, f, false);
                return;
            case 4:
                ((Profile) this.target).tabStrip.onPageScrolled(i, f, false);
                return;
            case 5:
                VideoFeedController videoFeedController = (VideoFeedController) this.target;
                // Loads more once the position is within the last three items: with 10 items,
                // positions 7 to 9 qualify, and the check repeats on every scroll frame while
                // there.
                if (i >= videoFeedController.items.size() - 3) {
                    videoFeedController.loadMore();
                    return;
                }
                return;
            case 7:
                galaxy galaxyPage = (galaxy) this.target;
                // loaded is set only on a real user drag and cleared at idle (see the state
                // handler), so programmatic moves do not drag the tabs.
                boolean loaded = galaxyPage.loaded;
                if (loaded) {
                    galaxyPage.adapter2.onPageScrolled(i, f, loaded);
                    return;
                }
                return;
            case 8: {
                try {
                    ArrayList list = (ArrayList) this.target;
                    // Size is read once before the loop, and callbacks run in insertion order.
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((ViewPager2.OnPageChangeCallback) list.get(index)).onPageScrolled(i, f, i2);
                    }
                } catch (ConcurrentModificationException e) {
                    Errors.fail("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            }
            case 9:
                TabBarView tabBarView2 = ((RatingPlazaActivity) this.target).ratingAdapter;
                if (tabBarView2 != null) {
                    tabBarView2.onPageScrolled(i, f);
                    return;
                }
                return;
            case 10:
                TopicBoard entertainmentTopicsFragment = (TopicBoard) this.target;
                // Forwards only after a real drag has set ready, and only while the tab strip
                // exists and no load is in progress.
                if (entertainmentTopicsFragment.tabStrip != null && !entertainmentTopicsFragment.loadingState && entertainmentTopicsFragment.ready) {
                    entertainmentTopicsFragment.tabStrip.onPageScrolled(i, f, true);
                    return;
                }
                return;
            case 11:
                ((TopicSelectActivity) this.target).pageIndicator.onPageScrolled(i, f, false);
                return;
            case 12:
                ((search) this.target).tabStrip.onPageScrolled(i, f, false);
                return;
            case 13:
                AppCollectionsPage collectionsPage = (AppCollectionsPage) this.target;
                // A released or rebuilding page ignores scrolling.
                if (!collectionsPage.released && !collectionsPage.rebuilding) {
                    TabBarView tabBarView3 = collectionsPage.tabs;
                    if (tabBarView3 != null) {
                        tabBarView3.onPageScrolled(i, f);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                ((HotPageView) this.target).categoryTabs.onPageScrolled(i, f);
                return;
            case 15:
                ((QaView) this.target).tabBar.onPageScrolled(i, f);
                return;
            case 16:
                TabBarView tabBarView4 = ((RankingPageView) this.target).tabBar;
                if (tabBarView4 != null) {
                    tabBarView4.onPageScrolled(i, f);
                    return;
                }
                return;
        }
    }

    /**
     * i is the ViewPager2 scroll state: 0 idle, 1 dragging, 2 settling; most screens act only on
     * idle.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
        switch (this.kind) {
            case 0:
                // Tab selection waits until the pager settles, then follows getCurrentItem().
                if (i != 0) {
                    return;
                }
                DigitalLibraryCategoryActivity libraryActivity = (DigitalLibraryCategoryActivity) this.target;
                TabBarView tabBarView = libraryActivity.tabLayout;
                if (tabBarView != null) {
                    tabBarView.selectTabIfAllowed(libraryActivity.viewPager.getCurrentItem());
                    return;
                }
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return;
            case 5:
                VideoFeedController videoFeedController = (VideoFeedController) this.target;
                // Playback resumes only at idle, and any other state pauses the player; loadMore
                // is tried for every state change.
                if (i == 0) {
                    videoFeedController.playCurrent();
                } else {
                    videoFeedController.player.pauseOnDetach();
                }
                videoFeedController.loadMore();
                return;
            case 6:
                BannerPager bannerPager = (BannerPager) this.target;
                ViewPager2 contentPager = bannerPager.pager;
                // A user drag cancels the queued auto-play; settling (2) changes nothing here.
                if (i == 1) {
                    bannerPager.handler.removeCallbacks(bannerPager.autoPlayRunnable);
                } else if (i == 0) {
                    contentPager.requestTransform();
                    // On idle the retry counter resets, and pending data is applied before any
                    // re-centering is considered.
                    bannerPager.retryCount = 0;
                    if (bannerPager.pendingList != null) {
                        bannerPager.applyPending();
                    } else {
                        ArrayList arrayList = bannerPager.items;
                        if (arrayList.size() > 1) {
                            int startPosition = bannerPager.getStartPosition();
                            int currentItem = contentPager.getCurrentItem();
                            // Re-center once the looping pager drifts too far from its start
                            if (Math.abs(currentItem - startPosition) > arrayList.size() * 40) {
                                contentPager.setCurrentItem(bannerPager.getRealPosition(currentItem) + startPosition, false);
                            }
                        }
                    }
                    // Auto-play is rescheduled at every idle, whichever branch ran above.
                    bannerPager.scheduleAutoPlay();
                    return;
                }
                return;
            case 7:
                galaxy galaxyPage = (galaxy) this.target;
                // A fake drag or a suppressed page does not set loaded, so onPageScrolled stays
                // inactive for programmatic scrolls.
                if (i == 1 && !galaxyPage.contentSource.isFakeDragging() && !galaxyPage.suppressed) {
                    galaxyPage.loaded = true;
                }
                if (i == 0) {
                    // loaded is cleared at idle even when suppressed, so the next scroll needs a
                    // fresh drag to forward.
                    galaxyPage.loaded = false;
                    if (galaxyPage.suppressed) {
                        return;
                    }
                    int currentItem2 = galaxyPage.contentSource.getCurrentItem();
                    // The tab and the page position are synced from the pager's settled item, not
                    // from the last onPageSelected value.
                    galaxyPage.adapter2.selectTab(currentItem2, false);
                    galaxyPage.selectPosition(currentItem2);
                    return;
                }
                return;
            case 8: {
                try {
                    ArrayList list = (ArrayList) this.target;
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((ViewPager2.OnPageChangeCallback) list.get(index)).onPageScrollStateChanged(i);
                    }
                } catch (ConcurrentModificationException e) {
                    Errors.fail("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            }
            case 9:
                if (i != 0) {
                    return;
                }
                RatingPlazaActivity ratingPlazaActivity = (RatingPlazaActivity) this.target;
                // The tab bar may be absent, in which case nothing is selected.
                TabBarView tabBarView2 = ratingPlazaActivity.ratingAdapter;
                if (tabBarView2 != null) {
                    tabBarView2.selectTabIfAllowed(ratingPlazaActivity.viewPager.getCurrentItem());
                    return;
                }
                return;
            case 10:
                TopicBoard entertainmentTopicsFragment = (TopicBoard) this.target;
                if (i == 0) {
                    TabStripView tabStripView = entertainmentTopicsFragment.tabStrip;
                    if (tabStripView != null && !entertainmentTopicsFragment.loadingState) {
                        // The strip is synced only when not loading, but ready is cleared and the
                        // tabs refreshed on every idle.
                        tabStripView.selectTab(entertainmentTopicsFragment.viewPager.getCurrentItem(), false);
                    }
                    entertainmentTopicsFragment.ready = false;
                    entertainmentTopicsFragment.refreshTabs();
                    return;
                }
                if (i == 1 && !entertainmentTopicsFragment.viewPager.isFakeDragging()) {
                    // Only a real drag enables forwarding in onPageScrolled; a fake drag leaves
                    // ready unchanged.
                    entertainmentTopicsFragment.ready = true;
                }
                int tabIndex = TopicBoard.tabIndex;
                // Runs for dragging and settling alike, after ready may have been set.
                entertainmentTopicsFragment.updateTabState();
                return;
            case 11:
                TopicSelectActivity topicSelectActivity = (TopicSelectActivity) this.target;
                int screenOrientation = TopicSelectActivity.screenOrientation;
                // Progress is updated on every state change, before the idle check.
                topicSelectActivity.updateProgress();
                if (i != 0) {
                    return;
                }
                topicSelectActivity.pageIndicator.selectTab(topicSelectActivity.pager.getCurrentItem(), false);
                // At idle the indicator follows the pager, and the search field's soft keyboard is
                // hidden.
                TopicSelectActivity.hideSoftInput(topicSelectActivity.searchField);
                return;
            case 12:
                if (i != 0) {
                    return;
                }
                search searchPage = (search) this.target;
                ArrayList arrayList2 = search.results;
                // Shows the page stored in currentTab rather than reading the pager's current
                // item.
                searchPage.showPage(searchPage.currentTab);
                return;
            case 13:
                AppCollectionsPage collectionsPage = (AppCollectionsPage) this.target;
                ViewPager2 contentPager2 = collectionsPage.pager;
                // Acts only at idle on a page that is neither released nor rebuilding.
                if (collectionsPage.released || collectionsPage.rebuilding || i != 0) {
                    return;
                }
                // The page's own selection handler runs before the tab bar is synced, both with
                // the pager's current item.
                collectionsPage.onTabSelected(contentPager2.getCurrentItem());
                TabBarView tabBarView3 = collectionsPage.tabs;
                if (tabBarView3 != null) {
                    tabBarView3.selectTabIfAllowed(contentPager2.getCurrentItem());
                    return;
                }
                return;
            case 14:
                if (i != 0) {
                    return;
                }
                HotPageView hotPageView = (HotPageView) this.target;
                hotPageView.categoryTabs.selectTabIfAllowed(hotPageView.pager.getCurrentItem());
                return;
            case 15:
                if (i != 0) {
                    return;
                }
                QaView qaView = (QaView) this.target;
                qaView.tabBar.selectTabIfAllowed(qaView.viewPager.getCurrentItem());
                return;
            case 16:
                RankingPageView rankingPageView = (RankingPageView) this.target;
                if (i == 0) {
                    TabBarView tabBarView4 = rankingPageView.tabBar;
                    if (tabBarView4 != null) {
                        // At idle the tab bar follows the pager, and then a load is attempted.
                        tabBarView4.selectTabIfAllowed(rankingPageView.pager.getCurrentItem());
                    }
                    rankingPageView.loadMoreIfNeeded();
                    return;
                }
                // While dragging or settling, any load task posted on rootLayout is removed and
                // the scheduled flag cleared, so no load fires mid-scroll.
                rankingPageView.rootLayout.removeCallbacks(rankingPageView.loadMoreTask);
                rankingPageView.loadScheduled = false;
                return;
        }
    }

    /**
     * i is the newly selected position; several screens check it against their page list and
     * ignore out-of-range values.
     */
    @Override
    public final void onPageSelected(int i) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                final DigitalLibraryCategoryActivity libraryActivity = (DigitalLibraryCategoryActivity) obj;
                final ArrayList arrayList = libraryActivity.pageItems;
                // Bounds are checked against pageItems, but fallbackItems is read with the same
                // index, so fallbackItems must hold at least as many entries.
                if (i < 0 || i >= arrayList.size()) {
                    return;
                }
                TabBarView tabBarView = libraryActivity.tabLayout;
                if (tabBarView != null) {
                    tabBarView.selectTabById(libraryActivity.fallbackItems.get(i).index);
                }
                final LibraryCategoryPage listItem = (LibraryCategoryPage) arrayList.get(i);
                // A page that came from cache or is already refreshing is not loaded again.
                if (listItem.fromCache || listItem.isRefreshing) {
                    return;
                }
                libraryActivity.loadPage(listItem, 1, false);
                return;
            case 1:
                MyEquipmentActivity myEquipmentActivity = (MyEquipmentActivity) obj;
                myEquipmentActivity.tabStrip.selectTab(i, false);
                if (myEquipmentActivity.indicator != null) {
                    myEquipmentActivity.updateIndicator();
                    return;
                }
                return;
            case 2:
                FullScreenImageActivity imageActivity = (FullScreenImageActivity) obj;
                imageActivity.currentIndex = i;
                imageActivity.updateHdrColorMode();
                // The dialog is taken out of the field before dismissing, so the activity no
                // longer points at it even if dismiss calls back in.
                ActionSheetDialog loadingDialog = imageActivity.loadingDialog;
                imageActivity.loadingDialog = null;
                imageActivity.originalLoadingText = null;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                imageActivity.resetLiveState();
                // Live controls are shown for the new position only while the activity is active.
                if (imageActivity.isActive) {
                    imageActivity.showLiveControls(i);
                }
                View view = imageActivity.viewPager;
                if (view == null) {
                    // A missing viewPager ends the handler with an exception instead of
                    // continuing.
                    StringUtils.throwUninitialized("viewPager");
                    throw null;
                }
                // The runnable is queued on the pager view, so it runs after this callback
                // returns.
                view.post(new DispatchRunnable(imageActivity, i, (byte) 1));
                // In original-only mode the transition name is not updated.
                if (imageActivity.isOriginalOnly) {
                    return;
                }
                ImagePagerAdapter imagePagerAdapter = imageActivity.adapter;
                if (imagePagerAdapter == null) {
                    StringUtils.throwUninitialized("adapter");
                    throw null;
                }
                View transitionView = imagePagerAdapter.getTransitionView(i);
                if (transitionView != null) {
                    // transitionNames is read with the same index, so it needs an entry for every
                    // page that has a transition view.
                    String str = (String) imageActivity.transitionNames.get(i);
                    WeakHashMap weakHashMap = ViewCompat.tags;
                    transitionView.setTransitionName(str);
                    return;
                }
                return;
            case 3:
                AvatarAccessoriesActivity avatarAccessoriesActivity = (AvatarAccessoriesActivity) obj;
                avatarAccessoriesActivity.tabStrip.selectTab(i, false);
                avatarAccessoriesActivity.updateTabs();
                return;
            case 4:
                // Only positions 0 to 4 select a profile tab; anything else is ignored.
                if (i >= 0) {
                    String[] strArr = Profile.profileTabs;
                    if (i < 5) {
                        ((Profile) obj).selectProfileTab(i);
                    }
                }
                return;
            case 5:
                VideoFeedController videoFeedController = (VideoFeedController) obj;
                // Playback starts here only if the pager is already idle; otherwise the idle state
                // handler starts it.
                if (videoFeedController.pager.getScrollState() == 0) {
                    videoFeedController.playCurrent();
                }
                videoFeedController.loadMore();
                return;
            case 6:
                BannerPager bannerPager = (BannerPager) obj;
                // The looping position is mapped to a real item index before updating the dots,
                // then auto-play is rescheduled.
                bannerPager.updateDots(bannerPager.getRealPosition(i));
                bannerPager.scheduleAutoPlay();
                return;
            case 7:
                galaxy galaxyPage = (galaxy) obj;
                // During a drag or settle, selection is left to the idle state handler, which does
                // the same sync.
                if (galaxyPage.suppressed || galaxyPage.contentSource.getScrollState() != 0) {
                    return;
                }
                int currentItem = galaxyPage.contentSource.getCurrentItem();
                galaxyPage.adapter2.selectTab(currentItem, false);
                galaxyPage.selectPosition(currentItem);
                return;
            case 8: {
                try {
                    ArrayList list = (ArrayList) obj;
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((ViewPager2.OnPageChangeCallback) list.get(index)).onPageSelected(i);
                    }
                } catch (ConcurrentModificationException e) {
                    Errors.fail("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            }
            case 9:
                RatingPlazaActivity ratingPlazaActivity = (RatingPlazaActivity) obj;
                final ArrayList arrayList2 = ratingPlazaActivity.pendingItems;
                // Out-of-range positions are ignored before the item is read.
                if (i < 0 || i >= arrayList2.size()) {
                    return;
                }
                final RatingPageView ratingItem = (RatingPageView) arrayList2.get(i);
                TabBarView tabBarView2 = ratingPlazaActivity.ratingAdapter;
                if (tabBarView2 != null) {
                    tabBarView2.selectTabById(ratingItem.ratingId);
                }
                ratingPlazaActivity.refreshItem(ratingItem);
                return;
            case 10:
                final TopicBoard entertainmentTopicsFragment = (TopicBoard) obj;
                final ArrayList arrayList3 = entertainmentTopicsFragment.tabPanels;
                // Selection is ignored while loading, so currentTabKey and the strip keep their
                // old values.
                if (i < 0 || i >= arrayList3.size() || entertainmentTopicsFragment.loadingState) {
                    return;
                }
                // The panel's key is stored as the current key and also used to find the strip
                // index, which can differ from the page index.
                String key = entertainmentTopicsFragment.currentTabKey = ((TopicBoardPanel) arrayList3.get(i)).tabKey;
                if (entertainmentTopicsFragment.tabStrip != null) {
                    int indexOfKey = entertainmentTopicsFragment.indexOfKey(key);
                    // A negative index means the key has no tab in the strip, so nothing is
                    // selected.
                    if (indexOfKey >= 0) {
                        entertainmentTopicsFragment.tabStrip.selectTab(indexOfKey, false);
                    }
                }
                entertainmentTopicsFragment.resetTabState();
                return;
            case 11:
                TopicSelectActivity topicSelectActivity = (TopicSelectActivity) obj;
                topicSelectActivity.pageIndicator.selectTab(i, false);
                topicSelectActivity.updateProgress();
                if (i != 1) {
                    return;
                }
                TopicSelectActivity.hideSoftInput(topicSelectActivity.searchField);
                return;
            case 12:
                search searchPage = (search) obj;
                // Waits for idle; the idle state handler then shows currentTab.
                if (searchPage.searchPager.getScrollState() != 0) {
                    return;
                }
                searchPage.showPage(i);
                return;
            case 13:
                AppCollectionsPage collectionsPage = (AppCollectionsPage) obj;
                if (collectionsPage.released || collectionsPage.rebuilding) {
                    return;
                }
                collectionsPage.onTabSelected(i);
                return;
            case 14:
                HotPageView hotPageView = (HotPageView) obj;
                final ArrayList arrayList4 = hotPageView.tabs;
                if (i < 0 || i >= arrayList4.size()) {
                    return;
                }
                final GalaxyHotList galaxyHotList = (GalaxyHotList) arrayList4.get(i);
                hotPageView.categoryTabs.selectTabById(galaxyHotList.type);
                ArrayList extraItems = hotPageView.extraItems;
                int extraCount = extraItems.size();
                // Auto-play is turned on for every non-null banner in extraItems on each
                // selection.
                for (int index = 0; index < extraCount; index++) {
                    BannerPager videoPlayerItem = (BannerPager) extraItems.get(index);
                    if (videoPlayerItem != null) {
                        videoPlayerItem.setAutoPlay(true);
                    }
                }
                // Loads only while resumed and when neither hasMore nor loading is set on the
                // list.
                if (hotPageView.resumed && !galaxyHotList.hasMore && !galaxyHotList.loading) {
                    hotPageView.loadTab(galaxyHotList);
                }
                // The optional listener runs after each in-range selection, whether or not a load
                // started.
                GalaxyActionRunnable galaxyActionRunnable = hotPageView.pageListener;
                if (galaxyActionRunnable != null) {
                    galaxyActionRunnable.run();
                    return;
                }
                return;
            case 15:
                QaView qaView = (QaView) obj;
                final ArrayList arrayList5 = qaView.tabs;
                if (i < 0 || i >= arrayList5.size()) {
                    return;
                }
                final QaFeedView qaFeedView = (QaFeedView) arrayList5.get(i);
                qaView.tabBar.selectTabById(qaFeedView.kind);
                // Loads with arguments 1 and false unless the view is released or the feed has
                // ended or is already loading.
                if (!qaView.released && !qaFeedView.ended && !qaFeedView.loading) {
                    qaView.loadTab(qaFeedView, 1, false);
                }
                GalaxyActionRunnable galaxyActionRunnable2 = qaView.loadListener;
                if (galaxyActionRunnable2 != null) {
                    galaxyActionRunnable2.run();
                    return;
                }
                return;
            // Handles kind 16 and any other kind without its own case.
            default:
                RankingPageView rankingPageView = (RankingPageView) obj;
                final ArrayList arrayList6 = rankingPageView.tabHolders;
                if (i < 0 || i >= arrayList6.size()) {
                    return;
                }
                final CollectionPage collectionTab = (CollectionPage) arrayList6.get(i);
                // The selected id is stored before the tab bar scrolls and the tab's data loads.
                rankingPageView.selectedTabId = collectionTab.categoryId;
                TabBarView tabBarView3 = rankingPageView.tabBar;
                if (tabBarView3 != null) {
                    // The tab bar is moved by position, not by id, unlike the other screens.
                    tabBarView3.scrollToTab(i, false);
                }
                rankingPageView.loadTabIfNeeded(collectionTab);
                return;
        }
    }
}
