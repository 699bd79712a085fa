/*
 * Runs one of several cleanup actions when a dialog is dismissed, picking the action by the kind
 * byte fixed at construction. Each branch casts holder and payload to the types that branch
 * expects, so a handler built with mismatched objects throws ClassCastException on dismiss.
 * Several branches clear a screen's reference to its current dialog only when that reference is
 * still the dismissed one. As a result, a newer dialog opened in the meantime is left in place.
 */
package app.notifications;

import app.comment.CommentViews;
import app.live.view.DiscussionView;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.adapter.MediaTaskRunnable;
import app.community.feed.AnimatedTextView;
import app.community.widget.ImagePickerView;
import app.emoji2.StickerEditText;
import app.media2.ImageLoader;
import app.picker.EditTextDialog;
import app.sheet.BottomSheetDialog;
import okhttp3.Call;
import app.topic.presenter.InputDialogController;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    /**
     * Values 0 to 6 select a dedicated branch; every other value, including the 7 set by the
     * two-argument constructor, falls to the default branch.
     */
    public final byte kind;
    public final Object payload;
    public final Object holder;

    /**
     * Puts the view into payload and the comment views into holder, matching the casts in the
     * default branch.
     */
    public DismissHandler(DiscussionView recyclerView, CommentViews view) {
        this.kind = 7;
        this.payload = recyclerView;
        this.holder = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        InputMethodManager inputMethodManager;
        // kind selects which dismiss action runs
        switch (kind) {
            // Clears selected images and hides the keyboard on every dismiss, but resets the reply
            // state only if this dialog is still the active reply dialog.
            case 0: {
                CommentViews commentViews = (CommentViews) this.holder;
                NotificationsView notifications = (NotificationsView) this.payload;
                ((ImagePickerView) commentViews.imagePicker).clearImages();
                Object systemService = notifications.activity.getSystemService("input_method");
                // The instanceof test covers both a null service and a service of an unexpected
                // type, leaving inputMethodManager null so the hide call is skipped.
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                } else {
                    inputMethodManager = null;
                }
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(((StickerEditText) commentViews.editText).getWindowToken(), 0);
                }
                // Reference comparison: if another reply dialog has replaced this one, its reply
                // state and the stored soft input mode are left untouched.
                if (notifications.replyDialog == commentViews) {
                    notifications.replyDialog = null;
                    notifications.replySending = false;
                    Integer softInputMode = notifications.previousSoftInputMode;
                    if (softInputMode != null) {
                        int i = softInputMode;
                        // The saved mode is cleared before it is applied, so it is restored at
                        // most once per saved value.
                        notifications.previousSoftInputMode = null;
                        notifications.activity.getWindow().setSoftInputMode(i);
                    }
                }
                return;
            }

            case 1: {
                ImageView imageView = (ImageView) this.holder;
                Bitmap bitmap = (Bitmap) this.payload;
                Object companion = MyEquipmentActivity.Companion;
                // The image view drops its drawable first so it no longer draws from the bitmap,
                // and the isRecycled check skips recycling a bitmap that was already recycled
                // elsewhere.
                imageView.setImageDrawable(null);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return;
            }

            case 2: {
                FullScreenImageActivity activity2 = (FullScreenImageActivity) this.holder;
                BottomSheetDialog loadingDialog = (BottomSheetDialog) this.payload;
                // Only the loading dialog still stored on the activity is cleared together with
                // its saved text; a different current dialog stays.
                if (activity2.loadingDialog == loadingDialog) {
                    activity2.loadingDialog = null;
                    activity2.originalLoadingText = null;
                }
                return;
            }

            case 3: {
                EditProfile editProfile = (EditProfile) this.holder;
                EditTextDialog dialog2 = (EditTextDialog) this.payload;
                // Clears the pending dialog reference only when it is the dialog being dismissed.
                if (editProfile.pendingRequest == dialog2) {
                    editProfile.pendingRequest = null;
                }
                return;
            }

            // Removes the queued media task from the layout's message queue so it does not run
            // after the dialog closes.
            case 4: {
                ((LinearLayout) this.holder).removeCallbacks((MediaTaskRunnable) this.payload);
                return;
            }

            case 5: {
                Call call = (Call) this.holder;
                AnimatedTextView animatedTextView = (AnimatedTextView) this.payload;
                // Cancels the network call and any running text animation; the animator may be
                // null, in which case only the call is cancelled.
                call.cancel();
                ValueAnimator valueAnimator = animatedTextView.animator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                return;
            }

            case 6: {
                // Cancels any image load targeting the preview image view, then clears
                // previewDialog without checking which dialog it held.
                PhotoActivityListActivity activity3 = (PhotoActivityListActivity) this.holder;
                ImageView imageView2 = (ImageView) this.payload;
                int i = PhotoActivityListActivity.$stable;
                ((ImageLoader) activity3.imageLoader.getValue()).cancel(imageView2);
                activity3.previewDialog = null;
                return;
            }

            // Saves the draft, hides the keyboard, releases the input controller and refreshes the
            // hint, but only when the dismissed comment views are still the discussion's active
            // input dialog.
            default: {
                DiscussionView ratingSource = (DiscussionView) this.payload;
                CommentViews commentViews2 = (CommentViews) this.holder;
                if (ratingSource.inputDialog == commentViews2) {
                    ratingSource.saveDraft();
                    ratingSource.hideKeyboard((StickerEditText) commentViews2.editText);
                    ((InputDialogController) commentViews2.controller).release();
                    ratingSource.inputDialog = null;
                    ratingSource.updateInputHint();
                }
                return;
            }
        }
    }

    /**
     * General form used for kinds 0 to 6; note that the parameter order is holder, then payload,
     * then kind.
     */
    public DismissHandler(Object holder, Object payload, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }
}
