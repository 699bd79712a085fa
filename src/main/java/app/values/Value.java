package app.values;

// A value read from state.
public class Value {
}
