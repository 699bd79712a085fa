/*
 * Callback whose accept always throws the failure that CommonUtils builds from the first argument;
 * loading the class registers RegistrationKey entries around a ChainStep(1), wrapped at levels 2
 * and 3 from the inside outward.
 */
package app.ui3;

import app.callback.BiCallback;
import app.types.TypeRegistry;
import app.util.CommonUtils;

public final class ThrowingBiConsumer5 implements BiCallback
{
    public static final ThrowingBiConsumer5 INSTANCE = new ThrowingBiConsumer5();

    @Override
    public final void accept(Object obj, Object obj2)
    {
        throw CommonUtils.failure(obj);
    }

    static
    {
        TypeRegistry.register(TypeRegistry.entry(RegistrationKey.class, TypeRegistry.level(TypeRegistry.entry(RegistrationKey.class, TypeRegistry.level(TypeRegistry.entry(RegistrationKey.class, new ChainStep(1)), 2)), 3)));
    }
}
