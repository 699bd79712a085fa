/*
 * Wraps a CommentInputDialog in a final field so that dialog can be passed wherever an EmojiMarker
 * is expected.
 */
package app.community.detail;

import app.emoji2.EmojiMarker;

/**
 * 目标输入框席位
 */
public final class TargetHolder implements EmojiMarker {
    public final CommentInputDialog target;

    public TargetHolder(CommentInputDialog dialog) {
        this.target = dialog;
    }
}
