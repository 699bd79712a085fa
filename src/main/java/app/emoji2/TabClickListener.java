/*
 * Click listener bound to an EmojiPanelView and a byte index: index 0 selects tab 0, index 1
 * selects tab 1, and any other value selects tab 2.
 */
package app.emoji2;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final byte index;
    public final EmojiPanelView selector;

    public TabClickListener(EmojiPanelView emojiPanelView, byte b) {
        this.index = b;
        this.selector = emojiPanelView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EmojiPanelView emojiPanelView = this.selector;
        switch (this.index) {
            case 0:
                emojiPanelView.selectTab(0);
                return;
            case 1:
                emojiPanelView.selectTab(1);
                return;
            // Any index other than 0 or 1 falls through to tab 2.
            default:
                emojiPanelView.selectTab(2);
                return;
        }
    }
}
