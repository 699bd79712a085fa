/*
 * Exposes a Play services feature array as an optional module API; getOptionalFeatures returns the
 * array passed at construction for every type, since its only case falls through to default.
 */
package mlkit.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils;

public final class ModelResultHolder implements OptionalModuleApi{
	public final Feature[] results;
	public final byte type;

	public ModelResultHolder(Feature[] results, byte type){
		this.type = type;
		this.results = results;
	}

	@Override
	public final Feature[] getOptionalFeatures(){
		switch(this.type){
			case 0:
			default:
				Feature[] defaults = OptionalModuleUtils.EMPTY_FEATURES;
				return this.results;
		}
	}
}
