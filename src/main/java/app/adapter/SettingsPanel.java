package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.color.ColorUtils;
import app.ui.ThemeStyler;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Window insets of a styled settings page: the app bar takes the status bar as top padding, and
 * the content sits below the 56dp collapsed bar and above the navigation bar.
 */
public final class SettingsPanel implements OnApplyWindowInsetsListener {
    public final View content;
    public final AppBarLayout appBar;
    public final ThemeStyler styler;

    public SettingsPanel(View content, AppBarLayout appBar, ThemeStyler styler) {
        this.content = content;
        this.appBar = appBar;
        this.styler = styler;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        appBar.setPadding(bars.left, bars.top, bars.right, 0);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.topMargin = ColorUtils.dipToPx(56) + bars.top;
            margins.bottomMargin = bars.bottom;
            margins.leftMargin = bars.left;
            margins.rightMargin = bars.right;
            content.setLayoutParams(margins);
        }
        return insets;
    }
}
