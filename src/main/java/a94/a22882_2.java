package a94;

/**
 * The value LocalProviderFactory's default kind builds for each read of its composition local:
 * a fresh object with no state of its own (the code reads nothing from it).
 */
public final class a22882_2 {
}
