package a28240;

/** A value handed from a source to its consumer. */
public class a42688_2 {
}
