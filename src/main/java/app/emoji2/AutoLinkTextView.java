/*
 * Rebuilds the displayed text on every setText. It finds "[...]" tags closed on the same line and,
 * when web links are on, http/https URLs; it styles links through LinkStyler and turns known emoji
 * tags into centered image spans sized from the text size. The raw input is kept in sourceText, so
 * toggling web links, reattaching or resizing can run setText again from it. The hasLinks result
 * of each rebuild drives updateMovementMethod, which picks touch handling and the highlight color.
 * While web links are on, an ItemHolder fetches titles for the source text; the fetch is cancelled
 * on detach or when the feature is turned off.
 */
package app.emoji2;

import app.camera.dispatch.TextResult;

import app.comparator.FileNameComparator;

import app.galaxy.ui.TaskRunner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import androidx.appcompat.widget.AppCompatTextView;

import app.image.CenteredImageSpan;

import link.ItemHolder;
import link.LinkMatch;
import link.LinkParser;
import link.LinkStyler;
import link.WebLink;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class AutoLinkTextView extends AppCompatTextView {
    public boolean autoWebLinksEnabled = false;
    /**
     * Recomputed by each non-passthrough setText: true when styling happened or the shown text
     * carries any ClickableSpan.
     */
    public boolean hasLinks = false;
    /**
     * Set only while setTextSize's rebuild runs, so a setTextSize call made during that rebuild
     * does not start another one.
     */
    public boolean resizingText;
    /**
     * The unstyled text last given to setText; rebuilds always start from this, never from the
     * styled buffer.
     */
    public CharSequence sourceText;
    public boolean superLinkClickEnabled = true;
    /**
     * True only inside setTextIsSelectable; setText then passes straight to super and leaves
     * sourceText and hasLinks untouched.
     */
    public boolean selectableUpdating;
    /**
     * Highlight color saved before it is made transparent; null means nothing is saved.
     */
    public Integer savedHighlightColor;
    public Runnable linkTitleListener;
    public ItemHolder linkTitleFetcher;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public final void updateMovementMethod() {
        final boolean textSelectable = isTextSelectable();
        // selectable
        if (textSelectable) {
            // Selectable text always keeps click and long-click so selection works; links get
            // LinkMovementMethod only if super link click is enabled.
            setMovementMethod((hasLinks && superLinkClickEnabled)
                    ? LinkMovementMethod.getInstance()
                    : ArrowKeyMovementMethod.getInstance());
            setClickable(true);
            setLongClickable(true);
            // Restores the color hidden by the non-selectable link branch and clears the slot, so
            // a later switch back saves afresh.
            if (savedHighlightColor != null) {
                setHighlightColor(savedHighlightColor);
                savedHighlightColor = null;
            }
        } else if (hasLinks && superLinkClickEnabled) {
            // super click enabled (set by setText)
            setMovementMethod(LinkTouchMovement.INSTANCE);
            setClickable(false);
            setLongClickable(false);
            // Saving only when the slot is empty keeps the original color; a second call would
            // otherwise store TRANSPARENT over it.
            if (savedHighlightColor == null) savedHighlightColor = getHighlightColor();
            setHighlightColor(Color.TRANSPARENT);
        } else if (getMovementMethod() instanceof LinkMovementMethod) {
            setMovementMethod(null); // restore framework default
            // Clearing it also turns clickable off; a caller's click listener keeps it on.
            setClickable(hasOnClickListeners());
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach, rebuild the text and its links
        if (autoWebLinksEnabled) {
            // BufferType is ignored by the rebuild; setText picks SPANNABLE or NORMAL itself.
            setText(sourceText, BufferType.NORMAL);

            // Let callers refresh after reattach
            if (linkTitleListener != null) linkTitleListener.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancel title fetch
        if (linkTitleFetcher != null) linkTitleFetcher.cancel();
        super.onDetachedFromWindow();
    }

    public void setAutoWebLinksEnabled(boolean enabled) {
        // Same value returns early, so no rebuild or title fetch is started.
        if (autoWebLinksEnabled == enabled) return;
        autoWebLinksEnabled = enabled;
        setText(sourceText, BufferType.NORMAL); // re-apply
    }

    public void setOnLinkTitleChangedListener(Runnable listener) {
        linkTitleListener = listener;
    }

    public void setSuperLinkClickEnabled(boolean enabled) {
        superLinkClickEnabled = enabled;
        // Only the movement method changes; the text and its spans are not rebuilt.
        updateMovementMethod();
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        if (selectableUpdating) {
            super.setText(text, type);
            return;
        }
        // Stored before any early exit, so a later rebuild can start from the caller's text even
        // when it is null.
        sourceText = text;

        Context context = getContext();
        int textSize = (int) getTextSize();
        boolean webLinks = autoWebLinksEnabled;
        TextResult pair;
        if (text != null) {
            // Look for a "[...]" tag closed on the same line
            boolean hasTags = false;
            boolean inBracket = false;
            // A newline or carriage return cancels an open bracket, so "[a\nb]" finds no tag,
            // while "x [a] y" does; a "]" with no "[" before it is ignored.
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c == '[') {
                    inBracket = true;
                } else if (c == ']' && inBracket) {
                    hasTags = true;
                    break;
                } else if (c == '\n' || c == '\r') {
                    inBracket = false;
                }
            }

            boolean hasWebLinks = false;
            if (webLinks) {
                for (int i = 0; i + 7 <= text.length(); i++) {
                    char c = text.charAt(i);
                    if ((c == 'h' || c == 'H')
                            && (EmojiUtils.regionMatchesIgnoreCase("http://", text, i)
                                    || EmojiUtils.regionMatchesIgnoreCase("https://", text, i))) {
                        hasWebLinks = true;
                        break;
                    }
                }
            }

            if (!hasTags && !hasWebLinks) {
                // Plain text skips span work entirely and is passed through as given.
                pair = new TextResult(text, false);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // Drop emoji spans of known tags; they are created again below
                for (CenteredImageSpan span : builder.getSpans(0, builder.length(), CenteredImageSpan.class)) {
                    int spanStart = builder.getSpanStart(span);
                    int spanEnd = builder.getSpanEnd(span);
                    // Only spans covering exactly a registered "[...]" token are removed; the tag
                    // pass below adds them again at the current size, so emoji spans are not
                    // doubled.
                    if (spanStart >= 0 && spanEnd <= builder.length() && spanStart < spanEnd
                            && builder.charAt(spanStart) == '[' && builder.charAt(spanEnd - 1) == ']') {
                        String token = builder.subSequence(spanStart, spanEnd).toString();
                        if (EmojiRegistry.resourceIdByToken.get(token) != null) {
                            builder.removeSpan(span);
                        }
                    }
                }

                boolean styled = false;
                if (hasTags) {
                    List matches = LinkParser.parse(builder);
                    if (!matches.isEmpty()) {
                        // Works from the last match to the first; if the list is ascending, a
                        // styling call that changes the builder's length leaves the offsets of
                        // matches not yet styled valid.
                        for (int i = matches.size() - 1; i >= 0; i--) {
                            LinkStyler.applyLinkStyle(context, builder, (LinkMatch) matches.get(i), textSize);
                        }
                        styled = true;
                    }
                }

                if (hasWebLinks) {
                    // Linkify runs on a plain copy of the builder's text, so its offsets line up
                    // with builder positions and its URLSpans never reach the shown text.
                    SpannableString linked = new SpannableString(builder.toString());
                    Linkify.addLinks(linked, Linkify.WEB_URLS);
                    URLSpan[] urlSpans = linked.getSpans(0, linked.length(), URLSpan.class);
                    ArrayList links = LinkStyler.findUnstyledLinks(builder);
                    for (URLSpan urlSpan : urlSpans) {
                        int spanStart = linked.getSpanStart(urlSpan);
                        int spanEnd;
                        // Trim trailing punctuation
                        for (spanEnd = linked.getSpanEnd(urlSpan); spanEnd > spanStart; spanEnd--) {
                            char c = builder.charAt(spanEnd - 1);
                            if (c != '.' && c != ',' && c != ';' && c != ':' && c != '!'
                                    && c != '?' && c != ')' && c != ']' && c != '}' && c != '>'
                                    && c != '\u3002' && c != '\uff0c' && c != '\uff1b'
                                    && c != '\uff1a' && c != '\uff01' && c != '\uff1f') {
                                break;
                            }
                        }
                        // Skips spans emptied by trimming and ranges that already hold a
                        // ClickableSpan, such as a link styled from a tag.
                        if (spanEnd <= spanStart || builder.getSpans(spanStart, spanEnd, ClickableSpan.class).length > 0) {
                            continue;
                        }
                        // Skip URLs that overlap an existing link
                        boolean overlaps = false;
                        for (int i = 0, size = links.size(); i < size; i++) {
                            LinkMatch match = (LinkMatch) links.get(i);
                            // Half-open ranges: [5,10) and [10,15) don't overlap, so adjacent
                            // links both stay.
                            if (spanStart < match.end && spanEnd > match.start) {
                                overlaps = true;
                                break;
                            }
                        }
                        if (overlaps) {
                            continue;
                        }
                        String url = builder.subSequence(spanStart, spanEnd).toString();
                        // Linkify can also match bare domains; only URLs with an explicit http or
                        // https scheme, in any case, are kept.
                        if (!url.regionMatches(true, 0, "http://", 0, 7)
                                && !url.regionMatches(true, 0, "https://", 0, 8)) {
                            continue;
                        }
                        Uri uri = Uri.parse(url);
                        String host = uri.getHost();
                        if (host != null && !host.isEmpty()) {
                            int port = uri.getPort();
                            if (port > 0) {
                                host = host + ":" + port;
                            }
                        } else {
                            // Without a parsable host, the whole URL takes the host's place.
                            host = url;
                        }
                        WebLink webLink = new WebLink(host);
                        if (!webLink.matches(url)) {
                            continue;
                        }
                        links.add(new LinkMatch(spanStart, spanEnd, url, webLink, null));
                    }
                    // Sorts before styling because styling also runs from the last element to the
                    // first.
                    links.sort(new FileNameComparator((byte) 27));
                    boolean linksStyled;
                    if (links.isEmpty()) {
                        linksStyled = false;
                    } else {
                        for (int i = links.size() - 1; i >= 0; i--) {
                            LinkStyler.applyLinkStyle(context, builder, (LinkMatch) links.get(i), textSize);
                        }
                        linksStyled = true;
                    }
                    styled |= linksStyled;
                }

                if (hasTags) {
                    // Runs after link styling and matches on the builder's current text, so the
                    // span offsets below match the text that is shown.
                    Matcher matcher = EmojiUtils.emojiTagPattern.matcher(builder.toString());
                    while (matcher.find()) {
                        Integer resId = (Integer) EmojiRegistry.resourceIdByToken.get(matcher.group());
                        if (resId == null) {
                            continue;
                        }
                        // A registered id whose drawable can't be loaded leaves the tag as plain
                        // text.
                        Drawable drawable = context.getDrawable(resId);
                        if (drawable == null) {
                            continue;
                        }
                        EmojiUtils.setEmojiBounds(drawable, textSize);
                        builder.setSpan(new CenteredImageSpan(drawable, 0, true), matcher.start(), matcher.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                pair = new TextResult(builder, styled);
            }
        } else {
            pair = new TextResult("", false);
        }

        CharSequence shown = (CharSequence) pair.text;
        // A caller's Spanned text can carry ClickableSpans even when nothing was styled here, and
        // that still counts as links.
        hasLinks = pair.styled
                || (shown instanceof Spanned &&
                        ((Spanned) shown).getSpans(0, shown.length(), ClickableSpan.class).length > 0);

        // Links and selection both need a spannable buffer; everything else can use a plain one.
        final BufferType t = hasLinks || isTextSelectable() ? BufferType.SPANNABLE : BufferType.NORMAL;
        super.setText(shown, t);
        updateMovementMethod();

        // Prefetch titles
        if (!autoWebLinksEnabled) {
            // With web links off, any fetch still running is cancelled and no new one starts.
            if (linkTitleFetcher != null) linkTitleFetcher.cancel();
            return;
        }

        if (linkTitleFetcher == null) {
            // Created once and reused across rebuilds.
            linkTitleFetcher = new ItemHolder(this, new TaskRunner(this, (byte) 11));
        }
        // Titles are fetched for the raw text, not the styled buffer.
        linkTitleFetcher.fetchTitles(sourceText);
    }

    @Override
    public void setTextIsSelectable(boolean selectable) {
        // The flag lets any setText the framework makes inside setTextIsSelectable pass straight
        // through, keeping sourceText as the caller's text; finally clears it even if the call
        // throws.
        selectableUpdating = true;
        try {
            super.setTextIsSelectable(selectable);
            updateMovementMethod();
        } finally {
            selectableUpdating = false;
        }
    }

    @Override
    public final void setTextSize(int unit, float size) {
        // The TextView's one-argument setTextSize calls this overload too, so both paths are
        // covered.
        final float before = getTextSize();
        super.setTextSize(unit, size);
        // Changes under half a pixel are treated as no change, so 14sp set again to 14sp does not
        // rebuild.
        if (resizingText || Math.abs(before - getTextSize()) < 0.5f) {
            return;
        }
        // Any size change: rebuild spans for new metrics
        CharSequence current = (sourceText != null) ? sourceText : getText();
        if (current == null || current.length() == 0) return;
        // A cheap pre-check looser than setText's own tests; setText still decides what to style.
        if (current.toString().indexOf('[') >= 0
                || current.toString().contains("://")) {
            resizingText = true;
            try {
                // Emoji bounds and link styles take their size from getTextSize, so the spans are
                // rebuilt at the new size.
                setText(current, BufferType.NORMAL);
            } finally {
                resizingText = false;
            }
        }
    }

}
