package app.ui3;

/**
 * One tagged step of a field description: the innermost value of a registration chain, carrying
 * its field tag.
 */
public final class ChainStep {
    public final int tag;

    public ChainStep(int tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChainStep && ((ChainStep) other).tag == tag;
    }

    @Override
    public int hashCode() {
        return tag;
    }

    @Override
    public String toString() {
        return "ChainStep(tag=" + tag + ")";
    }
}
