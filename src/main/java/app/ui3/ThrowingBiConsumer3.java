/*
 * Callback whose accept always throws the failure that CommonUtils builds from the first argument;
 * loading the class registers a single RegistrationKey entry holding a ChainStep(1).
 */
package app.ui3;

import app.callback.BiCallback;
import app.types.TypeRegistry;
import app.util.CommonUtils;

public final class ThrowingBiConsumer3 implements BiCallback
{
    public static final ThrowingBiConsumer3 INSTANCE = new ThrowingBiConsumer3();

    @Override
    public final void accept(Object obj, Object obj2)
    {
        throw CommonUtils.failure(obj);
    }

    static
    {
        TypeRegistry.register(TypeRegistry.entry(RegistrationKey.class, new ChainStep(1)));
    }
}
