/*
 * Builds a crop screen entirely in code; two intent flags choose its title, crop mode, aspect
 * ratio and maximum output size, with the video-cover flag taking priority. A crop selection
 * restored from saved state waits in cropRect until applyPendingCrop finds both a bitmap and a
 * laid-out crop view, then it is zoomed to once and cleared. The image named by the intent data is
 * loaded on a single background executor as the last step of onCreate. onSaveInstanceState saves
 * the pending or current selection, and onDestroy shuts the executor down.
 */
package com.talverex.ui.waterui.activity.imagepicker;

import com.google.android.material.appbar.AppBarLayout;

import app.base.BaseActivity;

import app.community.publish.PublishLayoutChangeListener;

import app.dispatch.DispatchRunnable;

import app.dispatch2.AvatarCropClickListener;
import app.dispatch2.MarginConsumer;

import app.largetitle.ActionButtonManager;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.login.LayoutChangeListener;

import app.theme.ColorUtils;

import app.ui2.StatusBarUtils;
import app.ui2.ViewHelper;

import app.ui3.InsetsHelper;
import app.ui3.OrientationUtils;

import image.crop.ImageCropView;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Crop screen for avatars, article header images and video covers. The image from the
 * intent data is loaded on a single background executor.
 */
public final class WuiAvatarCropActivity extends BaseActivity {
    // Read by the screens' dispatch tasks, which only load the class through it.
    public static int INITIAL_STATE;

    /**
     * A single thread runs submitted loads one at a time, in order, off the main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ImageCropView cropView;
    public DialogButtonModel confirmItem;
    public ProgressBar progressBar;
    public TextView messageView;
    public TextView hintView;
    public String title;
    public int cropMode;
    public int aspectRatio;
    public int maxOutputSize;
    public Bitmap bitmap;
    /**
     * Pending selection from saved state; null once it has been applied or when nothing was saved.
     */
    public RectF cropRect;
    public boolean cropInitialized;

    /**
     * Bundle key under which the selection is saved as four floats: left, top, right, bottom.
     */
    private static final String KEY_NORMALIZED_CROP_RECT = "avatar_crop_selection";

    /** Applies the pending selection once the bitmap is loaded and the crop view has been laid out. */
    public final void applyPendingCrop() {
        // Any missing precondition returns early and leaves cropRect set, so a later call can
        // still apply it; a zero width or height means the view has not been laid out yet.
        if ((cropRect == null) || (bitmap == null) || (cropView.getWidth() == 0) || (cropView.getHeight() == 0)) {
            return;
        }
        cropView.zoomToRect(cropRect);
        // Clearing makes the zoom happen only once, and lets onSaveInstanceState read the live
        // selection from the view afterwards.
        cropRect = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrientationUtils.applyOrientationPolicy(this);
        if (savedInstanceState != null) {
            float[] saved = savedInstanceState.getFloatArray(KEY_NORMALIZED_CROP_RECT);
            // Arrays of any other length are ignored, and the view keeps its default selection.
            if ((saved != null) && (saved.length == 4)) {
                cropRect = new RectF(saved[0], saved[1], saved[2], saved[3]);
            }
        }
        boolean coverMode = getIntent().getBooleanExtra("wui_image_picker_article_cover", false);
        boolean videoCoverMode = getIntent().getBooleanExtra("wui_image_picker_video_cover", false);
        // The video-cover flag is checked first, so if both flags are set, all four values follow
        // the video-cover case (mode 16, ratio 9, size 1280).
        title = videoCoverMode ? "封面" : (coverMode ? "头图" : "头像");
        cropMode = (videoCoverMode || coverMode) ? 16 : 1;
        aspectRatio = videoCoverMode ? 9 : (coverMode ? 7 : 1);
        maxOutputSize = videoCoverMode ? 1280 : (coverMode ? 1600 : 1024);

        int backgroundColor = getColor(R.color.Software_background);
        int textColor = getColor(R.color.Software_text);
        // Keeps the text colour's RGB at alpha 160 of 255; for example, text 0xFF202020 gives
        // 0xA0202020.
        int secondaryTextColor = Color.argb(160, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        int toolbarHeight = ColorUtils.dipToPx(56);
        int topInset = ColorUtils.statusBarHeight(this);

        CoordinatorLayout root = new CoordinatorLayout(this);
        root.setBackgroundColor(backgroundColor);

        DialogButtonModel confirmItem = DialogButtonModel.createTextButton("确定",
                new AvatarCropClickListener(this, (byte) 0));
        // The same model is kept in confirmItem and added to the toolbar below, so visibility
        // changes made through the field reach the button.
        confirmItem.setVisible(false);
        this.confirmItem = confirmItem;
        ActionButtonManager configBuilder = new ActionButtonManager();
        SpannableString titleText = new SpannableString("裁剪" + title);
        ScaffoldConfig config = configBuilder.config;
        config.title = titleText;
        config.titleEnabled = false;
        config.statusBarHeight = topInset;
        config.navigationIconPadding = ColorUtils.dipToPx(6);
        config.backgroundColor = 0;
        config.defaultScrimColor = 0;
        config.titleColor = textColor;
        config.dividerColor = 0;
        config.dividerHeight = 0;
        config.transparent = true;
        config.drawBehindContent = true;
        // The app bar is transparent and drawn behind the content, so this height becomes the
        // content's top padding; for example, a 72 px status bar plus 56 dp at 3x density (168 px)
        // gives 240 px.
        int appBarHeight = config.scrimMaxHeight = topInset + toolbarHeight;
        config.toolbarHeight = toolbarHeight;
        configBuilder.addButton(confirmItem);
        config.navigationClickListener = new AvatarCropClickListener(this, (byte) 1);
        // The view returned by the helper must have an AppBarLayout parent, or this cast throws.
        AppBarLayout appBar = (AppBarLayout) ToolbarHelper.createCollapsibleAppBar(this, root, configBuilder.validate())
                .getParent();
        appBar.setFitsSystemWindows(false);
        appBar.setElevation(0);

        LinearLayout cropContent = new LinearLayout(this);
        cropContent.setOrientation(LinearLayout.VERTICAL);
        // Bottom padding keeps the hint clear of the navigation bar.
        cropContent.setPadding(0, appBarHeight, 0, ColorUtils.navigationBarHeight(this));
        root.addView(cropContent, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout cropLayer = new FrameLayout(this);
        cropContent.addView(cropLayer,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        cropView = new ImageCropView(this);
        cropView.setCropSize(cropMode, aspectRatio, true);
        cropView.setContentDescription(title + "裁剪区域，可拖动图片和双指缩放");
        // INVISIBLE rather than GONE means the view is still measured and laid out, so it gets the
        // nonzero size that applyPendingCrop needs, while nothing shows before an image exists.
        cropView.setVisibility(View.INVISIBLE);
        cropView.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 17));
        cropLayer.addView(cropView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        messageView = new TextView(this);
        messageView.setTextColor(secondaryTextColor);
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        // The message and progress views are added after the crop view in the same FrameLayout, so
        // they draw on top of it.
        cropLayer.addView(messageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        ProgressBar progressBar =
                ViewHelper.createProgressBar(this);
        this.progressBar = progressBar;
        cropLayer.addView(progressBar, new FrameLayout.LayoutParams(
                ColorUtils.dipToPx(40), ColorUtils.dipToPx(40),
                Gravity.CENTER));
        ViewHelper.postWithView(progressBar, cropLayer);
        cropLayer.addOnLayoutChangeListener(new PublishLayoutChangeListener(this, cropLayer, (byte) 2));

        TextView hintView = new TextView(this);
        this.hintView = hintView;
        hintView.setText("拖动图片调整选区，双指缩放");
        hintView.setTextColor(secondaryTextColor);
        hintView.setTextSize(13);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(
                ColorUtils.dipToPx(16),
                ColorUtils.dipToPx(12),
                ColorUtils.dipToPx(16),
                ColorUtils.dipToPx(20));
        // INVISIBLE keeps the hint's space reserved, so the crop layer's height does not change
        // when the hint is shown.
        hintView.setVisibility(View.INVISIBLE);
        cropContent.addView(hintView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

        InsetsHelper.setInsetsListener(
                root, new MarginConsumer(appBar, cropContent, toolbarHeight));
        setContentView(root);

        // Status bar appearance follows the current night mode.
        StatusBarUtils.setStatusBar(this,
                (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES, 0);

        Uri imageUri = getIntent().getData();
        // The load is queued only after the whole view tree is set as content; the URI is passed
        // as it is and may be null if the intent carries no data.
        executor.execute(new DispatchRunnable(this, imageUri, (byte) 29));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // A selection that has not yet been applied is saved in preference to the view's own
        // rectangle, because the view does not reflect it yet.
        RectF selection = cropRect != null ? cropRect : cropView.getNormalizedCropRect();
        // An empty selection is not stored, so a restore then finds no key and uses the default.
        if (!selection.isEmpty()) {
            outState.putFloatArray(KEY_NORMALIZED_CROP_RECT,
                    new float[] {selection.left, selection.top, selection.right, selection.bottom});
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        // shutdown accepts no new tasks but does not interrupt a load that is already running or
        // queued.
        executor.shutdown();
        super.onDestroy();
    }
}
