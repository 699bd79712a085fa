/*
 * Builds the live-room discussion panel: a header, a bottom-anchored comment list with an empty
 * label and a floating new-comments pill, and a one-line input bar that opens the comment sheet.
 * The comments list backs the adapter, and flags such as commentsLocked, sending,
 * discussionEnabled and discussionVisible are shared with DiscussionClickListener to gate opening
 * the sheet, sending and the send button's state. Scroll state, comments and the draft are kept
 * across recreation through WuiPageState and refilled in the constructor. Sending builds an OkHttp
 * form POST through the room's API client and records the call on the room so a second send waits
 * for the first.
 */
package app.live.view;

import app.notifications.DispatchTask;
import app.notifications.ActivityStateSupplier;

import app.refresh.PullToRefreshLayout;

import okhttp3.internal.connection.RealCall;
import app.topic.presenter.InputDialogController;

import app.typelib.DrawableFactory;

import okhttp3.OkHttpClient;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.emoji2.AutoLinkTextView;
import app.emoji2.StickerEditText;

import app.ui2.DeviceSizeUtil;
import app.ui2.DimensionUtil;
import app.ui2.ScrollViewHelper;

import app.upload.ApiClient;
import app.upload.ForumClient;
import app.upload.SailboatApi;

import app.callbacks2.ActionDispatcher;
import app.callbacks2.Interpolation;

import app.adapter.ActivityHolder;
import app.adapter.ScrollLoadListener;

import app.comment.CommentViews;

import app.sheet.BottomPanelDialog;
import app.sheet.BottomSheetDialog;

import app.camera.dispatch.AuthRequest;

import live.LiveCommentCallback;

import okhttp3.Request;

import okhttp3.FormBody;

import app.session.AppSettings;
import app.session.SessionUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.R;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.UUID;
import java.util.function.LongConsumer;

public final class DiscussionView extends LinearLayout {
    public static final int DEFAULT_STATE = 0;

    public final LiveRoomActivity activity;
    /**
     * Backing list for commentAdapter; scrollToBottom and isAtBottom treat its last index as the
     * bottom of the list.
     */
    public final ArrayList<ChatMessage> comments = new ArrayList<>();
    public final ActivityHolder commentAdapter = new ActivityHolder(this);
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final AutoLinkTextView emptyView;
    public final AutoLinkTextView newCommentsButton;
    public final LinearLayout inputContainer;
    public final AutoLinkTextView inputField;

    /**
     * The current comment sheet, set by the input field's click listener; it is null until the
     * first open, and every method here that touches it returns early on null.
     */
    public CommentViews inputDialog;

    /**
     * Text and caret carried between sheets: saveDraft fills them from the sheet, and the click
     * listener writes them back into a newly opened one.
     */
    public String draft = "";
    public int draftCursor;

    public boolean commentsLocked;
    /**
     * True while the list should follow the bottom: scrollToBottom and sendComment set it, the
     * constructor reapplies a saved scroll position only when it is false, and
     * setDiscussionVisible scrolls down on show only when it is true.
     */
    public boolean commentsRestored = true;
    public boolean sending;
    public boolean discussionEnabled = true;
    public boolean discussionVisible = true;
    public boolean autoScrolling;
    /**
     * Drives the new-comments pill together with discussionEnabled; scrollToBottom clears it.
     */
    public boolean hasNewComments;
    public boolean loadPending;
    /**
     * At most one pre-draw scroll callback is registered at a time; scrollToBottom and
     * setDiscussionVisible remove the old one before replacing or dropping it.
     */
    public OneShotPreDrawListener pendingScrollTask;

    /**
     * Needed for sending: without it the send button stays disabled, and sendComment takes the
     * room from it by casting it to ActionDispatcher and reading its target.
     */
    public OnCommentSendListener sendListener;
    public LongConsumer userClickListener;

    public DiscussionView(LiveRoomActivity activity) {
        super(activity);
        this.activity = activity;

        setOrientation(VERTICAL);
        GradientDrawable panelBg = DrawableFactory.createCardDrawable(
                activity.getColor(R.color.Software_CardBackground));
        panelBg.setCornerRadius(DimensionUtil.dpToPx(20));
        float topCorners = DimensionUtil.dpToPx(20);
        // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // four trailing zeros keep the bottom edge square while the top corners get 20dp.
        panelBg.setCornerRadii(new float[]{
                topCorners, topCorners, topCorners, topCorners, 0, 0, 0, 0
        });
        setBackground(panelBg);
        int paddingH = DeviceSizeUtil.getScaledSizeDp(activity);
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setMinimumHeight(DimensionUtil.dpToPx(48));
        header.setPadding(paddingH, DimensionUtil.dpToPx(6), paddingH, DimensionUtil.dpToPx(6));
        AutoLinkTextView title = createTextView(15, 0xFFFFFFFF);
        title.setText("讨论区");
        title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Zero width with weight 1 lets the title take the whole width of the header row.
        header.addView(title, new LinearLayout.LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout listArea = new FrameLayout(activity);
        // Pull-to-refresh serves only as the host of the RecyclerView: refreshing and its
        // indicator are switched off below.
        PullToRefreshLayout refresh = new PullToRefreshLayout(activity, 0);
        refresh.setMaxOverscrollDistanceDp(160f);
        refresh.setPullToRefreshEnabled(false);
        refresh.setRefreshIndicatorVisible(false);
        recyclerView = refresh.getRecyclerView();
        // The list's own saved state is off; the scroll position is restored through WuiPageState
        // in this constructor instead.
        recyclerView.setSaveEnabled(false);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        // Stacking from the end keeps a short list anchored to the bottom, next to the input bar.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // With no item animator, inserted and changed comments appear immediately, without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setPadding(paddingH, DimensionUtil.dpToPx(4), paddingH,
                DimensionUtil.dpToPx(8));
        recyclerView.setClipToPadding(false);
        recyclerView.setVerticalScrollBarEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ScrollViewHelper.styleScrollIndicators(recyclerView, 0xFFFFFFFF);
        }
        recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte) 13));

        listArea.addView(refresh, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = createTextView(14, 0x80FFFFFF);
        emptyView.setText("暂无评论");
        emptyView.setGravity(Gravity.CENTER);
        // Overlays the list at full size; updateEmptyView decides whether it is shown.
        listArea.addView(emptyView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        newCommentsButton = createTextView(12, 0xFFFFFFFF);
        newCommentsButton.setGravity(Gravity.CENTER);
        newCommentsButton.setPadding(
                DimensionUtil.dpToPx(14), 0, DimensionUtil.dpToPx(14), 0);
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(0xFF383838);
        buttonBg.setCornerRadius(DimensionUtil.dpToPx(20));
        newCommentsButton.setBackground(buttonBg);
        newCommentsButton.setElevation(DimensionUtil.dpToPx(3));
        newCommentsButton.setVisibility(GONE);
        newCommentsButton.setOnClickListener(new DiscussionClickListener(this, (byte) 2));
        // The pill is 40dp high, centered at the bottom of the list area and raised 8dp from its
        // edge.
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(40), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonParams.bottomMargin = DimensionUtil.dpToPx(8);
        listArea.addView(newCommentsButton, buttonParams);
        // Zero height with weight 1 gives the list area all the height left between the header and
        // the input bar.
        addView(listArea, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0, 1));

        inputContainer = new LinearLayout(activity);
        inputContainer.setGravity(Gravity.BOTTOM);
        inputContainer.setPadding(paddingH, DimensionUtil.dpToPx(8),
                paddingH, DimensionUtil.dpToPx(10));
        // A display-only field: it shows the draft or a placeholder, while actual typing happens
        // in the sheet opened on click.
        inputField = createTextView(14, 0x80FFFFFF);
        inputField.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(0xFF2A2A2A);
        inputBg.setCornerRadius(DimensionUtil.dpToPx(16));
        inputField.setBackground(inputBg);
        inputField.setPadding(
                DimensionUtil.dpToPx(12), DimensionUtil.dpToPx(10),
                DimensionUtil.dpToPx(12), DimensionUtil.dpToPx(10));
        inputField.setMinHeight(DimensionUtil.dpToPx(48));
        inputField.setSingleLine(true);
        inputField.setEllipsize(TextUtils.TruncateAt.END);
        inputField.setSuperLinkClickEnabled(false);
        inputField.setContentDescription("发表评论");
        inputField.setFocusable(true);
        inputField.setOnClickListener(new DiscussionClickListener(this, (byte) 3));
        inputContainer.addView(inputField, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inputContainer, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // A non-null result is cast to StateSnapshot and copied into the fields below; a null
        // result leaves the field defaults in place.
        StateSnapshot preserved = (StateSnapshot) WuiPageState.rememberState(
                activity,
                "live.room.discussion",
                new ActivityStateSupplier(this, (byte) 21));
        if (preserved != null) {
            // The snapshot's fields map onto differently named ones here: hasMore to
            // commentsRestored, loading to hasNewComments, and page to draftCursor.
            comments.addAll(preserved.comments);
            commentsRestored = preserved.hasMore;
            hasNewComments = preserved.loading;
            draft = preserved.draft;
            draftCursor = preserved.page;
        }
        // Attached only after comments has been refilled from the snapshot, so the adapter starts
        // out with the restored items.
        recyclerView.setAdapter(commentAdapter);
        // A saved position is reapplied only when the snapshot says the list was not following the
        // bottom; a fresh start or a following list jumps to the end.
        if (preserved != null && !commentsRestored) {
            WuiPageState.restoreRecyclerState(
                    recyclerView, preserved.state);
        } else {
            scrollToBottom(false);
        }
        updateEmptyView();
        updateInputHint();
        updateNewCommentsButton();
    }

    /**
     * Marks the list as following the bottom and clears the pill, then drops any pending scroll
     * callback so only one can be registered. The flags are reset even when nothing scrolls
     * because the list is empty or locked. Smooth scrolling is chosen only once the RecyclerView
     * has been laid out; otherwise scrollToPosition jumps at once and a pre-draw callback follows
     * up after the next layout.
     */
    public final void scrollToBottom(boolean animated) {
        commentsRestored = true;
        autoScrolling = false;
        if (hasNewComments) {
            hasNewComments = false;
            updateNewCommentsButton();
        }
        if (pendingScrollTask != null) {
            pendingScrollTask.removeListener();
            pendingScrollTask = null;
        }
        if (comments.isEmpty() || commentsLocked) {
            return;
        }
        // With 10 comments this is index 9.
        final int lastPos = comments.size() - 1;
        if (animated && recyclerView.isLaidOut()) {
            pendingScrollTask = OneShotPreDrawListener.add(recyclerView,
                    new DeferredTask(this, (byte) 1));
        } else {
            layoutManager.scrollToPosition(lastPos);
            pendingScrollTask = OneShotPreDrawListener.add(recyclerView,
                    new DeferredTask(this, (byte) 0));
        }
        recyclerView.invalidate();
    }

    public final void updateNewCommentsButton() {
        // The pill shows only while the discussion is enabled and unseen comments exist; its text
        // never changes.
        int visibility = discussionEnabled && hasNewComments ? VISIBLE : GONE;
        newCommentsButton.setVisibility(visibility);
        newCommentsButton.setText("查看新评论 ↓");
    }

    public final void updateEmptyView() {
        String emptyText = discussionEnabled ? "暂无评论" : "讨论已关闭";
        emptyView.setText(emptyText);
        // Hidden only when the discussion is enabled and has comments, so a disabled discussion
        // always shows its closed label.
        emptyView.setVisibility(discussionEnabled && !comments.isEmpty()
                ? GONE : VISIBLE);
    }

    public final void updateInputHint() {
        // True when there is no draft: the field then shows placeholder text at half alpha (0x80);
        // otherwise it shows the draft in opaque white, cut to one ellipsized line.
        boolean pendingDraft = draft.isEmpty();
        String label = pendingDraft ? "说点什么…" : draft;
        TextView field = inputField;
        field.setText(label);
        field.setTextColor(pendingDraft ? 0x80FFFFFF : 0xFFFFFFFF);
    }

    public final void updateSendButton() {
        CommentViews inputDialog = this.inputDialog;
        if (inputDialog == null) {
            return;
        }
        // All four conditions must hold; text of only spaces trims to empty and disables the
        // button, and a disabled button is dimmed to 40% alpha.
        boolean enabled = discussionEnabled && !sending && sendListener != null
                && !((StickerEditText) inputDialog.editText).getText().toString().trim().isEmpty();
        ((ImageView) this.inputDialog.sendButton).setEnabled(enabled);
        ((ImageView) this.inputDialog.sendButton).setAlpha(enabled ? 1.0F : 0.4F);
        ((ImageView) this.inputDialog.sendButton)
                .setContentDescription(sendListener == null ? "评论暂未开放" : "发送");
    }

    /**
     * Does nothing when no sheet exists. Hiding the panel also resets the sheet's position. The
     * sheet is dismissed only when the keyboard is not visible and the editor is not focused;
     * otherwise the keyboard is hidden and focus dropped, so a later call can dismiss.
     */
    public final void handleBackPress() {
        CommentViews inputDialog = this.inputDialog;
        if (inputDialog == null) {
            return;
        }
        BottomSheetDialog sheetDialog = (BottomSheetDialog) inputDialog.dialog;
        View editText = (StickerEditText) inputDialog.editText;
        InputDialogController controller = (InputDialogController) inputDialog.controller;
        // An open panel is closed first, then the keyboard, then the sheet itself
        if (controller.panelShown) {
            controller.hidePanel();
            sheetDialog.resetSheetPosition();
            return;
        }
        if (!sheetDialog.isImeVisible() && !editText.hasFocus()) {
            sheetDialog.dismiss();
            return;
        }
        hideKeyboard(editText);
        editText.clearFocus();
    }

    /**
     * Copies the sheet's text and caret into draft and draftCursor so the next sheet opened can
     * restore them.
     */
    public final void saveDraft() {
        CommentViews inputDialog = this.inputDialog;
        if (inputDialog == null) {
            return;
        }
        draft = ((StickerEditText) inputDialog.editText).getText().toString();
        draftCursor = ((StickerEditText) this.inputDialog.editText).getSelectionStart();
    }

    /**
     * Saves the draft before dismissing, so text survives when the discussion is disabled or
     * hidden.
     */
    public final void hideCommentInput() {
        if (inputDialog == null) {
            return;
        }
        saveDraft();
        hideKeyboard((StickerEditText) inputDialog.editText);
        ((StickerEditText) inputDialog.editText).clearFocus();
        ((BottomSheetDialog) inputDialog.dialog).dismiss();
    }

    /**
     * Acts only on a sheet that is showing: the panel is collapsed first, and if the controller
     * still reports its panel shown, a DispatchTask is handed to setImeShownAction before the
     * keyboard is requested.
     */
    public final void focusInputDialog() {
        CommentViews inputDialog = this.inputDialog;
        if (inputDialog != null) {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) inputDialog.dialog;
            if (sheetDialog.showing) {
                inputDialog.setPanelExpanded(false);
                if (((InputDialogController) inputDialog.controller).panelShown) {
                    sheetDialog.setImeShownAction(new DispatchTask(this, inputDialog, sheetDialog, (byte) 29));
                }
                showKeyboard((StickerEditText) inputDialog.editText);
            }
        }
    }

    /**
     * Sends the trimmed sheet text as a live-room comment. It silently does nothing when there is
     * no sheet, the text is blank, the discussion is locked or disabled, a send is in progress, or
     * no listener is set. It also does nothing when the room is not connected, has no positive
     * startTime, already has a call in secondaryTask, or requireLogin returns false.
     */
    public final void sendComment() {
        CommentViews inputDialog = this.inputDialog;
        if (inputDialog != null) {
            String content = ((StickerEditText) inputDialog.editText).getText().toString().trim();
            if (!content.isEmpty() && !this.commentsLocked && discussionEnabled && !sending) {
                OnCommentSendListener sendListener = this.sendListener;
                if (sendListener != null) {
                    // Set before the room checks, so the list follows the bottom even if those
                    // checks then stop the send.
                    commentsRestored = true;
                    LiveRoomActivity room = (LiveRoomActivity) ((ActionDispatcher) sendListener).target;
                    if (room.connected && room.startTime > 0L && room.secondaryTask == null
                            && SessionUtils.requireLogin(room)) {
                        // Counted in code points, so a surrogate-pair emoji counts once; 300
                        // passes, while 301 shows the toast and returns before the nonce is
                        // touched.
                        if (content.codePointCount(0, content.length()) > 300) {
                            Toast.makeText(room, "评论最多 300 字", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The nonce is kept while the same text is sent again
                        if (!room.savedRoomId.equals(content) || room.savedTitle.isEmpty()) {
                            // Retrying "hi" after a failure reuses its UUID, while editing it to
                            // "hi!" gets a fresh one.
                            room.savedRoomId = content;
                            room.savedTitle = UUID.randomUUID().toString();
                        }
                        // Captured before the request, so the callback gets the value as it stood
                        // when this send began.
                        int sequence = room.lastStopTime;
                        // The room panel shows its sending state before the request starts.
                        room.roomPanel.setCommentSending(true);
                        SailboatApi api = (SailboatApi) room.commentAdapter.apiHolder;
                        long roomId = room.startTime;
                        String nonce = room.savedTitle;
                        LiveCommentCallback callback = new LiveCommentCallback(room, sequence, (byte) 2);
                        ApiClient client = api.apiClient;
                        RealCall call;
                        try {
                            FormBody.Builder form = new FormBody.Builder();
                            form.add("action", "live_room_comment");
                            form.add("room_id", String.valueOf(roomId));
                            form.add("content", content);
                            form.add("client_nonce", nonce);
                            form.add("timestamp", ApiClient.encodedTimestamp());
                            form.add("sign", AppSettings.getToken());
                            FormBody body = form.build();
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(ApiClient.baseUrl);
                            requestBuilder.method("POST", body);
                            Request request = requestBuilder.build();
                            OkHttpClient httpClient = client.client;
                            call = (RealCall) httpClient.newCall(request);
                            // requestData runs the call with the callback; any exception while
                            // building or starting it goes to deliverError with the same callback
                            // instead.
                            client.requestData(call, callback);
                        } catch (Exception e) {
                            client.deliverError(callback, "评论发送失败，请重试");
                            // With call null, the assignment below leaves secondaryTask null, so a
                            // later send is not blocked.
                            call = null;
                        }
                        // While secondaryTask is non-null, the secondaryTask check above refuses
                        // further sends.
                        room.secondaryTask = call;
                    }
                }
            }
        }
    }

    /**
     * The size is in sp, setTextSize's default unit; font padding is off so the height follows the
     * text itself.
     */
    public final AutoLinkTextView createTextView(int sp, int color) {
        AutoLinkTextView textView = new AutoLinkTextView(getContext());
        textView.setTextSize(sp);
        textView.setTextColor(color);
        textView.setIncludeFontPadding(false);
        return textView;
    }

    /**
     * Focuses the view, then asks the view's insets controller to show input; only when no
     * controller is available does it fall back to InputMethodManager with SHOW_IMPLICIT.
     */
    public final void showKeyboard(View target) {
        target.requestFocus();
        WindowInsetsControllerCompat viewHelper = ViewCompat.getWindowInsetsController(target);
        if (viewHelper != null) {
            viewHelper.show(8);
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Unlike showKeyboard, both routes run: the controller hide and then InputMethodManager, the
     * latter only while the view is attached and so has a window token.
     */
    public final void hideKeyboard(View target) {
        WindowInsetsControllerCompat viewHelper = ViewCompat.getWindowInsetsController(target);
        if (viewHelper != null) {
            viewHelper.hide(8);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null && target.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * An empty list counts as at the bottom, and a last item that is not currently laid out counts
     * as not. With a 1000px list, 24px bottom padding and 2dp = 6px, an item ending at 982 passes
     * and one ending at 983 does not.
     */
    public final boolean isAtBottom() {
        if (comments.isEmpty()) {
            return true;
        }
        int lastPos = comments.size() - 1;
        View lastView = layoutManager.findViewByPosition(lastPos);
        if (lastView == null) {
            return false;
        }
        int itemBottom = layoutManager.getDecoratedBottom(lastView);
        int viewportBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        // Up to 2dp below the visible area still counts as the bottom
        return itemBottom <= viewportBottom + DimensionUtil.dpToPx(2);
    }

    public long getLastCommentId() {
        // Returns 0 for an empty list, otherwise the id of the element that Interpolation.get(1,
        // comments) returns.
        return comments.isEmpty() ? 0 : ((ChatMessage) Interpolation.get(1, comments)).id;
    }

    /**
     * Disabling hides the input bar and list and closes any open sheet, saving its draft;
     * re-enabling does not reopen the sheet.
     */
    public void setDiscussionEnabled(boolean enabled) {
        discussionEnabled = enabled;
        inputContainer.setVisibility(enabled ? VISIBLE : GONE);
        recyclerView.setVisibility(enabled ? VISIBLE : GONE);
        if (!enabled) {
            hideCommentInput();
        }
        updateEmptyView();
        updateNewCommentsButton();
        updateSendButton();
    }

    /**
     * Hiding cancels the pending scroll callback and any running fling and closes the sheet;
     * showing again jumps to the end only when the list was following the bottom.
     */
    public void setDiscussionVisible(boolean visible) {
        discussionVisible = visible;
        if (!visible) {
            if (pendingScrollTask != null) {
                pendingScrollTask.removeListener();
                pendingScrollTask = null;
            }
            autoScrolling = false;
            recyclerView.stopScroll();
            hideCommentInput();
        }
        if (visible && commentsRestored) {
            scrollToBottom(false);
        }
    }

    /**
     * The send button is refreshed here because its enabled state and description depend on
     * whether a listener is set.
     */
    public void setOnSendCommentListener(OnCommentSendListener listener) {
        sendListener = listener;
        updateSendButton();
    }

    public void setOnUserClickListener(LongConsumer listener) {
        userClickListener = listener;
    }

    /**
     * While sending, the sheet's editor and image button are disabled and the send button dimmed;
     * with no sheet open, only the flag changes.
     */
    public void setSending(boolean isSending) {
        sending = isSending;
        if (inputDialog != null) {
            ((StickerEditText) inputDialog.editText).setEnabled(!isSending);
            ((ImageView) inputDialog.imageButton).setEnabled(!isSending);
        }
        updateSendButton();
    }

}
