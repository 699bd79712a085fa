package app.discover;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.List;

/**
 * What a picks list keeps across recreation: its posts, the subtitle shown above them and the
 * list's scroll state. Only a snapshot taken with posts in it counts as valid.
 */
public final class SavedPageState {
    public final ArrayList items = new ArrayList();
    public String subtitle;
    public Bundle listState;
    public boolean valid;

    public static SavedPageState capture(List posts, CharSequence subtitle, RecyclerView list) {
        SavedPageState state = new SavedPageState();
        state.items.addAll(posts);
        state.subtitle = subtitle == null ? null : subtitle.toString();
        state.listState = list == null ? null : WuiPageState.saveRecyclerState(list);
        state.valid = !state.items.isEmpty();
        return state;
    }
}
