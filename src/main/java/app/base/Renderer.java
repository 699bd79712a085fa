package app.base;

/**
 * A body of three arguments that Compose (or a coroutine builder) calls as a Function3: invoke
 * hands over to render.
 */
public interface Renderer extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    Object render(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return render(first, second, third);
    }
}
