package a24234;

import a19528.a15346_2;

/** Holds the current value a listener is told of. */
public class a32559_2 {
	public a15346_2 a8131;
}
