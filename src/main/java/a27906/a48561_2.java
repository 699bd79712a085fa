package a27906;

/** A variable a lambda captures and may replace (Kotlin's Ref.ObjectRef, obfuscated). */
public final class a48561_2 {
    public Object a36361;
}
