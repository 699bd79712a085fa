package a11971;

/**
 * The value a node is asked about in SwitchingLambda kind 8 (a48538.a22882_2.a47170); obfuscated,
 * and no caller reads a member of it.
 */
public interface a22761_2 {
}
