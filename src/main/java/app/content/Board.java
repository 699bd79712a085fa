/*
 * Turns board JSON into immutable Board values, finds a board by name, and handles the #name#
 * hashtag form of a board in post text. toJsonArray writes the id, name and cover keys that
 * parseBoards reads back, and both hashtag scanners share hashtagPattern.
 */
package app.content;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Board
{
	/**
	 * Tag content is 1 to 100 characters. The first and last may not be # or whitespace, and inner
	 * ones may not be # or a line break, so "#Cats#" yields "Cats" but "# Cats#" does not match.
	 */
	public static final Pattern hashtagPattern = Pattern.compile("#([^#\\s\\p{Z}\\u0085](?:[^#\\r\\n]{0,98}[^#\\s\\p{Z}\\u0085])?)#");
	public final int boardId;
	public final String boardName;
	public final String coverUrl;

	/**
	 * A null name or image becomes empty and both are trimmed, so parseBoards can reject names
	 * that are blank.
	 */
	public Board(int id, String name, String profileImage)
	{
		this.boardId = id;
		String string=(name!=null?name:"");
		boardName = string.trim();
		string=(profileImage!=null?profileImage:"");
		this.coverUrl = string.trim();
		
		
	}

	public static ArrayList<Board> parseBoards(JSONArray array)
	{
		final int count=(array!=null?array.length():0);
		LinkedHashMap<Integer, Board> boards = new LinkedHashMap<>();
		for (int i = 0; i < count; i++)
		{
			JSONObject obj = array.optJSONObject(i);
			if (obj != null)
			{
				final int id=obj.optInt("board_id", obj.optInt("id", 0));
				final String name= obj.optString("name", obj.optString("board_name", ""));
				final String image=obj.optString("cover", obj.optString("topic_avatar_url", ""));
				Board board = new Board(id, name, image);
				if (board.boardId > 0 && !board.boardName.isEmpty())
				{
					// Boards are keyed by id: a repeated id replaces the earlier board but keeps
					// its first position in the result.
					boards.put(board.boardId, board);
				}
			}
		}
		return new ArrayList<>(boards.values());
	}
	public static Board findBoardByName(String name, JSONArray boards){
		ArrayList<Board> items = Board.parseBoards(boards);
		Board matched = null;
		for (Board item : items)
		{
			if (!item.boardName.equals(name))
			{
				continue;
			}
			// Two boards with the same exact name make the lookup ambiguous, so the method returns
			// null.
			if (matched != null && matched.boardId != item.boardId)
			{
				return null;
			}
			matched = item;
		}
		return matched;
	}

	public final String toHashtag()
	{
		StringBuilder builder =new StringBuilder("#");
		builder.append(boardName);
		builder.append("#");
		return builder.toString();
	}

	public static ArrayList<TagRange> findHashtags(CharSequence body)
	{
		ArrayList<TagRange> ranges = new ArrayList<>();
		Matcher matcher = hashtagPattern.matcher(body);
		while (matcher.find())
		{
			ranges.add(new TagRange(matcher.start(), matcher.end()));
		}
		return ranges;
	}
	
	public static JSONArray toJsonArray(List<Board> boards)
	{
		JSONArray array = new JSONArray();
		for (Board board : boards)
		{
			try
			{
				JSONObject object=new JSONObject();
				object.put("id", board.boardId);
				object.put("name", board.boardName);
				object.put("cover", board.coverUrl);
				array.put(object);
			}
			catch (Exception ignored){}
		}
		return array;
	}

	public static ArrayList<String> extractTopicNames(String body)
	{
		LinkedHashSet<String> names = new LinkedHashSet<>();
		Matcher matcher = hashtagPattern.matcher(body);
		// Stops once 10 distinct names are collected; a repeated name does not count toward 10 and
		// keeps its first-seen position.
		while (matcher.find() && names.size() < 10)
		{
			String topic = matcher.group(1);
			names.add(topic);
		}
		return new ArrayList<>(names);
	}
}
