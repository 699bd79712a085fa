package app.ui3;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;

import java.util.function.Consumer;

public abstract class PaddingListeners {
    /**
     * Applies each new system bar insets to a page laid out with the bars removed from its
     * paddings: the app bar takes the status bar as top padding, the top view gets it on top of its
     * own top padding, and the bottom view grows by the navigation bar (padding, and height when it
     * has a fixed one, -1 otherwise).
     */
    public static final class PaddingListener implements Consumer<Insets> {
        public final View appBar;
        public final View topView;
        public final int paddingLeft;
        public final int paddingTop;
        public final int paddingRight;
        public final View bottomView;
        public final int paddingBottom;
        public final int bottomHeight;

        public PaddingListener(View appBar, View topView, int paddingLeft, int paddingTop, int paddingRight, View bottomView, int paddingBottom, int bottomHeight) {
            this.appBar = appBar;
            this.topView = topView;
            this.paddingLeft = paddingLeft;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.bottomView = bottomView;
            this.paddingBottom = paddingBottom;
            this.bottomHeight = bottomHeight;
        }

        @Override
        public void accept(Insets insets) {
            appBar.setPadding(insets.left, insets.top, insets.right, 0);
            topView.setPadding(paddingLeft, paddingTop + insets.top, paddingRight, topView.getPaddingBottom());
            bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(), paddingBottom + insets.bottom);
            if (bottomHeight >= 0) {
                ViewGroup.LayoutParams params = bottomView.getLayoutParams();
                params.height = bottomHeight + insets.bottom;
                bottomView.setLayoutParams(params);
            }
        }
    }
}
