package a30949;

/** The paragraph a span pass resolves its fonts for (obfuscated holder): a36361. */
public final class a29616 {
    public Object a36361;

    public a29616(Object paragraph) {
        this.a36361 = paragraph;
    }
}
