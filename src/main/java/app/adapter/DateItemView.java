/*
 * Builds one row of a date timeline: a title row with a fading edit button sits above a tappable
 * detail row holding an icon, a two-line subtitle and an extra row, all stacked in a vertical
 * column pushed to one side by a 30dp gutter. Callers set the public flags, then onMeasure
 * computes topOffset and headerHeight, which onDraw uses to paint a small dot in the gutter beside
 * the detail row. TimelineDecoration reads the same flags and measured fields to draw the line
 * joining these dots, so both must place the dot the same way.
 */
package app.adapter;

import app.typelib.DrawableFactory;
import app.color.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import app.ui3.ScreenUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

public final class DateItemView extends FrameLayout {
    /**
     * Gates the edit button: updateEditButton shows it only when this is true, whatever its
     * visible argument says.
     */
    public boolean selectable;
    /**
     * When true the gutter and dot sit on the left instead of the right; onMeasure, onDraw and the
     * decoration read it, so a change only shows after the next measure and draw.
     */
    public boolean reversed;
    /**
     * Shrinks the bottom gap from 16dp to 8dp and tells TimelineDecoration not to continue the
     * line below this row's dot.
     */
    public boolean lastItem;
    /**
     * Set to 18dp in onMeasure; it is both the column's top margin and the base of the dot's y
     * position.
     */
    public int topOffset;
    /**
     * Not read in this class; TimelineDecoration starts the line at this row's dot instead of
     * drawing into it from above.
     */
    public boolean firstItem;
    /**
     * Title row height computed in onMeasure; the detail row, and so the dot, starts at topOffset
     * + headerHeight.
     */
    public int headerHeight;
    /**
     * Anti-aliased paint for the dot, coloured in the constructor.
     */
    public final Paint linePaint = new Paint(1);
    public final LinearLayout contentColumn;
    public final TextView titleView;
    public final LinearLayout titleRow;
    public final ImageView editIcon;
    public final LinearLayout detailRow;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final LinearLayout extraRow;

    /**
     * The button is shown only when visible and selectable are both true, and is clickable and
     * focusable only when editable is true as well; a hidden button is also removed from
     * accessibility. With animated false, or when alpha already equals the target, it snaps to the
     * end state; otherwise it fades over 180ms.
     */
    public final void updateEditButton(boolean visible, boolean editable, boolean animated) {
        boolean shown = visible && this.selectable;
        boolean enabled = shown && editable;
        this.editIcon.setEnabled(enabled);
        this.editIcon.setFocusable(enabled);
        this.editIcon.setImportantForAccessibility(shown ? 1 : 2);
        final float targetAlpha = shown ? 1.0f : 0.0f;
        // Stops any fade still running so its alpha cannot override the state chosen by this call.
        this.editIcon.animate().cancel();
        if (!animated || this.editIcon.getAlpha() == targetAlpha) {
            this.editIcon.setAlpha(targetAlpha);
            // INVISIBLE rather than GONE keeps the 32dp slot, so the title does not shift when the
            // button comes and goes.
            this.editIcon.setVisibility(shown ? 0 : 4);
            return;
        }
        // Made visible before fading so a fade-in can be seen; the end action runs only if the
        // fade completes, not when a later call cancels it.
        this.editIcon.setVisibility(0);
        this.editIcon.animate().alpha(targetAlpha).setDuration(180L).withEndAction(new UiTask((byte) 0, this, shown)).start();
    }

    /**
     * accentColor tints the ripples and the subtitle, textColor the title and edit icon, and
     * lineColor the dot.
     */
    public DateItemView(Context context, int accentColor, int textColor, int lineColor) {
        super(context);
        // FrameLayout skips onDraw by default; clearing this flag lets the dot be painted.
        setWillNotDraw(false);
        // Full width and wrap height as a RecyclerView item; the real height is fixed in
        // onMeasure.
        setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // Alpha 166 of 255 makes the dot about 65% opaque.
        this.linePaint.setColor(ColorUtils.withAlpha(lineColor, 166));

        //创建一个线性布局实例。
        this.contentColumn = new LinearLayout(context);
        this.contentColumn.setOrientation(LinearLayout.VERTICAL);
        addView(this.contentColumn, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));

        //创建标题文本视图和标题行。
        TextView titleText = new TextView(context);
        titleText.setTextSize(12);
        titleText.setTextColor(textColor);
        titleText.setIncludeFontPadding(false);
        this.titleView = titleText;
        this.titleView.setGravity(16);
        this.titleRow = new LinearLayout(context);
        this.titleRow.setGravity(16);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
        // The 60dp margin lines the title up with the subtitle below it: the 56dp icon plus the
        // text column's 4dp left margin.
        titleParams.leftMargin = ScreenUtils.dpToPx(60);
        this.contentColumn.addView(this.titleRow, titleParams);
        this.titleRow.addView(this.titleView, new LinearLayout.LayoutParams(-2, -1));

        //创建一个编辑图标
        this.editIcon = new ImageView(context);
        this.editIcon.setImageResource(R.drawable.ic_edit);
        this.editIcon.setImageTintList(ColorStateList.valueOf(textColor));
        this.editIcon.setPadding(ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(8));
        ColorStateList withAlpha = ColorStateList.valueOf(ColorUtils.withAlpha(accentColor, 24));
        // The rounded 18dp rectangle is only the ripple mask, so it limits the ripple to a rounded
        // shape without drawing a visible background; the ripple itself is the accent colour at
        // alpha 24.
        GradientDrawable createRect = DrawableFactory.createRect(-16777216);
        createRect.setCornerRadius(ScreenUtils.dpToPx(18));
        this.editIcon.setBackground(new RippleDrawable(withAlpha, null, createRect));
        this.editIcon.setContentDescription("修改入手日期");
        // Starts invisible at alpha 0, so the first animated call that shows the button fades it
        // in from nothing.
        this.editIcon.setVisibility(4);
        this.editIcon.setAlpha(0.0f);
        this.titleRow.addView(this.editIcon, new LinearLayout.LayoutParams(ScreenUtils.dpToPx(32), ScreenUtils.dpToPx(32)));

        //创建一个带点击波纹背景的详情行
        this.detailRow = new LinearLayout(context);
        this.detailRow.setGravity(16);
        // Keeps the tap target at least 60dp tall; with centre-vertical gravity the 56dp icon and
        // the text stay centred inside it.
        this.detailRow.setMinimumHeight(ScreenUtils.dpToPx(60));
        ColorStateList withAlpha2 = ColorStateList.valueOf(ColorUtils.withAlpha(accentColor, 24));
        GradientDrawable createRect2 = DrawableFactory.createRect(-16777216);
        createRect2.setCornerRadius(ScreenUtils.dpToPx(18));
        this.detailRow.setBackground(new RippleDrawable(withAlpha2, null, createRect2));
        this.contentColumn.addView(this.detailRow, new LinearLayout.LayoutParams(-1, -2));

        //创建一个图标视图
        this.iconView = new ImageView(context);
        this.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.iconView.setPadding(ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(6));
        this.detailRow.addView(this.iconView, new LinearLayout.LayoutParams(ScreenUtils.dpToPx(56), ScreenUtils.dpToPx(56)));

        //创建一个纵向的文字布局
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 gives the text column all the width left after the icon, so the
        // subtitle is held to that width.
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        columnParams.leftMargin = ScreenUtils.dpToPx(4);
        columnParams.rightMargin = ScreenUtils.dpToPx(8);
        this.detailRow.addView(linearLayout, columnParams);

        //创建字号为14的文本视图
        TextView subtitleText = new TextView(context);
        subtitleText.setTextSize(14);
        subtitleText.setTextColor(accentColor);
        subtitleText.setIncludeFontPadding(false);
        this.subtitleView = subtitleText;

        this.subtitleView.setTypeface(Typeface.create("sans-serif-medium", 0));
        this.subtitleView.setMaxLines(2);
        linearLayout.addView(this.subtitleView, DrawableFactory.createTextParams(this.subtitleView, TextUtils.TruncateAt.END, -1, -2));
        this.extraRow = new LinearLayout(context);
        this.extraRow.setGravity(16);
        LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(-1, -2);
        titleRowParams.topMargin = ScreenUtils.dpToPx(5);
        linearLayout.addView(this.extraRow, titleRowParams);

    }

    /**
     * Sets the row height itself instead of following the parent's height spec: header height and
     * column width come first, then the column is measured at its natural height, and the top
     * offset and bottom gap are added.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int minHeaderHeight = ScreenUtils.dpToPx(32);
        int fontSpacing = (int) Math.ceil(this.titleView.getPaint().getFontSpacing());
        // Example at density 2 with a font spacing of 14.2px: 16 + 15 = 31px is below the 64px
        // minimum, so headerHeight is 64px; only larger text pushes it past 32dp.
        this.headerHeight = Math.max(minHeaderHeight, ScreenUtils.dpToPx(8) + fontSpacing);
        this.titleRow.getLayoutParams().height = this.headerHeight;
        int sideGap = ScreenUtils.dpToPx(30);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.contentColumn.getLayoutParams();
        // The column is 30dp narrower than the row, and that gutter holds the dot; max(1, ...)
        // keeps the width positive when the row is narrower than 30dp.
        layoutParams.width = Math.max(1, size - sideGap);
        this.topOffset = ScreenUtils.dpToPx(18);
        layoutParams.topMargin = this.topOffset;
        layoutParams.leftMargin = this.reversed ? sideGap : 0;
        layoutParams.rightMargin = this.reversed ? 0 : sideGap;
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the column report its full natural height, which then decides
        // the row height.
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.contentColumn.measure(childWidthSpec, childHeightSpec);

        //获取内容高度并加上顶部偏移。
        int h2 = this.contentColumn.getMeasuredHeight() + this.topOffset;

        //最后一项底部留白较小
        int h3 = ScreenUtils.dpToPx(this.lastItem ? 8 : 16);

        // Example at density 2, a 200px column and not the last item: 200 + 36 + 32 = 268px,
        // passed as EXACTLY so super keeps that height.
        int h4 = View.MeasureSpec.makeMeasureSpec(h3 + h2, View.MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, h4);
    }

    /**
     * Draws a 5dp-wide dot 9dp in from the gutter's outer edge, level with the middle of the
     * detail row. TimelineDecoration computes this same point, so the two must change together.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dotX = this.reversed ? ScreenUtils.dpToPx(9) : getWidth() - ScreenUtils.dpToPx(9);
        float rowTop = this.topOffset + this.headerHeight;
        canvas.drawCircle(dotX, this.detailRow.getMeasuredHeight() / 2.0f + rowTop, ScreenUtils.dpToPx(5) / 2.0f, this.linePaint);
    }
}
