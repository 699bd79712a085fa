/*
 * Text watcher whose behaviour is picked by watcherType: type 1 tracks edits in a TopicPublish and
 * re-highlights tag matches, type 0 refreshes a NotificationsView reply dialog, and other types
 * update a DiscussionView. Only type 1 uses onTextChanged, which records the edit in an EditRange
 * that afterTextChanged then takes back and applies.
 */
package app.notifications;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import app.comment.CommentViews;
import app.community.feed.RatingText;
import app.community.feed.TintSpan;
import app.live.view.DiscussionView;
import app.theme.AccentColors;

import java.util.regex.Matcher;

public final class TopicTextWatcher implements TextWatcher {

    public final Object target;

    public final Object host;

    public final byte watcherType;

    /**
     * Pairs the publish screen with a fresh EditRange, so each watcher built this way keeps its
     * own recorded change.
     */
    public TopicTextWatcher(TopicPublish publish) {
        watcherType = 1;
        target = publish;
        host = new EditRange();
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        switch (watcherType) {
            case 1:
                ((EditRange) host).recordChange(start, before, count);
                break;
        }

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Object target = this.target;
        Object host = this.host;
        switch (watcherType) {
            case 0:
                ((NotificationsView) host).updateReplyDialogState((CommentViews) target);
                return;
            case 1: {
                TopicPublish publish = (TopicPublish) target;
                // takeChange yields a start/end pair or null; on null, applyTextChange is skipped,
                // but highlighting still runs.
                int[] range = ((EditRange) host).takeChange(editable);
                if (range != null) {
                    int start = range[0];
                    int end = range[1];
                    publish.applyTextChange(start, end);
                }

                if (publish.tagHighlighting) {
                    if (editable != null) {
                        // Drop the old highlight spans and mark every tag match again
                        TintSpan[] spans = editable.getSpans(0, editable.length(), TintSpan.class);
                        int length = spans.length;
                        for (int i = 0; i < length; i++) {
                            editable.removeSpan(spans[i]);
                        }

                        Matcher matcher = RatingText.ratingTagPattern.matcher(editable);
                        while (matcher.find()) {
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
                            // edge of a match does not take on its tint until the next pass
                            // rebuilds the spans.
                            editable.setSpan(new TintSpan(AccentColors.getAccentColor()), matcher.start(), matcher.end(), 33);
                        }
                    }
                }

                return;
            }
            default: {
                DiscussionView discussionView = (DiscussionView) host;
                // Acts only while the watched dialog is still the view's current input dialog; a
                // watcher left on an older dialog does nothing.
                if (discussionView.inputDialog == (CommentViews) target) {
                    discussionView.saveDraft();
                    discussionView.updateInputHint();
                    discussionView.updateSendButton();
                }

                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * Constructor for the non-TopicPublish types; afterTextChanged later casts host and target to
     * NotificationsView or DiscussionView and CommentViews according to watcherType.
     */
    public TopicTextWatcher(ViewGroup group, CommentViews views, byte watcherType) {
        this.watcherType = watcherType;
        host = group;
        target = views;
    }
}
