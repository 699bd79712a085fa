package functions;

/** A composable body or callback of three arguments, as Kotlin's Function3. */
public interface Function3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
