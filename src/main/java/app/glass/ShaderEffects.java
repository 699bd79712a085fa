/*
 * Static helpers that set named float uniforms on a RuntimeShader, with some values fixed and
 * others passed in. Other helpers build BoringLayout instances for single-line text with fallback
 * line spacing on, and switch a BitmapShader to linear filtering. The uniform names must match
 * those declared in the shader source they are applied to.
 */
package app.glass;

import android.graphics.BitmapShader;
import android.graphics.RuntimeShader;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class ShaderEffects {

    public static void doNothing() {
    }

    public static void setWhitePoint(RuntimeShader shader) {
        // The white point is fixed at 0.
        shader.setFloatUniform("whitePoint", 0.0f);
    }

    public static void setContrast(RuntimeShader shader) {
        // Contrast is fixed at 0.
        shader.setFloatUniform("contrast", 0.0f);
    }

    public static void setDepthEffect(RuntimeShader shader, float value) {
        shader.setFloatUniform("depthEffect", value);
    }


    public static void setBlurRadius(RuntimeShader shader, float value) {
        shader.setFloatUniform("blurRadius", value);
    }

    public static void setChromaticAberration(RuntimeShader shader, float value) {
        shader.setFloatUniform("chromaticAberration", value);
    }


    public static void setChromaMultiplier(RuntimeShader shader) {
        // The chroma multiplier is fixed at 1.
        shader.setFloatUniform("chromaMultiplier", 1f);
    }


    public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic heuristic) {
        // The last argument is null, so the platform allocates a fresh Metrics object on each
        // call.
        return BoringLayout.isBoring(text, paint, heuristic, true, null);
    }

    public static BoringLayout createBoringLayout(
            CharSequence text,
            TextPaint paint,
            int width,
            Layout.Alignment alignment,
            BoringLayout.Metrics metrics,
            boolean includePadding,
            TextUtils.TruncateAt ellipsize,
            int ellipsisWidth
    ) {
        // The trailing true turns on fallback line spacing, matching isBoring above.
        return new BoringLayout(
                text, paint, width, alignment,
                1f, 0f,   // spacingMultiplier, spacingAdd
                metrics, includePadding, ellipsize, ellipsisWidth, true
        );
    }

    public static void setSize(RuntimeShader shader, float[] size) {
        shader.setFloatUniform("size", size);
    }

    public static void setLinearFilter(BitmapShader shader) {
        // Linear filtering smooths the bitmap when it is sampled at non-integer or scaled
        // coordinates.
        shader.setFilterMode(BitmapShader.FILTER_MODE_LINEAR);
    }


}
