/*
 * Stand-in (stubs/) for the app's own web API: the equipment archive of the equipment job
 * (MyEquipmentActivity). get_equipment_archive answers the archive of the user "uid" names, or of
 * the token's user when uid is empty: the profile with its equipment count, the devices of
 * Store.equipments in the order added, and the phone-change timeline ("devices": those with a
 * purchase date, newest purchase first). Only the owner may edit and delete.
 */
package stub.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EquipmentActions {
    private final Store store;

    EquipmentActions(Store store) {
        this.store = store;
    }

    JSONObject handle(Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        String uid = p.get("uid");
        Store.User owner;
        if (uid == null || uid.isEmpty()) {
            if (viewer == null) {
                return Actions.error(401, "请先登录");
            }
            owner = viewer;
        } else {
            try {
                owner = store.users.get(Integer.parseInt(uid.trim()));
            } catch (NumberFormatException e) {
                owner = null;
            }
            if (owner == null) {
                return Actions.error(404, "用户不存在");
            }
        }
        List<JSONObject> list = store.equipmentsOf(owner);
        JSONArray equipments = new JSONArray();
        List<JSONObject> dated = new ArrayList<>();
        for (JSONObject equipment : list) {
            equipments.put(equipment);
            if (!equipment.isNull("purchase_date")) {
                dated.add(equipment);
            }
        }
        // yyyy-MM-dd sorts as text.
        dated.sort((a, b) -> b.optString("purchase_date").compareTo(a.optString("purchase_date")));
        boolean own = viewer != null && viewer.id == owner.id;
        JSONObject profile = new JSONObject()
                .put("uid", owner.id)
                .put("display_name", owner.username)
                .put("avatar_url", owner.avatar)
                .put("equipment_count", list.size());
        return Actions.ok(new JSONObject()
                .put("profile", profile)
                .put("can_edit", own)
                .put("can_delete", own)
                .put("equipments", equipments)
                .put("devices", new JSONArray(dated)));
    }
}
