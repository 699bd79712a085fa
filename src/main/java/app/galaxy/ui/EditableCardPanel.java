/*
 * Builds a full-window overlay that dims the activity content with a scrim and shows a titled
 * panel. The panel holds a scrollable grid of list entries, which are edited on a deep copy of the
 * caller's list. show() hides the content root's other children from accessibility, attaches the
 * overlay, registers the back and global-layout callbacks and fades the scrim in;
 * onDetachedFromWindow undoes each of these. Every measure pass recomputes topOffset from the
 * anchor and the window insets, and onLayout and dispatchDraw place and clip the scrim and panel
 * below that line. The edit button toggles the adapter's edit mode, and dismiss() fades the scrim
 * out while springing the panel up out of view.
 */
package app.galaxy.ui;

import app.adapter.BackPressHandler;
import app.adapter.SwitchConsumer;

import app.profile.CallbackDispatcher;

import androidx.dynamicanimation.animation.DynamicAnimation;
import app.viewsupport.ViewInsetsHelper;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.ui2.DeviceSizeUtil;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import app.graphics.ColorBlend;
import androidx.core.graphics.Insets;

import app.typelib.DrawableFactory;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.sheet.GlobalLayoutDispatcher;
import app.sheet.PreDrawHandler;

import app.vote.MultiActionClickListener;

import app.dispatch.DispatchRunnable;

import app.callbacks2.Interpolation;

import androidx.appcompat.app.AppCompatActivity;

import androidx.dynamicanimation.animation.SpringAnimation;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 可拖拽重排、收起的标签卡片面板。
 * 作为覆盖层添加到 Activity 的根内容上。
 */
public final class EditableCardPanel extends FrameLayout {

    public final AppCompatActivity activity;
    /**
     * The activity's android.R.id.content container: the overlay is added to it, its other
     * children are hidden from accessibility while the overlay is shown, and its screen position
     * is the origin for all offsets.
     */
    public final ViewGroup contentRoot;
    public final View scrim;
    public final LinearLayout panel;
    public final RecyclerView recyclerView;
    public final TagListAdapter adapter;
    public final TextView editButton;
    public final View fallbackAnchor;
    /**
     * When this is non-null and its side is visible, it or its nearest Toolbar ancestor anchors
     * the panel; otherwise fallbackAnchor does.
     */
    public final AdaptiveSideLayout anchorView;
    public final String title;
    public final int textColor;
    public final int accentColor;
    public final int cardBackground;
    /**
     * Original importantForAccessibility value of each content-root child, recorded in show() and
     * written back, then cleared, on detach.
     */
    public final HashMap<View, Integer> savedAccessibility = new HashMap<>();
    public final BackPressHandler backCallback;
    public final GlobalLayoutDispatcher layoutListener;
    /**
     * Scratch buffers filled by computeTopOffset; onMeasure reads rootLocation and screenLocation
     * right after calling it, so both values come from the same pass.
     */
    public final int[] anchorLocation = new int[2];
    public final int[] rootLocation = new int[2];
    public final int[] screenLocation = new int[2];
    /**
     * Vertical position where the scrim and panel begin; dispatchDraw clips everything above it.
     */
    public int topOffset;
    /**
     * Gap between this view's left edge and the window's usable left edge, used as the panel's
     * left edge.
     */
    public int contentOffsetX;
    /**
     * Set once dismissal starts, either animated or through removeSelf, and never cleared, so
     * later edits, closes and dismissals are ignored.
     */
    public boolean dismissing;
    /**
     * Only one spring at a time drives the panel's translationY; animatePanel cancels the previous
     * one.
     */
    public SpringAnimation panelAnimator;
    /**
     * Set by startClosing just before it dismisses; removeSelf drops it.
     */
    public Runnable pendingAction;

    public EditableCardPanel(AppCompatActivity activity, View fallbackAnchor,
                             AdaptiveSideLayout anchorView, String title,
                             ArrayList<ListEntry> entries,
                             String removeItemKey, boolean editControlsVisible,
                             SelectionCallback onItemClicked, Consumer<ListEntry> onReorderCompleted) {
        super(activity);
        this.activity = activity;
        this.contentRoot = activity.findViewById(android.R.id.content);
        this.fallbackAnchor = fallbackAnchor;
        this.anchorView = anchorView;
        this.title = title;
        this.textColor = activity.getColor(R.color.Software_text);
        this.cardBackground = activity.getColor(R.color.Software_CardBackground);
        int panelColor = activity.getColor(R.color.Software_background);
        // Text color at alpha 145 of 255 (about 57% opacity), used for the collapse icon and
        // passed to the adapter.
        this.accentColor = ColorBlend.withAlpha(textColor, 145);

        // 保存原始 entries 的深拷贝
        ArrayList<ListEntry> snapshot = new ArrayList<>(entries.size());
        // The adapter, the reorder helper and the edit button's listener all share this one copy,
        // so drags in the panel reorder the copies rather than the caller's entries.
        for (int i = 0; i < entries.size(); i++) {
            ListEntry src = entries.get(i);
            snapshot.add(new ListEntry(src.title, src.summary, src.pinned, src.expanded));
        }

        // High elevation keeps the overlay drawn above the sibling views of the content root.
        setElevation(ColorUtils.dipToPx(32));
        // Lets requestFocus() in show() move focus onto the overlay even in touch mode.
        setFocusableInTouchMode(true);
        // Catches clicks that land outside the panel; the panel is clickable and consumes its own
        // clicks.
        setOnClickListener(new ActionClickListener(this, (byte) 0));
        ViewCompat.setTransitionName(this, title);

        scrim = new View(activity);
        // Black at alpha 0x52 (82 of 255, about 32%).
        scrim.setBackgroundColor(0x52000000);
        scrim.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(scrim);

        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        int sidePadding = DeviceSizeUtil.getScaledSizeDp(activity);
        panel.setPadding(sidePadding, ColorUtils.dipToPx(8), sidePadding, ColorUtils.dipToPx(12));
        panel.setClickable(true);
        GradientDrawable panelBg = new GradientDrawable();
        panelBg.setColor(panelColor);
        float radius = ColorUtils.dipToPx(22);
        // Radii run top-left, top-right, bottom-right, bottom-left as x/y pairs, so only the
        // bottom corners are rounded, which suits a panel that hangs down from topOffset.
        panelBg.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        panel.setBackground(panelBg);
        panel.setElevation(ColorUtils.dipToPx(3));
        addView(panel);

        // Header
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout titleRow = new LinearLayout(activity);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(textColor);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        ViewCompat.setAccessibilityHeading(
                titleView, true
        );
        titleRow.addView(titleView);
        // Zero width with weight 1 lets the title take the leftover width, which pushes the edit
        // and collapse buttons to the right end.
        header.addView(titleRow, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        editButton = new TextView(activity);
        editButton.setTextSize(13);
        editButton.setGravity(Gravity.CENTER);
        editButton.setFocusable(true);
        header.addView(editButton, new LinearLayout.LayoutParams(ColorUtils.dipToPx(58), ColorUtils.dipToPx(40)));

        ImageView toggleButton = new ImageView(activity);
        toggleButton.setImageResource(R.drawable.ic_video_chevron_up);
        toggleButton.setColorFilter(accentColor);
        toggleButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int iconPad = ColorUtils.dipToPx(9);
        toggleButton.setPadding(iconPad, iconPad, iconPad, iconPad);
        // Color 0 is fully transparent, so only the ripple shows on press.
        toggleButton.setBackground(createRippleBackground(0));
        toggleButton.setContentDescription("收起".concat(title));
        toggleButton.setFocusable(true);
        toggleButton.setOnClickListener(new ActionClickListener(this, (byte) 1));
        header.addView(toggleButton, new LinearLayout.LayoutParams(
                ColorUtils.dipToPx(40), ColorUtils.dipToPx(40)));
        panel.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The panel gets an AT_MOST height in onMeasure, so a grid taller than that scrolls inside
        // this view.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout listHost = new LinearLayout(activity);
        listHost.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listHost, new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        panel.addView(scrollView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listHost.addView(new View(activity), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ColorUtils.dipToPx(10)));

        recyclerView = new RecyclerView(activity);
        // Starts at 4 columns; onMeasure resets the span count from the available width.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The enclosing ScrollView does the scrolling, so the grid does not scroll as a nested
        // child.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(null);
        adapter = new TagListAdapter(activity, snapshot, textColor, accentColor, cardBackground,
                editControlsVisible, true);
        // Despite its local name, this consumer (code 5, holding onReorderCompleted) becomes the
        // adapter's item-click handler below.
        SwitchConsumer longPressHandler = new SwitchConsumer(
                this, onReorderCompleted, (byte) 5);

        // 初始化 selectedKey 与回调
        adapter.selectedKey = removeItemKey;
        adapter.onItemClick = longPressHandler;
        adapter.dismissAction = new TaskRunner(this, (byte) 1);

        recyclerView.setAdapter(adapter);
        listHost.addView(recyclerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Drag gestures on the grid go through ShortcutTouchCallback, which holds both the adapter
        // and the same snapshot.
        ItemTouchHelper reorderHelper = new ItemTouchHelper(
                new ShortcutTouchCallback(adapter, snapshot));
        reorderHelper.attachToRecyclerView(recyclerView);

        editButton.setOnClickListener(new MultiActionClickListener(
                this, snapshot, onItemClicked, (byte) 6));
        // Applies the initial label, description and colors; the adapter is notified only if its
        // edit mode was not already false.
        setEditing(false);

        // Both callbacks are created once here; show() registers them and onDetachedFromWindow
        // removes them.
        backCallback = new BackPressHandler(this, (byte) 8);
        layoutListener = new GlobalLayoutDispatcher(this, (byte) 1);

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this, new CallbackDispatcher(this, (byte) 16));
    }

    /**
     * Changing the mode notifies the adapter, and leaving edit mode first rebuilds its visible
     * items; the button is restyled on every call, even when the mode is unchanged.
     */
    private void setEditing(boolean editing) {
        if (adapter.editMode != editing) {
            adapter.editMode = editing;
            if (!editing) {
                adapter.rebuildVisibleItems();
            }
            adapter.notifyItemsChanged();
        }
        editButton.setText(editing ? "保存" : "编辑");
        editButton.setContentDescription(
                editing ? Interpolation.buildLabel("保存", title)
                        : Interpolation.buildLabel("编辑", title));
        // In edit mode the button becomes an accent-filled pill with on-accent text; otherwise it
        // shows accent text on the card background.
        editButton.setTextColor(editing
                ? AccentColors.getOnAccentColor(getContext()) : AccentColors.getAccentColor());
        // 3dp top and bottom insets make the pill 34dp tall inside the 40dp-high button.
        editButton.setBackground(new InsetDrawable(createRippleBackground(
                editing ? AccentColors.getAccentColor() : cardBackground),
                0, ColorUtils.dipToPx(3), 0, ColorUtils.dipToPx(3)));
    }

    /**
     * Builds a pill with 24dp corners filled with color; a white mask of the same shape bounds the
     * ripple, which is the accent color at alpha 40 of 255.
     */
    public static RippleDrawable createRippleBackground(int color) {
        GradientDrawable content = DrawableFactory.createShape(color);
        content.setCornerRadius(ColorUtils.dipToPx(24));
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(Color.WHITE);
        mask.setCornerRadius(ColorUtils.dipToPx(24));
        return new RippleDrawable(
                ColorStateList.valueOf(ColorBlend.withAlpha(AccentColors.getAccentColor(), 40)),
                content,
                mask
        );
    }

    /**
     * Detaches at once with no animation; setting dismissing and clearing pendingAction first
     * stops any later close or dismiss from acting.
     */
    public final void removeSelf() {
        dismissing = true;
        pendingAction = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Ignored when a dismissal is already running or the overlay has no parent.
     */
    public final void dismiss() {
        if (dismissing || getParent() == null) {
            return;
        }
        dismissing = true;
        scrim.animate().alpha(0).setDuration(180).start();
        // The target is the panel's height plus 8dp above its laid-out position, so the panel ends
        // fully above topOffset and is clipped away; for a 600px panel at density 3 that is
        // -624px. It starts moving up at 2600px/s with stiffness 900 and passes removeOnEnd true
        // to the end listener.
        animatePanel(-panel.getHeight() - ColorUtils.dipToPx(8), -2600, 900, true);
    }

    /**
     * Springs the panel's translationY to toY and cancels any running spring so two never compete;
     * removeOnEnd is handed to the DismissListener added for the end of this animation.
     */
    public final void animatePanel(float toY, float initialVelocity, float stiffness, boolean removeOnEnd) {
        if (panelAnimator != null) {
            panelAnimator.cancel();
        }
        panelAnimator = new SpringAnimation(panel, DynamicAnimation.TRANSLATION_Y, toY);
        panelAnimator.setSpring(DrawableFactory.createSpringForce(toY, 1f, stiffness));
        panelAnimator.setStartVelocity(initialVelocity);
        panelAnimator.addEndListener(new DismissListener(this, removeOnEnd));
        panelAnimator.start();
    }

    /**
     * Returns the panel's top edge relative to the content root. With anchorView's side visible,
     * its nearest Toolbar ancestor, or anchorView itself if there is none, is used and its bottom
     * edge is taken; otherwise fallbackAnchor's top edge is used. The result is at least zero and
     * at least the inset-based safe top.
     */
    public final int computeTopOffset() {
        boolean sideSelected = anchorView != null && anchorView.sideVisible;
        View anchor = sideSelected ? anchorView : fallbackAnchor;
        if (sideSelected) {
            ViewParent parent = anchorView.getParent();
            while (parent instanceof View) {
                if (parent instanceof Toolbar) {
                    anchor = (View) parent;
                    break;
                }
                parent = parent.getParent();
            }
        }
        anchor.getLocationOnScreen(anchorLocation);
        contentRoot.getLocationOnScreen(rootLocation);
        // Also read by onMeasure for the horizontal and bottom insets.
        getRootView().getLocationOnScreen(screenLocation);
        int screenTop = anchorLocation[1] - rootLocation[1];
        if (sideSelected) {
            // Only the Toolbar or side anchor contributes its bottom edge; for the fallback anchor
            // its top is used as is.
            screenTop += anchor.getHeight();
        }
        WindowInsetsCompat windowInsets = ViewInsetsHelper.getRootWindowInsets(this);
        Insets insets = windowInsets == null
                ? Insets.NONE
                : windowInsets.getInsets(647);
        // Window top inset converted to content-root coordinates, using the root view's screen
        // position.
        int safeTop = screenLocation[1] + insets.top - rootLocation[1];
        // Example: an anchor top at screen y 300 with height 56 and the root at y 80 gives 276; a
        // root view at y 0 with an 80px top inset gives safeTop 0, so 276 is returned.
        return Math.max(safeTop, Math.max(0, screenTop));
    }

    /**
     * Two-step close: outside edit mode the call only enters edit mode; in edit mode it stores a
     * DispatchRunnable over entries and onItemClicked as pendingAction and starts the dismissal.
     */
    public final void startClosing(ArrayList<ListEntry> entries,
                                   SelectionCallback onItemClicked) {
        if (dismissing) {
            return;
        }
        if (adapter.editMode) {
            pendingAction = new DispatchRunnable(entries, onItemClicked, (byte) 27);
            dismiss();
        } else {
            setEditing(true);
        }
    }

    public final void startEditing() {
        if (!dismissing) {
            setEditing(true);
        }
    }

    /**
     * Does nothing when the overlay is already attached or when the activity is finishing or
     * destroyed.
     */
    public final void show() {
        if (getParent() != null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Runs before this overlay is added, so only the existing children are recorded and
        // hidden.
        for (int i = 0; i < contentRoot.getChildCount(); i++) {
            View child = contentRoot.getChildAt(i);
            savedAccessibility.put(child, child.getImportantForAccessibility());
            child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        contentRoot.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tied to the activity's lifecycle, and also removed explicitly on detach.
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        requestApplyInsets();
        requestFocus();

        // The scrim fades from transparent to opaque over 220ms; dismiss() fades it out over
        // 180ms.
        scrim.setAlpha(0);
        panel.setVisibility(View.INVISIBLE);
        scrim.animate().alpha(1).setDuration(220).start();
        panel.getViewTreeObserver().addOnPreDrawListener(new PreDrawHandler(this, (byte) 1));
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipRect(0, topOffset, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (panelAnimator != null) {
            panelAnimator.cancel();
        }
        scrim.animate().cancel();
        backCallback.remove();
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        for (Map.Entry<View, Integer> entry : savedAccessibility.entrySet()) {
            entry.getKey().setImportantForAccessibility(entry.getValue());
        }
        savedAccessibility.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full spec sizes whatever the mode, as a full-window overlay.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Must run first, because it refreshes rootLocation and screenLocation, which the inset
        // math below reads.
        topOffset = computeTopOffset();

        // 扣除系统栏等插入区域后的内容宽度
        int contentWidth = width;
        WindowInsetsCompat windowInsets = ViewInsetsHelper.getRootWindowInsets(this);
        Insets insets = windowInsets == null
                ? Insets.NONE
                : windowInsets.getInsets(647);
        View rootView = getRootView();
        // Distance from this view's left edge to the window's usable left edge; for example, the
        // root at x 0, the window at x 0 and a 126px left inset give 126.
        contentOffsetX = Math.max(0, screenLocation[0] + insets.left - rootLocation[0]);
        // Same for the right edge: a view spanning 0 to 1080 in a 1080px-wide window with a 126px
        // right inset gives 126.
        int rightInset = Math.max(0,
                rootLocation[0] + width - (screenLocation[0] + rootView.getWidth() - insets.right));
        // The part of this view below the window's usable bottom, which is kept out of the panel's
        // maximum height.
        int bottomInset = Math.max(0,
                rootLocation[1] + height - (screenLocation[1] + rootView.getHeight() - insets.bottom));
        contentWidth = contentWidth - contentOffsetX - rightInset;

        // 根据面板宽度动态调整列数
        int horizontalPadding = panel.getPaddingLeft() + panel.getPaddingRight();
        int availableWidth = Math.max(0, contentWidth - horizontalPadding);
        // One column per 90dp, clamped to 4..12: at density 3 (270px per column), 1500px gives 5
        // columns and 900px gives 3, which is raised to 4.
        int columns = Math.min(12, Math.max(4, availableWidth / ColorUtils.dipToPx(90)));
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Set only when it differs, because setSpanCount otherwise requests a relayout from inside
        // this measure pass.
        if (gridLayoutManager != null && gridLayoutManager.getSpanCount() != columns) {
            gridLayoutManager.setSpanCount(columns);
        }

        int panelWidth = Math.max(0, width - contentOffsetX - rightInset);
        // Width is exact; height is capped at the space below topOffset minus the bottom overlap
        // and a 16dp margin, so a short grid keeps its own height and a long one scrolls.
        panel.measure(
                MeasureSpec.makeMeasureSpec(panelWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                        Math.max(0, height - topOffset - bottomInset - ColorUtils.dipToPx(16)),
                        MeasureSpec.AT_MOST)
        );

        // The scrim exactly fills everything below topOffset.
        scrim.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - topOffset), MeasureSpec.EXACTLY)
        );
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        scrim.layout(0, topOffset, getWidth(), getHeight());
        int panelLeft = contentOffsetX;
        // The panel starts at topOffset, shifted right by the left inset; its spring moves it only
        // through translationY.
        panel.layout(panelLeft, topOffset,
                panelLeft + panel.getMeasuredWidth(),
                topOffset + panel.getMeasuredHeight());
    }
}
