package callbacks;

import shapes.StyleBlock;

/**
 * A one-argument callback over a captured target, its behaviour picked by kind: kind 3 (a
 * LinearGradientStyle) and kind 5 (a PathStyle) apply the style to the scope they are handed.
 */
public final class IndexedCallback implements kotlin.jvm.functions.Function1 {
    public final Object target;
    public final byte kind;

    public IndexedCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (kind) {
            case 3:
            case 5:
            default:
                ((StyleBlock) target).applyTo(scope);
                return kotlin.Unit.INSTANCE;
        }
    }
}
