/*
 * Shows text that collapses to a set number of lines, with a toggle below it to expand or
 * collapse. Setters that affect the line count call refreshLayout, which sets needsLineCheck and
 * requests layout. onMeasure then lays the text out off-screen at the available width and shows
 * the toggle only if it runs past collapsedLines. updateCollapseState applies maxLines,
 * ellipsizing and the toggle label for the current state, while toggle visibility comes from the
 * line check. When showFullText is set, all text is shown and the toggle stays hidden.
 */
package app.widget.expandable;

import app.ui2.DimensionUtil;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠的文本视图
 * 支持折叠、展开功能，内部包含文本内容与链接识别逻辑
 */
public final class ExpandableTextView extends LinearLayout {

  public final NoScrollTextView contentView;
  public final TextView toggleView;
  
  public final String expandText = "展开";
  public final String collapseText = "收起";

  public OnExpandStateChangeListener expandStateListener;
  /**
   * The line limit while collapsed; setCollapsedLines keeps it at 1 or more.
   */
  public int collapsedLines = 3;
  public boolean expanded = false;
  public boolean expansionEnabled = true;
  public boolean showFullText = false;
  /**
   * Set by refreshLayout and by link title changes, and cleared once a measure pass has counted
   * the lines.
   */
  public boolean needsLineCheck = false;

  public ExpandableTextView(Context context) {
    super(context);
    this.setOrientation(VERTICAL);

    contentView =
        new NoScrollTextView(context);
    contentView.setLayoutParams(
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    contentView.setLineSpacing(DimensionUtil.dpToPx(4), 1f);
    contentView.setMaxLines(Integer.MAX_VALUE);
    contentView.setEllipsize(null);
    this.addView(contentView);

    toggleView = new TextView(context);
    LinearLayout.LayoutParams toggleParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    toggleParams.topMargin = DimensionUtil.dpToPx(6);
    toggleView.setLayoutParams(toggleParams);
    toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
    toggleView.setVisibility(GONE);
    this.addView(toggleView);

    // A click flips expanded and reapplies only maxLines, ellipsizing and the label. Visibility
    // stays as the last line check set it.
    toggleView.setOnClickListener(v -> 
             {
      expanded = !expanded;
      updateCollapseState();
    });

    // After a link title change, the line count is checked again on the next measure pass, unless
    // full text is shown.
    contentView.setOnLinkTitleChangedListener(
        () -> {
          
                   if (!showFullText) {
            needsLineCheck = true;
            requestLayout();
            invalidate();
          }
        });
    updateCollapseState();
  }

  public void setText(CharSequence text) {
    contentView.setText(text);
    // 重置纵向滚动位置，确保显示头部
    contentView.scrollTo(contentView.getScrollX(), 0);
    refreshLayout();
  }

  public CharSequence getText() {
    return contentView.getText();
  }

  public void setCollapsedLines(int lines) {
    // Example: 0 or a negative value becomes 1.
    int safeLines = Math.max(1, lines);
    if (this.collapsedLines == safeLines) {
      return;
    }
    this.collapsedLines = safeLines;
    refreshLayout();
  }

  public void setBodyTextSize(float size) {
    // Sizes are compared in pixels with a half-pixel tolerance, so setting the same sp size again
    // does not start a new line check.
    if (isTextSizeEqual(contentView, size)) {
      return;
    }
    contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    refreshLayout();
  }

  public void setBodyTextColor(int color) {
    if (contentView.getCurrentTextColor() == color) {
      return;
    }
    contentView.setTextColor(color);
  }

  /**
   * The toggle's size does not affect the body's line count, so no refreshLayout follows.
   */
  public void setToggleTextSize(float size) {
    if (isTextSizeEqual(toggleView, size)) {
      return;
    }
    toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
  }

  public void setToggleTextSizeSp(float size) {
    if (isTextSizeEqual(toggleView, size)) {
      return;
    }
    toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    boolean needsReMeasure = false;

    // The first attempt uses the incoming width spec. It returns false when neither the spec nor
    // the current width gives a usable width, such as a spec of size 0 before the first layout.
    if (needsLineCheck && !showFullText) {
      needsReMeasure = updateToggleVisibility(widthMeasureSpec);
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // If the first attempt could not run, the width just measured is retried as an exact spec. A
    // successful check may change the toggle's visibility and so the height, which is why
    // measuring runs once more.
    if (needsLineCheck && !showFullText && !needsReMeasure && getMeasuredWidth() > 0) {
      int preciseWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
      if (updateToggleVisibility(preciseWidthSpec)) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    }
  }

  public void setToggleTextColor(int color) {
    if (toggleView.getCurrentTextColor() == color) {
      return;
    }
    toggleView.setTextColor(color);
  }

  public void setAutoWebLinksEnabled(boolean enabled) {
    contentView.setAutoWebLinksEnabled(enabled);
  }

  public void setExpansionEnabled(boolean enabled) {
    if (expansionEnabled == enabled) {
      return;
    }
    expansionEnabled = enabled;
    // Turning expansion off also resets expanded, so re-enabling it starts collapsed.
    if (!expansionEnabled) {
      expanded = false;
    }
    refreshLayout();
  }

  public void setExpanded(boolean expanded) {
    if (this.expanded == expanded) {
      return;
    }
    this.expanded = expanded;
    updateCollapseState();
  }

  public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
    this.expandStateListener = listener;
  }

  /**
   * The toggle is hidden until the next measure pass decides again, so a toggle left from the
   * previous text does not stay visible.
   */
  public final void refreshLayout() {
    if (showFullText) {
      showFullContent();
    } else if (!expansionEnabled) {
      needsLineCheck = false;
      updateCollapseState();
      requestLayout();
      invalidate();
    } else {
      needsLineCheck = true;
      toggleView.setVisibility(GONE);
      updateCollapseState();
      requestLayout();
      invalidate();
    }
  }

  public final boolean updateToggleVisibility(int widthMeasureSpec) {
    int sizeToken = MeasureSpec.getSize(widthMeasureSpec);
    int parentWidth = sizeToken > 0 ? sizeToken : getWidth();
    int textWidth = computeContentWidth(parentWidth);
    if (textWidth <= 0) {
      return false;
    }

    CharSequence text = contentView.getText();
    
    int lineCount = 0;
    if (!TextUtils.isEmpty(text) && textWidth > 0) {
      TextPaint paint = contentView.getPaint();
      StaticLayout.Builder builder =
          StaticLayout.Builder.obtain(
                  text, 0, text.length(), paint, textWidth)
              .setAlignment(Layout.Alignment.ALIGN_NORMAL)
              .setLineSpacing(contentView.getLineSpacingExtra(), 
                 contentView.getLineSpacingMultiplier())
              .setIncludePad(contentView.getIncludeFontPadding());
      
      // One extra line is enough to detect overflow. With collapsedLines 3 and ten lines of text,
      // the layout stops at 4 lines, and 4 > 3 shows the toggle.
      builder.setMaxLines(collapsedLines + 1);
      builder.setEllipsize(TextUtils.TruncateAt.END);
      builder.setEllipsizedWidth(textWidth);
      
      StaticLayout layout = builder.build();
      lineCount = layout.getLineCount();
    }

    // Empty text gives a count of 0, so the toggle is hidden.
    boolean shouldExpand = lineCount > collapsedLines;

    toggleView.setVisibility(shouldExpand ? VISIBLE : GONE);
    updateCollapseState();

    needsLineCheck = false;
    // Returns true whenever a width was available, whether or not the visibility changed.
    return true;
  }

  /**
   * Example: a width of 400 with 16 px side padding on this view, no margins and 8 px side padding
   * on the text view gives 400 - 32 - 16 = 352.
   */
  private int computeContentWidth(int availableWidth) {
    if (availableWidth <= 0) {
      return 0;
    }
    int widthWithinParent =
        availableWidth - getPaddingLeft() - getPaddingRight();
    ViewGroup.LayoutParams childParams = contentView.getLayoutParams();
    if (childParams instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams margins =
          (ViewGroup.MarginLayoutParams) childParams;
      widthWithinParent -=
          margins.leftMargin + margins.rightMargin;
    }
    widthWithinParent -=
        contentView.getPaddingLeft() + contentView.getPaddingRight();
    
    return Math.max(0, widthWithinParent);
  }

  public final boolean isTextSizeEqual(TextView view, float spSize) {
    float pxTarget =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, spSize, getResources().getDisplayMetrics());
    return Math.abs(view.getTextSize() - pxTarget) < 0.5f;
  }

  public final void setLineSpacingIfChanged(float add, float mult) {
    float currentAdd = contentView.getLineSpacingExtra();
    float currentMult = contentView.getLineSpacingMultiplier();
    // Extra spacing uses a half-pixel tolerance and the multiplier uses 0.001, so float noise does
    // not start a new line check.
    if (Math.abs(currentAdd - add) < 0.5f && Math.abs(currentMult - mult) < 0.001f) {
      return;
    }
    contentView.setLineSpacing(add, mult);
    refreshLayout();
  }

  public final void updateCollapseState() {
    if (showFullText) {
      showFullContent();
      return;
    }

    if (!expansionEnabled) {
      contentView.setMaxLines(collapsedLines);
      contentView.setEllipsize(TextUtils.TruncateAt.END);
      toggleView.setVisibility(GONE);
      return;
    }

    // Toggle visibility is left to the line check; only maxLines, ellipsizing and the label change
    // here.
    if (expanded) {
      contentView.setMaxLines(Integer.MAX_VALUE);
      contentView.setEllipsize(null);
      toggleView.setText(collapseText);
    } else {
      contentView.setMaxLines(collapsedLines);
      contentView.setEllipsize(TextUtils.TruncateAt.END);
      toggleView.setText(expandText);
    }
  }

  public final void showFullContent() {
    contentView.setMaxLines(Integer.MAX_VALUE);
    contentView.setEllipsize(null);
    toggleView.setVisibility(GONE);
  }

  /** Applies the current text and settings, as a task posted after a change runs it. */
  public final void applyState() {
    refreshLayout();
  }
}
