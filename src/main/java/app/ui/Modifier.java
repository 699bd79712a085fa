package app.ui;

/**
 * An ordered chain of decoration elements for a composed node. then appends other after this
 * one; the empty modifier drops out of every chain.
 */
public interface Modifier {

    default Modifier then(Modifier other) {
        return other == EmptyModifier.INSTANCE ? this : new Combined(this, other);
    }

    /** Two modifiers joined in order: outer applies first, inner after it. */
    final class Combined implements Modifier {
        public final Modifier outer;
        public final Modifier inner;

        public Combined(Modifier outer, Modifier inner) {
            this.outer = outer;
            this.inner = inner;
        }
    }
}
