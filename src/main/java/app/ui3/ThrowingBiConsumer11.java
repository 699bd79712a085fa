/*
 * Callback whose accept always throws the failure that CommonUtils builds from the first argument;
 * loading the class registers RegistrationKey entries around a ChainStep(1), nested once at level
 * 2.
 */
package app.ui3;

import app.callback.BiCallback;
import app.types.TypeRegistry;
import app.util.CommonUtils;

public final class ThrowingBiConsumer11 implements BiCallback
{
    public static final ThrowingBiConsumer11 INSTANCE = new ThrowingBiConsumer11();

    @Override
    public final void accept(Object obj, Object obj2)
    {
        throw CommonUtils.failure(obj);
    }

    static
    {
        TypeRegistry.register(TypeRegistry.entry(RegistrationKey.class, TypeRegistry.level(TypeRegistry.entry(RegistrationKey.class, new ChainStep(1)), 2)));
    }
}
