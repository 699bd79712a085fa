/*
 * Builds and styles a Material app bar for an AppCompatActivity inside a CoordinatorLayout, with
 * every choice driven by a ScaffoldConfig. createCollapsibleAppBar is the main entry point. It
 * inserts an AppBarLayout and then builds either a collapsing holder with its own expanded and
 * collapsed title TextViews or a fixed toolbar. After that it adds the tinted back icon, a row of
 * action views and, for transparent bars, a status-bar scrim view. The other static methods are
 * shared helpers: a luminance test that picks a white or near-black translucent button background,
 * outline-shadow tinting, lookup of the navigation ImageButton, and title updates that find title
 * views by resource id.
 */
package app.largetitle;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.adapter.ScrollLoadListener;
import app.community.publish.PublishLayoutChangeListener;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.emoji2.BackgroundTask;
import app.galaxy.ui.TaskRunner;
import app.listeners.DispatchRunnable;
import app.login.LayoutChangeListener;
import app.notifications.TaskRunnable4;
import app.picker.HeaderImageView;
import app.sheet.GlobalLayoutDispatcher;
import app.ui2.DimensionUtil;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talverex.sailboat.R;

import java.util.ArrayList;

public abstract class ToolbarHelper {

    /**
     * Gives a toolbar button a rounded translucent background whose color depends on the toolbar
     * color, and then tints its outline shadows to match.
     */
    public static void applyButtonStyle(final ImageButton button, int toolbarColor, final ScaffoldConfig config) {
        final boolean lightBackground = isLightColor(toolbarColor);

        int buttonColor = lightBackground ? Color.WHITE : Color.rgb(36, 36, 36);
        // Alpha 218 of 255 is about 85% opacity, so the toolbar color still shows faintly through
        // the button background.
        final int bg = Color.argb(218, Color.red(buttonColor), Color.green(buttonColor), Color.blue(buttonColor));

        Drawable current = button.getBackground();
        // If a PressHighlightDrawable is already in place, only its color is changed, so repeated
        // calls keep its press state instead of replacing the background.
        if (current instanceof PressHighlightDrawable) {
            ((PressHighlightDrawable) current).setCurrentColor(bg);
        } else {
            final int radius = DimensionUtil.dpToPx(8);
            PressHighlightDrawable d = new PressHighlightDrawable(bg, radius, button, config.useCustomToolbar);
            button.setBackground(d);
        }

        // The flag passed here is the negation of isLightColor, so a toolbar that tests as not
        // light gets the white shadow set.
        applyShadowColors(button, !lightBackground, config.shadowStrength);
    }

    /**
     * Converts an 8-bit sRGB channel to linear light. For example, 255 gives 1.0, while 10 gives
     * 0.0392, which falls under the 0.03928 threshold and becomes 0.0392 / 12.92 ≈ 0.003.
     */
    public static double toLinearChannel(int channel) {
        double value = channel / 255.0;
        return value <= 0.03928 ? value / 12.92 : Math.pow((value + 0.055) / 1.055, 2.4);
    }

    // Mostly transparent colors count as light; otherwise compares relative luminance.
    public static boolean isLightColor(int color) {
        // Any color with alpha below 80 returns true before luminance is computed.
        if (Color.alpha(color) < 80)
            return true;
        double r = toLinearChannel(Color.red(color));
        double g = toLinearChannel(Color.green(color));
        double b = toLinearChannel(Color.blue(color));
        // The result is true when the weighted luminance is below 0.35. For example, opaque black
        // gives 0 and returns true, while opaque white gives 1.0 and returns false.
        return 0.2126 * r + 0.7152 * g + 0.0722 * b < 0.35;
    }

    /**
     * Does the same background styling as applyButtonStyle, but with a caller-supplied corner
     * radius, and also applies the elevation and translationZ from the config.
     */
    public static void applyElevation(View view, int toolbarColor, int cornerRadius, final ScaffoldConfig config) {
        boolean lightBackground = isLightColor(toolbarColor);
        int buttonColor = lightBackground ? Color.WHITE : Color.rgb(36, 36, 36);
        int bg = Color.argb(218, Color.red(buttonColor), Color.green(buttonColor), Color.blue(buttonColor));

        Drawable current = view.getBackground();
        if (current instanceof PressHighlightDrawable) {
            ((PressHighlightDrawable) current).setCurrentColor(bg);
        } else {
            PressHighlightDrawable drawable = new PressHighlightDrawable(bg, cornerRadius, view, config.useCustomToolbar);
            view.setBackground(drawable);
        }

        view.setElevation(config.elevation);
        view.setElevation(config.elevation);
        view.setTranslationZ(config.translationZ);
        // With clipping to the outline turned off, the view's content is not cut to the rounded
        // background shape.
        view.setClipToOutline(false);
        applyShadowColors(view, !lightBackground, config.shadowStrength);
    }

    /**
     * The flag picks white shadow colors when true and black ones when false, and each base alpha
     * is scaled by shadowStrength.
     */
    public static void applyShadowColors(View view, boolean lightBackground, float shadowStrength) {
        // The outline shadow color setters exist only from API 28, so older devices keep the
        // default shadow colors.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        if (lightBackground) {
            view.setOutlineAmbientShadowColor(Color.argb(scaleAlpha(72, shadowStrength), 255, 255, 255));
            view.setOutlineSpotShadowColor(Color.argb(scaleAlpha(46, shadowStrength), 255, 255, 255));
        } else {
            view.setOutlineAmbientShadowColor(Color.argb(scaleAlpha(54, shadowStrength), 0, 0, 0));
            view.setOutlineSpotShadowColor(Color.argb(scaleAlpha(76, shadowStrength), 0, 0, 0));
        }
    }

    /**
     * Scales a base alpha by shadowStrength and clamps the result to 0–255. For example, 72 × 1.5
     * = 108, 76 × 4 = 304 clamps to 255, and any negative strength gives 0.
     */
    public static int scaleAlpha(int baseAlpha, float shadowStrength) {
        return Math.max(0, Math.min(255, Math.round(baseAlpha * shadowStrength)));
    }

    /**
     * Returns null when the toolbar has no navigation icon. Otherwise it prefers the ImageButton
     * child whose drawable is that exact icon instance.
     */
    public static ImageButton findNavigationButton(Toolbar toolbar) {
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon == null)
            return null;

        for (int index = 0; index < toolbar.getChildCount(); index++) {
            View child = toolbar.getChildAt(index);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == navigationIcon) {
                return (ImageButton) child;
            }
        }

        // If no child holds the icon instance, the first ImageButton child is returned. This can
        // be an action button rather than the navigation button.
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            View child = toolbar.getChildAt(index);
            if (child instanceof ImageButton) {
                return (ImageButton) child;
            }
        }

        return null;
    }

    /**
     * Creates a non-interactive view at the top of the root whose ScrimDrawable background covers
     * the status bar and part of the toolbar, and returns it so callers can reposition it.
     */
    public static View addStatusBarScrim(AppCompatActivity activity, CoordinatorLayout rootLayout, ScaffoldConfig config) {
        int statusBarHeight = config.statusBarHeight;
        if (statusBarHeight <= 0) {
            // When the config gives no status bar height, the system dimension is looked up by
            // name. A missing resource leaves the height at 0.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
        }

        int collapsedHeight = config.collapsedHeight;
        int minScrimBody = DimensionUtil.dpToPx(48);
        // The status bar height is subtracted only when the collapsed height exceeds it by more
        // than 48dp, and the result never drops below 48dp. For example, with a status bar of
        // 72px, a collapsed height of 300px and a 48dp floor of 144px, 300 > 216, so the result is
        // max(144, 228) = 228.
        collapsedHeight = statusBarHeight > 0 && collapsedHeight > statusBarHeight + minScrimBody
                ? Math.max(minScrimBody, collapsedHeight - statusBarHeight)
                : collapsedHeight;

        // An explicit scrimHeight wins. Otherwise the height is the status bar plus 1.45 collapsed
        // heights; continuing the example, 72 + round(228 × 1.45) = 72 + 331 = 403px.
        int scrimTotalHeight = config.scrimHeight > 0
                ? config.scrimHeight
                : statusBarHeight + Math.round(collapsedHeight * 1.45f);

        View statusScrimView = new View(activity);
        // The scrim is made non-clickable, non-focusable and hidden from accessibility, so touches
        // and screen readers pass through to the content beneath it.
        statusScrimView.setClickable(false);
        statusScrimView.setFocusable(false);
        statusScrimView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        statusScrimView.setBackground(new ScrimDrawable(activity, config, statusBarHeight, collapsedHeight, scrimTotalHeight));

        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, scrimTotalHeight);
        params.gravity = Gravity.TOP;
        rootLayout.addView(statusScrimView, params);
        return statusScrimView;
    }

    /**
     * Only acts on an enabled view whose background is a PressHighlightDrawable with a press
     * helper. Other views are left untouched.
     */
    public static void updateRippleState(View view) {
        Drawable bg = view.getBackground();
        if (view.isEnabled() && bg instanceof PressHighlightDrawable) {
            PressScaleListener helper = ((PressHighlightDrawable) bg).pressHelper;
            if (helper != null) {
                // A press whose animation is below 95% progress is marked as pending release. The
                // spring then keeps animating toward the pressed state until that release is
                // handled.
                helper.pendingRelease = helper.progress < 0.95f;
                helper.animateSpring(helper.pressed || helper.pendingRelease);
            }
        }
    }

    /**
     * Sets the title on whichever title TextViews createCollapsibleAppBar created. A null toolbar
     * is ignored.
     */
    public static void applyTitle(Toolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        boolean updated = false;

        View toolbarTitle = toolbar.findViewById(R.id.wui_toolbar_title);
        if (toolbarTitle instanceof TextView) {
            ((TextView) toolbarTitle).setText(title);
            updated = true;
        }

        // The expanded and collapsed titles are siblings of the toolbar inside the collapsing
        // holder, so they are searched from the toolbar's parent. The toolbar itself is used when
        // it has no parent view.
        View container = toolbar.getParent() instanceof View ? (View) toolbar.getParent() : toolbar;
        View collapsedTitle = container.findViewById(R.id.wui_toolbar_expanded_title);
        if (collapsedTitle instanceof TextView) {
            ((TextView) collapsedTitle).setText(title);
            updated = true;
        }

        collapsedTitle = container.findViewById(R.id.wui_toolbar_collapsed_title);
        if (collapsedTitle instanceof TextView) {
            ((TextView) collapsedTitle).setText(title);
            updated = true;
        }

        // The toolbar's built-in title is used only when none of the three custom title views
        // exists, so it never shows alongside them.
        if (!updated) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Clamps the fraction to 0–1 and scales it to 0–255; for example, 0.5 gives round(127.5) =
     * 128. Only direct children with a ScrimDrawable background are affected.
     */
    public static void setChildBackgroundAlpha(HeaderImageView headerImageView, float alphaFraction) {
        int alpha = Math.round(Math.max(0f, Math.min(1f, alphaFraction)) * 255f);
        for (int index = 0; index < headerImageView.getChildCount(); index++) {
            Drawable drawable = headerImageView.getChildAt(index).getBackground();
            if (drawable instanceof ScrimDrawable) {
                drawable.setAlpha(alpha);
            }
        }
    }

    /**
     * Creates a NavToolbar when useCustomToolbar is set and a plain Toolbar otherwise, then
     * applies the background and title color from the config.
     */
    public static Toolbar createToolbar(AppCompatActivity activity, ScaffoldConfig config) {
        Toolbar toolbar = config.useCustomToolbar
                ? new NavToolbar(activity)
                : new Toolbar(activity);
        if (config.useCustomToolbar) {
            // The custom toolbar has its start and end padding set to 0 while keeping its existing
            // top and bottom padding.
            toolbar.setPaddingRelative(0, toolbar.getPaddingTop(), 0, toolbar.getPaddingBottom());
        }

        if (config.transparentBackground || config.useCustomToolbar) {
            // Turning off clipping lets children draw outside the toolbar bounds when the
            // background is transparent or the custom toolbar is used.
            toolbar.setClipToPadding(false);
            toolbar.setClipChildren(false);
        }
        toolbar.setBackgroundColor(config.transparentBackground ? Color.TRANSPARENT : config.backgroundColor);
        // A titleColor of 0 counts as unset and falls back to the app text color, so fully
        // transparent black can never be chosen as the title color.
        toolbar.setTitleTextColor(config.titleColor != 0
                ? config.titleColor
                : activity.getColor(R.color.Software_text));
        return toolbar;
    }

    /**
     * Installs the app bar as the root's first child and returns the toolbar it contains. Which
     * views are built depends on titleEnabled, headerView, contentLayout, actions and
     * transparentBackground.
     */
    public static Toolbar createCollapsibleAppBar(final AppCompatActivity activity, CoordinatorLayout root, ScaffoldConfig config) {
        // A null config is replaced by a default ScaffoldConfig, and a null navigation listener by
        // one built from the activity.
        config = config == null ? new ScaffoldConfig() : config;
        View.OnClickListener navigationClickListener = config.navigationClickListener != null
                ? config.navigationClickListener
                : new ActivityFinishClickListener(activity, (byte) 0);

        AppBarLayout installedAppBar = new AppBarLayout(activity);
        CoordinatorLayout.LayoutParams appBarParams = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        // The top margin comes from config.statusBarHeight, so a value of 0 places the bar
        // directly at the top of the root.
        appBarParams.setMargins(0, config.statusBarHeight, 0, 0);
        installedAppBar.setLayoutParams(appBarParams);
        installedAppBar.setFitsSystemWindows(true);
        if (config.transparentBackground) {
            installedAppBar.setClipChildren(false);
            installedAppBar.setClipToPadding(false);
        }
        installedAppBar.setPadding(config.contentPadding, 0, 0, 0);
        installedAppBar.setBackgroundColor(config.transparentBackground ? Color.TRANSPARENT : config.backgroundColor);
        // Inserting at index 0 puts the app bar before every existing child of the root, including
        // any scrim added later.
        root.addView(installedAppBar, 0);

        // titleEnabled chooses between the collapsing layout with large animated titles and a
        // fixed, single-row toolbar.
        final boolean collapsingEnabled = config.titleEnabled;
        final Toolbar collapsingToolbar;
        if (collapsingEnabled) {
            final CollapsingToolbarLayout collapsingHolder = new CollapsingToolbarLayout(activity);
            AppBarLayout.LayoutParams collapsingParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, config.minHeight);
            collapsingParams.setScrollFlags(19);
            collapsingHolder.setLayoutParams(collapsingParams);
            if (config.titleStyle != 0) {
                collapsingHolder.setExpandedTitleTextAppearance(config.titleStyle);
            }
            collapsingHolder.setExpandedTitleMarginStart(config.expandedMarginStart);
            collapsingHolder.setExpandedTitleMarginBottom(config.expandedMarginEnd);
            int expandedTextColor = config.expandedTextColor != 0
                    ? config.expandedTextColor
                    : activity.getColor(R.color.Software_text);
            int collapsedTextColor = config.collapsedTextColor != 0
                    ? config.collapsedTextColor
                    : activity.getColor(R.color.Software_text);
            collapsingHolder.setExpandedTitleTextColor(ColorStateList.valueOf(expandedTextColor));
            collapsingHolder.setCollapsedTitleTextColor(collapsedTextColor);
            // A transparent bar gets transparent content and status-bar scrims, so collapsing
            // never paints scrimColor over it.
            int contentScrimColor = config.transparentBackground ? Color.TRANSPARENT : config.scrimColor;
            int statusBarScrimColor = config.transparentBackground ? Color.TRANSPARENT : config.scrimColor;
            collapsingHolder.setContentScrimColor(contentScrimColor);
            collapsingHolder.setStatusBarScrimColor(statusBarScrimColor);
            collapsingHolder.setScrimAnimationDuration(300);
            installedAppBar.addView(collapsingHolder);

            collapsingToolbar = createToolbar(activity, config);
            CollapsingToolbarLayout.LayoutParams toolbarParams = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, config.collapsedHeight);
            toolbarParams.setCollapseMode(1);
            collapsingToolbar.setLayoutParams(toolbarParams);
            collapsingHolder.addView(collapsingToolbar);

            final TextView expandedTitleView;
            // Without a header view, the CollapsingToolbarLayout's own title is turned off and
            // replaced by two TextViews that are cross-faded manually.
            if (config.headerView == null) {
                collapsingHolder.setTitleEnabled(false);
                collapsingToolbar.setTitle(null);

                int resolvedExpandedTextColor = config.expandedTextColor != 0
                        ? config.expandedTextColor
                        : activity.getColor(R.color.Software_text);
                int resolvedCollapsedTextColor = config.collapsedTextColor != 0
                        ? config.collapsedTextColor
                        : activity.getColor(R.color.Software_text);
                // The expanded title starts fully visible at 30sp, anchored 16dp from the
                // bottom-start corner and moving with a 0.9 parallax multiplier.
                expandedTitleView = new TextView(activity);
                expandedTitleView.setId(R.id.wui_toolbar_expanded_title);
                expandedTitleView.setText(config.title);
                expandedTitleView.setTextColor(resolvedExpandedTextColor);
                expandedTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                expandedTitleView.setMaxLines(1);
                expandedTitleView.setAlpha(1f);
                CollapsingToolbarLayout.LayoutParams expandedTitleParams = new CollapsingToolbarLayout.LayoutParams(
                        CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT,
                        CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT);
                expandedTitleParams.gravity = Gravity.START | Gravity.BOTTOM;
                expandedTitleParams.leftMargin = DimensionUtil.dpToPx(16);
                expandedTitleParams.bottomMargin = DimensionUtil.dpToPx(16);
                expandedTitleParams.setCollapseMode(2);
                expandedTitleParams.setParallaxMultiplier(0.9f);
                collapsingHolder.addView(expandedTitleView, expandedTitleParams);

                // The collapsed title starts invisible and shifted 8dp down, at 20sp and centered
                // in a row that is collapsedHeight tall.
                TextView collapsedTitleView = new TextView(activity);
                collapsedTitleView.setId(R.id.wui_toolbar_collapsed_title);
                collapsedTitleView.setText(config.title);
                collapsedTitleView.setTextColor(resolvedCollapsedTextColor);
                collapsedTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                collapsedTitleView.setMaxLines(1);
                collapsedTitleView.setGravity(Gravity.CENTER);
                collapsedTitleView.setAlpha(0f);
                collapsedTitleView.setTranslationY(DimensionUtil.dpToPx(8));
                CollapsingToolbarLayout.LayoutParams collapsedTitleParams = new CollapsingToolbarLayout.LayoutParams(
                        CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                        config.collapsedHeight);
                collapsedTitleParams.gravity = Gravity.TOP;
                collapsedTitleParams.setCollapseMode(1);
                collapsingHolder.addView(collapsedTitleView, collapsedTitleParams);

                CrossfadeController titleVisibilityListener = new CrossfadeController(
                        DimensionUtil.dpToPx(8),
                        expandedTitleView,
                        collapsedTitleView);
                // This one-element array holds the current collapse fraction from 0 to 1. It is
                // shared by reference between the updater and the offset listener, which both read
                // and write the same value.
                final float[] currentOffset = new float[] {0f};
                final TaskRunnable4 updater = new TaskRunnable4(
                        config,
                        titleVisibilityListener,
                        installedAppBar,
                        currentOffset,
                        (byte) 13);
                final ScaffoldConfig configForListener = config;
                // The scroll, layout and attach callbacks are wired up only when the config names
                // a scroll target, and they are all tied to the attach state of the app bar.
                if (configForListener.scrollTarget != null) {
                    ScrollChangedDispatcher scrollChangedCallback = new ScrollChangedDispatcher(updater, (byte) 1);
                    GlobalLayoutDispatcher layoutChangedCallback = new GlobalLayoutDispatcher(updater, (byte) 2);
                    ScrollLoadListener scrollListener = new ScrollLoadListener(updater, (byte) 16);
                    installedAppBar.addOnAttachStateChangeListener(
                            new RecyclerScrollAttachListener(
                                    configForListener,
                                    scrollListener,
                                    scrollChangedCallback,
                                    layoutChangedCallback,
                                    updater));
                }
                // Every app bar offset change updates the shared fraction and reruns the title
                // updater.
                installedAppBar.addOnOffsetChangedListener(new ToolbarOffsetListener(
                        collapsingHolder,
                        configForListener,
                        currentOffset,
                        titleVisibilityListener,
                        updater));
            } else {
                collapsingToolbar.setTitle(null);
            }

            // The content layout is added below the collapsing holder with WRAP_CONTENT height and
            // no scroll flags.
            if (config.contentLayout != null) {
                AppBarLayout.LayoutParams contentParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT);
                config.contentLayout.setLayoutParams(contentParams);
                installedAppBar.addView(config.contentLayout);
            }
        } else {
            collapsingToolbar = createToolbar(activity, config);
            AppBarLayout.LayoutParams toolbarParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, config.collapsedHeight);
            // With no scroll flags, the fixed toolbar stays in place while the content scrolls.
            toolbarParams.setScrollFlags(0);
            collapsingToolbar.setLayoutParams(toolbarParams);
            installedAppBar.addView(collapsingToolbar);

            if (config.contentLayout != null) {
                AppBarLayout.LayoutParams contentParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT);
                contentParams.setScrollFlags(0);
                config.contentLayout.setLayoutParams(contentParams);
                installedAppBar.addView(config.contentLayout);
            }
        }

        if (config.headerView != null) {
            collapsingToolbar.setTitle(null);
            // Layout params are chosen in this order: config.toolbarLayoutParams, then the
            // header's own Toolbar.LayoutParams, and otherwise new WRAP_CONTENT × MATCH_PARENT
            // params using collapsedGravity.
            ActionBar.LayoutParams headerParams = config.toolbarLayoutParams;
            if (headerParams == null) {
                if (config.headerView.getLayoutParams() instanceof Toolbar.LayoutParams) {
                    headerParams = (Toolbar.LayoutParams) config.headerView.getLayoutParams();
                } else {
                    headerParams = new Toolbar.LayoutParams(
                            Toolbar.LayoutParams.WRAP_CONTENT,
                            Toolbar.LayoutParams.MATCH_PARENT);
                    headerParams.gravity = config.collapsedGravity;
                }
            }
            collapsingToolbar.addView(config.headerView, headerParams);
        } else if (collapsingEnabled) {
            // In the collapsing case without a header, the titles already live in the holder, so
            // the toolbar's own title stays empty.
            collapsingToolbar.setTitle(null);
        } else {
            collapsingToolbar.setTitle(null);
            int resolvedTitleColor = config.titleColor != 0
                    ? config.titleColor
                    : activity.getColor(R.color.Software_text);
            collapsingToolbar.setTitle(null);

            // The fixed toolbar's title is a single-line TextView at 20sp, ellipsized at the end
            // and placed top-start. Its id lets applyTitle find it later.
            final TextView titleTextView = new TextView(activity);
            titleTextView.setId(R.id.wui_toolbar_title);
            titleTextView.setText(config.title);
            titleTextView.setTextColor(resolvedTitleColor);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleTextView.setSingleLine(true);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setClickable(false);
            titleTextView.setFocusable(false);
            ActionBar.LayoutParams titleParams = new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.TOP | Gravity.START;
            collapsingToolbar.addView(titleTextView, titleParams);
            // The layout-change listener receives the title view and the toolbar and is triggered
            // on each toolbar layout.
            collapsingToolbar.addOnLayoutChangeListener(new PublishLayoutChangeListener(titleTextView, collapsingToolbar, (byte) 3));
        }

        int resolvedColor = config.titleColor;
        int fallbackIconColor = activity.getColor(R.color.Software_text);
        int navigationIconColor;
        int uiMode = activity.getResources().getConfiguration().uiMode;
        boolean isDarkMode = (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // config.titleColor is used for the icon unless it is 0, or unless dark mode is on and the
        // color tests as light. For example, black title text in dark mode falls back to the app
        // text color, while in light mode any non-zero titleColor is used.
        if (resolvedColor != 0 && (!isDarkMode || !isLightColor(resolvedColor))) {
            navigationIconColor = resolvedColor;
        } else {
            navigationIconColor = fallbackIconColor;
        }

        Drawable navigationIcon = activity.getDrawable(R.drawable.abc_ic_ab_back_material);
        TintInsetDrawable wrappedNavigationIcon = null;
        if (navigationIcon != null) {
            // mutate() gives this icon its own drawable state, so tinting it does not change other
            // users of the same resource.
            navigationIcon = navigationIcon.mutate();
            wrappedNavigationIcon = new TintInsetDrawable(navigationIcon);
            wrappedNavigationIcon.setTint(navigationIconColor);
            collapsingToolbar.setNavigationIcon(wrappedNavigationIcon);
        }
        // The click listener is set even when the back icon resource could not be loaded.
        collapsingToolbar.setNavigationOnClickListener(navigationClickListener);

        ArrayList<DialogButtonModel> actions = config.actions;
        // config.actions must not be null. An empty list skips the whole action row and the icon
        // tint callback.
        if (!actions.isEmpty()) {
            LinearLayout actionContainer = new LinearLayout(activity);
            actionContainer.setOrientation(LinearLayout.HORIZONTAL);
            actionContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            actionContainer.setClipChildren(false);
            actionContainer.setClipToPadding(false);
            ActionBar.LayoutParams containerParams = new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.MATCH_PARENT);
            containerParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            collapsingToolbar.addView(actionContainer, containerParams);

            // This one-element array holds the icon color shared by every action updater and by
            // the navigation icon's tint callback, so a change made by one is seen by all.
            final int[] currentIconColor = new int[] {navigationIconColor};

            final ToolbarWidthAdjuster widthAdjuster = new ToolbarWidthAdjuster(actionContainer, config);
            for (int index = 0; index < actions.size(); index++) {
                final DialogButtonModel actionModel = actions.get(index);
                View actionView;
                // Model type 2 becomes an image button with 15dp padding on every side and width
                // config.buttonSize. Any other type becomes a bold 14sp text action at least 54dp
                // wide.
                if (actionModel.type == 2) {
                    if (config.useCustomToolbar) {
                        TouchInterceptButton button = new TouchInterceptButton(activity);
                        actionView = button;
                    } else {
                        ImageButton button = new ImageButton(activity);
                        actionView = button;
                    }
                    ((ImageButton) actionView).setScaleType(ImageView.ScaleType.CENTER);
                    actionView.setPadding(
                            DimensionUtil.dpToPx(15),
                            DimensionUtil.dpToPx(15),
                            DimensionUtil.dpToPx(15),
                            DimensionUtil.dpToPx(15));
                } else {
                    if (config.useCustomToolbar) {
                        ToolbarActionTextView customTextView = new ToolbarActionTextView(activity);
                        actionView = customTextView;
                    } else {
                        TextView actionTextView = new TextView(activity);
                        actionView = actionTextView;
                    }
                    final TextView actionTextView = (TextView) actionView;
                    actionTextView.setSingleLine(true);
                    actionTextView.setGravity(Gravity.CENTER);
                    actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    actionTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    actionTextView.setMinWidth(DimensionUtil.dpToPx(54));
                    actionView.setMinimumWidth(DimensionUtil.dpToPx(54));
                    actionTextView.setMinHeight(0);
                    actionView.setMinimumHeight(0);
                    actionTextView.setPadding(DimensionUtil.dpToPx(16), 0, DimensionUtil.dpToPx(16), 0);
                }

                LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                        actionModel.type == 2 ? config.buttonSize : LinearLayout.LayoutParams.WRAP_CONTENT,
                        DimensionUtil.dpToPx(54));
                // Spacing is added only before the second and later actions, so the first action
                // has no leading gap.
                if (index > 0) {
                    actionParams.leftMargin = config.buttonSpacing;
                }
                actionContainer.addView(actionView, actionParams);

                BlurController radiusController = new BlurController(
                        actionView,
                        actionContainer,
                        widthAdjuster,
                        new TaskRunner(actionModel, (byte) 25));
                update.UpdateTask actionUpdater = new update.UpdateTask(
                        actionView,
                        actionModel,
                        currentIconColor,
                        config,
                        radiusController,
                        widthAdjuster,
                        (byte) 2);
                // The model keeps its view and updater, so the action can be updated again later.
                // The updater also runs once immediately to give the new view its initial state.
                actionModel.view = actionView;
                actionModel.pendingUpdate = actionUpdater;
                actionUpdater.run();
            }

            // The icon tint callback is registered only when both the icon and at least one action
            // exist.
            if (wrappedNavigationIcon != null) {
                ToolbarOffsetCallback iconTintCallback = new ToolbarOffsetCallback(
                        collapsingToolbar,
                        currentIconColor,
                        config);
                wrappedNavigationIcon.tintListeners.add(iconTintCallback);
            }
        }

        // This task is posted to the toolbar rather than run directly, so it executes after the
        // toolbar has been attached and laid out.
        collapsingToolbar.post(new BackgroundTask(collapsingToolbar, config, wrappedNavigationIcon, (byte) 8));

        // The status scrim is created only for transparent bars.
        View statusScrimView = config.transparentBackground
                ? addStatusBarScrim(activity, root, config)
                : null;

        if (statusScrimView != null) {
            root.setClipChildren(false);
            root.setClipToPadding(false);
            // The same updater runs on every root layout change and once after the first layout,
            // so the scrim follows the app bar.
            DispatchRunnable statusScrimUpdater = new DispatchRunnable(statusScrimView, installedAppBar, (byte) 9);
            root.addOnLayoutChangeListener(new LayoutChangeListener(statusScrimUpdater, (byte) 26));
            root.post(statusScrimUpdater);
        }

        return collapsingToolbar;
    }
}
