/*
 * A clickable text span that draws its text in a fixed color without underline and, on tap, passes
 * the tag's id, name and cover to a listener.
 */
package app.community.feed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    public final int linkColor;
    public final OnLinkClickListener listener;
    public final TopicTag link;

    public LinkSpan(OnLinkClickListener listener, TopicTag link, int linkColor) {
        this.listener = listener;
        this.link = link;
        this.linkColor = linkColor;
    }

    @Override
    public final void onClick(View widget) {
        listener.onLinkClick(this.link.id, this.link.name, this.link.cover);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Replaces the default link color and turns off the underline.
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }
}
