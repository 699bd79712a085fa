/*
 * Clickable text span that reports its stored link string to a TextCallback when tapped and paints
 * the linked text in a fixed color.
 */
package app.community.feed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan2 extends ClickableSpan {
    public final String link;
    public final int linkColor;
    public final TextCallback listener;

    public LinkSpan2(String text, int color, TextCallback listener) {
        this.link = text;
        this.linkColor = color;
        this.listener = listener;
    }

    @Override
    public final void onClick(View widget) {
        this.listener.onText(this.link);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(this.linkColor);
        // The underline is turned off, so the link is marked by its color alone.
        ds.setUnderlineText(false);
    }
}
