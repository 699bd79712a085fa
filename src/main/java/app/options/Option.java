package app.options;

/** One choice of a pop-up menu: the label shown and the value handed back when it is picked. */
public final class Option {
    public final String label;
    public final String value;
    public final byte kind;

    public Option(String label, String value, byte kind) {
        this.label = label;
        this.value = value;
        this.kind = kind;
    }
}
