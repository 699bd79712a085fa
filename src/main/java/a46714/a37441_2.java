package a46714;

/**
 * One recorded read (Compose runtime, obfuscated): the entry that read a value and the value it
 * read. SwitchingLambda kind 1 appends one to its recorder's a47170 list per read.
 */
public final class a37441_2 {
    public final a15974.a38675_2 a47170;
    public final Object a36361;

    public a37441_2(a15974.a38675_2 entry, Object value) {
        this.a47170 = entry;
        this.a36361 = value;
    }
}
