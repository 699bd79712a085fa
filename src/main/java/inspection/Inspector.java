package inspection;

/** Looks up values in one composition; DispatchTask4 kind 12 finds the path to a value. */
public final class Inspector {
    public final runtime.CompositionOwner composer;

    public Inspector(runtime.CompositionOwner composer) {
        this.composer = composer;
    }
}
