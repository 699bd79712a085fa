package outcomes;

import features.SelectedFeatureGroup;

/**
 * The feature group resolved to the given selection.
 */
public final class ResolvedResult {
	public final SelectedFeatureGroup group;

	public ResolvedResult(SelectedFeatureGroup group){
		this.group = group;
	}
}
