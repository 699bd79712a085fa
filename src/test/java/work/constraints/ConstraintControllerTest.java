/*
 * Tests three WorkManager network constraint controllers, each built with a null argument.
 * isSatisfiedBy says whether a WorkSpec's required network type is the one the controller handles,
 * and isAllowedBy maps a NetworkState to a boolean. The spec helper builds a WorkSpec whose only
 * constraint is the required network type.
 */
package work.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConstraintControllerTest {

    private static WorkSpec spec(NetworkType type) {
        WorkSpec spec = new WorkSpec("id", "Worker");
        spec.constraints = new Constraints.Builder().setRequiredNetworkType(type).build();
        return spec;
    }

    @Test
    public void meteredControllerMatchesMeteredWorkAndNeedsAMeteredConnection() {
        NetworkMeteredController controller = new NetworkMeteredController(null);
        assertTrue(controller.isSatisfiedBy(spec(NetworkType.METERED)));
        assertFalse(controller.isSatisfiedBy(spec(NetworkType.CONNECTED)));
        assertEquals(7, controller.getCapability());
        // connected, validated, metered, not roaming
        assertFalse(controller.isAllowedBy(new NetworkState(true, true, true, true)));
        assertTrue(controller.isAllowedBy(new NetworkState(true, true, false, true)));
        assertTrue(controller.isAllowedBy(new NetworkState(false, true, true, true)));
    }

    @Test
    public void unmeteredTypeRejectsAMeteredConnection() {
        // Built with the byte 3, this controller is satisfied by UNMETERED work.
        NetworkTypeController controller = new NetworkTypeController(null, (byte) 3);
        assertTrue(controller.isSatisfiedBy(spec(NetworkType.UNMETERED)));
        // A connected metered state gives true and a connected unmetered one gives false, the
        // reverse of the metered controller.
        assertTrue(controller.isAllowedBy(new NetworkState(true, true, true, true)));
        assertFalse(controller.isAllowedBy(new NetworkState(true, true, false, true)));
    }

    @Test
    public void notRoamingControllerNeedsANotRoamingConnection() {
        NotRoamingController controller = new NotRoamingController(null);
        assertTrue(controller.isSatisfiedBy(spec(NetworkType.NOT_ROAMING)));
        // A roaming state, with the last field false, gives true; a not-roaming state gives false.
        assertTrue(controller.isAllowedBy(new NetworkState(true, true, false, false)));
        assertFalse(controller.isAllowedBy(new NetworkState(true, true, false, true)));
    }
}
