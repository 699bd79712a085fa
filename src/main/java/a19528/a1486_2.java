package a19528;

/** One kind of player event value handed to a listener. */
public class a1486_2 {
}
