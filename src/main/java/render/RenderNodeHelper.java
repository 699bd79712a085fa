package render;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

/** RenderNode calls that exist from API 31 (S) on. */
public final class RenderNodeHelper {

    private RenderNodeHelper() {
    }

    public static boolean setRenderEffect(RenderNode node, RenderEffect effect) {
        return node.setRenderEffect(effect);
    }
}
