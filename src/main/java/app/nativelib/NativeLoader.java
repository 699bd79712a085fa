/*
 * Loads the bundled native library through System.loadLibrary. A compare-and-set on the shared
 * flag lets only one thread at a time enter the load; the flag is reset once loading returns.
 */
package app.nativelib;

import java.util.concurrent.atomic.AtomicBoolean;

/** 加载原生库，防止并发重复加载。 */
public abstract class NativeLoader {
    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    public static void loadNativeLibrary() {
        AtomicBoolean loaded = NativeLoader.loaded;
        if (loaded.compareAndSet(false, true)) {
            System.loadLibrary("pns-2.14.24-LogOnlineStandardCuumRelease_alijtca_plus");
            loaded.set(false);
        }
    }
}
