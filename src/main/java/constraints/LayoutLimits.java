package constraints;

/** The layout limits that leave a measurable unconstrained. */
public final class LayoutLimits {
    public static final LayoutLimits INSTANCE = new LayoutLimits();

    private LayoutLimits() {
    }
}
