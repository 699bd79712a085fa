package barcode;

import shared.SharedComponents;

/**
 * The scanner's setup, built on the shared components it was handed.
 */
public final class ScannerSetup {
	public final SharedComponents components;

	public ScannerSetup(SharedComponents components){
		this.components = components;
	}
}
