/*
 * Pairs a type byte with an optional JSON object and text; the int type passed in is narrowed to a
 * byte.
 */
package app.profile;

import org.json.JSONObject;

public final class Payload {

    public JSONObject json;
    public String text;
    public final byte type;

    public Payload(int type, JSONObject payload) {
        this.type = (byte) type;
        this.json = payload;
    }

    public Payload(int type) {
        this.type = (byte) type;
    }
}
