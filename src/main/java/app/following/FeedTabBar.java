package app.following;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The tab row of the home feed with the indicator under the selected tab. With full tabs every
 * feed key has a tab; without them the row lacks one tab, so the indices the listener gets past
 * 2 are moved down by one before they are stored.
 */
public final class FeedTabBar extends LinearLayout {
    // The feed keys in tab order.
    public static final String[] KEYS = {"mix", "follow", "featured", "topics", "news"};

    public final boolean fullTabs;
    public int selectedIndex;
    public final TabIndicator indicator;

    public FeedTabBar(Context context, boolean fullTabs) {
        super(context);
        setOrientation(VERTICAL);
        this.fullTabs = fullTabs;
        this.indicator = new TabIndicator(context);
        addView(indicator, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * The key of the tab at index. An index outside the keys gives the last key when
     * lastWhenOutOfRange is true, otherwise the first ("mix").
     */
    public static String tabKey(int index, boolean lastWhenOutOfRange) {
        if (index >= 0 && index < KEYS.length) {
            return KEYS[index];
        }
        return lastWhenOutOfRange ? KEYS[KEYS.length - 1] : KEYS[0];
    }
}
