/*
 * Overlay view that draws a badge being dragged away from its anchor point. While the drag is not
 * done and is shorter than the host's dragThreshold, a shrinking circle stays at the anchor and a
 * curved neck joins it to the badge. Past the threshold only the badge is drawn. The host draws
 * the badge at the current point, scaled about that point and faded through a layer when alpha is
 * below 1.
 */
package app.badge;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * 徽章拖拽视图 - 绘制拖拽粘连效果和徽章
 */
public final class RippleView extends View {
    public final BadgeView host;
    /**
     * The anchor, container size and label are captured from the host at creation and don't follow
     * later host changes.
     */
    public final float startX, startY;
    public final float containerWidth, containerHeight;
    public final String label;
    public final Path path;

    public float scale = 1f;
    /** Settle animation progress 0..1 and the badge's opacity while it fades out. */
    public float progress;
    public float alpha = 1f;
    public float currentX, currentY;
    public boolean done;

    public RippleView(BadgeView host, float x, float y) {
        super(host.getContext());
        this.host = host;
        this.containerWidth = host.getWidth();
        this.containerHeight = host.getHeight();
        this.label = host.countText;
        this.path = new Path();
        this.currentX = x;
        this.currentY = y;
        this.startX = x;
        this.startY = y;

        // 设置无障碍属性
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = host.backgroundPaint;

        // 计算拖拽距离
        float dragDistance = (float) Math.hypot(currentX - startX, currentY - startY);

        // 绘制拖拽线（两端大小不一样）
        if (!done && dragDistance > 0 && dragDistance < host.dragThreshold) {
            float minSize = 3f * host.density;
            float maxSize = containerHeight / 2f;
            float progress = dragDistance / host.dragThreshold;
            // Example: container height 40, threshold 100 and density 2. At distance 50 the radius
            // is 20 × 0.5 = 10; at 80 it would be 4 and is held at the 6 px minimum.
            float targetSize = Math.max(minSize, maxSize * (1f - progress));

            // 计算垂直方向
            float perpX = -(currentY - startY) / dragDistance;
            float perpY = (currentX - startX) / dragDistance;

            float cx = (currentX + startX) / 2f;
            float cy = (currentY + startY) / 2f;

            canvas.drawCircle(startX, startY, targetSize, paint);

            // 拖拽线
            path.reset();
            path.moveTo(startX + perpX * targetSize, startY + perpY * targetSize);
            float offset = containerHeight / 2f;
            path.quadTo(cx, cy,
                    currentX + perpX * offset,
                    currentY + perpY * offset);
            path.lineTo(currentX - perpX * offset,
                    currentY - perpY * offset);
            path.quadTo(cx, cy,
                    startX - perpX * targetSize,
                    startY - perpY * targetSize);
            path.close();
            canvas.drawPath(path, paint);
        }

        // 绘制徽章（应用缩放）
        int saveCount = alpha < 1f ? canvas.saveLayerAlpha(null, Math.round(Math.max(0f, alpha) * 255)) : canvas.save();
        canvas.scale(scale, scale, currentX, currentY);
        host.drawBadge(canvas, currentX, currentY, containerWidth, containerHeight, label);
        canvas.restoreToCount(saveCount);
    }
}
