package app.notifications;

import android.view.inputmethod.InputMethodManager;

import androidx.compose.runtime.MutableState;

import app.comment.CommentViews;
import app.emoji2.StickerEditText;
import app.sheet.BottomSheetDialog;
import app.topic.presenter.InputDialogController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One task type with three untyped slots. kind decides which types the slots must hold and what
 * run/invoke does. A slot holding the wrong type fails with ClassCastException.
 */
public final class DispatchTask implements Runnable, Function0 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 5: {
                Function1 onEmojiPanelChange = (Function1) this.first;
                StickerEditText[] inputs = (StickerEditText[]) this.second;
                InputMethodManager imm = (InputMethodManager) this.third;
                // Only the first element is used; a null element just skips the keyboard step.
                StickerEditText input = inputs[0];
                if (input != null) {
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                    input.clearFocus();
                }
                onEmojiPanelChange.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 6: {
                MutableState isLoading = (MutableState) this.first;
                MutableState isExpired = (MutableState) this.second;
                MutableState retryCount = (MutableState) this.third;
                // retryCount is one of the load effect's keys, so raising it restarts the load.
                // Nothing is retried while a load runs or after the image expired.
                if (!((Boolean) isLoading.getValue()) && !((Boolean) isExpired.getValue())) {
                    retryCount.setValue(((Number) retryCount.getValue()).intValue() + 1);
                }
                return Unit.INSTANCE;
            }
            default:
                run();
                return Unit.INSTANCE;
        }
    }

    /** run under the name the posted task calls it by */
    public final void dispatch() {
        run();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 29: {
                CommentViews inputDialog = (CommentViews) this.second;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.third;
                InputDialogController controller = (InputDialogController) inputDialog.controller;
                // The sheet's insets are restored only when an active controller was dismissed.
                if (controller.active) {
                    controller.dismiss();
                    sheetDialog.resumeImeOffset();
                }
                return;
            }
            case 5:
            case 6:
                invoke();
                return;
            default:
        }
    }
}
