package app.largetitle;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text button of a toolbar action when the page draws its own toolbar. ToolbarHelper sets its
 * text, size, padding and minimums like those of a plain action TextView.
 */
public final class ToolbarActionTextView extends AppCompatTextView {

    public ToolbarActionTextView(Context context) {
        super(context);
    }
}
