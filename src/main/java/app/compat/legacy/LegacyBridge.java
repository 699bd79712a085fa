package app.compat.legacy;

import android.view.View;

// Before API 30 (or for built content) the bridge holds the view or the value it was made from.
public final class LegacyBridge {

    public final Object target;
    public final byte kind;

    public LegacyBridge(View view, byte kind) {
        this.target = view;
        this.kind = kind;
    }

    public LegacyBridge(Object content) {
        this.target = content;
        this.kind = 0;
    }
}
