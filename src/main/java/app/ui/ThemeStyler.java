/*
 * Builds themed Android views from a small set of colours: text, page background, card background
 * and the accent held in dpScale. Cards, labels, buttons and ripple foregrounds are created
 * standalone. showPage replaces the activity's content with a coordinator layout holding a
 * collapsible app bar and the given content view. Every view-building method casts context to
 * BaseActivity, so only instances made with the activity constructor can use them.
 */
package app.ui;

import app.base.BaseActivity;

import app.adapter.SettingsPanel;

import app.largetitle.ActionButtonManager;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;

import com.google.android.material.appbar.AppBarLayout;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import app.ui.settings.ExpandableLayout;

import kotlin.jvm.functions.Function0;

import app.colors.ColorMath;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import layout.InsetLayoutParams;

import qrcode.ClickDispatcher;
import qrcode.ClickListener;

import app.ui2.ItemViews;

import app.typelib.DrawableFactory;

import app.compat.ViewCompat;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.talverex.sailboat.R;

import java.util.Objects;
import java.util.WeakHashMap;

public final class ThemeStyler {

    public final int textColor;
    public final int backgroundColor;
    public final int cardColor;
    public final int dpScale;
    /**
     * Holds a BaseActivity, a String or a byte array, depending on the constructor used.
     */
    public final Object context;

    /**
     * Colours come from the activity's resources, while the accent comes from AccentColors.
     */
    public ThemeStyler(BaseActivity activity) {
        context = activity;
        textColor = activity.getColor(R.color.Software_text);
        backgroundColor = activity.getColor(R.color.Software_background);
        cardColor = activity.getColor(R.color.Software_CardBackground);
        dpScale = AccentColors.getAccentColor();
    }

    /**
     * The corner radius is given in dp and converted with ColorUtils.dipToPx before it is applied.
     */
    public static GradientDrawable roundedBackground(int color, int radiusDp) {
        GradientDrawable bg = DrawableFactory.createFilled(color);
        bg.setCornerRadius(ColorUtils.dipToPx(radiusDp));
        return bg;
    }

    /**
     * Bit 2 of style forces 15 sp; otherwise sizeSp is used, and the label is never bold. For
     * example, style 3 gives 15 sp, while style 1 keeps sizeSp.
     */
    public static TextView createLabel(ThemeStyler styler, String text, float sizeSp, int style) {
        float size = (style & 2) != 0 ? 15f : sizeSp;
        return styler.createTextView(text, size, false);
    }

    /**
     * Active buttons use the accent as background and -1 as text colour; inactive ones use the
     * page background and the text colour. Clicks run clickStrategy through a ClickListener.
     */
    public AppCompatButton createButton(String text, boolean isActiveStyle, Function0 clickStrategy) {

        int background = isActiveStyle ? dpScale : backgroundColor;
        int foreground = isActiveStyle ? -1 : textColor;

        AppCompatButton b = ItemViews.createButton((BaseActivity) context, text, 15, background, foreground, 16, -1, 48, 0);

        b.setIncludeFontPadding(false);

        b.setOnClickListener(new ClickListener(clickStrategy, (byte) 3));

        return b;
    }

    /**
     * Throws NullPointerException for null text. Adds 3 dp of extra line spacing with a multiplier
     * of 1.
     */
    public TextView createTextView(String text, float sizeSp, boolean bold) {
        Objects.requireNonNull(text);

        TextView tv = new TextView((BaseActivity) context);
        tv.setText(text);
        tv.setTextSize(sizeSp);
        tv.setTextColor(textColor);

        if (bold) {
            tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        }

        tv.setLineSpacing(ColorUtils.dipToPx(3), 1.0f);
        return tv;
    }

    public void applyRippleForeground(ExpandableLayout expandableLayout, Function0 callback) {
        Objects.requireNonNull(expandableLayout);

        // The attribute array has one element, so the highlight colour is read from index 0.
        TypedArray typedArray =
                ((BaseActivity) context)
                        .obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});

        Objects.requireNonNull(typedArray);

        ColorStateList color = typedArray.getColorStateList(0);
        // If the theme has no colorControlHighlight, the ripple is derived from the text colour
        // with ColorMath.withAlpha(…, 32).
        if (color == null) {
            int fgColor = textColor;
            color = ColorStateList.valueOf(ColorMath.withAlpha(fgColor, 32));

            Objects.requireNonNull(color);
        }

        // Recycled once the colour has been read, since a TypedArray must not be used after
        // recycle.
        typedArray.recycle();

        // The rounded 22 dp mask limits the ripple to the same rounded shape as the cards from
        // createCardLayout. Clipping to the outline keeps it within the view's outline.
        RippleDrawable rippleDrawable =
                new RippleDrawable(color, null, roundedBackground(-1, 22));

        {
            expandableLayout.setForeground(rippleDrawable);
        }

        expandableLayout.setClipToOutline(true);
        expandableLayout.setFocusable(true);
        expandableLayout.setOnClickListener(new ClickListener(callback, (byte) 2));
    }

    /**
     * Replaces the whole activity content, so any view set before is dropped. contentView must be
     * non-null; back becomes the toolbar title, and listDialog, when given, adds an action button.
     */
    public void showPage(String back, View contentView, DialogButtonModel listDialog) {
        Objects.requireNonNull(contentView);

        AppCompatActivity activity = (BaseActivity) context;
        CoordinatorLayout toolbarFrame = new CoordinatorLayout(activity);

        int background = this.backgroundColor;
        toolbarFrame.setBackgroundColor(background);
        toolbarFrame.setFitsSystemWindows(false);

        activity.setContentView(toolbarFrame);

        ActionButtonManager toolbarViewBuilder = new ActionButtonManager();
        ScaffoldConfig actions = toolbarViewBuilder.config;

        actions.title = back;

        actions.titleEnabled = false;

        actions.statusBarHeight = ColorUtils.statusBarHeight(activity);

        actions.navigationIconPadding = ColorUtils.dipToPx(6);

        actions.backgroundColor = background;

        actions.elevation = 0;

        actions.titleColor = this.textColor;

        actions.collapsible = true;

        actions.enabled = false;

        // The collapsed height of 56 dp matches the top margin given to the content below.
        actions.collapsedHeight = ColorUtils.dipToPx(56);
        actions.navigationClickListener =
                new ClickDispatcher(
                        this,
                        (byte) 11);

        if (listDialog != null) {
            toolbarViewBuilder.addButton(listDialog);
        }

        // The view returned by createCollapsibleAppBar has an AppBarLayout as its parent.
        // Elevation and system-window fitting are turned off on that parent, matching the frame.
        ViewParent parent = ToolbarHelper.createCollapsibleAppBar(activity, toolbarFrame, toolbarViewBuilder.validate()).getParent();
        Objects.requireNonNull(parent);
        AppBarLayout collapsibleAppBar = (AppBarLayout) parent;
        collapsibleAppBar.setElevation(0f);
        collapsibleAppBar.setFitsSystemWindows(false);

        ViewGroup.MarginLayoutParams contentLayoutParams =
                new InsetLayoutParams(-1, -1);

        int statusBarHeight = ColorUtils.statusBarHeight(activity);

        // Content starts below the 56 dp bar plus the status bar and stops above the navigation
        // bar. Index 0 places it first among the frame's children.
        contentLayoutParams.topMargin = ColorUtils.dipToPx(56) + statusBarHeight;
        contentLayoutParams.bottomMargin = ColorUtils.navigationBarHeight(activity);
        toolbarFrame.addView(contentView, 0, contentLayoutParams);

        // The insets listener gets the content view, the app bar and this styler;
        // requestApplyInsets asks for insets to be dispatched so the listener runs.
        SettingsPanel insetsListener = new SettingsPanel(contentView, collapsibleAppBar, this);
        WeakHashMap viewTags = ViewCompat.tags;
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(toolbarFrame, insetsListener);
        toolbarFrame.requestApplyInsets();
    }

    /**
     * Cards are vertical, full width and wrap their height, with 17 dp padding on every side and a
     * 12 dp gap below. maxLines is passed to the ExpandableLayout constructor.
     */
    public ExpandableLayout createCardLayout(int maxLines) {
        BaseActivity activity = (BaseActivity) context;
        ExpandableLayout linearLayout = new ExpandableLayout(activity, maxLines);

        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setBackground(roundedBackground(cardColor, 22));

        linearLayout.setPadding(ColorUtils.dipToPx(17), ColorUtils.dipToPx(17), ColorUtils.dipToPx(17),
                ColorUtils.dipToPx(17));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.bottomMargin = ColorUtils.dipToPx(12);
        params.gravity = 1;
        linearLayout.setLayoutParams(params);

        return linearLayout;
    }

    /**
     * Stores the colours directly and keeps label as context, so the view-building methods cannot
     * be used on this instance.
     */
    public ThemeStyler(int textColor, int backgroundColor, String label, int cardColor, int dpScale) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        context = label;
        this.cardColor = cardColor;
        this.dpScale = dpScale;
    }

    public ThemeStyler(int kind, int textColor, int backgroundColor, int cardColor, int dpScale, byte[] data) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cardColor = cardColor;
        this.dpScale = dpScale;
        context = data;
    }

}
