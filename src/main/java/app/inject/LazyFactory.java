package app.inject;

import javax.inject.Provider;

/**
 * Wraps a provider so that it is asked once: the first get() builds the value, later calls hand
 * back the same one.
 */
public final class LazyFactory implements Provider {
    private static final Object UNSET = new Object();

    private volatile Provider provider;
    private volatile Object instance = UNSET;

    private LazyFactory(Provider provider) {
        this.provider = provider;
    }

    public static Provider create(Provider provider) {
        if (provider instanceof LazyFactory) {
            return provider;
        }
        return new LazyFactory(provider);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
