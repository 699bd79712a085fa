/*
 * Renders emoji tokens and links as spans in an edit text and deletes them as whole units.
 * updateSpans rebuilds spans for a range inside a batch edit with updatingSpans raised, and
 * refreshSpans and setTextSize check that flag so they do not start a nested pass. refreshSpans
 * redoes the whole text and runs on attach, on a width change, on a text-size change and when link
 * mode is switched. In link mode a spanUpdater, created on first need, is scheduled with the text
 * after each pass. It is cancelled when the mode is off or the view detaches.
 */
package app.emoji2;

import app.input.SpannableInputConnection;

import app.adapter.MultiTextWatcher;
import app.galaxy.ui.TaskRunner;
import app.widget.expandable.CenteredHintEditText;

import link.ItemHolder;
import link.LinkLabel;
import link.LinkMatch;
import link.LinkParser;
import link.LinkStyler;
import link.SuperLinkHelper;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.List;
import java.util.regex.Matcher;

public final class StickerEditText extends CenteredHintEditText {
    public final EditRange wordBoundary = new EditRange();
    public SuperLinkHelper linkHelper;
    public ItemHolder spanUpdater;
    /**
     * True only while updateSpans runs.
     */
    public boolean updatingSpans;

    public StickerEditText(Context context) {
        super(context);
        updatingSpans = false;
        addTextChangedListener(new MultiTextWatcher(this, (byte) 7));
    }

    public final boolean isSuperLinkEnabled() {
        // A null helper counts as link mode off.
        return linkHelper != null && linkHelper.enabled;
    }

    /**
     * Works on the selection, or on backward chars before and forward chars after a caret. It
     * deletes only when that range overlaps a pattern match whose text is a key of
     * EmojiRegistry.resourceIdByToken, and the range then grows to cover every such match.
     * Example: if "[x]" matches and is registered, in "ab[x]c" with the caret at 5 and backward 1
     * the range 4..5 overlaps match 2..5, so 2..5 is removed. Otherwise it returns false and
     * leaves the text untouched.
     */
    public final boolean deleteEmojiAroundCursor(int backward, int forward) {
        var editable = getText();
        if (editable == null || editable.length() == 0) return false;
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start < 0 || end < 0) return false;
        int min;
        int max;
        if (start != end) {
            min = Math.min(start, end);
            max = Math.max(start, end);
        } else {
            // Negative counts act as zero and the range is clamped to the text.
            min = Math.max(0, start - Math.max(0, backward));
            max = Math.min(editable.length(), start + Math.max(0, forward));
        }
        int[] range = null;
        int rangeStart = Math.max(0, Math.min(min, editable.length()));
        int rangeEnd = Math.max(rangeStart, Math.min(max, editable.length()));
        // An empty range skips matching and returns false.
        if (rangeStart != rangeEnd) {
            Matcher matcher = EmojiUtils.emojiTagPattern.matcher(editable)
                    .region(EditRange.expandStart(editable, rangeStart), EditRange.expandEnd(editable, rangeEnd));
            boolean found = false;
            // 把与删除范围相交的已知表情整体并入删除范围
            while (matcher.find()) {
                // The overlap test is strict, so a token that only touches an edge of the range is
                // not pulled in.
                if (!EmojiRegistry.resourceIdByToken.containsKey(matcher.group())
                        || rangeStart >= matcher.end() || rangeEnd <= matcher.start()) continue;
                rangeStart = Math.min(rangeStart, matcher.start());
                rangeEnd = Math.max(rangeEnd, matcher.end());
                found = true;
            }
            if (found) range = new int[]{rangeStart, rangeEnd};
        }
        if (range == null) return false;
        editable.delete(range[0], range[1]);
        // The caret moves to where the removed text began, clamped to the new length.
        setSelection(Math.min(range[0], editable.length()));
        return true;
    }

    public final void updateSpans(android.text.Editable editable, int start, int end) {
        updatingSpans = true;
        beginBatchEdit();
        try {
            EmojiUtils.addEmojiSpans(getContext(), editable, (int) getTextSize(), start, end);
            // Before the first layout the width is 0, so the screen width is used. linkWidth is
            // the text area inside the padding, and never less than 1 px.
            int viewportWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            var linkWidth = Math.max(1, viewportWidth - getTotalPaddingLeft() - getTotalPaddingRight());
            LinkStyler.linkify(getContext(), editable, (int) getTextSize(), start, end, isSuperLinkEnabled(), linkWidth);
            if (isSuperLinkEnabled()) {
                // The updater is created once and reused; with link mode off, any pending run is
                // cancelled instead.
                var executor = spanUpdater != null ? spanUpdater : (spanUpdater = new ItemHolder(this, new TaskRunner(this, (byte) 10)));
                executor.schedule(editable);
            } else if (spanUpdater != null) spanUpdater.cancel();
        } finally {
            // Restored in finally, so a failure in span building cannot leave the flag raised or
            // the batch edit open.
            updatingSpans = false;
            endBatchEdit();
        }
    }

    public final void refreshSpans() {
        var editable = getText();
        if (editable == null || updatingSpans) return;
        updateSpans(editable, 0, editable.length());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 按当前宽度与字号重建 span
        if (isSuperLinkEnabled()) refreshSpans();
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        var connection = super.onCreateInputConnection(editorInfo);
        // A null connection from the superclass is returned as null.
        return connection != null ? new SpannableInputConnection(this, connection) : null;
    }

    @Override
    public final void onDetachedFromWindow() {
        if (spanUpdater != null) spanUpdater.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Backspace is consumed when deleteEmojiAroundCursor(1, 0) removes an emoji; only if it finds
     * none is the link helper asked.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 退格键整块删除表情或超链接
        if (keyCode == KeyEvent.KEYCODE_DEL && (deleteEmojiAroundCursor(1, 0)
                || linkHelper != null && linkHelper.deleteAroundCursor(1, 0))) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change triggers a refresh, since linkWidth depends on the width.
        if (w != oldw && isSuperLinkEnabled()) refreshSpans();
    }

    /**
     * In link mode the text is reduced to plain characters, each range from LinkParser gets a
     * LinkLabel holding its own text, and the result is set through linkHelper.editText. Otherwise
     * the text is set as given, and null becomes empty in link mode.
     */
    public void setRestoredText(CharSequence text) {
        if (isSuperLinkEnabled()) {
            var builder = new SpannableStringBuilder(text == null ? "" : text.toString());
            for (LinkMatch match : (List<LinkMatch>) LinkParser.parse(builder)) {
                String label = builder.subSequence(match.start, match.end).toString();
                builder.setSpan(new LinkLabel(label), match.start, match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            linkHelper.editText.setText(builder);
        } else setText(text);
    }

    public void setSuperLinkEnabled(boolean enabled) {
        // The helper is created on the first call, even one that disables.
        if (linkHelper == null) linkHelper = new SuperLinkHelper(this);
        linkHelper.enabled = enabled;
        if (!enabled) {
            linkHelper.active = false;
            linkHelper.activeLink = null;
        }
        // Rebuilds all spans under the new mode.
        refreshSpans();
    }

    @Override
    public final void setTextSize(int unit, float size) {
        float oldSize = getTextSize();
        // 字号变化时重建表情与链接 span
        super.setTextSize(unit, size);
        // Sizes within half a pixel count as unchanged. A refresh then runs only if the text
        // contains '[' or link mode is on.
        if (!updatingSpans && !(Math.abs(oldSize - getTextSize()) < 0.5f)) {
            var text = getText();
            if (text != null && (text.toString().indexOf('[') >= 0 || isSuperLinkEnabled())) refreshSpans();
        }
    }
}
