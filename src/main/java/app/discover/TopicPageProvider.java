package app.discover;

import android.view.View;

import containers.ItemViewProvider;

/**
 * The pages of DiscoverTabs' pager: one TopicFeedPage per tab, in tab order, with the page's
 * uniqueId as its stable id.
 */
public final class TopicPageProvider implements ItemViewProvider {
    public final DiscoverTabs owner;

    public TopicPageProvider(DiscoverTabs owner) {
        this.owner = owner;
    }

    @Override
    public final long getItemId(int pos) {
        return ((TopicFeedPage) owner.tabPages.get(pos)).uniqueId;
    }

    @Override
    public final int getItemCount() {
        return owner.tabPages.size();
    }

    @Override
    public final View getView(int pos) {
        return ((TopicFeedPage) owner.tabPages.get(pos)).rootLayout;
    }
}
