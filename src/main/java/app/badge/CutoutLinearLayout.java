/*
 * Draws the tab bar's items so the liquid indicator seems to cut through them. Outside the
 * indicator's rounded shape the children draw as usual. Inside it, each item's icon and label are
 * redrawn into a separate layer, and then the center action item and visible badges are drawn on
 * top. The indicator outline is mapped into this layout's coordinates by combining its global
 * matrix with the inverse of this layout's own. When the mode is off or the mapping fails, plain
 * dispatchDraw is used.
 */
package app.badge;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.galaxy;

/**
 * 自定义 LinearLayout：指示器区域外正常绘制子视图，区域内通过图层重新绘制图标、文字和徽章
 */
public final class CutoutLinearLayout extends LinearLayout {
    public final FloatingTabBar slider;
    /**
     * These are reused every frame, so drawing allocates no paths or matrices.
     */
    public final Path clipPath = new Path();
    public final Matrix targetMatrix = new Matrix();
    public final Matrix selfMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public final Matrix relativeMatrix = new Matrix();
    public final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CutoutLinearLayout(FloatingTabBar slider, galaxy context) {
        super(context);
        this.slider = slider;
    }

    /**
     * Applies the offset a parent gives a child when drawing it: the child's position minus the
     * parent's scroll, then the child's transform matrix. The child's own scroll is left to the
     * caller. Returns the save count to restore.
     */
    public static int saveAndTranslate(Canvas canvas, View child) {
        int count = canvas.save();
        View parentView = (View) child.getParent();
        canvas.translate(child.getLeft() - parentView.getScrollX(), child.getTop() - parentView.getScrollY());
        canvas.concat(child.getMatrix());
        return count;
    }

    public static void drawChild(Canvas canvas, View child) {
        if (child.getVisibility() != View.VISIBLE) {
            return;
        }
        int count = saveAndTranslate(canvas, child);
        // Undoing the child's own scroll completes the offset that saveAndTranslate leaves out.
        canvas.translate(-child.getScrollX(), -child.getScrollY());
        child.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        boolean shouldCutout = slider.isLiquidMode && slider.itemLayouts != null;
        if (shouldCutout) {
            // While progress is above zero the selectorLayer, if present, defines the shape;
            // otherwise the selector view does.
            View indicator = (slider.progress > 0 && slider.selectorLayer != null)
                    ? slider.selectorLayer : slider.selectorView;
            if (indicator.getWidth() <= 0 || indicator.getHeight() <= 0) {
                shouldCutout = false;
            } else {
                Matrix indicatorMatrix = targetMatrix;
                indicatorMatrix.reset();
                Matrix tabBarMatrix = selfMatrix;
                tabBarMatrix.reset();
                indicator.transformMatrixToGlobal(indicatorMatrix);
                transformMatrixToGlobal(tabBarMatrix);
                Matrix inverseMatrix = this.inverseMatrix;
                // A layout matrix that can't be inverted means the indicator can't be mapped into
                // local coordinates.
                if (!tabBarMatrix.invert(inverseMatrix)) {
                    shouldCutout = false;
                } else {
                    Matrix relativeMatrix = this.relativeMatrix;
                    relativeMatrix.setConcat(inverseMatrix, indicatorMatrix);
                    Path clipPath = this.clipPath;
                    clipPath.reset();
                    float indicatorWidth = indicator.getWidth();
                    float indicatorHeight = indicator.getHeight();
                    float halfHeight = slider.selectorHeight / 2f;
                    // The corner radius is half of selectorHeight, not of the measured indicator
                    // height.
                    clipPath.addRoundRect(0, 0, indicatorWidth, indicatorHeight, halfHeight, halfHeight, Path.Direction.CW);
                    clipPath.transform(relativeMatrix);

                    int outerSave = canvas.save();
                    canvas.clipOutPath(clipPath);
                    super.dispatchDraw(canvas);
                    canvas.restoreToCount(outerSave);

                    int innerSave = canvas.save();
                    canvas.clipPath(clipPath);
                    int layerCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), holePaint);
                    // Each item needs a FrameLayout icon card as child 0, holding the icon as its
                    // child 0, and a label as child 1. Item and card backgrounds are not redrawn
                    // inside the shape.
                    for (int i = 0; i < slider.itemLayouts.length; i++) {
                        // The center action item is drawn whole after the layer is restored
                        // instead.
                        if (i != slider.centerActionIndex) {
                            ViewGroup item = slider.itemLayouts[i];
                            int itemCount = saveAndTranslate(canvas, item);
                            FrameLayout iconCard = (FrameLayout) item.getChildAt(0);
                            int iconCount = saveAndTranslate(canvas, iconCard);
                            drawChild(canvas, iconCard.getChildAt(0));
                            canvas.restoreToCount(iconCount);
                            drawChild(canvas, item.getChildAt(1));
                            canvas.restoreToCount(itemCount);
                        }
                    }
                    canvas.restoreToCount(layerCount);

                    if (slider.centerActionIndex >= 0) {
                        drawChild(canvas, slider.itemLayouts[slider.centerActionIndex]);
                    }
                    // badges is indexed like itemLayouts, so it must not be longer. A badge's
                    // parent must be a direct child of its item, because only those two offsets
                    // are applied.
                    for (int i = 0; i < slider.badges.length; i++) {
                        View badge = slider.badges[i];
                        if (badge != null && badge.getVisibility() == View.VISIBLE) {
                            int itemCount = saveAndTranslate(canvas, slider.itemLayouts[i]);
                            int badgeCount = saveAndTranslate(canvas, (View) badge.getParent());
                            drawChild(canvas, badge);
                            canvas.restoreToCount(badgeCount);
                            canvas.restoreToCount(itemCount);
                        }
                    }
                    canvas.restoreToCount(innerSave);
                }
            }
        }
        if (!shouldCutout) {
            super.dispatchDraw(canvas);
        }
    }
}
