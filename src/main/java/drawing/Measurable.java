package drawing;

/** Something that can be measured within layout limits. */
public interface Measurable {
    Object measure(constraints.LayoutLimits limits);
}
