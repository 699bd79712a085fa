package app.callbacks2;

/** A callback of three arguments with a result, as Kotlin's Function3 (composable bodies: scope, composer, flags). */
public interface ResultCallbackTriple extends kotlin.jvm.functions.Function3 {
}
