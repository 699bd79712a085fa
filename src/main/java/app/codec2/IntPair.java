/*
 * Holds two final ints, set once in the constructor.
 */
package app.codec2;

public final class IntPair {

	public final int first;
	public final int second;

	public IntPair (final int n1, final int n2) {
		first = n1;
		second = n2;
	}

}
