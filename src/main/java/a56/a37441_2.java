package a56;

/** The defaults of anchored dragging (obfuscated). */
public final class a37441_2 {
}
