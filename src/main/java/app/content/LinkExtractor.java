/*
 * Finds links to single posts in text and returns their positions and ids, using
 * ProfileCache.parsePostIdFromUrl so that only valid post URLs are kept.
 */
package app.content;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LinkExtractor
{
	public static final Pattern urlPattern = Pattern.compile("(?i)https://[a-z0-9:/?#@!$&'()*+,;=._~%\\-]+");
	public static final Pattern shareLinkPattern = Pattern.compile("\\[[A-Za-z][A-Za-z0-9]*Link=[^\\]\\r\\n]+]");
	
	public static ArrayList<PostLinkMatch> extractPostLinks(CharSequence body)
	{
		ArrayList<PostLinkMatch> links = new ArrayList<>();
		if (body == null)
		{
			return links;
		}
		String text = body.toString();
		// Returns early when the share host does not appear anywhere in the text.
		if (!text.toLowerCase(java.util.Locale.ROOT).contains("share.example"))
		{
			return links;
		}
		Matcher matcher = urlPattern.matcher(text);
		Matcher shareMatcher = shareLinkPattern.matcher(text);
		while (matcher.find())
		{
			int end = matcher.end();
			// Trailing punctuation is trimmed, so a URL followed by ")." ends before both
			// characters.
			while (end > matcher.start() && ".,;:!?)'".indexOf(text.charAt(end - 1)) >= 0)
			{
				end--;

			}
			String url = text.substring(matcher.start(), end);
			long postId = ProfileCache.parsePostIdFromUrl(url);
			if (postId == 0)
			{
				continue;
			}
			boolean insideTag = false;
			// The tag scan restarts from the beginning for each URL. A URL lying wholly inside a
			// bracketed name-Link= tag is skipped.
			shareMatcher.reset();
			while (shareMatcher.find())
			{
				if (shareMatcher.start() <= matcher.start() && shareMatcher.end() >= end)
				{
					insideTag = true;
					break;

				}

			}
			if (!insideTag)
			{
				links.add(new PostLinkMatch(matcher.start(), end, postId, url));

			}

		}
		return links;
	}

}
