/*
 * Builds a bottom-sheet comment composer and returns its parts bundled in a CommentViews. The
 * sheet's vertical layout stacks, top to bottom, a multi-line sticker input, an image picker, a
 * toggle row, an icon toolbar ending in a send button, a frame holding the emoji panel plus a tab
 * bar taken from the controller's panel view, and an extra layout that starts gone. An
 * InputDialogController is built over the input and the extra layout, given dismiss and select
 * callbacks, bound to its own state and attached last. updateDialog reapplies the theme-dependent
 * sheet settings on an existing dialog.
 */
package app.ui3;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talverex.sailboat.R;

import app.comment.CommentViews;
import app.theme.ColorUtils;
import app.sheet.BottomSheetDialog;
import app.emoji2.StickerEditText;
import app.emoji2.EmojiPanel;
import app.emoji2.EmojiPanelView;
import app.community.widget.ImagePickerView;
import app.profile.CallbackDispatcher;
import app.topic.presenter.InputDialogController;
import ui.toggle.ToggleRow;

public abstract class CommentDialogs {
    /**
     * Colors are applied as given and isNight only sets the navigation light override; every
     * created view and the controller end up as fields of the returned CommentViews.
     */
    public static CommentViews createCommentPanel(Context ctx, int bgColor, int textColor, int subTextColor, int accentColor, boolean isNight, String hint) {
        int cornerRadius = ColorUtils.dipToPx(18);
        BottomSheetDialog dialog = new BottomSheetDialog(ctx);
        dialog.setSheetBackgroundColor(bgColor); dialog.cornerRadius = cornerRadius; dialog.applyBackground();
        // The 0.18 scrim alpha matches updateDialog, which reapplies the background color,
        // navigation override and this alpha on an existing dialog but not the corner radius.
        dialog.setScrimMaxAlpha(0.18f); dialog.setNavigationLightOverride(isNight); dialog.enableImeHandling();
        LinearLayout layout = new LinearLayout(ctx); layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(12), ColorUtils.dipToPx(16), ColorUtils.dipToPx(10));

        StickerEditText input = new StickerEditText(ctx);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, the meaning they have in the layout params
        // throughout this file.
        input.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        input.setMinLines(4); input.setMaxLines(7); input.setGravity(Gravity.TOP | Gravity.START);
        // TextUtils.isEmpty treats null and "" alike, so either gives the fixed default hint.
        input.setHint(TextUtils.isEmpty(hint) ? "回复楼主" : hint);
        input.setHintTextColor(subTextColor); input.setTextColor(textColor); input.setTextSize(15);
        // Clearing the background and its tint removes the platform's default edit-text underline
        // so the sheet color shows behind the text.
        input.setBackground(null); input.setBackgroundTintList(null);
        input.setPadding(ColorUtils.dipToPx(12), ColorUtils.dipToPx(10), ColorUtils.dipToPx(12), ColorUtils.dipToPx(10));
        // IME_FLAG_NO_EXTRACT_UI keeps the sheet visible instead of a full-screen extract editor
        // in landscape, and IME_ACTION_SEND asks the keyboard for a send action key.
        input.setSuperLinkEnabled(true); input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
        layout.addView(input);

        ImagePickerView imagePicker = new ImagePickerView(ctx, subTextColor);
        layout.addView(imagePicker, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout extraLayout = new LinearLayout(ctx); extraLayout.setOrientation(LinearLayout.VERTICAL);
        // Created gone and added last, below the panel container, but it must exist now because
        // the controller receives it at construction.
        extraLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2)); extraLayout.setVisibility(View.GONE);
        ToggleRow toggle = new ToggleRow(ctx, "评论并转发");
        toggle.getCheckBox().setWindowMode(false); toggle.getCheckBox().setOverallAlpha(1.0f);
        // The toggle always starts unchecked for a new sheet.
        toggle.setTextColor(textColor); toggle.setTextSizeSp(13.5f); toggle.setChecked(false);
        toggle.setContentDescription("将评论内容和图片同时发布为一条新动态");
        toggle.getLabelView().setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(-2, -2);
        toggleParams.leftMargin = ColorUtils.dipToPx(4); toggleParams.topMargin = ColorUtils.dipToPx(2); toggle.setLayoutParams(toggleParams);
        layout.addView(toggle);

        LinearLayout toolbar = new LinearLayout(ctx); toolbar.setOrientation(LinearLayout.HORIZONTAL); toolbar.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams tbParams = new LinearLayout.LayoutParams(-1, -2); tbParams.topMargin = ColorUtils.dipToPx(2);
        toolbar.setLayoutParams(tbParams); layout.addView(toolbar);
        ImageView emojiIcon = new ImageView(ctx); emojiIcon.setImageResource(R.drawable.ic_emoji);
        emojiIcon.setColorFilter(accentColor); applyIconStyle(emojiIcon); emojiIcon.setContentDescription("展开表情面板"); toolbar.addView(emojiIcon);
        ImageView atIcon = new ImageView(ctx); atIcon.setImageResource(R.drawable.ic_at);
        atIcon.setColorFilter(accentColor); atIcon.setContentDescription("@用户"); applyIconStyle(atIcon); toolbar.addView(atIcon);
        ImageView imageIcon = new ImageView(ctx); imageIcon.setImageResource(R.drawable.ic_image);
        imageIcon.setContentDescription("添加图片，最多 3 张");
        imageIcon.setColorFilter(accentColor); applyIconStyle(imageIcon); toolbar.addView(imageIcon);
        // A zero-size view with weight 1 takes all leftover width, pushing the send icon to the
        // far end of the toolbar.
        toolbar.addView(new View(ctx), new LinearLayout.LayoutParams(0, 0, 1f));
        ImageView sendIcon = new ImageView(ctx); sendIcon.setImageResource(R.drawable.ic_send);
        sendIcon.setColorFilter(accentColor); applyIconStyle(sendIcon); toolbar.addView(sendIcon);

        EmojiPanel emojiPanel = new EmojiPanel(ctx, input);
        FrameLayout panelContainer = new FrameLayout(ctx);
        panelContainer.addView(emojiPanel, new FrameLayout.LayoutParams(-1, -2));
        LinearLayout.LayoutParams pcParams = new LinearLayout.LayoutParams(-1, -2); pcParams.topMargin = ColorUtils.dipToPx(2);
        layout.addView(panelContainer, pcParams); layout.addView(extraLayout);

        // Needs the input and the extra layout to exist already; its panelView is read right after
        // construction.
        InputDialogController controller = new InputDialogController(ctx, extraLayout, input);
        // Move the emoji panel's tab bar into the panel container
        View tabBar = ((EmojiPanelView) controller.panelView).tabBar;
        // A view that still has a parent cannot be added to another, so the tab bar is detached
        // first; otherwise the addView below throws IllegalStateException.
        if (tabBar.getParent() instanceof ViewGroup) ((ViewGroup) tabBar.getParent()).removeView(tabBar);
        // Vertical padding is zeroed for the fixed 42dp height given below, and the bar starts
        // gone.
        tabBar.setPadding(tabBar.getPaddingLeft(), 0, tabBar.getPaddingRight(), 0); tabBar.setVisibility(View.GONE);
        panelContainer.addView(tabBar, new FrameLayout.LayoutParams(-1, ColorUtils.dipToPx(42)));
        // setContentView runs only after the layout is complete, including the reparented tab bar.
        controller.dismissCallback = new CallbackDispatcher(dialog, (byte) 27); dialog.setContentView(layout);
        CommentViews views = new CommentViews(0);
        views.dialog = dialog; views.container = layout; views.editText = input; views.stickerButton = emojiIcon;
        views.mentionButton = atIcon; views.imageButton = imageIcon; views.toggle = toggle; views.sendButton = sendIcon;
        views.imagePicker = imagePicker; views.emojiPanel = emojiPanel; views.tabBar = tabBar;
        // selectCallback wraps views, so it is set only after every field of views is filled.
        views.controller = controller; controller.selectCallback = new CallbackDispatcher(views, (byte) 28);
        // bind reads the controller's state into the views before attach, which comes last once
        // every callback and view is in place.
        views.bind(controller.state); controller.attach();
        return views;
    }

    /** The same sheet under the name its notification callers use. */
    public static CommentViews create(Context ctx, int bgColor, int textColor, int subTextColor, int accentColor, boolean isNight, String hint) {
        return createCommentPanel(ctx, bgColor, textColor, subTextColor, accentColor, isNight, hint);
    }

    /**
     * A null dialog is a no-op; the corner radius and applyBackground are not redone here.
     */
    public static void updateDialog(BottomSheetDialog dialog, boolean isNight, int bgColor) {
        if (dialog != null) { dialog.setSheetBackgroundColor(bgColor); dialog.setNavigationLightOverride(isNight); dialog.setScrimMaxAlpha(0.18f); }
    }

    /**
     * Makes a 42dp square with 9dp padding on each side, leaving a 24dp area where FIT_CENTER
     * scales the drawable; it replaces any existing layout params.
     */
    public static void applyIconStyle(ImageView iv) {
        int dp42 = ColorUtils.dipToPx(42), pad = ColorUtils.dipToPx(9);
        iv.setLayoutParams(new LinearLayout.LayoutParams(dp42, dp42));
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER); iv.setPadding(pad, pad, pad, pad);
    }
}
