package a22673;

/** A function of one argument (Kotlin's Function1, obfuscated): a90 calls it. */
public interface a174_2 {
    Object a90(Object value);
}
