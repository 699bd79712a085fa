package app.topic.presenter;

import app.callback2.SelectionListener;
import app.emoji2.EmojiPanelView;
import app.emoji2.StickerEditText;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * Switches a comment sheet between the keyboard and its emoji/sticker panel. The panel lives in
 * the sheet's extra area (hidden until shown); the input is the sheet's StickerEditText.
 * panelShown and visible tell whether the panel takes the keyboard's place.
 */
public final class InputDialogController {
    public final Context context;
    public final LinearLayout panelHost;
    public final StickerEditText input;
    public final EmojiPanelView panelView;
    public final EmojiPanelView stickerPanel;
    public final EmojiPanelView emojiPanel;
    // Handed to CommentViews.bind: the controller itself is the state the sheet's callbacks read.
    public final InputDialogController state;

    public boolean panelShown;
    public boolean visible;
    public boolean enabled;
    public boolean active;
    public boolean focusRequested;
    public Object dismissCallback;
    public SelectionListener selectCallback;

    public InputDialogController(Context context, LinearLayout panelHost, StickerEditText input) {
        this.context = context;
        this.panelHost = panelHost;
        this.input = input;
        this.panelView = new EmojiPanelView(context);
        this.stickerPanel = panelView;
        this.emojiPanel = panelView;
        this.state = this;
    }

    /** Puts the panel into the extra area and starts listening; the sheet is then usable. */
    public void attach() {
        if (panelView.getParent() == null) {
            panelHost.addView(panelView, new LinearLayout.LayoutParams(-1, -2));
        }
        enabled = true;
        active = true;
    }

    /** Hides the keyboard and shows the panel in its place. */
    public void showPanel() {
        if (!enabled) return;
        hideKeyboard();
        panelHost.setVisibility(View.VISIBLE);
        panelView.tabBar.setVisibility(View.VISIBLE);
        panelShown = true;
        visible = true;
        if (selectCallback != null) selectCallback.onSelected(1);
    }

    /** Hides the panel and gives the focus and keyboard back to the input. */
    public void hidePanel() {
        panelHost.setVisibility(View.GONE);
        panelView.tabBar.setVisibility(View.GONE);
        panelShown = false;
        visible = false;
        if (selectCallback != null) selectCallback.onSelected(0);
        focusRequested = input.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(input, 0);
    }

    /** Closes the panel without bringing the keyboard back. */
    public void hide() {
        panelHost.setVisibility(View.GONE);
        panelView.tabBar.setVisibility(View.GONE);
        panelShown = false;
        visible = false;
    }

    /** Shows the panel's sticker list again, e.g. after a sticker was added. */
    public void refresh() {
        panelView.refreshStickers();
    }

    /** Lets the sheet go: the panel is closed and no further input is taken. */
    public void release() {
        hide();
        enabled = false;
        active = false;
        focusRequested = false;
    }

    public void dismiss() {
        release();
        hideKeyboard();
        if (dismissCallback instanceof Runnable) ((Runnable) dismissCallback).run();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}
