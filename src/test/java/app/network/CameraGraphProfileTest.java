/*
 * Checks, under Robolectric with a shadowed camera service holding two cameras, that a CameraGraph
 * built on the application context returns one Backend from repeated profile() calls. It also
 * checks that the backend's config tier links back to that graph, and that listCameras reports
 * both cameras, the first with id "0".
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import app.graph.CameraKeys;
import app.profile.NetworkProfile;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraGraphProfileTest {

    @Test
    public void profileIsKeptAndItsIdSourceIsTheGraphs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(manager).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraGraph graph = new CameraGraph(context);

        NetworkProfile.Backend backend = graph.profile();
        // assertSame is used rather than assertEquals, so a second call must return the very same
        // instance, not an equal new one.
        assertSame(backend, graph.profile());
        assertSame(graph, backend.config.tier.graph);

        // listCameras is static and takes the graph. Its raw ArrayList holds CameraKeys whose id
        // field carries the camera id string.
        ArrayList cameras = CameraGraph.listCameras(graph);
        assertEquals(2, cameras.size());
        assertEquals("0", ((CameraKeys) cameras.get(0)).id);
    }
}
