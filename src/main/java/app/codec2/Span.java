/*
 * Holds a start and an end int; the constructor does not check their order.
 */
package app.codec2;

public final class Span {

	public final int start;
	public final int end;

	public Span (final int start, final int end) {
		this.start = start;
		this.end = end;
	}
	
}
