/*
 * Routes text-change callbacks from many different editors through one TextWatcher. The kind byte
 * chosen at construction picks the behaviour, and target is cast to whatever type that kind
 * expects. afterTextChanged does most of the work: debounced searches posted to a Handler, a
 * code-point length cap, markdown re-rendering, caption-to-markdown sync and link-label checks.
 * onTextChanged mostly records where the edit happened or marks the form as edited. Kinds 3 and 7
 * need both callbacks in order: onTextChanged feeds a range helper that afterTextChanged then
 * reads.
 */
package app.adapter;

import kotlin.jvm.functions.Function1;
import app.community.detail.CommentInputDialog;
import app.emoji2.BackgroundTask;
import app.emoji2.StickerEditText;
import app.galaxy.ui.TaskRunner;
import app.poll.view.PollOptionsEditor;
import app.profile.NewUserProfileDialog;
import app.publish.ui.BitmapSpan;
import app.publish.ui.ImageCaptionEditor;
import app.publish.ui.RichTextEditor;
import androidx.compose.runtime.MutableState;
import app.notifications.TaskRunnable2;
import app.topic.TopicSelectPage;
import app.tuple.Quintuple;
import link.LinkLabel;
import link.LinkMatch;
import link.LinkParser;
import link.Link;
import link.SuperLinkHelper;
import post.markdown.ImageMarkdownUtils;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;

import java.util.Arrays;
import java.util.List;

/**
 * One instance serves a single editor; the pair (target, kind) fixes which branch of each callback
 * runs for every change.
 */
public final class MultiTextWatcher implements TextWatcher {
    /**
     * Object the watcher acts on; its runtime type must match kind, or the casts in both callbacks
     * throw ClassCastException.
     */
    public final Object target;
    /**
     * Both callbacks branch on this value; values 0 to 10 have their own cases, and any other
     * value takes the default branch, which is a no-op after a change and runs the
     * PollOptionsEditor callback during one.
     */
    public final byte kind;

    public MultiTextWatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Fallback text for a null editable, so the debounced searches get an empty query instead
        // of failing.
        String empty = "";
        switch (this.kind) {
            // Equipment search debounce: each change cancels the request already scheduled and
            // schedules a new one 260 ms later, so only the last keystroke of a quick burst
            // triggers work. For example, three letters typed within 260 ms leave one pending
            // TaskRunnable2 holding the full three-letter query.
            case 0: {
                final AddEquipmentActivity addEquipmentActivity = (AddEquipmentActivity) this.target;
                final Handler mainHandler = addEquipmentActivity.mainHandler;
                final TaskRunnable2 pendingRequest = addEquipmentActivity.pendingRequest;
                if (pendingRequest != null) {
                    // Removing the old runnable before replacing pendingRequest is what drops the
                    // stale query; without it every keystroke would fire its own request.
                    mainHandler.removeCallbacks(pendingRequest);
                }
                final String query = editable != null ? editable.toString() : empty;
                addEquipmentActivity.pendingRequest = new TaskRunnable2(this, query, (byte) 2);
                mainHandler.postDelayed(addEquipmentActivity.pendingRequest, 260L);
                return;
            }
            // Caps the text at 1000 code points, counting a surrogate pair as one character so an
            // emoji at the edge is never split. Text over the limit is cut and not passed on; text
            // within the limit goes to the function held in the state.
            case 1: {
                if (editable != null) {
                    final String keyword = editable.toString();
                    if (keyword.codePointCount(0, keyword.length()) > 1000) {
                        // offsetByCodePoints turns the 1000th code point into a char index; for
                        // example, 1000 emoji occupy 2000 chars, so deletion starts at index 2000.
                        editable.delete(keyword.offsetByCodePoints(0, 1000), editable.length());
                    } else {
                        ((Function1) ((MutableState) this.target).getValue()).invoke(keyword);
                    }
                }
                return;
            }
            // Kind 2 acts only in onTextChanged, where it marks the profile dialog as edited.
            case 2:
                break;
            case 3: {
                final RichTextEditor richTextEditor = (RichTextEditor) this.target;
                // Skipped while the editor is updating or suspended, so the editor's own
                // programmatic edits do not trigger another render.
                if (!richTextEditor.updating && !richTextEditor.suspended) {
                    // The range comes from what onTextChanged passed to spanHelper.onRangeChanged;
                    // null means nothing needs re-rendering.
                    final int[] range = richTextEditor.spanHelper.findChangedRange(editable);
                    if (range != null) {
                        richTextEditor.renderMarkdown(editable, range[0], range[1], false);
                    }
                }
                break;
            }
            // Writes the caption back into the host editor as image markdown, replacing the text
            // range covered by imageSpan.
            case 4: {
                final ImageCaptionEditor captionEditor = (ImageCaptionEditor) this.target;
                if (!captionEditor.lineSpacingAdd) {
                    final RichTextEditor editor = captionEditor.host;
                    if (!editor.updating && !editor.suspended) {
                        final Editable text = editor.editor.getText();
                        if (text != null) {
                            final BitmapSpan bitmapSpan = captionEditor.imageSpan;
                            if (bitmapSpan != null) {
                                final int spanStart = text.getSpanStart(bitmapSpan);
                                final int spanEnd = text.getSpanEnd(captionEditor.imageSpan);
                                // A negative start means the span is no longer attached to the
                                // text, and an empty span has no range to replace.
                                if (spanStart >= 0 && spanEnd > spanStart) {
                                    // The replacement is rebuilt from captionSize and the full
                                    // current caption on every edit, so the markdown in the host
                                    // stays in step with the caption field.
                                    text.replace(spanStart, spanEnd,
                                            ImageMarkdownUtils.toImageMarkdown(captionEditor.captionSize, editable.toString()));
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Kind 6 only refreshes the comment dialog's buttons after each change.
            case 6:
                ((CommentInputDialog) this.target).updateButtonStates();
                return;
            // Kind 5 acts in onTextChanged instead.
            case 5:
                return;
            // Sticker text: first restyles the word around the edit, then checks links in three
            // stages when a link helper is active. Each stage runs only if the one before deleted
            // nothing: labels whose text changed, parsed links without a matching label, then one
            // candidate for a new link.
            case 7: {
                final StickerEditText stickerEditText = (StickerEditText) this.target;
                // updatingSpans keeps the edits made by updateSpans from re-entering this branch.
                if (!stickerEditText.updatingSpans) {
                    final int[] range = stickerEditText.wordBoundary.computeBoundary(editable);
                    if (range != null) {
                        stickerEditText.updateSpans(editable, range[0], range[1]);
                    }
                    final SuperLinkHelper linkHelper = stickerEditText.linkHelper;
                    if (linkHelper != null) {
                        final StickerEditText linkEditText = linkHelper.editText;
                        // The link checks do not run while disabled, while a deletion pass has
                        // resolving set, while a lookup is already queued, or before the view is
                        // attached to a window.
                        if (linkHelper.enabled && !linkHelper.resolving && !linkHelper.pending
                                && linkEditText.isAttachedToWindow()) {
                            final Editable text = linkEditText.getText();
                            if (text != null && text.length() != 0) {
                                // Drop labels whose text no longer matches what they were created for
                                final LinkLabel[] labels = text.getSpans(0, text.length(), LinkLabel.class);
                                boolean labelRemoved = false;
                                if (labels.length != 0) {
                                    // KeyedComparator, bound to this text, fixes the order of the
                                    // labels before any of them is deleted.
                                    Arrays.sort(labels, new KeyedComparator(text, (byte) 4));
                                    // resolving stays true during the deletions, so the nested
                                    // afterTextChanged calls they cause skip the link checks. The
                                    // finally block clears it even if a deletion throws.
                                    linkHelper.resolving = true;
                                    try {
                                        for (final LinkLabel label : labels) {
                                            final int spanStart = text.getSpanStart(label);
                                            final int spanEnd = text.getSpanEnd(label);
                                            // A label whose bounds are missing, empty or past the
                                            // end is only detached; the text is left as is.
                                            if (spanStart >= 0 && spanEnd >= 0 && spanStart < spanEnd
                                                    && spanEnd <= text.length()) {
                                                final String labelText = text.subSequence(spanStart, spanEnd).toString();
                                                // An edit inside a label makes its text differ from
                                                // label.text, and the whole label range is then
                                                // deleted; for example, a label made for "abc" that
                                                // now spans "abd" disappears completely.
                                                if (!label.text.equals(labelText)) {
                                                    text.delete(spanStart, spanEnd);
                                                    labelRemoved = true;
                                                }
                                            } else {
                                                text.removeSpan(label);
                                            }
                                        }
                                    } finally {
                                        linkHelper.resolving = false;
                                    }
                                }
                                // After a label deletion the later stages are skipped and wait for
                                // the next change.
                                if (!labelRemoved) {
                                    // Remove parsed links that are not backed by a matching label
                                    final List matches = LinkParser.parse(text);
                                    boolean matchRemoved = false;
                                    if (!matches.isEmpty()) {
                                        linkHelper.resolving = true;
                                        try {
                                            nextMatch:
                                            for (int index = matches.size() - 1; index >= 0; index--) {
                                                final LinkMatch match = (LinkMatch) matches.get(index);
                                                final int start = match.start;
                                                final int end = match.end;
                                                final String matchText = text.subSequence(start, end).toString();
                                                // A match is kept only if its link accepts the raw
                                                // text and a label covers exactly the same range
                                                // with the same text; every other match is deleted.
                                                if (match.link.matches(match.raw)) {
                                                    for (final LinkLabel label : text.getSpans(start, end, LinkLabel.class)) {
                                                        if (text.getSpanStart(label) == start
                                                                && text.getSpanEnd(label) == end
                                                                && matchText.equals(label.text)) {
                                                            // Keeps this match and moves on to the previous one.
                                                            continue nextMatch;
                                                        }
                                                    }
                                                }
                                                text.delete(start, end);
                                                matchRemoved = true;
                                            }
                                        } finally {
                                            linkHelper.resolving = false;
                                        }
                                    }
                                    if (!matchRemoved) {
                                        // With labels and links consistent, asks the parser for
                                        // one entity that could become a new link.
                                        final match.LinkMatch candidate = LinkParser.resolveEntity(text);
                                        if (candidate != null) {
                                            // The key joins start, end, link name, text and title
                                            // with colons, for example "4:10:name:abc:title".
                                            // Comparing it with lastKey stops the same candidate
                                            // from being queued again on every keystroke.
                                            final String key = candidate.start + ":" + candidate.end + ":"
                                                    + candidate.link.getLinkName() + ":"
                                                    + candidate.text + ":" + candidate.title;
                                            if (!TextUtils.equals(key, linkHelper.lastKey)) {
                                                // pending blocks further checks until the posted
                                                // BackgroundTask runs; post defers that task to the
                                                // view's message queue, outside this callback.
                                                linkHelper.pending = true;
                                                linkEditText.post(new BackgroundTask(linkHelper, candidate, key, (byte) 4));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            // String.valueOf passes a null editable as the text "null".
            case 8: {
                ((Function1) this.target).invoke(String.valueOf(editable));
                return;
            }
            // Rating search: stores the trimmed text at once, then debounces the refresh by 260 ms
            // in the same way as kind 0, cancelling any refresh already queued.
            case 9: {
                final RatingPlazaActivity ratingPlazaActivity = (RatingPlazaActivity) this.target;
                final Handler mainHandler2 = ratingPlazaActivity.mainHandler;
                ratingPlazaActivity.sourceName = editable != null ? editable.toString().trim() : empty;
                final TaskRunner previewRunner = ratingPlazaActivity.refreshLayout;
                if (previewRunner != null) {
                    mainHandler2.removeCallbacks(previewRunner);
                }
                ratingPlazaActivity.refreshLayout = new TaskRunner(ratingPlazaActivity, (byte) 27);
                mainHandler2.postDelayed(ratingPlazaActivity.refreshLayout, 260L);
                return;
            }
            case 10: {
                // Topic search: strips leading '#' marks and spaces. When the keyword changes, it
                // resets the page and then either schedules a search 220 ms later or loads the
                // default topics at once.
                final TopicSelectActivity topicSelectActivity = (TopicSelectActivity) this.target;
                String input;
                if (editable == null) {
                    input = "";
                } else {
                    input = editable.toString();
                }
                final int screenOrientation = TopicSelectActivity.screenOrientation;
                final Handler mainHandler3 = topicSelectActivity.mainHandler;
                // Changes made while composing are ignored.
                if (!topicSelectActivity.composing) {
                    String trim;
                    if (input == null) {
                        trim = "";
                    } else {
                        trim = input.trim();
                        // The loop removes repeated marks together with the spaces between them;
                        // for example, "## travel" becomes "# travel", then "travel".
                        while (trim.startsWith("#")) {
                            trim = trim.substring(1).trim();
                        }
                    }
                    // An unchanged keyword, such as after adding a trailing space, does nothing,
                    // so the same search is not repeated.
                    if (!trim.equals(topicSelectActivity.keyword)) {
                        // hasQuery is read before keyword changes, so updateLoading runs only when
                        // the query switches between empty and non-empty.
                        final boolean hasQuery = topicSelectActivity.hasQuery();
                        topicSelectActivity.keyword = trim;
                        final TaskRunner pendingSearch = topicSelectActivity.pendingSearch;
                        if (pendingSearch != null) {
                            mainHandler3.removeCallbacks(pendingSearch);
                        }
                        final TopicSelectPage page = topicSelectActivity.page;
                        // Before the new search the page is reset: items cleared, collapsed turned
                        // off, hasMore taken from the new keyword, page keyword emptied and the
                        // adapter notified.
                        ++page.pageIndex;
                        page.items.clear();
                        final TopicSelectPage page2 = topicSelectActivity.page;
                        page2.collapsed = false;
                        page2.hasMore = topicSelectActivity.hasQuery();
                        final TopicSelectPage page3 = topicSelectActivity.page;
                        page3.keyword = "";
                        page3.adapter.notifyChanged();
                        topicSelectActivity.rebuildPage();
                        if (hasQuery != topicSelectActivity.hasQuery()) {
                            topicSelectActivity.updateLoading(true);
                        }
                        topicSelectActivity.refreshHeader();
                        // A non-empty query waits 220 ms; an empty one leaves no pending search
                        // and fetches the topics directly.
                        if (topicSelectActivity.hasQuery()) {
                            topicSelectActivity.pendingSearch = new TaskRunner(topicSelectActivity, (byte) 28);
                            mainHandler3.postDelayed(topicSelectActivity.pendingSearch, 220L);
                        } else {
                            topicSelectActivity.pendingSearch = null;
                            TopicSelectActivity.fetchTopics(topicSelectActivity.page);
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * No kind uses the text as it was before a change.
     */
    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        switch (this.kind) {
            case 0:
            case 1:
                break;
            // Any change sets edited; updatingFields suppresses this while the dialog fills in its
            // own fields.
            case 2: {
                final NewUserProfileDialog newUserProfileDialog = (NewUserProfileDialog) this.target;
                if (!newUserProfileDialog.updatingFields) {
                    newUserProfileDialog.edited = true;
                }
                break;
            }
            case 3: {
                final RichTextEditor richTextEditor = (RichTextEditor) this.target;
                if (!richTextEditor.updating && !richTextEditor.suspended) {
                    // Records the start, removed length and inserted length, which
                    // afterTextChanged later turns into a range through findChangedRange.
                    richTextEditor.spanHelper.onRangeChanged(start, before, count);
                }
                return;
            }
            // Hides the view as soon as its text changes; 8 is View.GONE.
            case 5:
                ((TextView) this.target).setVisibility(8);
                return;
            case 4:
                return;
            case 7: {
                final StickerEditText stickerEditText = (StickerEditText) this.target;
                if (!stickerEditText.updatingSpans) {
                    // Feeds the edit position to wordBoundary, which computeBoundary reads back in
                    // afterTextChanged.
                    stickerEditText.wordBoundary.onChange(start, before, count);
                }
                return;
            }
            case 6:
                return;
            // Any kind outside 0 to 10 is treated as a poll option; the editor's onChanged
            // callback runs when one is set.
            default: {
                final Runnable onChanged = ((PollOptionsEditor) this.target).onChanged;
                if (onChanged != null) {
                    onChanged.run();
                }
                return;
            }
            case 8:
            case 9:
            case 10:
                return;
        }
    }

    private final void beforeEquipmentSearchChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeContentChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeProfileNameChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeRichTextChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeCaptionChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeCommentChanged(int start, int count, int after, CharSequence s) {
    }

    private final void afterProfileNameChanged(Editable editable) {
    }

    private final void beforeStickerTextChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeStateTextChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeRatingSearchChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeTopicSearchChanged(int start, int count, int after, CharSequence s) {
    }

    private final void afterHintTextChanged(Editable editable) {
    }

    private final void beforePollOptionChanged(int start, int count, int after, CharSequence s) {
    }

    private final void onEquipmentSearchChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onContentChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onCaptionChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onCommentChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onStateTextChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onRatingSearchChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onTopicSearchChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onHintTextChanged(int start, int before, int count, CharSequence s) {
    }

    private final void afterPollOptionChanged(Editable editable) {
    }
}
