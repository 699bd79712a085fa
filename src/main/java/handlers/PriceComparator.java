/*
 * Sorts price items ascending by the numeric price that the activity extracts from each
 * JSONObject.
 */
package handlers;

import java.util.Comparator;

import org.json.JSONObject;

import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;

/** Orders price items from the cheapest up. */
public final class PriceComparator implements Comparator {
    public final byte kind;
    public final PhonePriceLadderActivity activity;

    public PriceComparator(PhonePriceLadderActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public int compare(Object first, Object second) {
        // Double.compare puts NaN after every number and -0.0 below 0.0; a non-JSONObject element
        // throws ClassCastException.
        return Double.compare(activity.priceOf((JSONObject) first), activity.priceOf((JSONObject) second));
    }
}
