/*
 * A Function1 tied to a FlingAnimator, whose behaviour is picked by the stored byte.
 */
package app.animation2;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import app.result.VoidResult;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

public final class SpringAction implements Function1 {
    public final byte $r8$classId;
    public final FlingAnimator this$0;

    public SpringAction(FlingAnimator flingAnimator, byte b) {
        this.$r8$classId = b;
        this.this$0 = flingAnimator;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 copies the animator's velocity into a GraphicsLayerScope's translationY. Any other
        // id reads a State holding a Number and writes its float value back through setVelocity.
        switch (this.$r8$classId) {
            case 0:
                ((GraphicsLayerScope) obj).setTranslationY(this.this$0.velocity.getValue());
                break;
            default:
                this.this$0.setVelocity(((Number) ((State) obj).getValue()).floatValue());
                break;
        }
        return VoidResult.INSTANCE;
    }
}
