package app.comment;

import app.emoji2.EmojiPanel;

import android.view.View;

/**
 * The views of one comment input sheet, as CommentDialogs builds them. The fields are plain
 * Objects: each screen casts them to the sheet and view types it uses.
 */
public final class CommentViews {
    public final int kind;

    public Object dialog;
    // The sheet's root layout.
    public Object container;
    public Object editText;
    public Object stickerButton;
    public Object mentionButton;
    public Object imageButton;
    public Object toggle;
    public Object sendButton;
    public Object closeButton;
    public Object previewImage;
    public Object imagePicker;
    public Object emojiPanel;
    public Object tabBar;
    public Object controller;
    public Object systemBarTint;
    public Object dismissedRef;

    public Object state;
    public boolean panelExpanded;
    public Runnable panelChangedListener;
    public Runnable closeListener;
    public Object attachCallback;

    public CommentViews(int kind) {
        this.kind = kind;
    }

    /**
     * Keeps the input controller's state, read by the callbacks the controller is given.
     */
    public final void bind(Object state) {
        this.state = state;
    }

    public final void setOnPanelChangedListener(Runnable listener) {
        this.panelChangedListener = listener;
    }

    public final void setOnCloseListener(Runnable listener) {
        this.closeListener = listener;
    }

    public final void setAttachCallback(Object callback) {
        this.attachCallback = callback;
    }

    /**
     * The quick emoji row shows only while the sticker panel is collapsed, and the panel's tab bar
     * only while it is expanded. The listener hears of a change only.
     */
    public final void setPanelExpanded(boolean expanded) {
        boolean changed = panelExpanded != expanded;
        panelExpanded = expanded;
        if (emojiPanel != null) {
            ((EmojiPanel) emojiPanel).setPanelExpanded(expanded);
        }
        if (tabBar != null) {
            ((View) tabBar).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        if (changed && panelChangedListener != null) {
            panelChangedListener.run();
        }
    }

    /**
     * Turns the quick emoji row on or off; the input itself stays focusable.
     */
    public final void setEnabled(boolean enabled) {
        if (emojiPanel != null) {
            ((EmojiPanel) emojiPanel).setEnabled(enabled);
        }
    }
}
