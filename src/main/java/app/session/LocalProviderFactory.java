/*
 * Zero-argument function whose result depends on kind: 0 returns Unit, 1 throws
 * IllegalStateException for a missing LocalLifecycleOwner, and any other value returns a new
 * a22882_2.
 */
package app.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import a94.a22882_2;

public final class LocalProviderFactory implements Function0<Object> {
    public final byte kind;

    public LocalProviderFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            default:
                return new a22882_2();
        }
    }
}
