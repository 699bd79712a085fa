/*
 * Draws the text, or the hint when the text is empty, shifted vertically so the middle of its
 * painted glyph bounds sits at the middle of the content area. If the shift is off, the view has
 * no height, or the bounds cannot be measured, it draws normally.
 */
package app.widget.expandable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

public class CenteredHintEditText extends androidx.appcompat.widget.AppCompatEditText {

  public final Rect textBounds = new Rect();
  public boolean opticalCenteringEnabled = false;

  public CenteredHintEditText(Context context) {
    super(context);
  }

  /**
   * Returning early when the flag is unchanged avoids a needless redraw.
   */
  public void setOpticalVerticalCenteringEnabled(boolean enabled) {
    if (opticalCenteringEnabled == enabled) {
      return;
    }
    opticalCenteringEnabled = enabled;
    invalidate();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    if (!opticalCenteringEnabled || getHeight() <= 0) {
      super.onDraw(canvas);
      return;
    }

    CharSequence text = getText();
    if (TextUtils.isEmpty(text)) {
      text = getHint();
    }
    if (TextUtils.isEmpty(text)) {
      super.onDraw(canvas);
      return;
    }

    // 计算文本边界以获取真实高度
    String boundsText = text.toString();
    Paint paint = getPaint();
    paint.getTextBounds(boundsText, 0, boundsText.length(), textBounds);

    // 如果文本为空或无法获取边界，回退到默认实现
    if (textBounds.isEmpty()) {
      super.onDraw(canvas);
      return;
    }

    // 计算内容区域中心
    int paddingTop = getCompoundPaddingTop();
    int paddingBottom = getCompoundPaddingBottom();
    // This equals paddingTop + (height - paddingBottom), so half of it is the midpoint between the
    // two padding edges.
    float contentHeight = getHeight() + paddingTop - paddingBottom;
    float contentCenterY = contentHeight / 2.0f;

    // 原始 Baseline 位置
    float baseline = getBaseline();

    // 需要让 (baseline + actualTextCenter) == contentCenter
    // actualTextCenter 相对于 baseline 的偏移是 (top + bottom) / 2
    float actualTextCenterOffset = (textBounds.top + textBounds.bottom) / 2.0f;

    // 当前文本中心位置
    float currentTextCenter = baseline + actualTextCenterOffset;

    // 需要的平移量
    float translateY = contentCenterY - currentTextCenter;

    // Example: bounds top -20 and bottom 4 with baseline 40 put the glyph center at 32. With a
    // content center of 30, the canvas moves up by 2 before drawing, and restoreToCount undoes the
    // shift for later drawing.
    int saveCount = canvas.save();
    canvas.translate(0, translateY);
    super.onDraw(canvas);
    canvas.restoreToCount(saveCount);
  }
}
