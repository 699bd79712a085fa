package app.functions;

/**
 * A composable body of three arguments (scope, composer, changed flags): Compose calls invoke,
 * which hands over to render.
 */
public interface Function3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    Object render(Object scope, Object composer, Object changed);

    @Override
    default Object invoke(Object scope, Object composer, Object changed) {
        return render(scope, composer, changed);
    }
}
