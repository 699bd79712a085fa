package a1214;

/** A player event value handed to a listener. */
public class a90_2 {
}
