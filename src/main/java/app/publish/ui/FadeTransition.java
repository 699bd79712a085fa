package app.publish.ui;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The publish panel: a vertical layout whose option cells, kept in items, fade and grow in once
 * the panel is attached.
 */
public final class FadeTransition extends LinearLayout {
    public final ArrayList items = new ArrayList();

    public FadeTransition(Context context) {
        super(context);
    }
}
