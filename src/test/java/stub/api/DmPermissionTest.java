package stub.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;

/** The web API stand-in's direct-message check: the session's account, allowed; no session, 401. */
public class DmPermissionTest {

    @Test
    public void answersForTheSessionsAccount() throws Exception {
        Store store = new Store();
        Actions actions = new Actions(store);
        Store.User user = store.createUser("13800000000", null);
        String token = store.openSession(user);

        JSONObject reply = actions.handle("dm_permission", new HashMap<>(), token);
        assertEquals(200, reply.getInt("code"));
        assertEquals(user.username, reply.getJSONObject("data").getString("username"));
        assertTrue(reply.getJSONObject("data").getBoolean("allowed"));

        assertEquals(401, actions.handle("dm_permission", new HashMap<>(), "no-such-token").getInt("code"));
    }
}
