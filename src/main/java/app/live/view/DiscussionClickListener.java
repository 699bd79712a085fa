/*
 * Routes a click from the live-room discussion to one action, chosen by the type byte fixed at
 * construction: 0 and 1 run the back-press handling, 2 jumps to the newest comment, 3 opens the
 * comment input sheet, and any other value sends the typed comment. Case 3 builds the sheet,
 * stores it in the view's shared inputDialog field and wires more instances of this class into it
 * (type 4 on the send button, 0 and 1 on the sheet). The rest of the discussion logic then reads
 * and updates that dialog through the same field.
 */
package app.live.view;

import app.community.feed.ClickHandler;

import app.emoji2.EmojiPanelView;
import app.emoji2.StickerEditText;

import app.notifications.DismissHandler;
import app.notifications.EditorActionHandler;
import app.notifications.TopicTextWatcher;

import app.sheet.BottomPanelDialog;
import app.sheet.BottomSheetDialog;

import app.style.ContentStyler;

import app.topic.presenter.InputDialogController;

import app.ui2.DimensionUtil;

import app.ui3.CommentDialogs;

import app.community.widget.ImagePickerView;

import ui.toggle.ToggleRow;

import androidx.appcompat.view.ContextThemeWrapper;

import app.comment.CommentViews;

import android.content.res.Configuration;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.R;

/** Click handler for DiscussionView's controls; the type selects the action */
public final class DiscussionClickListener implements View.OnClickListener {
    /**
     * Read on every click; any value outside 0 to 3 reaches the default branch and sends.
     */
    public final byte type;
    public final DiscussionView discussion;

    public DiscussionClickListener(DiscussionView discussion, byte type) {
        this.type = type;
        this.discussion = discussion;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                discussion.handleBackPress();
                break;
            case 1:
                discussion.handleBackPress();
                break;
            case 2:
                discussion.scrollToBottom(false);
                break;
            case 3:
                LiveRoomActivity activity = discussion.activity;
                // Opening is refused while comments are locked, while a send is in flight, while
                // the discussion is disabled or hidden, or while the activity is finishing or
                // destroyed; any one of these makes the click a no-op.
                if (discussion.commentsLocked
                        || discussion.sending
                        || !discussion.discussionEnabled
                        || !discussion.discussionVisible
                        || activity.isFinishing()
                        || activity.isDestroyed()) {
                    break;
                }
                // A sheet from an earlier click that is still showing is reused and only
                // refocused, so a second dialog is never stacked on it; a dismissed sheet is
                // replaced by a new one below.
                if (discussion.inputDialog != null
                        && ((BottomSheetDialog) discussion.inputDialog.dialog).showing) {
                    discussion.focusInputDialog();
                    break;
                }
                ContextThemeWrapper themedContext =
                        new ContextThemeWrapper(activity, R.style.Theme_Sailboat_LiveRoom);
                // Forces night mode on the themed context only: the non-night bits of the
                // activity's uiMode are kept and the night bits are replaced by NIGHT_YES, so the
                // sheet resolves its dark-mode resources whatever the system setting is.
                Configuration dialogConfig = new Configuration();
                int uiMode = activity.getResources().getConfiguration().uiMode;
                dialogConfig.uiMode = (uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                        | Configuration.UI_MODE_NIGHT_YES;
                themedContext.applyOverrideConfiguration(dialogConfig);
                // Resolved from the night-forced context, and the same value is passed both to
                // panel creation and to updateDialog so the two agree.
                int panelColor = themedContext.getColor(R.color.Software_CardBackground);
                CommentViews dialog =
                        CommentDialogs.createCommentPanel(
                                themedContext,
                                panelColor,
                                0xFFFFFFFF,
                                0x80FFFFFF,
                                0xCCFFFFFF,
                                true,
                                "说点什么…");
                ImagePickerView imagePickerView = (ImagePickerView) dialog.imagePicker;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog.dialog;
                StickerEditText stickerEditText = (StickerEditText) dialog.editText;
                // Stored before any listener is attached, because those listeners and later calls
                // such as updateSendButton and focusInputDialog find the dialog only through this
                // field.
                discussion.inputDialog = dialog;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    ContentStyler.applyLayoutStyle((LinearLayout) dialog.container);
                }
                ((ImageView) dialog.stickerButton).setVisibility(View.GONE);
                ((ImageView) dialog.mentionButton).setVisibility(View.GONE);
                imagePickerView.setVisibility(View.GONE);
                imagePickerView.setInteractionEnabled(false);
                ((ToggleRow) dialog.toggle).setVisibility(View.GONE);
                ((EmojiPanelView) ((InputDialogController) dialog.controller).emojiPanel)
                        .setStickerEnabled(false);
                // Caps typing at 1000 chars; sendComment applies a tighter 300 code-point limit
                // when the text is sent.
                stickerEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1000)});
                stickerEditText.setText(discussion.draft);
                // Restores the saved caret, clamped to the restored text: draftCursor 12 with a
                // 5-char draft gives 5, and a negative value gives 0.
                stickerEditText.setSelection(Math.max(0, Math.min(discussion.draftCursor, stickerEditText.length())));
                dialog.setOnCloseListener(new DeferredTask(discussion, (byte) 2));
                ((ImageView) dialog.imageButton).setOnClickListener(new ClickHandler(discussion, dialog, (byte) 10));
                ((ImageView) dialog.sendButton).setOnClickListener(new DiscussionClickListener(discussion, (byte) 4));
                stickerEditText.setOnEditorActionListener(
                        new EditorActionHandler(discussion, (byte) 5));
                stickerEditText.addTextChangedListener(new TopicTextWatcher(discussion, dialog, (byte) 2));
                sheetDialog.cornerRadius = DimensionUtil.dpToPx(33);
                sheetDialog.applyBackground();
                // Outside clicks and the sheet's secondary click both run handleBackPress, which
                // closes the panel, then the keyboard, then the sheet on successive calls.
                sheetDialog.setOnOutsideClickListener(new DiscussionClickListener(discussion, (byte) 0));
                sheetDialog.secondaryClickListener = new DiscussionClickListener(discussion, (byte) 1);
                sheetDialog.onApplyTheme = new InputDialogShowListener(discussion, dialog);
                sheetDialog.dismissListener = new DismissHandler(discussion, dialog);
                CommentDialogs.updateDialog(
                        sheetDialog, true, panelColor);
                // Called after the draft text and listeners are in place, so the send button's
                // enabled state already reflects the restored text.
                discussion.updateSendButton();
                stickerEditText.requestFocus();
                sheetDialog.show();
                break;
            default:
                // Type 4 (the sheet's send button) and any other unlisted value send the comment.
                discussion.sendComment();
                break;
        }
    }
}
