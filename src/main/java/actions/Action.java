package actions;

/** Applies a step to a value and hands back the result. */
public interface Action {
    Object apply(Object value);
}
