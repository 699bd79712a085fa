package a56031;

/**
 * A float holder (obfuscated Kotlin Ref.FloatRef): a32559 is the value last reached, which
 * DispatchLambda kind 3 advances by the scroll each step consumed.
 */
public final class a45711_2 {
    public float a32559;
}
