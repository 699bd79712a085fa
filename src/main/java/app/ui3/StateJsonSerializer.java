/*
 * Encodes a chat message as one positional JSON array string. Extras and attachment ids pass
 * through sorted collections, so they come out in the same order whatever their source order.
 * Attachments already tagged in the text are dropped.
 */
package app.ui3;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;

import app.chat2.ChatMessage;
import app.content.Board;

public abstract class StateJsonSerializer {
	// Writes the message fields as one JSON array in a fixed order.
	public static String toJsonString(ChatMessage message) {
		JSONArray extrasArray = new JSONArray();

		// Each extra becomes a two-element [key, value] array ordered by key. For example, {b=2,
		// a=1} gives [["a","1"],["b","2"]].
		Map<String, String> sortedExtras = new TreeMap(message.extras);

			Iterator entries = sortedExtras.entrySet().iterator();

			while(entries.hasNext()) {
				Map.Entry entry = (Map.Entry)entries.next();
				extrasArray.put((new JSONArray()).put(entry.getKey()).put(entry.getValue()));
			}

		String text = message.url;


		TreeSet newAttachments = new TreeSet();
		Iterator attachments = message.attachments.iterator();

		while(attachments.hasNext()) {
			Board board = (Board)attachments.next();
			// A board whose hashtag already appears in the text is left out, so only boards not
			// mentioned in the text are listed, by id.
			if (!text.contains(board.toHashtag())) {
				newAttachments.add(board.boardId);
			}
		}

		// Position is the only key in the output, so changing the order of these puts changes the
		// meaning of every later index.
		return (new JSONArray()).put(message.type).put(message.title).put(text).put(message.position).put(message.version).put(new JSONArray(message.choices)).put(extrasArray).put(new JSONArray(message.tags)).put(new JSONArray(newAttachments)).put(message.category).put(message.count).put(message.order).put(message.label).put(message.plainText).put(message.caption).toString();
	}
}
