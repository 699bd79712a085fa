/*
 * Immutable record of one action bar entry, holding an icon resource, a label and a click
 * listener; the constructor logs and throws when the icon is zero or the label is empty.
 */
package app.glass;

import Logs.Logger2;

import android.view.View;

/** Immutable description of one item shown by {@link InteractiveGlassActionBar}. */
public final class GlassAction {
    public final int iconRes;
    public final String label;
    public final View.OnClickListener listener;

    public GlassAction(int iconRes, String label, View.OnClickListener listener) {
        if (iconRes == 0 || label.length() == 0) {
            Logger2.logError("Each action needs an image, label and click listener");
            throw null;
        }
        this.iconRes = iconRes;
        this.label = label;
        this.listener = listener;
    }
}
