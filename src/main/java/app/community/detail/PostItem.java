/*
 * Small item record whose constructors chain from the shortest: type first, then payload, then id
 * and text.
 */
package app.community.detail;

import org.json.JSONObject;

public final class PostItem
{
    public final byte type;
    public long itemId;
    public String text;
    public JSONObject payload;

    public PostItem(int type, long itemId, String text, JSONObject payload) {
        this(type, payload);
        this.itemId = itemId;
        this.text = text;
    }

    public PostItem(int type, JSONObject payload) {
        this(type);
        this.payload = payload;
    }

    public PostItem(int type) {
        // The cast keeps only the low 8 bits of the int, so 1 stays 1 but 256 would become 0.
        this.type = (byte) type;
    }
}
