/*
 * Supplies a new ScaleFactor of 1.0 on both axes, meaning no scaling.
 */
package app.ui3;

import scale.ScaleFactor;

public abstract class UnitScaleProvider {
		public static ScaleFactor defaultScale() {
			return new ScaleFactor(1.0f, 1.0f);
		}
	}
