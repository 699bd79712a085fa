package a52950;

/** A variable a lambda captures and may replace, here the job it started (obfuscated). */
public final class a52402_2 {
    public Object a36361;
}
