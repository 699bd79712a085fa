/*
 * Declares a yes-or-no test over a camera SessionConfig, plus one shared constant.
 */
package features;

import androidx.camera.core.impl.SessionConfig;

import app.shape.CornerTreatment;

public interface FeatureMatcher {
    CornerTreatment DEFAULT = new CornerTreatment((byte) 16);

    boolean test(SessionConfig featureInfo);
}
