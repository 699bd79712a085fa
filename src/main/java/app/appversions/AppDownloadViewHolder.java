/*
 * Builds and fills one row card for the app downloads list inside an AppDownloadsActivity. The
 * constructor assembles the whole view tree once: a top row with the icon, a name and version
 * column and an action button, a second row with the status text and a more button, and a thin
 * DownloadProgressView at the bottom. Each bind call asks AppDownloadManager for the task of the
 * entry's id and derives the button label, status text and progress from its stage. Bind also
 * replaces every click listener, so a recycled holder never keeps a previous row's actions.
 */
package app.appversions;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.surface.DefaultProviderFactory;
import androidx.recyclerview.widget.RecyclerView;
import app.text.TextChecks;
import app.color.ColorUtils;
import app.ui.ThemeStyler;
import app.ui.settings.ExpandableLayout;
import app.util.DisplayUtils;

import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.R;

public final class AppDownloadViewHolder extends RecyclerView.ViewHolder {
    public int progress;
    public final ExpandableLayout root;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView versionView;
    public final TextView statusView;
    public final AppCompatButton actionButton;
    public final ImageButton moreButton;
    public final DownloadProgressView progressView;
    public final AppDownloadsActivity activity;
    public final LinearLayout container;

    public AppDownloadViewHolder(AppDownloadsActivity appDownloadsActivity, LinearLayout linearLayout) {
        super(linearLayout);
        this.activity = appDownloadsActivity;
        this.container = linearLayout;
        ThemeStyler ui = appDownloadsActivity.ui;
        ExpandableLayout cardLayout = ui.createCardLayout(0);
        TypedArray obtainStyledAttributes = appDownloadsActivity.obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});
        ColorStateList colorStateList = obtainStyledAttributes.getColorStateList(0);
        // The theme may define no highlight colour. In that case the ripple falls back to the
        // theme text colour at alpha 32 out of 255.
        if (colorStateList == null) {
            colorStateList = ColorStateList.valueOf(ColorUtils.withAlpha(ui.textColor, 32));
        }
        // The TypedArray must be recycled once the colour has been read. The same lookup and
        // fallback are repeated below for the more button.
        obtainStyledAttributes.recycle();
        // The third RippleDrawable argument is the mask, which limits where the ripple draws. The
        // content layer is null, so the card keeps its own background under the ripple.
        cardLayout.setForeground(new RippleDrawable(colorStateList, null, ThemeStyler.roundedBackground(-1, 22)));
        cardLayout.setClipToOutline(true);
        this.root = cardLayout;
        AppDownloadsActivity contextWrapper = this.activity;
        ImageView imageView = new ImageView(contextWrapper);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackground(ThemeStyler.roundedBackground(0, 10));
        imageView.setClipToOutline(true);
        // setForceDarkAllowed exists only from API 29. It stops system force-dark from recolouring
        // the app icon.
        if (Build.VERSION.SDK_INT >= 29) {
            imageView.setForceDarkAllowed(false);
        }
        this.iconView = imageView;
        TextView nameText = ui.createTextView("", 16.0f, true);
        nameText.setMaxLines(1);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        this.nameView = nameText;
        TextView textView = ui.createTextView("", 12.0f, false);
        textView.setAlpha(0.55f);
        this.versionView = textView;
        TextView statusText = ui.createTextView("", 12.0f, false);
        statusText.setAlpha(0.65f);
        this.statusView = statusText;
        this.actionButton = ui.createButton("", false, new DefaultProviderFactory((byte) 22));
        ImageButton imageButton = new ImageButton(contextWrapper);
        imageButton.setContentDescription("更多下载操作");
        imageButton.setImageResource(R.drawable.ic_dot_menu);
        imageButton.setImageTintList(ColorStateList.valueOf(ui.textColor));
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int dipToPx = DisplayUtils.dipToPx(7);
        // This gives 7dp padding on all four sides inside the 32dp button, which leaves a roughly
        // 18dp icon area.
        imageButton.setPadding(dipToPx, DisplayUtils.dipToPx(7), DisplayUtils.dipToPx(7), DisplayUtils.dipToPx(7));
        TypedArray obtainStyledAttributes2 = appDownloadsActivity.obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});
        ColorStateList colorStateList2 = obtainStyledAttributes2.getColorStateList(0);
        if (colorStateList2 == null) {
            colorStateList2 = ColorStateList.valueOf(ColorUtils.withAlpha(ui.textColor, 32));
        }
        obtainStyledAttributes2.recycle();
        // Here the ripple has a content layer in the theme background colour, plus a mask of the
        // same radius, 16.
        imageButton.setBackground(new RippleDrawable(colorStateList2, ThemeStyler.roundedBackground(ui.backgroundColor, 16), ThemeStyler.roundedBackground(-1, 16)));
        this.moreButton = imageButton;

        // The progress view is given this holder. bind writes the holder's progress field and then
        // invalidates the view so it redraws.
        DownloadProgressView downloadProgressView = new DownloadProgressView(appDownloadsActivity, this);
        this.progressView = downloadProgressView;


        linearLayout.addView(cardLayout);
        LinearLayout linearLayout2 = new LinearLayout(contextWrapper);
        // Gravity 16 is Gravity.CENTER_VERTICAL, so the icon, text column and button line up on
        // their centres.
        linearLayout2.setGravity(16);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dipToPx(40), DisplayUtils.dipToPx(40));
        layoutParams.setMarginEnd(DisplayUtils.dipToPx(12));
        linearLayout2.addView(imageView, layoutParams);

        LinearLayout linearLayout3 = new LinearLayout(contextWrapper);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        linearLayout3.addView(nameText);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the version line sits 4dp under the name.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = DisplayUtils.dipToPx(4);
        linearLayout3.addView(textView, layoutParams2);
        // Zero width with weight 1 lets the text column take whatever space the 40dp icon and 76dp
        // button leave. A long name then ellipsizes instead of pushing the button out.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, -2, 1.0f);
        linearLayout2.addView(linearLayout3, layoutParams3);
        this.actionButton.setTextSize(13.0f);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DisplayUtils.dipToPx(76), DisplayUtils.dipToPx(36));
        buttonParams.setMarginStart(DisplayUtils.dipToPx(12));
        linearLayout2.addView(this.actionButton, buttonParams);
        cardLayout.addView(linearLayout2);
        LinearLayout linearLayout4 = new LinearLayout(contextWrapper);
        linearLayout4.setGravity(16);
        // The status text also uses weight 1, which keeps the 32dp more button pinned to the end
        // of the second row.
        linearLayout4.addView(statusText, new LinearLayout.LayoutParams(0, -2, 1.0f));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(DisplayUtils.dipToPx(32), DisplayUtils.dipToPx(32));
        layoutParams4.setMarginStart(DisplayUtils.dipToPx(8));
        linearLayout4.addView(imageButton, layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams5.topMargin = DisplayUtils.dipToPx(8);
        cardLayout.addView(linearLayout4, layoutParams5);
        // The progress strip spans the card width at 4dp high. Its visibility is set per bind.
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-1, DisplayUtils.dipToPx(4));
        progressParams.topMargin = DisplayUtils.dipToPx(4);
        cardLayout.addView(downloadProgressView, progressParams);
    }

    public final void bind(AppVersionEntry appVersionEntry) {

        // The top row's name and version, from the download record.
        this.nameView.setText(appVersionEntry.name);
        this.versionView.setText(appVersionEntry.version);
        long appId = appVersionEntry.id;
        // Only entries with a positive boardId open anything on card tap. Otherwise the listener
        // is cleared and the card made unclickable and unfocusable, so a recycled card does not
        // keep an old target.
        boolean clickable = appVersionEntry.boardId > 0;
        AppDownloadsActivity appDownloadsActivity = this.activity;
        if (clickable) {

            this.root.setOnClickListener(new AppDownloadClickListener(appDownloadsActivity, appVersionEntry, (byte) 2));
        } else {
            this.root.setOnClickListener(null);
        }
        this.root.setClickable(clickable);
        this.root.setFocusable(clickable);

        AppDownloadManager manager = AppDownloadManager.INSTANCE;


        // The task is a snapshot for this app id. Bytes, total and stage are read once, so the
        // label, status and bar all describe the same moment.
        DownloadState2 task = AppDownloadManager.task(appDownloadsActivity, appId);
        long bytes = task.bytes;
        long total = task.total;
        DownloadState state = task.stage;
        // The button is disabled while tabsByKey has an entry for this id, or while the task is
        // pausing; both states are shown as "in progress" labels below.
        boolean canAct = !appDownloadsActivity.tabsByKey.containsKey(appId) && state != DownloadState.PAUSING;
        AppCompatButton appCompatButton = this.actionButton;
        appCompatButton.setEnabled(canAct);
        String buttonText;
        boolean containsKey = appDownloadsActivity.tabsByKey.containsKey(appId);
        DownloadState downloadState = DownloadState.PAUSED;
        // The label is chosen by this fixed order, and the first match wins. For example, an id in
        // tabsByKey shows "获取中" even if the task itself is paused. Any stage not matched (failed,
        // cancelled, not started) falls through to "重试".
        if (containsKey) {
            buttonText = "获取中";
        } else if (state == DownloadState.PAUSING) {
            buttonText = "暂停中";
        } else if (task.isInProgress()) {
            buttonText = "暂停";
        } else if (state == downloadState) {
            buttonText = "继续";
        } else if (state == DownloadState.READY) {
            buttonText = "安装";
        } else if (state == DownloadState.INSTALLED) {
            buttonText = "打开";
        } else {
            buttonText = "重试";
        }
        appCompatButton.setText(buttonText);
        String statusText;
        // The status is keyed on the enum ordinal, so it depends on DownloadState's declaration
        // order. Reordering the enum would change which text each stage shows. Ordinal 0, and any
        // ordinal above 9, show the not-downloaded text.
        switch (state.ordinal()) {
            default:
                statusText = "尚未下载";
                break;
            case 1:
                statusText = "正在连接…";
                break;
            case 2: {
                int progressPercent = task.getProgressPercent();
                // For example, 42% with 4.2 MB of 10 MB reads as the percent, three spaces, then
                // the two formatSize values joined by " / ".
                statusText = progressPercent + "%   " + AppDownloadsActivity.formatSize(bytes) + " / " + AppDownloadsActivity.formatSize(total);
                break;
            }
            case 3:
                statusText = "正在校验安装包…";
                break;
            case 4:
                statusText = "正在暂停…";
                break;
            case 5: {
                statusText = "已暂停   " + AppDownloadsActivity.formatSize(bytes) + " / " + AppDownloadsActivity.formatSize(total);
                break;
            }
            case 6:
                statusText = AppDownloadsActivity.formatSize(total) + "   等待安装";
                break;
            case 7: {
                String error = task.error;
                // A blank error message falls back to the generic "download failed, retry" text.
                statusText = TextChecks.isEmpty(error) ? "下载失败，请重试" : error;
                break;
            }
            case 8:
                statusText = "已取消";
                break;
            case 9:
                statusText = "已安装   安装包已自动删除";
                break;
        }
        this.statusView.setText(statusText);

        // 0 is VISIBLE and 8 is GONE. The bar appears only while downloading or paused, so a
        // paused row still shows how far it got.
        this.progressView.setVisibility(task.isInProgress() || state == downloadState ? 0 : 8);
        DownloadProgressView downloadProgressView = this.progressView;
        // progress must be stored before invalidate, otherwise the redraw would use the previous
        // row's value.
        this.progress = task.getProgressPercent();
        downloadProgressView.invalidate();
        // The listeners are rebuilt with the current entry on each bind. Mode 3 is the main action
        // button, and mode 4 is the more menu.
        this.actionButton.setOnClickListener(new AppDownloadClickListener(appDownloadsActivity, appVersionEntry, (byte) 3));
        this.moreButton.setOnClickListener(new AppDownloadClickListener(appDownloadsActivity, appVersionEntry, (byte) 4));
    }
}
