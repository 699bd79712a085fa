/*
 * Combines quirk rules: no rules gives a new NoOpQuirkRule, one rule is returned unchanged, and
 * two or more are wrapped in a CompositeQuirkRule over the list.
 */
package app.ui2;

import app.camera.quirks.CompositeQuirkRule;
import app.camera.quirks.NoOpQuirkRule;
import app.camera.quirks.QuirkRule;

import java.util.Arrays;
import java.util.List;

public abstract class RuleCombiner {
    public static QuirkRule combine(QuirkRule... rules) {
        List list = Arrays.asList(rules);
        if (list.isEmpty()) {
            return new NoOpQuirkRule();
        }
        return list.size() == 1 ? (QuirkRule) list.get(0) : new CompositeQuirkRule(list);
    }
}
