/*
 * Checks CameraModes against DeviceMetadata built from Robolectric's shadow camera
 * characteristics, with only the auto-exposure and autofocus mode keys filled in. pickAeMode is
 * expected to return the wanted mode when it is listed and otherwise fall back to ON and then OFF.
 * Listed autofocus modes come back as a list, and the never-set white balance key gives an empty
 * one.
 */
package app.camera.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import app.camera.metadata.DeviceMetadata;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraModesTest {

    /**
     * A null array leaves its key unset, so the characteristics report nothing for it.
     */
    private static DeviceMetadata metadata(int[] aeModes, int[] afModes) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        if (aeModes != null) {
            shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, aeModes);
        }
        if (afModes != null) {
            shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, afModes);
        }
        return new DeviceMetadata(characteristics);
    }

    @Test
    public void aeModeFallsBackToOnThenOff() {
        // The device lists OFF and ON but not ON_AUTO_FLASH, so asking for auto flash falls back
        // to ON; OFF is listed, so asking for it returns OFF unchanged.
        DeviceMetadata onOnly = metadata(new int[] {CaptureRequest.CONTROL_AE_MODE_OFF, CaptureRequest.CONTROL_AE_MODE_ON}, null);
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_ON),
                CameraModes.pickAeMode(onOnly, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH));
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_OFF), CameraModes.pickAeMode(onOnly, CaptureRequest.CONTROL_AE_MODE_OFF));
        DeviceMetadata flash = metadata(new int[] {CaptureRequest.CONTROL_AE_MODE_ON, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH}, null);
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH),
                CameraModes.pickAeMode(flash, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH));
        // With no AE modes listed at all, both fallbacks are missing and the result is OFF.
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_OFF), CameraModes.pickAeMode(metadata(null, null), 1));
    }

    @Test
    public void listedModesAreReadAsAList() {
        DeviceMetadata metadata = metadata(null, new int[] {1, 4});
        assertEquals(Arrays.asList(1, 4), CameraModes.getAfModes(metadata));
        // The white balance modes were never set, so the list must be empty rather than null.
        assertTrue(CameraModes.getAwbModes(metadata).isEmpty());
    }
}
