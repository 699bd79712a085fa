package a22673;

/** A function of two arguments (Kotlin's Function2, obfuscated): a174 calls it. */
public interface a45711_2 {
    Object a174(Object first, Object second);
}
