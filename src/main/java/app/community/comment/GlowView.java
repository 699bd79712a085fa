/*
 * Draws a faint theme-colored outer blur around a pill shape inset from the view's edges, so the
 * parent makes the view larger than the pill. The view does not take clicks or focus.
 */
package app.community.comment;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

// 在内缩的胶囊形外侧绘制一圈柔和的主题色辉光。
public final class GlowView extends View {
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final float cornerRadius;

    public GlowView(TopicPostDetail activity, int glowArgb, float cornerRadius) {
        super(activity);
        this.cornerRadius = cornerRadius;
        float density = activity.getResources().getDisplayMetrics().density;
        shadowPaint.setStyle(Paint.Style.FILL);
        // Alpha 38 of 255 keeps the glow at about 15% opacity.
        shadowPaint.setColor(Color.argb(38, Color.red(glowArgb), Color.green(glowArgb), Color.blue(glowArgb)));
        // OUTER keeps the blur outside the shape, leaving the pill area empty; the 6 dp radius is
        // scaled to pixels by density.
        shadowPaint.setMaskFilter(new BlurMaskFilter(6f * density, BlurMaskFilter.Blur.OUTER));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(false);
        setFocusable(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 四周各内缩 cornerRadius，留出辉光的空间。
        bounds.set(cornerRadius, cornerRadius, getWidth() - cornerRadius, getHeight() - cornerRadius);
        // Half the height makes the ends fully round; for example 72 dp less 2 × 10 dp leaves 52
        // dp and a 26 dp radius. The max stops a negative radius when the view is shorter than
        // twice the inset.
        float corner = Math.max(0f, bounds.height() / 2f);
        canvas.drawRoundRect(bounds, corner, corner, shadowPaint);
    }

}
