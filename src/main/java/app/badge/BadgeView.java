package app.badge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import app.video.fullscreen.OverlayAnimatorListener;

public final class BadgeView extends View {

    // 画笔
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF badgeRect = new RectF();

    // 数量与文本
    public int count;
    public String countText = "";
    public String accessibilityLabel = "通知";

    // 交互阈值
    public final float density;
    public final float dragThreshold;
    public final float touchSlop;

    // 拖拽状态
    public boolean dragging;
    public float downX;
    public float downY;
    public ViewGroup overlayHost;
    public RippleView dragOverlay;
    public ValueAnimator settleAnimator;

    // 全部已读回调
    public Runnable dismissListener;

    /**
     * 功能：  初始化未读数量徽章与拖拽阈值
     */
    public BadgeView(Context context) {
        super(context);
        // 拖拽完成阈值基于当前屏幕密度计算
        density = getResources().getDisplayMetrics().density;
        // 系统 touchSlop 用来区分“轻点”和“开始拖拽”
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 拖离距离 64dp 是完成阈值，用户拖过它后松手就表示“确认全部已读”
        dragThreshold = 64f * density;
        // 红点颜色直接固定为系统常见未读深红，避免依赖外部资源
        backgroundPaint.setColor(Color.rgb(255, 59, 48));
        // 徽章中的文字固定为白色
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 数字徽章需要偏粗的字重，否则徽章里的 99+ 会显得太细太弱
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // 字号为 9dp 换算成当前密度下的像素值
        textPaint.setTextSize(9f * density);
        setClickable(true);
        setFocusable(true);
        // 徽章视图默认无未读时隐藏，等到 setCount 大于 0 再显示
        setVisibility(GONE);
    }

    /**
     * 功能：  更新未读数量并控制可见性
     */
    public void setCount(int count) {
        this.count = Math.max(0, count);
        // 超过 99 的未读数量统一显示 99+
        countText = this.count <= 0 ? "" : (this.count > 99 ? "99+" : Integer.toString(this.count));
        // 数量归零时立即结束拖拽，避免旧手势继续作用
        if (this.count == 0) cancelDrag();
        setVisibility(this.count > 0 ? VISIBLE : GONE);
        updateContentDescription();
        requestLayout();
        invalidate();
    }

    /**
     * 功能：  返回当前徽章展示的未读数量
     */
    public int getCount() {
        return count;
    }

    /**
     * 功能：  设置无障碍朗读时使用的消息标题
     */
    public void setAccessibilityLabel(String label) {
        accessibilityLabel = label;
        updateContentDescription();
    }

    /**
     * 功能：  注册拖拽完成后的清零回调
     */
    public void setOnDismissListener(Runnable listener) {
        dismissListener = listener;
        updateContentDescription();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 徽章尽量保持紧凑，仅按文本长度额外补一点左右留白
        int height = Math.round(14f * density);
        float width = Math.max(height, textPaint.measureText(countText) + 6f * density);
        setMeasuredDimension(resolveSize(Math.round(width), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (dragOverlay != null || count <= 0) return;
        drawBadge(canvas, getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(), countText);
    }

    /**
     * 功能：  拦截拖拽手势并在移动时驱动拖拽层
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (count <= 0 || !isEnabled() || settleAnimator != null) return false;
                // 拖拽期间把手势留给徽章，避免父容器误判为普通滚动或边缘手势
                dragging = true;
                downX = event.getRawX();
                downY = event.getRawY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return true;
                updateDrag(event);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) return true;
                updateDrag(event);
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (dragOverlay == null) {
                    super.performClick();
                    return true;
                }
                float movedDistance = (float) Math.hypot(
                        dragOverlay.currentX - dragOverlay.startX,
                        dragOverlay.currentY - dragOverlay.startY
                );
                settleDrag(movedDistance >= dragThreshold);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!dragging) return true;
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (dragOverlay != null) settleDrag(false);
                return true;
        }
        return true;
    }

    /**
     * 功能：  在完成或取消拖拽后复位拖层和引用
     */
    public final void cancelDrag() {
        dragging = false;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
        if (settleAnimator != null) {
            settleAnimator.removeAllListeners();
            settleAnimator.cancel();
            settleAnimator = null;
        }
        if (overlayHost != null && dragOverlay != null) overlayHost.getOverlay().remove(dragOverlay);
        dragOverlay = null;
        overlayHost = null;
        invalidate();
    }

    /**
     * 功能：  有未读且设置了清零回调时提供“全部已读”语义动作
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (count > 0 && dismissListener != null) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_DISMISS, "全部已读"));
        }
    }

    /**
     * 功能：  有未读且设置了清零回调时响应“全部已读”语义动作
     */
    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_DISMISS.getId() && count > 0
                && dismissListener != null) {
            // 辅助动作和普通拖拽都会走到清零语义，进入前同样要清理拖层和监听状态
            cancelDrag();
            dismissListener.run();
            return true;
        }
        return super.performAccessibilityAction(action, arguments);
    }

    /**
     * 功能：  在可见状态变化后清理残留拖拽状态
     */
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 只要窗口不再可见就立刻取消拖拽，避免残留拖层
        if (visibility != VISIBLE) cancelDrag();
    }

    /**
     * 功能：  执行点击并始终视为已处理
     */
    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * 功能：  在视图脱离窗口前拆卸拖拽资源
     */
    @Override
    public final void onDetachedFromWindow() {
        cancelDrag();
        super.onDetachedFromWindow();
    }

    /**
     * 功能：  输出红点数量和完成手势提示
     */
    public final void updateContentDescription() {
        setContentDescription(accessibilityLabel + "，" + count + "条未读" + (dismissListener == null ? "" : "，拖动可全部已读"));
    }

    /**
     * 功能：  跟随手指移动拖拽层
     */
    public final void updateDrag(MotionEvent event) {
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        if (dragOverlay == null && dismissListener != null && Math.hypot(dx, dy) > touchSlop) {
            // 徽章本身不能越过父容器边界拖动，因此真正跟手的表现放到根视图的 Overlay 中渲染
            View root = getRootView();
            if (!(root instanceof ViewGroup)) return;
            overlayHost = (ViewGroup) root;
            int[] rootLocation = new int[2];
            int[] location = new int[2];
            root.getLocationOnScreen(rootLocation);
            getLocationOnScreen(location);
            float startX = location[0] - rootLocation[0] + getWidth() / 2f;
            float startY = location[1] - rootLocation[1] + getHeight() / 2f;
            dragOverlay = new RippleView(this, startX, startY);
            // Overlay 中的视图需要显式 layout 才能获得绘制尺寸
            dragOverlay.layout(0, 0, root.getWidth(), root.getHeight());
            overlayHost.getOverlay().add(dragOverlay);
            // 重绘后主体红点不再绘制，视觉交给拖拽层
            invalidate();
        }
        if (dragOverlay == null) return;
        // 拖拽层只跟随手指位移，完成态是否成立由 settleDrag() 在抬手时统一判断
        dragOverlay.currentX = dragOverlay.startX + dx;
        dragOverlay.currentY = dragOverlay.startY + dy;
        dragOverlay.invalidate();
    }

    /**
     * 功能：  根据拖动距离决定完成或回弹动画
     */
    private void settleDrag(boolean completed) {
        RippleView overlay = dragOverlay;
        if (overlay == null) return;
        float startX = overlay.currentX;
        float startY = overlay.currentY;
        // 成功态与回弹态共用一个 0→1 插值
        overlay.done = completed;
        settleAnimator = ValueAnimator.ofFloat(0f, 1f);
        settleAnimator.setDuration(completed ? 150L : 240L);
        // 成功消散偏向快速减速；回弹则使用轻微过冲
        settleAnimator.setInterpolator(completed ? new DecelerateInterpolator() : new OvershootInterpolator(1.2f));
        settleAnimator.addUpdateListener(animation -> {
            float p = (float) animation.getAnimatedValue();
            overlay.progress = p;
            // 成功态的拖拽点在前段快速回到起点，后段再缩放并淡出；
            // 回弹态则直接从松手点回到起点
            float followProgress = completed ? Math.min(1f, p / 0.4f) : p;
            overlay.currentX = startX + (overlay.startX - startX) * followProgress;
            overlay.currentY = startY + (overlay.startY - startY) * followProgress;
            if (completed) {
                overlay.scale = p < 0.4f ? 1f + 0.35f * p / 0.4f : 1.35f * (1f - p) / 0.6f;
                overlay.alpha = p < 0.4f ? 1f : (1f - p) / 0.6f;
            } else {
                overlay.scale = 1f;
                overlay.alpha = 1f;
            }
            overlay.invalidate();
        });
        settleAnimator.addListener(new OverlayAnimatorListener(this, completed));
        settleAnimator.start();
    }

    /**
     * 功能：  绘制徽章背景和数量文本
     */
    public final void drawBadge(Canvas canvas, float cx, float cy, float width, float height, String text) {
        // 圆角直接使用高度一半来得到胶囊形状
        float halfWidth = width / 2f;
        float halfHeight = height / 2f;
        badgeRect.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
        canvas.drawRoundRect(badgeRect, halfHeight, halfHeight, backgroundPaint);
        // 文字基线要结合 Paint 的 ascent/descent 做纵向居中修正
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2f, textPaint);
    }
}
