package outcomes;

import features.ResolvedFeatureGroup;

/**
 * The feature group resolved to the given selection.
 */
public final class ResolvedResult {
	public final ResolvedFeatureGroup group;

	public ResolvedResult(ResolvedFeatureGroup group){
		this.group = group;
	}
}
