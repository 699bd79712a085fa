/*
 * Long-click handler whose kind byte decides what the target is. Kind 0 treats the target as a
 * TagListAdapter and runs its dismiss action if one is set. Any other kind treats it as the search
 * activity: it resets the suggestion panel and the input, then shows history. Both branches
 * consume the event by returning true.
 */
package app.galaxy.ui;

import android.view.View;

import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;

import app.search.view.SuggestionPanel;

public final class LongClickAction implements View.OnLongClickListener {
    public final byte kind;
    public final Object target;

    public LongClickAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                // The cast throws if the target does not match the kind given at construction.
                TagListAdapter adapter = (TagListAdapter) this.target;
                if (adapter.dismissAction != null) {
                    adapter.dismissAction.run();
                }
                return true;
            }
            default: {
                search activity = (search) this.target;
                ArrayList arrayList = search.items;
                SuggestionPanel panel = activity.panel;
                if (panel != null) {
                    panel.reset();
                }
                activity.resetInput();
                activity.setHistoryVisible(true);
                return true;
            }
        }
    }
}
