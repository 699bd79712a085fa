package a3588;

/**
 * A shared flow that values are handed to (kotlinx's MutableSharedFlow, obfuscated): a47370 drops
 * its replay cache, a46990 emits a value without waiting and tells whether it was taken.
 */
public interface a43628_2 {
    void a47370();

    boolean a46990(Object value);
}
