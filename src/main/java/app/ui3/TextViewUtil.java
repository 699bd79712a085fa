package app.ui3;

import android.widget.TextView;

/**
 * Padding helpers for text views.
 */
public final class TextViewUtil {

    private TextViewUtil() {
    }

    /** Sets the top padding in px, keeping the other three sides. */
    public static void setPaddingTop(TextView textView, int top) {
        textView.setPadding(textView.getPaddingLeft(), top, textView.getPaddingRight(), textView.getPaddingBottom());
    }
}
