/*
 * Comparator whose ordering is picked by kind, with target as the object each ordering reads from.
 * The type of target must match kind, or the first compare throws ClassCastException. Kind 0
 * orders JSON items by price, highest first. Kind 1 orders by Scorer score, highest first. Kind 2
 * hands both items to a Function2. Kind 3 chains key extractors. Any other kind orders LinkLabel
 * spans by their start in an Editable, latest first.
 */
package app.adapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import link.LinkLabel;
import app.ui3.ComparableUtil;
import app.util.Scorer;

import android.text.Editable;

import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;

import java.util.Comparator;

import org.json.JSONObject;

// One comparator class serving several sort orders; kind selects which one applies to target.
public final class KeyedComparator implements Comparator {
    public final byte kind;
    public final Object target;

    public KeyedComparator(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                // Highest price first
                PhonePriceLadderActivity activity = (PhonePriceLadderActivity) target;
                JSONObject left = (JSONObject) a;
                JSONObject right = (JSONObject) b;
                String[] priceLabels = PhonePriceLadderActivity.labels;
                // Prices come from the activity, not from this class.
                double priceB = activity.priceOf(right);
                double priceA = activity.priceOf(left);
                // The arguments are swapped to get descending order: a price of 20 against 10
                // returns a negative value, so the 20 item comes first.
                return Double.compare(priceB, priceA);
            }
            case 1: {
                // Highest score first
                Scorer scorer = (Scorer) target;
                int scoreB = scorer.score(b);
                int scoreA = scorer.score(a);
                // Subtracting a's score from b's puts higher scores first: scores a=3 and b=7 give
                // 7-3=4, which is positive, so a sorts after b.
                return scoreB - scoreA;
            }
            case 2: {
                Function2 biMapper = (Function2) target;
                // The function's result must be a Number, and its int value is used directly as
                // the comparison result.
                return ((Number) biMapper.invoke(a, b)).intValue();
            }
            case 3: {
                // The first extractor whose keys differ decides the order
                Function1[] extractors = (Function1[]) target;
                // With an empty extractor array, the loop never runs and 0 is returned, so all
                // items compare equal.
                int result = 0;
                for (Function1 extractor : extractors) {
                    // Each extractor is called on both items, and the keys must be Comparable or
                    // null.
                    Comparable keyA = (Comparable) extractor.invoke(a);
                    Comparable keyB = (Comparable) extractor.invoke(b);
                    result = ComparableUtil.compareNullsFirst(keyA, keyB);
                    if (result != 0) {
                        break;
                    }
                }
                return result;
            }
            default: {
                // Later span start first
                Editable spanSource = (Editable) target;
                LinkLabel left = (LinkLabel) a;
                LinkLabel right = (LinkLabel) b;
                int startRight = spanSource.getSpanStart(right);
                int startLeft = spanSource.getSpanStart(left);
                // Start positions are compared in reverse, so later spans sort first; a label not
                // attached to the Editable gets -1 from getSpanStart and sorts last.
                return Integer.compare(startRight, startLeft);
            }
        }
    }
}
