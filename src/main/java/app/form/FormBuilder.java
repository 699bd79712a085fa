package app.form;

import androidx.compose.animation.core.AnimationState;

import app.color.ColorSwatch;
import app.topic.ItemState;

import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;

/**
 * Pages a search result list: host is the search screen, currentItem the result page this pager
 * serves. More is loaded only once that page has loaded and the screen is not busy loading.
 */
public final class FormBuilder {
    public final search host;
    public final ItemState currentItem;
    /** Colour swatches added to the form, in order, and the flags each came with. */
    public final ArrayList<ColorSwatch> swatches = new ArrayList<>();
    public final ArrayList<Integer> swatchFlags = new ArrayList<>();
    /** The animated offset that CameraSuspendLambda body 3 springs back to 0; null until set. */
    public AnimationState target;

    public FormBuilder(search host, ItemState currentItem) {
        this.host = host;
        this.currentItem = currentItem;
    }

    public final void addItem(ColorSwatch swatch, int flags) {
        swatches.add(swatch);
        swatchFlags.add(flags);
    }

    public final boolean canLoadMore() {
        return currentItem.loaded && host.isReady();
    }
}
