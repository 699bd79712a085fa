package app.ui3;

import android.view.View;
import android.view.ViewGroup;

import app.theme.ColorUtils;

public abstract class ViewPaddingHelper {
    // Removes the system bar sizes from the paddings and installs a listener that applies the insets.
    public static void applyPaddingInsets(View container, View callback, ViewGroup topView, ViewGroup bottomView) {
        // Returns before any padding is read, so an unsupported context gets no listener.
        if (!OrientationUtils.isSupported(container.getContext())) {
            return;
        }
        int paddingLeft = topView.getPaddingLeft();
        int paddingRight = topView.getPaddingRight();
        // Unlike the bottom padding, this is not clamped at zero. A top padding of 10 with a 24
        // inset gives -14.
        int paddingTop = topView.getPaddingTop() - ColorUtils.statusBarHeight(container.getContext());
        int bottomInset = ColorUtils.navigationBarHeight(container.getContext());
        int paddingBottom = Math.max(0, bottomView.getPaddingBottom() - bottomInset);
        // bottomView must already have layout params, or this throws.
        int height = bottomView.getLayoutParams().height;
        // Negative heights are layout constants and are passed on as -1.
        int bottomHeight = height >= 0 ? height - bottomInset : -1;
        InsetsHelper.setInsetsListener(container, new PaddingListeners.PaddingListener(callback, topView, paddingLeft, paddingTop, paddingRight, bottomView, paddingBottom, bottomHeight));
    }
}
