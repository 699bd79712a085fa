package outcomes;

import androidx.camera.core.featuregroup.GroupableFeature;

/**
 * A feature of the group needs use cases that are not bound; message names them.
 */
public final class MissingFeatureResult {
	public final String message;
	public final GroupableFeature feature;

	public MissingFeatureResult(String message, GroupableFeature feature){
		this.message = message;
		this.feature = feature;
	}

	@Override
	public String toString(){
		return this.message + " must be added for " + this.feature;
	}
}
