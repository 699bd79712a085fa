/*
 * Draws an HSV picker and keeps the pick in one hsv array. onSizeChanged lays out the square and
 * the hue strip, onDraw renders both from hsv with their markers, and onTouchEvent writes hsv from
 * the touch point. A gesture belongs to the area it went down in until it ends. Each drag step
 * redraws and reports the colour to the listener, while setSelectedColor only redraws.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * HSV colour picker: a saturation/value square on the left and a hue strip on the right.
 * Dragging in either picks a colour and tells the listener; setSelectedColor moves the
 * markers without telling it.
 */
public class ColorPickerView extends View {
    /**
     * Seven stops for hue 0, 60, ... 360, so the strip read top to bottom matches the hue mapping
     * in onDraw and onTouchEvent.
     */
    private static final int[] HUES = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
    };

    private final float density;
    private final Paint svPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    /**
     * Hue runs 0-360, saturation and value 0-1, and the starting values give white.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private OnColorChangedListener listener;
    /** 1 while a drag started in the square, 2 in the hue strip. */
    private int dragging;

    public ColorPickerView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float gap = 12 * density;
        float strip = 24 * density;
        // The square takes the width left after the 24dp strip and the 12dp gap, and the strip
        // shares its top and bottom.
        svRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight() - strip - gap, h - getPaddingBottom());
        hueRect.set(svRect.right + gap, svRect.top, w - getPaddingRight(), svRect.bottom);
        huePaint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before layout, or when padding leaves no room, nothing is drawn.
        if (svRect.width() <= 0 || svRect.height() <= 0) return;
        int pure = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        Shader sat = new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, pure, Shader.TileMode.CLAMP);
        Shader val = new LinearGradient(0, svRect.top, 0, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // Multiplying the vertical white-to-black gradient by the horizontal white-to-hue one
        // gives white at top left, the pure hue at top right and black along the bottom.
        svPaint.setShader(new ComposeShader(val, sat, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(svRect, svPaint);
        canvas.drawRect(hueRect, huePaint);

        float r = 7 * density;
        float x = svRect.left + hsv[1] * svRect.width();
        // Value 1 is the top edge, so saturation 0.5 and value 0.25 sit halfway across and three
        // quarters down.
        float y = svRect.top + (1f - hsv[2]) * svRect.height();
        canvas.drawCircle(x, y, r, markerPaint);
        float hy = hueRect.top + hsv[0] / 360f * hueRect.height();
        canvas.drawRect(hueRect.left - 2 * density, hy - 2 * density, hueRect.right + 2 * density, hy + 2 * density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = svRect.contains(x, y) ? 1 : hueRect.contains(x, y) ? 2 : 0;
                // Returning false for a down outside both areas leaves the gesture to the parent.
                if (dragging == 0) return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves fall through to the update below and keep the area chosen on down, even
                // when the finger leaves it.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return true;
        }
        if (dragging == 1) {
            hsv[1] = clamp((x - svRect.left) / svRect.width());
            hsv[2] = 1f - clamp((y - svRect.top) / svRect.height());
        } else if (dragging == 2) {
            // Capped at 359.9 so the bottom edge never gives 360; a touch at the strip's middle
            // gives 180.
            hsv[0] = Math.min(clamp((y - hueRect.top) / hueRect.height()) * 360f, 359.9f);
        }
        invalidate();
        if (listener != null) listener.onColorChanged(getSelectedColor());
        return true;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
