/*
 * Takes a Boolean and re-applies list layout to the captured RecyclerView, passing its current
 * bottom padding. Kinds 0 and 1 both go through ListFormatter.apply, and any other kind through
 * StaggeredSpanUtil.configureSpans. The argument must be a Boolean, or the cast throws.
 */
package app.profile;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.StaggeredSpanUtil;
import app.ui3.ListFormatter;

import java.util.function.Consumer;

public final class LoadMoreConsumer implements Consumer {

    public final byte kind;
    public final RecyclerView recyclerView;

    public LoadMoreConsumer(RecyclerView recyclerView, byte kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public void accept(Object arg) {
        RecyclerView target = recyclerView;
        switch (kind) {
            case 0:
                ListFormatter.apply(target, (Boolean) arg, target.getPaddingBottom());
                return;
            case 1:
                ListFormatter.apply(target, (Boolean) arg, target.getPaddingBottom());
                return;
            default:
                StaggeredSpanUtil.configureSpans(target, (Boolean) arg, target.getPaddingBottom());
        }
    }
}
