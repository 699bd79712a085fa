package app.session;

import a18161.a45711_2;
import a22673.a42688_2;
import a94.a22882_2;

/**
 * kind 0 returns a shared value, kind 1 always throws, and any other kind builds a new object on
 * each call.
 */
public final class LocalProviderFactory implements a42688_2 {
    public final byte kind;

    public LocalProviderFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object a42688() {
        switch (kind) {
            case 0:
                return a45711_2.a42688;
            case 1:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            default:
                return new a22882_2();
        }
    }
}
