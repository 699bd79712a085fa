/*
 * Links a Board to the start and end offsets of its tag in text.
 */
package app.content;

public final class BoardTagSpan
{
	public final Board board;
	public final int start;
	public final int end;

	public BoardTagSpan(Board board, int start, int end)
	{
		this.board = board;
		this.start = start;
		this.end = end;
	}
}
