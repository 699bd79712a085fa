/*
 * Wraps a caller-supplied LinkedHashSet of feature groups, keeping the same set object, and prints
 * it as "ResolvedFeatureGroup(features=...)".
 */
package features;

import java.util.LinkedHashSet;

public final class ResolvedFeatureGroup {
    public final LinkedHashSet featureGroups;

    public ResolvedFeatureGroup(LinkedHashSet linkedHashSet) {
        this.featureGroups = linkedHashSet;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ResolvedFeatureGroup(features=" + this.featureGroups + ")";
    }
}
