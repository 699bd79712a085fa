/*
 * Answers whether a camera session configuration is supported, as one of two kinds chosen by
 * constructor. A device-backed checker asks a CameraDeviceSetup, and a composite asks its child
 * checkers in list order.
 */
package app.camera.session;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.ArrayList;

public final class SessionSupportChecker {
    // 0: composite over a list of checkers, 1: backed by a CameraDeviceSetup
    public final byte kind;
    public final Object target;

    /**
     * Resolving the setup object can throw CameraAccessException, which propagates to the caller.
     */
    public SessionSupportChecker(CameraManager manager, String cameraId) throws CameraAccessException {
        kind = 1;
        target = manager.getCameraDeviceSetup(cameraId);
    }

    public final SessionSupport checkSessionSupport(SessionConfiguration config) throws CameraAccessException {
        switch (kind) {
            case 0: {
                // The first checker that gives a definite answer wins
                ArrayList checkers = (ArrayList) target;
                int size = checkers.size();
                SessionSupport result;
                for (int i = 0; i < size; i++) {
                    result = ((SessionSupportChecker) checkers.get(i)).checkSessionSupport(config);
                    // State 0 means no definite answer, so the loop moves on. For children
                    // returning states 0 then 2, the second child's result is returned.
                    if (result.state != 0) return result;
                }
                // Reached when the list is empty or every child answered with state 0.
                return new SessionSupport(0, (byte) 2);
            }
            default: {
                // Maps the platform's boolean to state 1 for supported and 2 for unsupported, so a
                // device-backed checker never yields state 0.
                int support = ((CameraDevice.CameraDeviceSetup) target).isSessionConfigurationSupported(config) ? 1 : 2;
                String buildDate = System.getProperty("ro.build.date.utc");
                if (buildDate != null) {
                    try {
                        Long.parseLong(buildDate);
                    } catch (NumberFormatException e) {
                        // ignored
                    }
                }
                return new SessionSupport(support, (byte) 2);
            }
        }
    }

    /**
     * The list is kept by reference, not copied. Later additions to it take part in checks.
     */
    public SessionSupportChecker(ArrayList checkers) {
        kind = 0;
        this.target = checkers;
    }
}
