/*
 * Pairs a type code, narrowed to a byte, with JSON data. The one-argument constructor leaves data
 * null.
 */
package app.profile;

import org.json.JSONObject;

public final class FrameRecord {
    public final byte type;
    public JSONObject data;

    public FrameRecord(int type, JSONObject data) {
        this.type = (byte) type;
        this.data = data;
    }

    public FrameRecord(int type) {
        this.type = (byte) type;
    }
}
