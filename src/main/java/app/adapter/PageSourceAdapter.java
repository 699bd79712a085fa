/*
 * Supplies the pages of several tabbed screens through ItemViewProvider. The value of kind decides
 * which screen type target is cast to, and both methods switch on the same values, so the count
 * and the views stay in step. Kinds 0 and 5 always report two pages and kind 1 reports five; the
 * other kinds take the size of a list or array held by the target. Every kind above 6, and any
 * negative kind, uses the RankingPageView branch. getView returns the root, container or refresh
 * layout of the page at a position, so positions must stay below getItemCount.
 */
package app.adapter;

import app.profile.RankingTab;

import app.discover.CollectionPage;
import app.discover.RankingPageView;

import android.view.View;

import containers.ItemViewProvider;
import app.topic.TopicBoardPanel;

import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;

public final class PageSourceAdapter implements ItemViewProvider {
    public final byte kind;
    public final Object target;

    /**
     * The target must be of the type that kind expects, or the casts in both methods throw
     * ClassCastException.
     */
    public PageSourceAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0: return 2;
            case 1: {
                // The count is fixed at 5, while getView indexes Profile.TAB_KEYS with positions 0
                // to 4, so that array must hold at least five keys.
                String[] tabKeys = Profile.TAB_KEYS;
                return 5;
            }
            // Count and view both read pendingItems, so the page at each position is the
            // RankingTab stored there.
            case 2: return ((RankingIndexActivity)this.target).pendingItems.size();
            case 3: return ((MyRepliesActivity)this.target).tabPages.length;
            case 4: return ((TopicBoard)this.target).panels.size();
            case 5: return 2;
            case 6: return ((search)this.target).itemStates.length;
            // RankingPageView pages come from tabHolders, and getView returns the refresh layout
            // of the CollectionPage at that index.
            default: return ((RankingPageView)this.target).tabHolders.size();
        }
    }

    @Override
    public final View getView(int position) {
        switch (this.kind) {
            case 0: {
                MyEquipmentActivity activity = (MyEquipmentActivity)this.target;
                // Position 0 gives firstPageView; any other position gives secondPageView.
                return position == 0 ? activity.firstPageView : activity.secondPageView;
            }
            case 1: {
                Profile profile = (Profile)this.target;
                String tab = Profile.TAB_KEYS[position];
                // Each position maps to a tab key, and the view is that tab's container, as
                // returned by Profile.getTab.
                return profile.getTab(tab).container;
            }
            case 2: {
                RankingIndexActivity activity = (RankingIndexActivity)this.target;
                RankingTab tab = (RankingTab)activity.pendingItems.get(position);
                return tab.root;
            }
            case 3: {
                MyRepliesActivity activity = (MyRepliesActivity)this.target;
                // The view is the page's refresh layout, not a root view, so whatever wraps the
                // list inside it is what the pager shows.
                return activity.tabPages[position].refreshLayout;
            }
            case 4: {
                TopicBoard board = (TopicBoard)this.target;
                TopicBoardPanel panel = (TopicBoardPanel)board.panels.get(position);
                return panel.rootLayout;
            }
            case 5: {
                TopicSelectActivity activity = (TopicSelectActivity)this.target;
                // Position 0 gives primaryPage; any other position gives secondaryPage, and the
                // view is the root of the chosen page.
                return (position == 0 ? activity.primaryPage : activity.secondaryPage).root;
            }
            case 6: {
                search ctrl = (search)this.target;
                // Each page view is the header of the item state at that index in itemStates.
                return ctrl.itemStates[position].header;
            }
            default: {
                RankingPageView pageView = (RankingPageView)this.target;
                CollectionPage page = pageView.tabHolders.get(position);
                return page.refreshLayout;
            }
        }
    }
}
