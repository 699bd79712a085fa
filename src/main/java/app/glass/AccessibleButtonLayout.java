package app.glass;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/** A container that reports itself to accessibility services as a button. */
public final class AccessibleButtonLayout extends LinearLayout {
    public AccessibleButtonLayout(Context context) {
        super(context);
    }

    /**
     * Reporting Button lets accessibility services announce the row as a button.
     */
    @Override
    public final CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }
}
