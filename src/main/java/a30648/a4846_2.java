package a30648;

/**
 * The argument that app.community.detail.DeferredAction's default mode passes to
 * a36361_2.a22761. No caller reads into it.
 */
public final class a4846_2 {
}
