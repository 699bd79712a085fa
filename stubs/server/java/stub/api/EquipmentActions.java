/*
 * Stand-in (stubs/) for the app's own web API: the equipment archive of the equipment job
 * (MyEquipmentActivity). get_equipment_archive answers the archive of the user "uid" names, or of
 * the token's user when uid is empty: the profile with its equipment count, the devices of
 * Store.equipments in the order added, and the phone-change timeline ("devices": those with a
 * purchase date, newest purchase first). Only the owner may edit and delete.
 *
 * The digital library (Store.libraryCategories and Store.libraryDevices) for the add-equipment
 * screen (AddEquipmentActivity), the library's category pages (DigitalLibraryCategoryActivity) and
 * the new-products timeline (DigitalReleaseActivity):
 * get_equipment_topics answers the category tree (view=tree) or one page of a category's devices
 * with its subcategories', found by keyword and sorted by "latest" (newest first), "hot" (most
 * archives first) or "model" (by name), each marked "added" when the token's user has it
 * (digital_library_tree and digital_library_topics, the browsing forms, answer the same);
 * add_equipment puts board_id's device in the token's user's archive, once (delete_equipment and
 * update_equipment_purchase_date change the archive's device of that device_model); get_upcoming_releases
 * lists the devices launching after today, soonest first, and get_recent_releases those launched in
 * the last three months, newest first.
 *
 * digital_category_header answers a top category's subcategories (secondary_categories), each with
 * its first ten devices by digital_secondary_ranking's order as top_topics (the discover page's
 * category cards); digital_secondary_ranking ranks one page of the devices under
 * secondary_category_id by how many archives hold them (most first, ties in the order added);
 * phone_price_ladder lists the devices with a starting price (Store.addLibraryDevice), cheapest
 * first, with the month of the earliest launch among them ("since") and today ("as_of").
 */
package stub.api;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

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

    /** The digital library's actions: get_equipment_topics, add_equipment and the release timelines. */
    JSONObject library(String action, Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        switch (action) {
            case "digital_library_tree":
            case "get_equipment_topics":
                if ("digital_library_tree".equals(action) || "tree".equals(p.get("view"))) {
                    return Actions.ok(new JSONObject()
                            .put("catalog", "digital_library")
                            .put("items", categoriesUnder(0)));
                }
                return topics(p, viewer);
            case "digital_library_topics":
                return topics(p, viewer);
            case "add_equipment":
                return addEquipment(p, viewer);
            case "delete_equipment":
            case "update_equipment_purchase_date":
                return editEquipment(action, p, viewer);
            case "digital_secondary_ranking":
                return ranking(p);
            case "phone_price_ladder":
                return priceLadder();
            case "digital_category_header":
                return header(number(p.get("category_id"), 0));
            default:
                return releases("get_recent_releases".equals(action), p);
        }
    }

    private JSONArray categoriesUnder(int parentId) throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject category : store.libraryCategories) {
            if (category.optInt("parent_id") == parentId) {
                items.put(new JSONObject()
                        .put("id", category.optInt("id"))
                        .put("name", category.optString("name"))
                        .put("children", categoriesUnder(category.optInt("id"))));
            }
        }
        return items;
    }

    /** Whether the category is categoryId or lies under it. */
    private boolean within(int category, int categoryId) {
        for (int depth = 0; category > 0 && depth <= store.libraryCategories.size(); depth++) {
            if (category == categoryId) {
                return true;
            }
            int parent = 0;
            for (JSONObject c : store.libraryCategories) {
                if (c.optInt("id") == category) {
                    parent = c.optInt("parent_id");
                }
            }
            category = parent;
        }
        return false;
    }

    private static boolean holds(List<JSONObject> archive, int boardId) {
        for (JSONObject equipment : archive) {
            if (equipment.optInt("board_id") == boardId) {
                return true;
            }
        }
        return false;
    }

    /** How many archives hold the device. */
    private int owners(int boardId) {
        int count = 0;
        for (List<JSONObject> archive : store.equipments.values()) {
            count += holds(archive, boardId) ? 1 : 0;
        }
        return count;
    }

    private JSONObject topics(Map<String, String> p, Store.User viewer) throws JSONException {
        int categoryId = number(p.get("category_id"), 0);
        String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject device : store.libraryDevices) {
            String text = (device.optString("brand") + " " + device.optString("name")).toLowerCase(Locale.ROOT);
            if ((categoryId <= 0 || within(device.optInt("category_id"), categoryId)) && text.contains(keyword)) {
                found.add(device);
            }
        }
        String sort = p.get("sort") == null ? "latest" : p.get("sort");
        if ("hot".equals(sort)) {
            found.sort(Comparator.comparingInt((JSONObject d) -> -owners(d.optInt("id"))));
        } else if ("model".equals(sort)) {
            found.sort(Comparator.comparing((JSONObject d) -> d.optString("name"), String.CASE_INSENSITIVE_ORDER));
        } else {
            found.sort(Comparator.comparingInt((JSONObject d) -> -d.optInt("id")));
        }
        List<JSONObject> archive = viewer == null ? new ArrayList<>() : store.equipmentsOf(viewer);
        JSONArray items = new JSONArray();
        JSONObject pagination = page(found, p, items);
        for (int i = 0; i < items.length(); i++) {
            JSONObject device = items.getJSONObject(i);
            items.put(i, new JSONObject(device.toString()).put("added", holds(archive, device.optInt("id"))));
        }
        return Actions.ok(new JSONObject()
                .put("catalog", "digital_library")
                .put("category_id", categoryId)
                .put("items", items)
                .put("pagination", pagination));
    }

    private JSONObject addEquipment(Map<String, String> p, Store.User viewer) throws JSONException {
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        int boardId = number(p.get("board_id"), 0);
        JSONObject device = null;
        for (JSONObject d : store.libraryDevices) {
            if (d.optInt("id") == boardId) {
                device = d;
            }
        }
        if (device == null) {
            return Actions.error(404, "装备不存在");
        }
        if (holds(store.equipmentsOf(viewer), boardId)) {
            return Actions.error(409, "该装备已在你的装备库中");
        }
        JSONObject entry = store.addEquipment(viewer, device.optString("brand"), device.optString("name"), null)
                .put("board_id", boardId)
                .put("name", device.optString("name"))
                .put("cover", device.optString("cover"));
        return Actions.ok(entry);
    }

    /**
     * The owner's change to a device of the archive, named by its device_model: delete_equipment
     * removes it; update_equipment_purchase_date sets its purchase date (yyyy-MM-dd), which puts
     * it in the phone-change timeline.
     */
    private JSONObject editEquipment(String action, Map<String, String> p, Store.User viewer) throws JSONException {
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        String model = p.get("device_model") == null ? "" : p.get("device_model");
        List<JSONObject> archive = store.equipmentsOf(viewer);
        JSONObject equipment = null;
        for (JSONObject e : archive) {
            if (model.equals(e.optString("device_model"))) {
                equipment = e;
            }
        }
        if (equipment == null) {
            return Actions.error(404, "装备不存在");
        }
        if ("delete_equipment".equals(action)) {
            archive.remove(equipment);
            return Actions.ok(new JSONObject().put("device_model", model).put("equipment_count", archive.size()));
        }
        String date = p.get("purchase_date") == null ? "" : p.get("purchase_date").trim();
        try {
            date = LocalDate.parse(date).toString();
        } catch (java.time.format.DateTimeParseException e) {
            return Actions.error(400, "入手日期格式不正确");
        }
        return Actions.ok(equipment.put("purchase_date", date));
    }

    /** The devices under secondary_category_id, most archives first. */
    private JSONObject ranking(Map<String, String> p) throws JSONException {
        int categoryId = number(p.get("secondary_category_id"), 0);
        if (store.libraryCategories.stream().noneMatch(c -> c.optInt("id") == categoryId)) {
            return Actions.error(404, "分类不存在");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject device : store.libraryDevices) {
            if (within(device.optInt("category_id"), categoryId)) {
                found.add(device);
            }
        }
        found.sort(Comparator.comparingInt((JSONObject d) -> -owners(d.optInt("id"))));
        JSONArray items = new JSONArray();
        JSONObject pagination = page(found, p, items);
        for (int i = 0; i < items.length(); i++) {
            JSONObject device = items.getJSONObject(i);
            items.put(i, new JSONObject(device.toString())
                    .put("board_id", device.optInt("id"))
                    .put("owner_count", owners(device.optInt("id"))));
        }
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination));
    }

    /** A top category's subcategories, each with its first ten devices by their ranking as top_topics. */
    private JSONObject header(int categoryId) throws JSONException {
        JSONArray secondary = new JSONArray();
        for (JSONObject category : store.libraryCategories) {
            if (categoryId > 0 && category.optInt("parent_id") == categoryId) {
                JSONObject top = ranking(Map.of("secondary_category_id", category.optString("id"), "per_page", "10"));
                secondary.put(new JSONObject()
                        .put("id", category.optInt("id"))
                        .put("name", category.optString("name"))
                        .put("top_topics", top.getJSONObject("data").getJSONArray("items")));
            }
        }
        return Actions.ok(new JSONObject().put("category_id", categoryId).put("secondary_categories", secondary));
    }

    /** The ids of the devices under the category (digital_category_posts lists their posts). */
    Set<Integer> devicesWithin(String categoryId) {
        Set<Integer> ids = new HashSet<>();
        for (JSONObject device : store.libraryDevices) {
            if (within(device.optInt("category_id"), number(categoryId, 0))) {
                ids.add(device.optInt("id"));
            }
        }
        return ids;
    }

    /** The priced devices, cheapest first, and the months the list covers. */
    private JSONObject priceLadder() throws JSONException {
        List<JSONObject> priced = new ArrayList<>();
        String since = "";
        for (JSONObject device : store.libraryDevices) {
            if (device.optDouble("starting_price", 0) > 0) {
                priced.add(device);
                String launch = device.isNull("launch_date") ? "" : device.optString("launch_date");
                if (!launch.isEmpty() && (since.isEmpty() || launch.compareTo(since) < 0)) {
                    since = launch;
                }
            }
        }
        priced.sort(Comparator.comparingDouble((JSONObject d) -> d.optDouble("starting_price")));
        JSONArray items = new JSONArray();
        for (JSONObject device : priced) {
            items.put(new JSONObject(device.toString()).put("board_id", device.optInt("id")));
        }
        return Actions.ok(new JSONObject()
                .put("items", items)
                .put("since", since.isEmpty() ? "" : since.substring(0, 7))
                .put("as_of", LocalDate.now().toString()));
    }

    /** Upcoming: launching after today, soonest first; recent: launched in the last three months, newest first. */
    private JSONObject releases(boolean recent, Map<String, String> p) throws JSONException {
        LocalDate today = LocalDate.now();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject device : store.libraryDevices) {
            if (device.isNull("launch_date")) {
                continue;
            }
            LocalDate launch = LocalDate.parse(device.getString("launch_date"));
            if (recent ? !launch.isAfter(today) && !launch.isBefore(today.minusMonths(3)) : launch.isAfter(today)) {
                found.add(device);
            }
        }
        // yyyy-MM-dd sorts as text; the sort is stable, so one day's devices keep the order added.
        Comparator<JSONObject> byDate = Comparator.comparing((JSONObject d) -> d.optString("launch_date"));
        found.sort(recent ? byDate.reversed() : byDate);
        JSONArray items = new JSONArray();
        JSONObject pagination = page(found, p, items);
        for (int i = 0; i < items.length(); i++) {
            JSONObject device = items.getJSONObject(i);
            items.put(i, new JSONObject(device.toString())
                    .put("board_id", device.optInt("id"))
                    .put("launch_date_key", device.optString("launch_date")));
        }
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination));
    }

    /** Puts the request's page of list into items and answers its pagination. */
    private static JSONObject page(List<JSONObject> list, Map<String, String> p, JSONArray items) throws JSONException {
        int page = Math.max(1, number(p.get("page"), 1));
        int perPage = Math.max(1, Math.min(50, number(p.get("per_page"), 20)));
        int from = Math.min(list.size(), (page - 1) * perPage);
        int to = Math.min(list.size(), from + perPage);
        for (JSONObject item : list.subList(from, to)) {
            items.put(item);
        }
        return new JSONObject()
                .put("page", page)
                .put("per_page", perPage)
                .put("total", list.size())
                .put("has_next", to < list.size());
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
