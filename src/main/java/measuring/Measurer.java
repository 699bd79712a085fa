package measuring;

public final class Measurer {
    private Measurer() {
    }

    /** Measures the measurable within the given limits and returns its result. */
    public static Object measure(drawing.Measurable measurable, constraints.LayoutLimits limits) {
        return measurable.measure(limits);
    }
}
