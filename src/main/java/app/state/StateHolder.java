package app.state;

/** Holds the state a piece of content shows; the transition specs compare it to pick their animation. */
public class StateHolder {
    private final Object state;

    public StateHolder(Object state) {
        this.state = state;
    }

    public Object state() {
        return state;
    }
}
