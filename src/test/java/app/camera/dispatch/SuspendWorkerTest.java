package app.camera.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.camera.device.CameraOpenedState;
import app.camera.device.OpenConfig;
import app.camera.device.OpenOutcome;
import app.camera.pipe.CameraOpener;
import app.camera.pipe.CameraStateIdle;
import app.camera.pipe.CameraStateStopped;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SuspendWorkerTest {

    private static Object open(app.camera.device.CameraOpener opener) throws InterruptedException {
        SuspendWorker worker = new SuspendWorker(opener, "0", new OpenConfig());
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, worker);
    }

    @Test
    public void openWaitsPastTheIdleStateForTheOpenedOne() throws InterruptedException {
        Object handle = new Object();
        CameraOpener camera = new CameraOpener(
                FlowKt.flowOf(new CameraStateIdle(), new CameraOpenedState(handle)), () -> { });
        List<String> opened = new ArrayList<>();
        OpenOutcome outcome = (OpenOutcome) open((cameraId, config, callback) -> {
            opened.add(cameraId);
            return new OpenOutcome(null, camera);
        });
        assertEquals(List.of("0"), opened);
        assertSame(handle, outcome.handle);
        assertSame(camera, outcome.camera);
    }

    @Test
    public void aCameraThatStopsInsteadOfOpeningGivesAnEmptyOutcome() throws InterruptedException {
        CameraOpener camera = new CameraOpener(FlowKt.flowOf(new CameraStateStopped(null)), () -> { });
        OpenOutcome outcome = (OpenOutcome) open((cameraId, config, callback) -> new OpenOutcome(null, camera));
        assertNull(outcome.handle);
        assertNull(outcome.camera);
    }
}
