/*
 * Start and end offsets of one hashtag match, end exclusive.
 */
package app.content;

public final class TagRange
{
	public final int start;
	public final int end;

	public TagRange(int start, int end)
	{
		this.start = start;
		this.end = end;
	}
}
