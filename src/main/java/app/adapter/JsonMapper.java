/*
 * Serves as a java.util.function.Function whose conversion is chosen by kind. Kind 0 builds a
 * LoginRecord from a JSONObject, kinds 1 and 2 read a string field with an empty-string default,
 * and kind 5 returns a TrendPoint's date. Kinds 3 and 4 and any other value return a new
 * ExposureRecord, ArrayList or GateState. The input must match the type that each kind casts it
 * to.
 */
package app.adapter;

import java.util.ArrayList;
import java.util.function.Function;

import org.json.JSONObject;

import app.callback.TrendPoint;
import app.chat2.GateState;
import app.theme.ExposureRecord;

public final class JsonMapper implements Function {
    public final byte kind;

    public JsonMapper(byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return LoginRecord.fromJson((JSONObject) obj);
            case 1:
                return ((JSONObject) obj).optString("first_login_at", "");
            case 2:
                return ((JSONObject) obj).optString("device_model", "");
            case 3: {
                String str = (String) obj;
                return new ExposureRecord();
            }
            case 4: {
                Long value = (Long) obj;
                return new ArrayList();
            }
            case 5:
                return ((TrendPoint) obj).date;
            default: {
                String str2 = (String) obj;
                return new GateState();
            }
        }
    }
}
