/*
 * Drives a bottom-sheet comment composer for a post detail screen. The first showDialog call
 * builds the panel through CommentDialogs, and later calls reuse it while it is still showing. The
 * dialog, edit text, send button and quote card live in fields that onDismiss sets to null, so
 * each method checks them before touching any view. The repost, canRepost and enabled flags feed
 * updateRepostCheckbox and updateButtonStates, which set the visibility, enabled state and alpha
 * of the controls. Keyboard and sticker-panel switching go through showSoftInput, hideKeyboard and
 * the panel methods, and this object receives clicks, editor actions, show and dismiss events.
 */
package app.community.detail;

import app.notifications.ClickHandler2;

import app.ui3.CommentDialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.topic.search;

import app.adapter.MultiTextWatcher;
import app.comment.CommentViews;
import app.community.widget.ImagePickerView;
import app.dispatch.DispatchRunnable;
import app.emoji2.EmojiPanel;
import app.emoji2.EmojiPanelView;
import app.emoji2.StickerEditText;
import app.live.player.VideoPlayerView;
import app.sheet.BottomSheetDialog;
import app.theme.ColorUtils;
import app.topic.presenter.InputDialogController;
import app.ui.compat.TaskRunnable;
import com.google.android.material.card.MaterialCardView;
import ui.toggle.ToggleRow;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Acts as its own click, editor-action, show and dismiss listener, and as the Runnable that is
 * posted to re-show the keyboard.
 */
public final class CommentInputDialog implements
        View.OnClickListener,
        TextView.OnEditorActionListener,
        DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener,
        Runnable {

    /**
     * Screen that owns the composer: it supplies hints, permission checks, pickers, the submit
     * action and the quote cards.
     */
    public final TopicPostDetail host;
    /**
     * Style and the three colours are passed unchanged to CommentDialogs when the panel is built
     * and when it is re-themed.
     */
    public final int styleId;
    public final int bgColor;
    public final int textColor;
    public final int hintColor;

    /**
     * View references set by showDialog and reset to null by onDismiss, so they are only valid
     * while a dialog exists.
     */
    public CommentViews layoutHolder;
    public ImageView sendButton;
    public BottomSheetDialog dialog;
    public StickerEditText inputEditText;
    public MaterialCardView attachedView;

    /**
     * Computed from the configuration in showDialog and reused by onShow, so a re-theme matches
     * the mode the panel was built with.
     */
    public boolean nightMode;
    /**
     * Kept across dialogs, so a panel that is rebuilt comes back with the same enabled state.
     */
    public boolean enabled = true;
    public boolean repost;
    public boolean canRepost = true;

    /**
     * Only its size and clearing are used here: the mention button refuses to add more once it
     * holds 10 entries.
     */
    public final LinkedHashMap mentionedUsers = new LinkedHashMap();

    public CommentInputDialog(TopicPostDetail host,
                              int styleId,
                              int bgColor,
                              int textColor,
                              int hintColor) {
        this.host = host;
        this.styleId = styleId;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.hintColor = hintColor;
    }

    /**
     * Does nothing for a null editor, so it can be called after onDismiss has cleared
     * inputEditText.
     */
    public final void showSoftInput(StickerEditText editText) {
        if (editText == null) {
            return;
        }

        editText.requestFocus();
        // On API 30 and up the window insets controller is preferred, and the method returns
        // without touching InputMethodManager.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = editText.getWindowInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.ime());
                return;
            }
        }

        // Fallback when the API level is below 30 or the view has no insets controller, for
        // example when it is not yet attached.
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Does nothing unless the host allows commenting, so no panel is built or updated in that
     * case.
     */
    public final void showDialog(boolean isRepost) {
        if (!host.canComment()) {
            return;
        }

        this.repost = isRepost;
        // Repost mode uses a fixed hint; otherwise the host supplies the hint for the comment
        // being written.
        String defaultHint = isRepost ? "转发动态" : host.getCommentHint();
        // A dialog that is already open is only refreshed (hint, toggle, buttons, keyboard) and is
        // not rebuilt, so typed text survives a switch between modes.
        if (dialog != null && dialog.showing) {
            if (inputEditText != null) {
                inputEditText.setHint(defaultHint);
            }
            updateRepostCheckbox();
            updateButtonStates();
            showSoftInput(inputEditText);
            return;
        }

        // Night mode is read from the masked uiMode bits at build time.
        nightMode = (host.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;

        layoutHolder = CommentDialogs.createCommentPanel(
                host,
                styleId,
                bgColor,
                textColor,
                hintColor,
                nightMode,
                defaultHint
        );

        dialog = (BottomSheetDialog) layoutHolder.dialog;
        inputEditText = (StickerEditText) layoutHolder.editText;
        sendButton = (ImageView) layoutHolder.sendButton;
        ((InputDialogController) layoutHolder.controller).stickerPanel.setStickerEnabled(true);
        ((InputDialogController) layoutHolder.controller).stickerPanel
                .setOnStickerClickListener(new TargetHolder(this));
        ((InputDialogController) layoutHolder.controller).stickerPanel
                .setOnAddStickerListener(new PostDetailRunnable(this, (byte) 2));

        ((LinearLayout) layoutHolder.container).setClickable(true);
        ((LinearLayout) layoutHolder.container).setOnClickListener(this);
        if (dialog != null) {
            // The sheet corner radius is 33 dp converted to pixels before the background is
            // applied.
            dialog.cornerRadius = ColorUtils.dipToPx(33);
            dialog.applyBackground();
            dialog.setOnOutsideClickListener(this);
            dialog.secondaryClickListener = new ClickHandler2(this, (byte) 17);
        }

        ((ImageView) layoutHolder.stickerButton).setOnClickListener(this);
        ((ImageView) layoutHolder.mentionButton).setOnClickListener(this);
        ((ImageView) layoutHolder.imageButton).setOnClickListener(this);
        ((ImagePickerView) layoutHolder.imagePicker).setOnChangedListener(new PostDetailRunnable(this, (byte) 3));
        ((ToggleRow) layoutHolder.toggle).setOnCheckedChangeListener(new CheckedChangeListener(this, (byte) 0));
        // Reposting is allowed only when the host does not block it and there is no positive
        // linked post id. For example, a linkedPostId of 42 makes canRepost false, so the toggle
        // stays hidden even in repost mode.
        canRepost = !host.isRepostBlocked() && (host.linkedPostId == null || host.linkedPostId <= 0);
        updateRepostCheckbox();
        layoutHolder.setOnPanelChangedListener(new PostDetailRunnable(this, (byte) 4));

        inputEditText.setOnEditorActionListener(this);
        inputEditText.addTextChangedListener(new MultiTextWatcher(this, (byte) 6));

        sendButton.setOnClickListener(this);

        // Routing dismissal here lets onDismiss clear every view field and reset the mode flags.
        dialog.dismissListener = this;
        dialog.onApplyTheme = this;
        dialog.setCanceledOnTouchOutside(true);

        CommentDialogs.updateDialog(dialog, nightMode, styleId);

        // Applies the stored enabled flag to the freshly built views before the sheet is shown.
        setInputEnabled(enabled);
        updateButtonStates();
        inputEditText.requestFocus();
        dialog.show();
    }

    /**
     * Safe to call before the panel exists or after it is dismissed, because it returns when
     * sendButton is null.
     */
    public final void updateButtonStates() {
        if (sendButton == null) {
            return;
        }

        // Whitespace-only text counts as empty: "  " trims to "", so hasText is false.
        boolean hasText = inputEditText != null && !TextUtils.isEmpty(inputEditText.getText().toString().trim());
        // In repost mode with the toggle unchecked, send stays enabled even with no text and no
        // images.
        boolean needsRepostConfirmation = repost && !isRepostChecked();
        boolean hasImages = layoutHolder != null
                && !((ImagePickerView) layoutHolder.imagePicker).selectedImages.isEmpty();
        // Example: enabled, not reposting, blank text and no selected images gives false, so the
        // send button is disabled and drawn at 0.4 alpha.
        boolean sendEnabled = enabled && (needsRepostConfirmation || hasText || hasImages);

        sendButton.setEnabled(sendEnabled);
        sendButton.setAlpha(sendEnabled ? 1.0f : 0.4f);

        if (layoutHolder != null) {
            // The image button stays active while the picker reports at least one free slot, and
            // its content description announces that count.
            boolean addEnabled = enabled
                    && (layoutHolder == null ? 3 : ((ImagePickerView) layoutHolder.imagePicker).getRemainingCount()) > 0;
            ((ImageView) layoutHolder.imageButton).setEnabled(addEnabled);
            ((ImageView) layoutHolder.imageButton).setAlpha(addEnabled ? 1.0f : 0.4f);
            ((ImageView) layoutHolder.imageButton).setContentDescription(
                    "添加图片，还可添加 " + (layoutHolder != null
                            ? ((ImagePickerView) layoutHolder.imagePicker).getRemainingCount() : 3) + " 张");
        }
    }

    /**
     * Closes one layer per call in a fixed order: the sticker panel first, then the keyboard, and
     * only then the dialog.
     */
    public final void handleBack() {
        if (dialog == null || inputEditText == null || layoutHolder == null) {
            return;
        }

        // With the panel open, back only hides it and resets the sheet position, leaving the
        // keyboard and the dialog as they are.
        if (((InputDialogController) layoutHolder.controller).panelShown) {
            if (layoutHolder != null && ((InputDialogController) layoutHolder.controller).panelShown) {
                ((InputDialogController) layoutHolder.controller).hidePanel();
                if (dialog != null) {
                    dialog.resetSheetPosition();
                }
            }
            return;
        }

        // First back press only drops the keyboard; a second one closes the dialog
        if (dialog.isImeVisible() || inputEditText.hasFocus()) {
            hideKeyboard(inputEditText);
            inputEditText.clearFocus();
            return;
        }

        dialog.dismiss();
    }

    /**
     * Closes the sticker panel when it is open and settles the sheet back to where the panel's
     * offset had moved it. Runs whenever the panel's expanded state changes.
     */
    public final void collapse() {
        if (layoutHolder != null && ((InputDialogController) layoutHolder.controller).panelShown) {
            ((InputDialogController) layoutHolder.controller).hidePanel();
            if (dialog != null) {
                dialog.resetSheetPosition();
            }
        }
    }

    /**
     * Hides the panel, pins the sheet content offset at 0, and drops the keyboard and focus, so
     * the sheet rests at the bottom while an external picker is open.
     */
    public final void resetInputState() {
        if (layoutHolder != null && ((InputDialogController) layoutHolder.controller).panelShown) {
            if (layoutHolder != null && ((InputDialogController) layoutHolder.controller).panelShown) {
                ((InputDialogController) layoutHolder.controller).hidePanel();
                if (dialog != null) {
                    dialog.resetSheetPosition();
                }
            }
        }
        if (dialog != null && dialog.showing) {
            dialog.removeFocusListener();
            // The offset is frozen before it is reset, so keyboard changes during the picker do
            // not move the sheet again.
            dialog.offsetFrozen = true;
            dialog.setContentOffset(0, true);
        }
        hideKeyboard(inputEditText);
        if (inputEditText != null) {
            inputEditText.clearFocus();
        }
    }

    /**
     * Called from the sticker button while the panel is shown: it asks the panel to collapse and
     * then brings the keyboard back.
     */
    public final void toggleStickerPanel() {
        if (layoutHolder == null || inputEditText == null) {
            return;
        }

        layoutHolder.setPanelExpanded(false);
        // If collapsing already hid the panel, the keyboard is simply shown.
        if (!((InputDialogController) layoutHolder.controller).panelShown) {
            showSoftInput(inputEditText);
            return;
        }

        if (dialog != null) {
            // Otherwise the follow-up runs once the IME reports it is shown; without a dialog, a
            // 300 ms post on the editor stands in for that signal.
            dialog.setImeShownAction(new DispatchRunnable(this, dialog, (byte) 12));
        } else {
            inputEditText.postDelayed(new PostDetailRunnable(this, (byte) 1), 300L);
        }
        showSoftInput(inputEditText);
    }

    /**
     * Removes any earlier quote card first, so repeated calls never stack cards in the container.
     */
    public final void updateAttachment() {
        if (layoutHolder == null) {
            return;
        }

        if (attachedView != null) {
            ((LinearLayout) layoutHolder.container).removeView(attachedView);
            attachedView = null;
        }

        if (!repost) {
            return;
        }

        // In repost mode a preview card of the reposted post goes above the toggle row
        if (host.quotedPost != null && host.quotedPostJson != null) {
            attachedView = host.createQuoteCard(host.quotedPostJson);
        } else {
            // Fallback: uses the payload of the first detail item of type 0 that has one; if none
            // matches, no card is added.
            ArrayList<PostItem> postItems = host.detailItems;
            int itemCount = postItems.size();
            for (int i = 0; i < itemCount; i++) {
                PostItem item = postItems.get(i);
                if (item.type == 0 && item.payload != null) {
                    attachedView = host.createQuoteCard(item.payload);
                    break;
                }
            }
        }

        if (attachedView == null) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The card gets 4 dp side and top margins and an 8 dp bottom margin.
        params.leftMargin = ColorUtils.dipToPx(4);
        params.rightMargin = params.leftMargin;
        params.topMargin = ColorUtils.dipToPx(4);
        params.bottomMargin = ColorUtils.dipToPx(8);
        ((LinearLayout) layoutHolder.container).addView(
                attachedView,
                ((LinearLayout) layoutHolder.container).indexOfChild((ToggleRow) layoutHolder.toggle),
                params
        );
    }

    /**
     * Opens the sticker panel with a slide animation and then hides the keyboard.
     */
    public final void hideStickerPanel() {
        if (layoutHolder == null || inputEditText == null || dialog == null) {
            return;
        }

        // Cancels any pending keyboard re-show posted as this Runnable, so the keyboard does not
        // return over the panel that is opening.
        inputEditText.removeCallbacks(this);
        if (dialog != null) {
            CommentViews holder = layoutHolder;
            InputDialogController controller = (InputDialogController) holder.controller;
            dialog.runWithSlideAnimation(new TaskRunnable(controller, (byte) 12));
        } else {
            ((InputDialogController) layoutHolder.controller).showPanel();
        }
        hideKeyboard(inputEditText);
        inputEditText.clearFocus();
    }

    /**
     * Works only while a dialog is showing. It refreshes the sticker list, selects tab 1 when
     * stickers are enabled, and then hands over to hideStickerPanel.
     */
    public final void switchToKeyboard() {
        if (layoutHolder == null || inputEditText == null) {
            return;
        }

        if (dialog == null || !dialog.showing) {
            return;
        }

        ((InputDialogController) layoutHolder.controller).stickerPanel.refreshStickers();
        EmojiPanelView panelView = ((InputDialogController) layoutHolder.controller).stickerPanel;
        if (panelView.stickerEnabled) {
            panelView.selectTab(1);
        }
        hideStickerPanel();
    }

    /**
     * With no live dialog this opens one in comment mode. Otherwise it hides the panel, resumes
     * IME offset tracking and re-shows the keyboard 160 ms after focus is cleared.
     */
    public final void hideInputOrDismiss() {
        if (dialog == null || !dialog.showing || inputEditText == null) {
            showDialog(false);
            return;
        }

        if (layoutHolder != null && ((InputDialogController) layoutHolder.controller).panelShown) {
            ((InputDialogController) layoutHolder.controller).hidePanel();
        }
        if (dialog != null) {
            dialog.resumeImeOffset();
        }
        inputEditText.clearFocus();
        inputEditText.postDelayed(this, 160L);
    }

    /**
     * With no live dialog this opens one and posts a follow-up 180 ms later. If showDialog returns
     * early because commenting is not allowed, inputEditText stays null and nothing is posted.
     */
    public final void postDismissCheck() {
        if (dialog == null || !dialog.showing || layoutHolder == null || inputEditText == null) {
            showDialog(false);
            if (inputEditText != null) {
                inputEditText.postDelayed(new PostDetailRunnable(this, (byte) 0), 180L);
            }
            return;
        }
        switchToKeyboard();
    }

    public final void updateRepostCheckbox() {
        if (layoutHolder == null) {
            return;
        }

        // The toggle appears only when both repost and canRepost are true, and the emoji panel is
        // unavailable whenever repost is on.
        boolean visible = repost && canRepost;
        ((ToggleRow) layoutHolder.toggle).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((EmojiPanel) layoutHolder.emojiPanel).setAvailable(!repost);
        // A hidden toggle is also unchecked, so a checked state cannot carry over into a later
        // repost.
        if (!visible) {
            ((ToggleRow) layoutHolder.toggle).setChecked(false);
        }
        updateAttachment();
    }

    /**
     * The flag is stored before updateButtonStates runs, because that method reads enabled.
     */
    public final void setInputEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
        updateButtonStates();

        if (layoutHolder != null) {
            ((ImageView) layoutHolder.mentionButton).setEnabled(isEnabled);
        }
        if (layoutHolder != null) {
            ((ImagePickerView) layoutHolder.imagePicker).setInteractionEnabled(isEnabled);
            ((StickerEditText) layoutHolder.editText).setEnabled(isEnabled);
            ((ImageView) layoutHolder.stickerButton).setEnabled(isEnabled);
            ((EmojiPanel) layoutHolder.emojiPanel).setEnabled(isEnabled);
        }

        if (layoutHolder != null) {
            ((ToggleRow) layoutHolder.toggle).setEnabled(isEnabled);
        }
    }

    /**
     * A hidden toggle counts as unchecked even if its checkbox still holds a checked state.
     */
    public final boolean isRepostChecked() {
        return layoutHolder != null
                && ((ToggleRow) layoutHolder.toggle).getVisibility() == View.VISIBLE
                && ((ToggleRow) layoutHolder.toggle).checkBox.checked;
    }

    /**
     * Unlike showSoftInput, this runs both paths: the insets controller, tried on the editor and
     * then the decor view, and InputMethodManager on each window token that is still attached.
     */
    public final void hideKeyboard(final StickerEditText editText) {
        Window window = host.getWindow();
        View decorView = window == null ? null : host.getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = editText == null ? null : editText.getWindowInsetsController();
            if (controller == null && decorView != null) {
                controller = decorView.getWindowInsetsController();
            }
            if (controller != null) {
                controller.hide(WindowInsets.Type.ime());
            }
        }
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (editText != null && editText.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            if (decorView != null && decorView.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Taps on the panel container are consumed and ignored, so tapping the sheet's blank area does
     * not close it. Any view that is not matched below falls through to handleBack.
     */
    @Override
    public final void onClick(View view) {
        ArrayList<VideoPlayerView> players = host.videoPlayers;
        if (layoutHolder == null || inputEditText == null || dialog == null || view == layoutHolder.container) {
            return;
        }

        if (view == layoutHolder.stickerButton) {
            ColorUtils.performHaptic(view);
            if (((InputDialogController) layoutHolder.controller).panelShown) {
                toggleStickerPanel();
            } else {
                hideStickerPanel();
            }
            return;
        }

        if (view == layoutHolder.mentionButton) {
            ColorUtils.performHaptic(view);
            // At most 10 mentions per comment: once mentionedUsers holds 10 entries, a toast is
            // shown and the user picker is not opened.
            if (mentionedUsers.size() >= 10) {
                Toast.makeText(host, "每条评论最多 @ 10 位用户", 0).show();
                return;
            }
            // Before either picker opens, the sheet is reset and every video player and the media
            // controller are paused.
            resetInputState();
            if (host.canComment() && ((host.commentInputDialog != null && host.commentInputDialog.repost)
                    || host.isReplying())) {
                int playerCount = players.size();
                for (int i = 0; i < playerCount; i++) {
                    VideoPlayerView player = players.get(i);
                    if (player != null) {
                        player.pauseOnDetach();
                    }
                }
                if (host.mediaController != null) {
                    host.mediaController.pause();
                }
                host.userPickerLauncher.launch(new Intent(host, search.class).putExtra("extra_pick_user", true));
            }
            return;
        }

        if (view == layoutHolder.imageButton) {
            // When the holder is missing, 3 is used as the remaining count, the same default as in
            // updateButtonStates.
            if (!enabled || (layoutHolder == null ? 3
                    : ((ImagePickerView) layoutHolder.imagePicker).getRemainingCount()) == 0) {
                return;
            }
            ColorUtils.performHaptic(view);
            resetInputState();
            if (host.canComment() && ((host.commentInputDialog != null && host.commentInputDialog.repost)
                    || host.isReplying())) {
                int remainingCount = 3;
                // The remaining count is read again from the host's dialog holder. The picker is
                // skipped when no slot is free or while host.pickingImages is set.
                CommentViews hostLayout = host.getCommentInputDialog().layoutHolder;
                if (hostLayout != null) {
                    remainingCount = ((ImagePickerView) hostLayout.imagePicker).getRemainingCount();
                }
                if (remainingCount <= 0 || host.pickingImages) {
                    return;
                }
                int playerCount = players.size();
                for (int i = 0; i < playerCount; i++) {
                    VideoPlayerView player = players.get(i);
                    if (player != null) {
                        player.pauseOnDetach();
                    }
                }
                if (host.mediaController != null) {
                    host.mediaController.pause();
                }
                host.imagePickerLauncher.launch(remainingCount);
            }
            return;
        }

        if (view == sendButton) {
            host.submitComment(inputEditText);
            return;
        }

        handleBack();
    }

    /**
     * Clears selected images and all view references, and resets the mention map and repost flags,
     * so the next showDialog builds a fresh comment-mode panel.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        hideKeyboard(inputEditText);
        if (layoutHolder != null) {
            ((ImagePickerView) layoutHolder.imagePicker).clearImages();
        }
        layoutHolder = null;
        this.dialog = null;
        inputEditText = null;
        sendButton = null;
        attachedView = null;
        mentionedUsers.clear();
        repost = false;
        canRepost = true;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The keyboard's send action submits the comment
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        host.submitComment(inputEditText);
        return true;
    }

    /**
     * Re-applies the theme and posts run, so the keyboard is requested after the sheet has been
     * laid out.
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        if (this.dialog == null || inputEditText == null) {
            return;
        }
        CommentDialogs.updateDialog(this.dialog, nightMode, styleId);
        inputEditText.post(this);
    }

    /**
     * Target of the posts from onShow and hideInputOrDismiss; hideStickerPanel removes it when the
     * sticker panel takes over.
     */
    @Override
    public final void run() {
        showSoftInput(inputEditText);
    }
}
