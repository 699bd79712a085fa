package a19004;

/** A resolved typeface (Compose's TypefaceResult, internal): a32559 the Typeface. */
public class a17934_2 {
    public final Object a32559;

    public a17934_2(Object typeface) {
        this.a32559 = typeface;
    }
}
