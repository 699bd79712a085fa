package app.ui.settings;

import app.notifications.TaskRunnable4;

import app.ui2.ItemViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.theme.ColorUtils;
import app.anim.AnimationListener;
import holders.RowBinder;

/**
 * Builds settings cards and sections: item rows separated by dividers, an optional
 * section title, and a per-view height animation for expanding and collapsing.
 *
 * <p>Each height animation is keyed per view; the previous running animator is
 * cancelled before a new one starts, and a cancelled animation finishes without
 * running its completion callback.
 */
public final class SettingItem {

    /**
     * Also supplies the theme, resources and display metrics for measuring.
     */
    public final Context context;

    /**
     * Gaps in dp between rows. With 12 and 17, the first row gets 17 on top and 12 below, middle
     * rows get 12 and 12, and the last row gets 12 on top and 17 below.
     */
    public byte    itemSpacing           = 12;
    public int     edgePadding           = 17;
    public int     horizontalPaddingDp   = 17;   // item horizontal padding (dp)
    public boolean hasTitle              = false;
    public String  title                 = "";
    public int     titleColor            = Color.BLACK;

    /**
     * In dp, and a byte, so at most 127.
     */
    public byte    titleTopPadding       = 18;
    public int cardBackgroundColor;
    /** Text color handed to the row factories in {@link ItemViews}. */
    public int rowTextColor;

    /**
     * The rendered row layout, stored so a row's height can be measured in the same
     * width context it is laid out with.
     */
    public android.widget.LinearLayout currentLayout;

    /**
     * Render order. Only items with visible set are drawn.
     */
    public final ArrayList<CacheGeneration> items = new ArrayList<>();

    /**
     * All maps are keyed by the views of the newest card; buildCard clears them.
     */
    public final HashMap<Object, View>               viewTags          = new HashMap<>();
    public final HashMap<View, Integer>              viewSizes         = new HashMap<>();
    /**
     * The first padding snapshot per view, used as the base by applyItemPadding.
     */
    public final HashMap<View, Bounds> paddingBounds     = new HashMap<>();
    /**
     * The top padding in dp that was last applied to each row.
     */
    public final HashMap<View, ActionTask> pendingPaddingAnims = new HashMap<>();
    /** The single in-flight height animator per host view; see {@link #animateHeight}. */
    public final HashMap<View, ValueAnimator>        runningAnimators  = new HashMap<>();
    /** Rows added after the card was built, keyed by their key (the key also maps to its frame in viewTags). */
    public final HashMap<Object, View>              rowLabels         = new HashMap<>();

    public SettingItem(Context context) { this.context = context; }

    // ── Item creation ───────────────────────────────

    public final void addCustomItem(View view) {
        // The caller's view is returned as-is by createItemView; it is never copied.
        items.add(new CacheGeneration(view));
    }

    /** Gives the view the theme's selectable background and makes it clickable. */
    public final void applyRippleBackground(View view) {
        TypedValue value = new TypedValue();
        Drawable background;
        // If the attribute does not resolve, or no drawable comes back, the existing background
        // stays. The view is still made clickable.
        if (!context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            background = null;
        } else {
            background = context.getDrawable(value.resourceId);
        }
        if (background != null) {
            view.setBackground(background);
        }
        view.setClickable(true);
        view.setFocusable(true);
    }

    /**
     * A default row with no secondary text. A null listener leaves the row without a click
     * handler.
     */
    public final void addItem(String label, View.OnClickListener listener) {
        items.add(new CacheGeneration(label, null, listener));
    }

    /**
     * Adds a row with a left label and a trailing {@link ToggleSwitch} that reflects
     * the bound setting. {@code applier} is the binder; {@code initialState} the
     * current value.
     */
    public final void addRowItem(String label, RowBinder applier, boolean initialState) {
        // The no-arg constructor leaves every field at its default, so each one used by the toggle
        // path is set here. If visible were left false, buildCard would skip the row.
        CacheGeneration item = new CacheGeneration();
        item.visible = true;
        item.type  = CacheGeneration.TYPE_TOGGLE;
        item.label         = label;
        // The binder is stored as the click listener. createItemView hooks it to the switch only
        // if it also implements OnCheckedChangeListener.
        item.listener   = applier;
        item.checked = initialState;
        items.add(item);
    }

    // ── Section builder ─────────────────────────────

    /**
     * Builds the card of items only, without a section title. Call
     * {@link #buildSection()} for a titled section.
     */
    public final ConstrainedCardView buildCard() {
        ConstrainedCardView card = new ConstrainedCardView(context);

        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        cp.topMargin = ColorUtils.dipToPx(5);
        card.setLayoutParams(cp);

        card.setCardElevation(0);
        card.setCardBackgroundColor(cardBackgroundColor);
        card.setRadius(ColorUtils.dipToPx(22));
        card.setPreventCornerOverlap(false);
        card.setUseCompatPadding(false);
        // Clips the rows and their ripples to the 22dp rounded outline.
        card.setClipToOutline(true);

        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
        content.setOrientation(LinearLayout.VERTICAL);
        // Resets per-build state before any row is added. The maps then describe only this card's
        // views. runningAnimators is cleared without cancelling anything.
        currentLayout = content;
        viewTags.clear();
        viewSizes.clear();
        viewHeights.clear();
        addedViews.clear();
        paddingBounds.clear();
        pendingPaddingAnims.clear();
        runningAnimators.clear();
        rowLabels.clear();
        card.addView(content);

        // Visibility is filtered first, so first and last positions and dividers count only the
        // rows that are drawn.
        ArrayList<CacheGeneration> visible = new ArrayList<>();
        for (CacheGeneration item : items) {
            if (item.visible) {
                visible.add(item);
            }
        }
        for (int i = 0; i < visible.size(); i++) {
            CacheGeneration item = visible.get(i);
            // A card with a single row gets 0 + edgePadding at both top and bottom.
            int topM    = (i == 0) ? 0 : itemSpacing;
            int bottomM = (i == visible.size() - 1) ? 0 : itemSpacing;
            if (i == 0) {
                topM += edgePadding;
            }
            if (i == visible.size() - 1) {
                bottomM += edgePadding;
            }

            View itemView = createItemView(item);
            applyItemPadding(itemView, topM, bottomM);
            addedViews.add(itemView);
            content.addView(itemView);

            // Dividers go only between rows, never before the first or after the last.
            if (i < visible.size() - 1) {
                content.addView(createDivider());
            }
        }
        return card;
    }

    /**
     * Applies the item's padding on top of its original padding, so re-rendering
     * never stacks previously applied padding.
     */
    public final void applyItemPadding(View view, int topDp, int bottomDp) {
        // The snapshot is taken only the first time a view is seen. Later calls add to that base
        // instead of to the current padding.
        Bounds base = paddingBounds.get(view);
        if (base == null) {
            base = new Bounds(view);
            paddingBounds.put(view, base);
        }
        int horizontal = ColorUtils.dipToPx(horizontalPaddingDp);
        view.setPadding(base.left + horizontal,
            ColorUtils.dipToPx(topDp) + base.top,
            base.right + horizontal,
            ColorUtils.dipToPx(bottomDp) + base.bottom);
        pendingPaddingAnims.put(view, new ActionTask(topDp));
    }

    public final View createDivider() {
        View divider = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lp.leftMargin = ColorUtils.dipToPx(17);
        lp.rightMargin = ColorUtils.dipToPx(17);
        divider.setLayoutParams(lp);
        // The night mode is read once when the divider is created. An existing divider does not
        // follow later theme changes.
        boolean night = (context.getResources().getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        divider.setBackgroundColor(Color.parseColor(night ? "#484848" : "#E0E0E0"));
        return divider;
    }

    /** Builds the section: an optional title above the card of items. */
    public final ExpandableLayout buildSection() {
        ExpandableLayout section = new ExpandableLayout(context, 640);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
        // The title sits 19dp from the left, with titleTopPadding dp above it.
        if (hasTitle) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setTextColor(titleColor);
            titleView.setAlpha(0.5f);
            titleView.setTypeface(null, Typeface.BOLD);
            titleView.setPadding(ColorUtils.dipToPx(19), ColorUtils.dipToPx(titleTopPadding), 0, 0);
            section.addView(titleView);
        }
        // buildCard resets all per-view maps, so building a section drops the tracking for any
        // earlier card.
        section.addView(buildCard());
        return section;
    }

    /**
     * Any type other than DEFAULT or TOGGLE, including 0 from the no-arg constructor, takes the
     * custom path.
     */
    public final View createItemView(CacheGeneration item) {
        String label = item.label;
        int type = item.type;
        View.OnClickListener listener = item.listener;
        if (type == CacheGeneration.TYPE_DEFAULT) {
            View row = ItemViews.createTitleRow(rowTextColor, context, label, item.secondary);
            applyRippleBackground(row);
            if (listener != null) {
                row.setOnClickListener(listener);
            }
            return row;
        }
        if (type == CacheGeneration.TYPE_TOGGLE) {
            LinearLayout row = ItemViews.createHeader(context, label, rowTextColor);
            applyRippleBackground(row);
            // Only direct children are searched, and the first ToggleSwitch found is used.
            ToggleSwitch toggle = null;
            for (int i = 0; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                if (child instanceof ToggleSwitch) {
                    toggle = (ToggleSwitch) child;
                    break;
                }
            }
            // When a switch is found, the listener is never the row's click handler. A row without
            // a switch falls back to behaving like a default row.
            if (toggle != null) {
                toggle.setChecked(item.checked);
                if (listener instanceof CompoundButton.OnCheckedChangeListener) {
                    toggle.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) listener);
                }
                // Tapping the row flips the switch.
                row.setOnClickListener(new ClickAction(toggle, (byte) 1));
                return row;
            }
            if (listener != null) {
                row.setOnClickListener(listener);
            }
            return row;
        }
        View custom = item.customView;
        // A missing custom view becomes an empty placeholder, so the row count and dividers stay
        // consistent.
        if (custom == null) {
            custom = new View(context);
        }
        // This replaces the custom view's own background whenever the theme supplies one.
        applyRippleBackground(custom);
        if (listener != null) {
            custom.setOnClickListener(listener);
        }
        // Layout params the caller already set are kept.
        if (custom.getLayoutParams() == null) {
            custom.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return custom;
    }

    // ── Expand / collapse ─────────────────

    public final HashMap<View, Integer> viewHeights = new HashMap<>();

    /**
     * Durations in milliseconds. Collapsing is slightly faster than expanding.
     */
    private static final int ANIM_DURATION_EXPAND   = 220;
    private static final int ANIM_DURATION_COLLAPSE = 180;

    public final ArrayList<View> addedViews = new ArrayList<>();

    /** Measure a view at current width context WITHOUT attaching it. */
    public final int measureHeight(View view) {
        // Before the first layout the width is 0, so the screen width is used instead.
        int parentW = currentLayout != null ? currentLayout.getWidth() : 0;
        if (parentW <= 0) {
            parentW = context.getResources().getDisplayMetrics().widthPixels;
        }
        // The width is exact and the height is unconstrained, which gives the view's natural
        // height in pixels.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parentW, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /** Animate a view's height from one value to another; an expand ends at WRAP_CONTENT. */
    public final void animateHeight(
        View view, int fromHeight, int toHeight, boolean expand,
        TaskRunnable4 onFinished) {

        // Cancel the previous height animator for this view before starting a new one.
        ValueAnimator previous = runningAnimators.remove(view);
        // The old entry is removed before cancel(). The cancelled animator's end callback then
        // finds no match in the map, and cannot remove the new entry registered below.
        if (previous != null) {
            previous.cancel();
        }

        ValueAnimator anim = ValueAnimator.ofInt(fromHeight, toHeight);
        // Registered before start(), so a later call for the same view can find and cancel it.
        runningAnimators.put(view, anim);
        anim.setDuration(expand ? ANIM_DURATION_EXPAND : ANIM_DURATION_COLLAPSE);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new AnimationListener(view, (byte) 5));

        // Completion runs only for a run that was not cancelled; the registered
        // animator entry is removed only if it is still this one.
        anim.addListener(new ChatScreen(this, view, anim, expand, onFinished));
        anim.start();
    }
}
