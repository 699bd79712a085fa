package mlkit.internal;

import detectors.BarcodeDetectorInterface;
import results.ResultsSource;

/**
 * Holds a result array with a type tag; every type value returns the array as given.
 */
public final class ModelResultHolder implements ResultsSource{
	public final BarcodeDetectorInterface[] results;
	public final byte type;

	public ModelResultHolder(BarcodeDetectorInterface[] results, byte type){
		this.type = type;
		this.results = results;
	}

	@Override
	public final BarcodeDetectorInterface[] getResults(){
		switch(this.type){
			case 0:
			default:
				BarcodeDetectorInterface[] defaults = DetectorArrays.DEFAULT;
				return this.results;
		}
	}
}
