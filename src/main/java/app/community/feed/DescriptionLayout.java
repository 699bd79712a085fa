/*
 * Stacks a title view above a body view in a vertical layout, both full width at 15sp; callers
 * fill them through the public fields.
 */
package app.community.feed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import app.emoji2.AutoLinkTextView;
import app.theme.ColorUtils;

public final class DescriptionLayout extends LinearLayout {
    public final AutoLinkTextView bodyView;
    public final AutoLinkTextView titleView;

    public DescriptionLayout(Context context) {
        super(context);
        setOrientation(1);
        this.titleView = new AutoLinkTextView(context);
        this.titleView.setTextSize(15.0f);
        addView(this.titleView, new LayoutParams(-1, -2));
        this.bodyView = new AutoLinkTextView(context);
        this.bodyView.setTextSize(15.0f);
        // The body is capped at three lines and ends in an ellipsis, with 4dp of extra line
        // spacing and automatic web-link detection.
        this.bodyView.setMaxLines(3);
        this.bodyView.setEllipsize(TextUtils.TruncateAt.END);
        this.bodyView.setLineSpacing(ColorUtils.dipToPx(4), 1.0f);
        this.bodyView.setAutoWebLinksEnabled(true);
        LayoutParams params = new LayoutParams(-1, -2);
        // The same 4dp value separates the body from the title.
        params.topMargin = ColorUtils.dipToPx(4);
        addView(this.bodyView, params);
    }
}
