package app.surface;

import app.results.Results;

/**
 * Shared holder for the PixelCopier chosen on first use.
 */
public final class PixelCopyProviderHolder {

    public static final PixelCopyProviderHolder INSTANCE = new PixelCopyProviderHolder();

    // Picks the PixelCopy implementation for the running API level on first use
    public static final kotlin.Lazy lazyProvider = kotlin.LazyKt.lazy(new DefaultProviderFactory((byte) 0));
}
