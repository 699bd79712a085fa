package app.consumers;

import androidx.recyclerview.widget.RecyclerView;

import app.insets.ConfigSnapshot;
import app.theme.ColorUtils;

import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;

import java.util.function.Consumer;

/**
 * Keeps the weekly picks list clear of the navigation bar (kind 23): each new insets snapshot
 * swaps the bar height inside the list's bottom padding for the current bottom inset, so the
 * padding set in onCreate keeps its own part.
 */
public final class InsetsConsumer implements Consumer {
    public final byte kind;
    public final WeeklyPicksActivity activity;
    public int appliedInset = -1;

    public InsetsConsumer(WeeklyPicksActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ConfigSnapshot snapshot = (ConfigSnapshot) obj;
        RecyclerView list = activity.recyclerView;
        if (list == null) {
            return;
        }
        // onCreate added the navigation bar height to the padding, so that is the part replaced
        // the first time.
        int previous = appliedInset < 0 ? ColorUtils.navigationBarHeight(activity) : appliedInset;
        int inset = snapshot.hasInsets && snapshot.insets != null ? snapshot.insets.bottom : previous;
        if (inset == previous && appliedInset >= 0) {
            return;
        }
        appliedInset = inset;
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(),
                Math.max(0, list.getPaddingBottom() - previous) + inset);
    }
}
