/*
 * Parses publish times stored as wall-clock text in Asia/Shanghai, to show a scheduled-publish
 * message and to tell whether a post is still waiting to go live.
 */
package app.content;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;

import org.json.JSONObject;

public abstract class PublishSchedule
{
	public static final ZoneId zone=ZoneId.of("Asia/Shanghai");
	/**
	 * Strict resolving rejects impossible calendar dates, and it needs uuuu rather than yyyy to
	 * accept a plain year.
	 */
	public static final DateTimeFormatter parseFormatter=DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss", java.util.Locale.ROOT).withResolverStyle(ResolverStyle.STRICT);
	public static final DateTimeFormatter displayFormatter=DateTimeFormatter.ofPattern("yyyy 年 M 月 d 日 HH:mm", java.util.Locale.CHINA);
	public static String formatScheduledText(String actualPublishAt)
	{
		LocalDateTime dateTime=null;
		try
		{
			dateTime = LocalDateTime.parse(actualPublishAt, parseFormatter);
		}
		catch (Exception ignored){}
		// A null or unparsable time gives an empty string.
		return dateTime == null ? "" : "将于 " + dateTime.format(displayFormatter) + " 发布";

	}
	public static boolean isScheduledPending(JSONObject post)
	{
		LocalDateTime dateTime=null;
		String time=post.optString("actual_publish_at", "");
		try
		{
			dateTime = LocalDateTime.parse(time, parseFormatter);
		}
		catch (Exception ignored){}
		// A post is pending only if its time parses, lies after the current Shanghai time, and
		// is_pending_publish is absent or true.
		return  dateTime != null && dateTime.isAfter(LocalDateTime.now(zone)) && (!post.has("is_pending_publish") || post.optBoolean("is_pending_publish"));

	}

}
