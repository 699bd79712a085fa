package functions;

/** A composable body of four arguments, as Kotlin's Function4 (a lazy list's item content). */
public interface ListenerRenderer extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
