/*
 * Result callback for two profile sheets, chosen by which constructor built it. Type 0 handles an
 * invite-binding request from NewUserProfileDialog: it restores the dialog's buttons, then either
 * records the binding and hides the input row, or shows the error on the input. Type 1 renders the
 * favorites folder list into a sheet's container, one card per folder. It shows the anchor button
 * only when some folder already holds the post, and otherwise falls back to an error message with
 * a reload button. Both types skip all work if their screen has gone away.
 */
package app.profile;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import app.community.feed.SaveConsumer;
import app.dispatch.DispatchRunnable;
import app.base.BaseActivity;
import app.notifications.ClickHandler2;
import app.sheet.BottomSheetDialog;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui2.SheetLayouts;
import app.ui3.FolderListBinder;
import app.ui3.FolderViews;
import app.upload.ResultCallback;
import app.upload.UploadResult;
import app.text.StringUtils;
import app.widget.ActionButton;

import com.talverex.sailboat.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileResponseHandler implements ResultCallback {
    public final byte type;
    // Type 0 keeps the dialog, context, status text and invite input in the Object slots;
    // type 1 keeps the host activity, sheet, retry holder and folder listener there.
    public final Object $target;
    public final Object $sheet;
    /**
     * Shared by both types: the row hidden after a binding in type 0, and the folder card list in
     * type 1.
     */
    public final LinearLayout $container;
    public final Object $retryHolder;
    /**
     * In type 0 this is the bind button, re-enabled on failure; in type 1 it is the button shown
     * only when a folder contains the post.
     */
    public final ActionButton $anchorView;
    public final Object $defaultFolderListener;

    public ProfileResponseHandler(ActionButton anchorView, NewUserProfileDialog dialog, Context context, EditText input,
            LinearLayout container, TextView status) {
        this.type = (byte)0;
        this.$target = dialog;
        this.$sheet = context;
        this.$container = container;
        this.$retryHolder = status;
        this.$anchorView = anchorView;
        this.$defaultFolderListener = input;
    }

    @Override
    public final void onResult(UploadResult result) {
        byte type = this.type;
        ActionButton anchorView = this.$anchorView;
        LinearLayout container = this.$container;
        switch (type) {
            case 0: {
                NewUserProfileDialog dialog = (NewUserProfileDialog) this.$target;
                Context context = (Context) this.$sheet;
                TextView status = (TextView) this.$retryHolder;
                EditText input = (EditText) this.$defaultFolderListener;
                // Results that arrive after the dialog is detached or its sheet has closed are
                // dropped, leaving the widgets untouched.
                if (dialog.isAdded()) {
                    BottomSheetDialog bottomSheet = dialog.bottomSheet;
                    if (bottomSheet != null && bottomSheet.showing) {
                        // Clearing saving and re-enabling both buttons happens before the outcome
                        // is checked, so the dialog is usable again either way.
                        dialog.saving = false;
                        View cancelButton = dialog.cancelButton;
                        if (cancelButton == null) {
                            StringUtils.throwUninitialized("cancelButton");
                        }

                        cancelButton.setEnabled(true);
                        View saveButton = dialog.saveButton;
                        if (saveButton == null) {
                            StringUtils.throwUninitialized("saveButton");
                        }

                        saveButton.setEnabled(true);
                        if (result.isSuccess()) {
                            // Mode 0 is Context.MODE_PRIVATE. The key is "invite_bound:" plus the
                            // user id, for example invite_bound:42, so each account is tracked
                            // separately.
                            context.getSharedPreferences("new_user_profile_setup", 0).edit()
                                    .putBoolean("invite_bound:" + (String) dialog.userId.getValue(), true).apply();
                            // 8 is View.GONE. The status reads "Bound. After logging in two days
                            // in a row, both sides get 300 experience."
                            container.setVisibility(8);
                            status.setText("已绑定。连续登录两天后，双方各得 300 经验。");
                        } else {
                            // Only the failure path re-enables the bind button and input, so a
                            // successful bind leaves them as they were. The fallback error reads
                            // "Binding failed, please try again later".
                            anchorView.setEnabled(true);
                            input.setEnabled(true);
                            String error = result.error;
                            input.setError(error == null ? "绑定失败，请稍后再试" : error);
                        }
                    }
                }
                return;
            }
            default: {
                BaseActivity host = (BaseActivity) this.$target;
                BottomSheetDialog sheet = (BottomSheetDialog) this.$sheet;
                Runnable[] retryHolder = (Runnable[]) this.$retryHolder;
                SaveConsumer defaultFolderListener = (SaveConsumer) this.$defaultFolderListener;
                // The host must be alive and the sheet showing; otherwise the result is ignored.
                if (FolderViews.isAlive(host) && sheet.showing) {
                    // Clearing first lets a reload replace the old cards or error view instead of
                    // appending to them.
                    container.removeAllViews();
                    if (result.isSuccess()) {
                        Object data = result.data;
                        if (data != null) {
                            JSONArray folders = ((JSONObject) data).optJSONArray("list");
                            boolean anyContainsPost;
                            if (folders != null) {
                                anyContainsPost = false;
                                // Non-object entries are skipped. anyContainsPost ORs together the
                                // contains_post flag of every folder.
                                for (int i = 0; i < folders.length(); i++) {
                                    JSONObject folder = folders.optJSONObject(i);
                                    if (folder != null) {
                                        boolean containsPost = folder.optBoolean("contains_post");
                                        anyContainsPost |= containsPost;
                                        MaterialCardView card = new MaterialCardView(host, null, R.attr.cardViewStyle);
                                        // The card background comes from ColorUtils.surfaceColor
                                        // applied to the card background color with argument 2,
                                        // and the secondary text uses the text color at alpha 160.
                                        // Tapping a card runs DispatchRunnable mode 16 with
                                        // defaultFolderListener and the folder.
                                        FolderListBinder.bindFolderCard(host, card, folder,
                                                ColorUtils.surfaceColor(host.getColor(R.color.Software_CardBackground),
                                                        2, FolderViews.isNightMode(host)),
                                                host.getColor(R.color.Software_text),
                                                app.color.ColorUtils.withAlpha(host.getColor(R.color.Software_text), 160),
                                                AccentColors.getAccentColor(), FolderViews.isNightMode(host), true,
                                                containsPost, false,
                                                new DispatchRunnable(defaultFolderListener, folder, (byte) 16));
                                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
                                        // height, with an 8dp gap below each card.
                                        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
                                        cardParams.bottomMargin = ColorUtils.dipToPx(8);
                                        container.addView(card, cardParams);
                                    }
                                }
                            } else {
                                anyContainsPost = false;
                            }

                            // 0 is View.VISIBLE and 8 is View.GONE, so a missing list hides the
                            // button. Returning here skips the error view.
                            anchorView.setVisibility(anyContainsPost ? 0 : 8);
                            return;
                        }
                    }

                    // Reached on failure, or on success with null data. The text reads "Failed to
                    // load favorites", and gravity 17 is Gravity.CENTER.
                    TextView view = FolderViews.createTextView(host, "收藏夹加载失败", 14, false);
                    view.setGravity(17);
                    view.setPadding(0, ColorUtils.dipToPx(20), 0, ColorUtils.dipToPx(12));
                    container.addView(view);
                    View retry = FolderViews.createButton(host, "重新加载", false);
                    // The reload button ("重新加载") passes the retryHolder array to ClickHandler2
                    // mode 21.
                    retry.setOnClickListener(new ClickHandler2(retryHolder, (byte) 21));
                    container.addView(retry, SheetLayouts.createTopMarginParams(0));
                }
                return;
            }
        }
    }

    /**
     * Builds type 1; the other constructor builds type 0.
     */
    public ProfileResponseHandler(BaseActivity host, BottomSheetDialog sheet, LinearLayout container,
            Runnable[] retryHolder, SaveConsumer defaultFolderListener, ActionButton anchorView) {
        this.type = (byte)1;
        this.$target = host;
        this.$sheet = sheet;
        this.$container = container;
        this.$retryHolder = retryHolder;
        this.$defaultFolderListener = defaultFolderListener;
        this.$anchorView = anchorView;
    }
}
