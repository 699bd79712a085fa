package app.compat.core;

import android.view.View;
import android.view.WindowInsetsController;

// Window insets control from API 30: through the controller given, or else the view's own.
public final class InsetsBridge {

    public final byte kind;
    public View view;
    public WindowInsetsController controller;

    public InsetsBridge(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }
}
