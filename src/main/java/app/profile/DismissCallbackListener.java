/*
 * Routes a dialog's dismissal to cleanup for the owner object it was built with. The byte kind
 * fixes the cast applied to target, so a kind that does not match the target's real type throws
 * ClassCastException on dismiss. Kinds 0, 3 and the default clear references the owner keeps to
 * the closed dialog or its pending work, kind 4 releases a list of buttons, and kinds 1 and 2 run
 * a callback.
 */
package app.profile;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.AgreementDialog;
import app.login.AgreementDialogRunnable;
import app.appversions.AppDetailView;
import app.appversions.AppDownloadButton;
import app.sheet.BottomSheetDialog;
import app.discover.DigitalLibraryView;
import app.dispatch.MenuPopup;
import app.media.data.Disposable;
import okhttp3.Call;

import java.util.ArrayList;

/**
 * 把多个对话框关闭回调合并为一个监听器，按 kind 分派：
 * 0=NewUserProfileDialog，1=Runnable，2=AgreementDialog，3=AppDetailView，
 * 4=AppDownloadButton 列表，其他=DigitalLibraryView 的对话框引用。
 */
public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final Object target;

    public DismissCallbackListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        byte k = kind;
        Object t = target;
        switch (k) {
            case 0:
            {
                NewUserProfileDialog o = (NewUserProfileDialog) t;
                // The sheet field is cleared first. The fragment is removed only while it is still
                // attached, because getParentFragmentManager needs an attached fragment.
                o.bottomSheet = null;
                if (o.isAdded()) {
                    FragmentManager fm = o.getParentFragmentManager();
                    FragmentTransaction tx = fm.beginTransaction();
                    tx.remove(o);
                    // Allows state loss because a dismissal can arrive after the host has saved
                    // its state, where a plain commit would throw.
                    tx.commitAllowingStateLoss();
                }
                break;
            }
            case 1:
            {
                ((Runnable) t).run();
                break;
            }
            case 2:
            {
                AgreementDialog o = (AgreementDialog) t;
                Activity activity = o.activity;
                AgreementDialogRunnable cb = o.listener;
                // The listener runs only while the dialog is still marked pending and its activity
                // is neither finishing nor destroyed.
                if (o.pending && !activity.isFinishing() && !activity.isDestroyed()) {
                    cb.run();
                }
                break;
            }
            case 3:
            {
                AppDetailView o = (AppDetailView) t;
                Call call = o.themeColors;
                // Cancels the in-flight call held in themeColors and dismisses the popup, then
                // nulls both fields and loadingDialog.
                if (call != null) call.cancel();
                o.themeColors = null;
                MenuPopup lst = o.updateListener;
                if (lst != null) {
                    lst.dismiss(null);
                }
                o.updateListener = null;
                o.loadingDialog = null;
                break;
            }
            case 4:
            {
                ArrayList list = (ArrayList) t;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ((AppDownloadButton) list.get(i)).release();
                }
                break;
            }
            default:
            {
                Disposable s = (Disposable) t;
                DigitalLibraryView o = (DigitalLibraryView) s.view;
                // Clears the sheet only if it is still the dialog being dismissed, so a newer
                // sheet opened in the meantime keeps its reference.
                if (o.sheet == (BottomSheetDialog) s.dialog) {
                    o.sheet = null;
                }
                break;
            }
        }
    }
}
