/*
 * Callback that receives the NamedResource of the emoji the user picked.
 */
package app.emoji2;

/**
 * 表情选择回调。
 */
public interface EmojiSelectListener {
    void onEmojiSelected(NamedResource item);
}
