package app.camera.modes;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import app.camera.metadata.DeviceMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The 3A modes a camera lists as available, and the AE mode it can run for a wanted one. */
public final class CameraModes {

    private CameraModes() {
    }

    /** The listed AE modes; empty when the camera lists none. */
    public static List<Integer> getAeModes(DeviceMetadata metadata) {
        return toList(metadata.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES));
    }

    /** The listed AF modes; empty when the camera lists none. */
    public static List<Integer> getAfModes(DeviceMetadata metadata) {
        return toList(metadata.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES));
    }

    /** The listed AWB modes; empty when the camera lists none. */
    public static List<Integer> getAwbModes(DeviceMetadata metadata) {
        return toList(metadata.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES));
    }

    /**
     * The wanted AE mode when the camera lists it, else CONTROL_AE_MODE_ON when listed, else
     * CONTROL_AE_MODE_OFF (also when the camera lists no AE modes at all).
     */
    public static Integer pickAeMode(DeviceMetadata metadata, int wanted) {
        List<Integer> modes = getAeModes(metadata);
        if (modes.contains(wanted)) {
            return wanted;
        }
        if (modes.contains(CaptureRequest.CONTROL_AE_MODE_ON)) {
            return CaptureRequest.CONTROL_AE_MODE_ON;
        }
        return CaptureRequest.CONTROL_AE_MODE_OFF;
    }

    private static List<Integer> toList(int[] modes) {
        if (modes == null) {
            return Collections.emptyList();
        }
        List<Integer> list = new ArrayList<>(modes.length);
        for (int mode : modes) {
            list.add(mode);
        }
        return list;
    }
}
