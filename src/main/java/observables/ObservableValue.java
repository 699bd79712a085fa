package observables;

/** A value that can be read now (an animated or snapshot value). */
public interface ObservableValue {
    Object getValue();
}
