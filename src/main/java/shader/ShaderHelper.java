package shader;

import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.graphics.Shader;

/**
 * RuntimeShader calls (API 33 on) of the liquid glass effect. Each name must match a uniform
 * declared in the shader source (res/raw/liquidglass_effect.agsl), or the setter throws; the
 * captured content goes in as the shader uniform "content".
 */
public final class ShaderHelper {

    private ShaderHelper() {
    }

    public static RuntimeShader createShader(String source) {
        return new RuntimeShader(source);
    }

    public static RenderEffect createRenderEffect(RuntimeShader shader) {
        return RenderEffect.createRuntimeShaderEffect(shader, "content");
    }

    public static void setInputShader(RuntimeShader shader, Shader input) {
        shader.setInputShader("content", input);
    }

    public static void setOffset(RuntimeShader shader, float[] offset) {
        shader.setFloatUniform("offset", offset);
    }

    public static void setCornerRadii(RuntimeShader shader, float[] radii) {
        shader.setFloatUniform("cornerRadii", radii);
    }

    public static void setRefractionHeight(RuntimeShader shader, float value) {
        shader.setFloatUniform("refractionHeight", value);
    }

    public static void setRefractionOffset(RuntimeShader shader, float value) {
        shader.setFloatUniform("refractionOffset", value);
    }

    public static void setOverlayColor(RuntimeShader shader, float[] rgb) {
        shader.setFloatUniform("overlayColor", rgb);
    }

    public static void setOverlayAlpha(RuntimeShader shader, float alpha) {
        shader.setFloatUniform("overlayAlpha", alpha);
    }
}
