/*
 * Holds one post link found in text: its offsets, its URL text and the parsed post id.
 */
package app.content;

public final class PostLinkMatch
{

	public final int start;
	public final int end;
	public final String text;
	public final long postId;

	public PostLinkMatch(int start, int end, long postId,String text)
	{

		this.start = start;
		this.end = end;
		this.text = text;
		this.postId=postId;
	}

}
