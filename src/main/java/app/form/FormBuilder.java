package app.form;

import app.topic.ItemState;

import com.talverex.sailboat.Activity.community.topic.search;

/**
 * Pages a search result list: host is the search screen, currentItem the result page this pager
 * serves. More is loaded only once that page has loaded and the screen is not busy loading.
 */
public final class FormBuilder {
    public final search host;
    public final ItemState currentItem;

    public FormBuilder(search host, ItemState currentItem) {
        this.host = host;
        this.currentItem = currentItem;
    }

    public final boolean canLoadMore() {
        return currentItem.loaded && host.isReady();
    }
}
