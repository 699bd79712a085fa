package app.discover;

import app.galaxy.ui.UserListCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hears the banner loader of a banner page (board -1). A finished or failed banner request ends
 * the page's loading, so the spinner goes and the rows are rebuilt; the promotion shortcuts go to
 * the page's filter panel, and a tapped banner is routed like a tapped shortcut.
 */
public final class BannerFeedListener implements UserListCallback {

    public final byte type;
    public final TopicFeedPage page;

    public BannerFeedListener(final TopicFeedPage page, final byte type) {
        this.type = type;
        this.page = page;
    }

    @Override
    public void onRefresh() {
        page.rebuildRows();
    }

    @Override
    public void onEmpty() {
        finishLoading();
    }

    @Override
    public void onUserLoaded(final JSONObject json) {
        page.config.themeProvider.onUserLoaded(json);
    }

    @Override
    public void onArrayLoaded(final JSONArray shortcuts) {
        page.filterPanel.bindItems(shortcuts);
    }

    @Override
    public void onBannersLoaded() {
        finishLoading();
    }

    private void finishLoading() {
        page.reachedEnd = true;
        page.refreshLayout.setRefreshing(false);
        page.rebuildRows();
    }
}
