/*
 * Toolbar subclass that keeps horizontal padding at zero whichever padding setter is called, and
 * keeps vertical padding as given. It strips the navigation button's tooltip and routes navigation
 * clicks through ClickWrapper.
 */
package app.largetitle;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * 紧凑型导航栏（Toolbar）
 * - 移除了所有的水平 Padding 以紧贴两侧边缘
 * - 屏蔽导航按钮的长按提示
 * - 包装导航按钮的点击监听器
 */
public final class NavToolbar extends Toolbar {

    public NavToolbar(Context context) {
        super(context);
    }

    // 去除水平 padding
    @Override
    public final void setPadding(int l, int t, int r, int b) {
        super.setPadding(0, t, 0, b);
    }

    @Override
    public final void setPaddingRelative(int s, int t, int e, int b) {
        super.setPaddingRelative(0, t, 0, b);
    }


    // 去除导航按钮的长按提示（Tooltip）
    @Override
    public final void setNavigationContentDescription(@Nullable CharSequence description) {
        super.setNavigationContentDescription(description);
        // The tooltip is cleared after the super call, which may set it from the description; a
        // null lookup means there is no button to clear.
        View view = ToolbarHelper.findNavigationButton(this);
        if (view != null) {
            view.setTooltipText(null);
        }
    }

    // 包装点击监听器，点击时先调用 ToolbarHelper.updateRippleState
    @Override
    public final void setNavigationOnClickListener(@Nullable View.OnClickListener listener) {
        // A null listener is passed through unwrapped, so clearing the listener still works.
        super.setNavigationOnClickListener(listener == null ? null : new ClickWrapper(listener, (byte) 1));
    }
}
