/*
 * Builds one list row for a RecyclerView owned by AppUpdateView: a rounded, rippled card holding
 * an icon, a one-line title, a two-line subtitle and an AppDownloadButton. The constructor creates
 * every child view, exposes them as fields, and leaves title and subtitle empty. Each download
 * button starts with the parent's active flag and is added to the parent's autoInstallViews list,
 * so the parent keeps a reference to every button its holders create.
 */
package app.appversions;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.ThemeStyler;
import app.ui.settings.ExpandableLayout;
import app.theme.Dimens;
import app.util.Colors;

public final class AppItemHolder extends RecyclerView.ViewHolder {
    public final ExpandableLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final AppDownloadButton installButton;
    public final ImageView iconView;
    public final AppUpdateView parentView;

    public AppItemHolder(AppUpdateView parent, LinearLayout root) {
        super(root);
        this.parentView = parent;
        // Card padding argument 0 differs from the 640 used by the detail cards. The ripple mask's
        // 22 radius matches the rounded card, and clipToOutline keeps children inside those
        // corners.
        ExpandableLayout card = parent.uiFactory.createCardLayout(0);
        card.setForeground(new RippleDrawable(ColorStateList.valueOf(Colors.withAlpha(parent.uiFactory.textColor, 24)), null, ThemeStyler.roundedBackground(-1, 22)));
        card.setClipToOutline(true);
        this.rootLayout = card;
        AppDownloadsActivity act = parent.activity;
        ImageView iv = new ImageView(act);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Forced dark mode is disabled on API 29+ so app icons keep their own colors.
        if (Build.VERSION.SDK_INT >= 29) {
            iv.setForceDarkAllowed(false);
        }
        this.iconView = iv;
        TextView title = parent.uiFactory.createTextView("", 16.0f, true);
        // One line with an end ellipsis keeps long app names from pushing the button off the row.
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView = title;
        TextView subtitle = ThemeStyler.createLabel(parent.uiFactory, "", 12.0f, 4);
        subtitle.setAlpha(0.55f);
        subtitle.setMaxLines(2);
        this.subtitleView = subtitle;
        AppDownloadButton installber = new AppDownloadButton(act, false);
        // The initial auto-install state mirrors the parent's active flag at creation time.
        installber.setAutoInstallEnabled(parent.active);
        parent.autoInstallViews.add(installber);
        this.installButton = installber;
        root.addView(this.rootLayout);
        LinearLayout row = new LinearLayout(act);
        row.setGravity(16);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(Dimens.dipToPx(40), Dimens.dipToPx(40));
        iconParams.setMarginEnd(Dimens.dipToPx(12));
        row.addView(this.iconView, iconParams);
        LinearLayout info = new LinearLayout(act);
        info.setOrientation(1);
        info.addView(this.titleView);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(-1, -2);
        subtitleParams.topMargin = Dimens.dipToPx(5);
        info.addView(this.subtitleView, subtitleParams);
        // Width 0 with weight 1 gives the text column whatever is left between the fixed 40dp icon
        // and the 76dp button.
        row.addView(info, new LinearLayout.LayoutParams(0, -2, 1.0f));
        LinearLayout.LayoutParams installParams = new LinearLayout.LayoutParams(Dimens.dipToPx(76), Dimens.dipToPx(36));
        installParams.setMarginStart(Dimens.dipToPx(12));
        row.addView(this.installButton, installParams);
        this.rootLayout.addView(row);
    }
}
