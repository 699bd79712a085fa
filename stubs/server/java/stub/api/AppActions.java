/*
 * Stand-in (stubs/) for the app's own web API: submitting apps to the app store (the apps job,
 * AppEditorActivity / AppSubmitViewModel).
 * app_agreement hands out the open platform's user agreement (version and the SHA-256 of its
 * text); app_accept_agreement records that the session's account accepted that version and digest.
 * The package, icon and posters go up as in PublishActions: app_upload_prepare announces a file
 * (kind apk/icon/poster, bytes, sha256) and gets an upload ticket for the storage host that
 * PublishActions.upload serves (the ticket is one of its uploads), app_upload_complete /
 * app_upload_status report the asset ready once the stored file has the announced size and
 * digest; a file the account stored before is ready at once. app_create makes an app of the
 * account (pending review) from the form with its first version, and the app's own topic board
 * (Store.createBoard, named after it, not approved: outside the topic lists); app_submit_version
 * adds a version to the account's own app. A repeated request_id answers the app it made before.
 * app_store and popular_applications (no session needed) list the reviewed apps ("approved", as
 * the tests' reviewer marks them) that have a reviewed version, each with its latest reviewed
 * version, its board_id and its board's ratings (TopicActions.rated of the rated posts published
 * in it, as rating_plaza gives them), newest upload first: the pages of sort "latest", and of
 * "hot" too (the store keeps nothing to rank heat by); sort "rated" (高分榜) takes the rated ones
 * of that list, best average first; sort "downloads" (下载榜) those whose packages file() served
 * today, most first; app_store's "home" holds the first ten of each as its "latest", "rated" and
 * "downloads" sections. The featured list is left out (nothing for it): its sort is refused.
 * app_collections lists the collections that addCollection makes (the tests call it), and a
 * collection_id narrows the list to that collection's apps.
 * app_mine lists the account's own apps with their latest version and review state;
 * app_download answers where a reviewed version's (or an own app's) stored package is fetched
 * (file() serves it on the media host); app_check_updates answers the latest reviewed version of
 * each app whose package is among the installed packages sent (the app compares the version
 * codes); app_contributors lists an app's owner and then its co-authors (App.coAuthorIds).
 * app_detail answers an own app's management page: the app as app_mine lists it, can_delete, and
 * its versions, newest first, each with its state. app_withdraw / app_restore (app_id) and
 * app_withdraw_version / app_restore_version (version_id) take an own app or version out of the
 * store's lists or bring it back (its review state stays; a withdrawn one shows the state
 * "withdrawn"); app_delete (app_id, confirmed) deletes an own app with its versions, or, for a
 * distributor's app with co-authors, the owner's versions (all of them: only the owner submits
 * versions here) and hands the app to the first co-author.
 */
package stub.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppActions {
    static final String AGREEMENT_VERSION = "2024-01";
    static final String AGREEMENT_TEXT = "云舟应用开放平台用户协议：提交的应用须为本人开发或已获授权分发，"
            + "不得含有恶意代码；平台审核通过后方可上架。";

    private final Store store;
    private final PublishActions publishes;
    private final TopicActions topics;
    private long nextAssetId = 900001;
    private long nextAppId = 7001;
    private long nextVersionId = 880001;
    private long nextCollectionId = 1;

    /** user id -> the "version:sha256" of the agreements the account accepted */
    public final Map<Integer, Set<String>> accepted = new LinkedHashMap<>();
    /** the asset ids of the app uploads (their files are PublishActions uploads) */
    public final Set<Long> assets = new LinkedHashSet<>();
    /** the apps, by id */
    public final Map<Long, App> apps = new LinkedHashMap<>();
    /** the app collections, by id, in the order added */
    public final Map<Long, Collection> collections = new LinkedHashMap<>();
    /** request_id -> the app that request made */
    private final Map<String, App> requests = new LinkedHashMap<>();
    /** "day:upload id" -> how often the media host served that stored file on that day (file()) */
    private final Map<String, Integer> served = new LinkedHashMap<>();

    public static final class App {
        public long id;
        public int ownerId;
        public String publisherRole;
        public String name;
        public String description;
        public String icpNumber;
        public long iconId;
        public final List<Long> posterIds = new ArrayList<>();
        public String status = "pending";
        /** taken out of the store's lists by its owner (app_withdraw) */
        public boolean withdrawn;
        public final List<Version> versions = new ArrayList<>();
        /** the users who work on the app with its owner (app_contributors) */
        public final List<Integer> coAuthorIds = new ArrayList<>();
        /** the app's topic board (Store.boards), made with the app */
        public int boardId;
    }

    public static final class Collection {
        public long id;
        public String name;
        public final List<Long> appIds = new ArrayList<>();
    }

    public static final class Version {
        public long id;
        public String packageName;
        public String versionName;
        public long versionCode;
        public String changelog;
        /** the stored package (a PublishActions upload) */
        public long packageId;
        public String status = "pending";
        /** taken out of the store's lists by the app's owner (app_withdraw_version) */
        public boolean withdrawn;
    }

    AppActions(Store store, PostActions posts, PublishActions publishes) {
        this.store = store;
        this.publishes = publishes;
        this.topics = TopicActions.of(store, posts, publishes);
    }

    /** A new collection of the store's apps; it shows those of them that are reviewed. */
    public Collection addCollection(String name, Long... appIds) {
        synchronized (store) {
            Collection collection = new Collection();
            collection.id = nextCollectionId++;
            collection.name = name;
            collection.appIds.addAll(Arrays.asList(appIds));
            collections.put(collection.id, collection);
            return collection;
        }
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return Actions.error(401, "请先登录");
        }
        switch (action) {
            case "app_agreement":
                return Actions.ok(new JSONObject().put("version", AGREEMENT_VERSION)
                        .put("sha256", sha256(AGREEMENT_TEXT.getBytes(StandardCharsets.UTF_8)))
                        .put("title", "云舟应用开放平台用户协议").put("content", AGREEMENT_TEXT));
            case "app_accept_agreement":
                return accept(p, user);
            case "app_upload_prepare":
                return prepare(p, user);
            case "app_upload_complete":
            case "app_upload_status":
                return status(p, user);
            case "app_mine":
                return mine(p, user);
            case "app_download":
                return download(p, user);
            case "app_check_updates":
                return updates(p);
            case "app_contributors":
                return contributors(p, user);
            case "app_detail":
                return detail(p, user);
            case "app_withdraw":
            case "app_restore":
            case "app_withdraw_version":
            case "app_restore_version":
                return withdraw(action, p, user);
            case "app_delete":
                return delete(p, user);
            default:
                return submit(action, p, user);
        }
    }

    private JSONObject accept(Map<String, String> p, Store.User user) throws JSONException {
        String sha = sha256(AGREEMENT_TEXT.getBytes(StandardCharsets.UTF_8));
        if (!"1".equals(p.get("accepted")) || !AGREEMENT_VERSION.equals(p.get("version")) || !sha.equals(p.get("sha256"))) {
            return Actions.error(409, "协议已更新，请重新阅读");
        }
        accepted.computeIfAbsent(user.id, id -> new LinkedHashSet<>()).add(AGREEMENT_VERSION + ":" + sha);
        return Actions.ok(new JSONObject().put("accepted", true).put("version", AGREEMENT_VERSION));
    }

    private JSONObject prepare(Map<String, String> p, Store.User user) throws JSONException {
        String kind = p.get("kind") == null ? "" : p.get("kind");
        if (!kind.equals("apk") && !kind.equals("icon") && !kind.equals("poster")) {
            return Actions.error(400, "文件类型不支持");
        }
        long bytes = number(p.get("bytes"));
        String sha256 = p.get("sha256") == null ? "" : p.get("sha256").toLowerCase();
        long limit = kind.equals("apk") ? 524288000L : 7340032L;
        if (bytes <= 0 || bytes > limit || !sha256.matches("[a-f0-9]{64}")) {
            return Actions.error(400, "文件信息不完整或超过大小限制");
        }
        for (Long id : assets) {
            PublishActions.Upload done = publishes.uploads.get(id);
            if (done != null && done.userId == user.id && done.data != null && done.kind.equals(kind)
                    && done.sha256.equals(sha256) && done.bytes == bytes) {
                return Actions.ok(new JSONObject().put("state", "ready").put("asset_id", done.id));
            }
        }
        PublishActions.Upload upload = new PublishActions.Upload();
        upload.id = nextAssetId++;
        upload.userId = user.id;
        upload.kind = kind;
        upload.bytes = bytes;
        upload.sha256 = sha256;
        upload.key = "app-pending/" + user.id + "/" + sha256.substring(0, 48) + (kind.equals("apk") ? ".apk" : ".png");
        upload.token = Store.newKey().replace("-", "");
        upload.deadline = System.currentTimeMillis() / 1000L + PublishActions.TICKET_SECONDS;
        publishes.uploads.put(upload.id, upload);
        assets.add(upload.id);
        return Actions.ok(new JSONObject()
                .put("state", "pending")
                .put("asset_id", upload.id)
                .put("upload_url", "https://" + PublishActions.UPLOAD_HOST + "/")
                .put("upload_token", upload.token)
                .put("key", upload.key)
                .put("upload_deadline", upload.deadline));
    }

    private JSONObject status(Map<String, String> p, Store.User user) throws JSONException {
        long id = number(p.get("asset_id"));
        PublishActions.Upload upload = assets.contains(id) ? publishes.uploads.get(id) : null;
        if (upload == null || upload.userId != user.id) {
            return Actions.error(404, "文件不存在");
        }
        if (upload.data != null) {
            return Actions.ok(new JSONObject().put("state", "ready").put("asset_id", id));
        }
        if (System.currentTimeMillis() / 1000L >= upload.deadline) {
            return Actions.ok(new JSONObject().put("state", "expired").put("asset_id", id).put("error", "上传已过期，请重试"));
        }
        return Actions.ok(new JSONObject().put("state", "uploading").put("asset_id", id));
    }

    /** app_create and app_submit_version. */
    private JSONObject submit(String action, Map<String, String> p, Store.User user) throws JSONException {
        String requestId = p.get("request_id") == null ? "" : p.get("request_id");
        App before = requests.get(user.id + ":" + requestId);
        if (!requestId.isEmpty() && before != null) {
            return Actions.ok(answer(before));
        }
        String sha = sha256(AGREEMENT_TEXT.getBytes(StandardCharsets.UTF_8));
        if (!accepted.getOrDefault(user.id, Set.of()).contains(AGREEMENT_VERSION + ":" + sha)) {
            return Actions.error(403, "请先同意云舟应用开放平台用户协议");
        }
        if (user.phone.isEmpty()) {
            return Actions.error(403, "请先绑定手机号");
        }
        String role = p.get("publisher_role") == null ? "" : p.get("publisher_role");
        String name = p.get("name") == null ? "" : p.get("name").trim();
        String description = p.get("description") == null ? "" : p.get("description").trim();
        if (!role.equals("developer") && !role.equals("distributor")) {
            return Actions.error(400, "请选择发布身份");
        }
        if (name.isEmpty() || description.isEmpty()) {
            return Actions.error(400, "请填写应用名称和介绍");
        }
        long packageId = number(p.get("package_id"));
        if (!ready(packageId, "apk", user)) {
            return Actions.error(400, "安装包未上传");
        }
        long iconId = number(p.get("icon_id"));
        if (!ready(iconId, "icon", user)) {
            return Actions.error(400, "应用图标未上传");
        }
        List<Long> posterIds = new ArrayList<>();
        try {
            JSONArray posters = new JSONArray(p.get("poster_ids") == null ? "[]" : p.get("poster_ids"));
            for (int i = 0; i < posters.length(); i++) {
                posterIds.add(posters.getLong(i));
            }
        } catch (JSONException e) {
            return Actions.error(400, "海报列表无效");
        }
        App app;
        if ("app_create".equals(action)) {
            app = new App();
            app.id = nextAppId++;
            app.ownerId = user.id;
            app.boardId = store.createBoard(user, name, description, null).id;
        } else {
            app = apps.get(number(p.get("app_id")));
            if (app == null || app.ownerId != user.id) {
                return Actions.error(404, "应用不存在");
            }
            long code = number(p.get("version_code"));
            for (Version version : app.versions) {
                if (version.versionCode >= code) {
                    return Actions.error(400, "安装包版本号必须高于已发布版本");
                }
            }
        }
        app.publisherRole = role;
        app.name = name;
        app.description = description;
        app.icpNumber = p.get("icp_number") == null ? "" : p.get("icp_number").trim();
        app.iconId = iconId;
        app.posterIds.clear();
        app.posterIds.addAll(posterIds);
        Version version = new Version();
        version.id = nextVersionId++;
        version.packageName = p.get("package_name") == null ? "" : p.get("package_name");
        version.versionName = p.get("version_name") == null ? "" : p.get("version_name");
        version.versionCode = number(p.get("version_code"));
        version.changelog = p.get("changelog") == null ? "" : p.get("changelog").trim();
        version.packageId = packageId;
        app.versions.add(version);
        apps.put(app.id, app);
        if (!requestId.isEmpty()) {
            requests.put(user.id + ":" + requestId, app);
        }
        return Actions.ok(answer(app));
    }

    /** app_store and popular_applications: one page of the listed apps, or app_store's home. */
    JSONObject list(String action, Map<String, String> p) throws JSONException {
        String sort = p.get("sort") == null ? "" : p.get("sort");
        if (!sort.equals("hot") && !sort.equals("latest") && !sort.equals("downloads") && !sort.equals("rated") && !(sort.equals("home") && action.equals("app_store"))) {
            return Actions.error(400, "不支持的排序");
        }
        Collection collection = collections.get(number(p.get("collection_id")));
        if (p.get("collection_id") != null && collection == null) {
            return Actions.error(404, "应用集不存在");
        }
        List<App> listed = new ArrayList<>();
        Map<Long, Version> shown = new LinkedHashMap<>();
        for (App app : apps.values()) {
            for (Version version : app.versions) {
                if (shown(app, version)) {
                    shown.put(app.id, version);
                }
            }
            if (shown.containsKey(app.id) && (collection == null || collection.appIds.contains(app.id))) {
                listed.add(app);
            }
        }
        // Newest upload first: version ids grow with each submission.
        listed.sort((x, y) -> Long.compare(shown.get(y.id).id, shown.get(x.id).id));
        if (sort.equals("rated")) {
            listed = rated(listed);
        }
        JSONArray items = new JSONArray();
        String date = LocalDate.now(ZoneId.of("Asia/Shanghai")).toString();
        // 下载榜 (sort "downloads", the home's "downloads"): the apps whose packages were served today, most first.
        List<App> downloaded = new ArrayList<>(listed);
        downloaded.removeIf(app -> servedOn(date, app) == 0);
        downloaded.sort((x, y) -> Integer.compare(servedOn(date, y), servedOn(date, x)));
        if (sort.equals("downloads")) {
            listed = downloaded;
        }
        if (sort.equals("home")) {
            JSONArray today = new JSONArray();
            for (int i = 0; i < listed.size() && i < 10; i++) {
                items.put(listed(listed.get(i), shown.get(listed.get(i).id)));
            }
            for (int i = 0; i < downloaded.size() && i < 10; i++) {
                today.put(listed(downloaded.get(i), shown.get(downloaded.get(i).id)));
            }
            List<App> best = rated(listed);
            JSONArray rated = new JSONArray();
            for (int i = 0; i < best.size() && i < 10; i++) {
                rated.put(listed(best.get(i), shown.get(best.get(i).id)));
            }
            return Actions.ok(new JSONObject().put("date", date).put("latest", items).put("rated", rated).put("downloads", today));
        }
        int page = (int) Math.max(1, number(p.get("page")));
        long asked = number(p.get("per_page"));
        int perPage = asked <= 0 ? 20 : (int) Math.min(50, asked);
        int from = (page - 1) * perPage;
        for (int i = from; i < listed.size() && i < from + perPage; i++) {
            items.put(listed(listed.get(i), shown.get(listed.get(i).id)));
        }
        return Actions.ok(new JSONObject().put("date", date).put("items", items)
                .put("pagination", new JSONObject().put("page", page).put("per_page", perPage)
                        .put("total", listed.size()).put("has_next", from + perPage < listed.size())));
    }

    /** 高分榜: the apps whose boards have rated posts, the best average first (then the most rated). */
    private List<App> rated(List<App> listed) {
        Map<Integer, List<Integer>> ratings = topics.ratings();
        List<App> rated = new ArrayList<>();
        for (App app : listed) {
            if (ratings.containsKey(app.boardId)) {
                rated.add(app);
            }
        }
        rated.sort(Comparator.comparingDouble((App app) -> -TopicActions.average(ratings.get(app.boardId)))
                .thenComparingInt(app -> -ratings.get(app.boardId).size()));
        return rated;
    }

    /** app_collections: each collection with how many reviewed apps it shows. */
    JSONObject collectionList() throws JSONException {
        JSONArray items = new JSONArray();
        for (Collection collection : collections.values()) {
            int count = 0;
            for (Long id : collection.appIds) {
                count += apps.containsKey(id) && reviewed(apps.get(id)) != null ? 1 : 0;
            }
            items.put(new JSONObject().put("id", collection.id).put("name", collection.name).put("app_count", count));
        }
        return Actions.ok(new JSONObject().put("items", items));
    }

    /** app_mine: the account's apps, newest first, 20 a page, with the latest version and review state. */
    private JSONObject mine(Map<String, String> p, Store.User user) throws JSONException {
        List<App> own = new ArrayList<>();
        for (App app : apps.values()) {
            if (app.ownerId == user.id && !app.versions.isEmpty()) {
                own.add(0, app);
            }
        }
        int page = (int) Math.max(1, number(p.get("page")));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * 20; i < own.size() && i < page * 20; i++) {
            App app = own.get(i);
            Version latest = app.versions.get(app.versions.size() - 1);
            items.put(listed(app, latest).put("status", app.withdrawn ? "withdrawn" : app.status).put("version_name", latest.versionName));
        }
        return Actions.ok(new JSONObject().put("items", items).put("page", page));
    }

    /** app_detail: an own app as app_mine lists it, with its versions, newest first. */
    private JSONObject detail(Map<String, String> p, Store.User user) throws JSONException {
        App app = apps.get(number(p.get("app_id")));
        if (app == null || app.ownerId != user.id || app.versions.isEmpty()) {
            return Actions.error(404, "应用不存在");
        }
        JSONArray versions = new JSONArray();
        for (int i = app.versions.size() - 1; i >= 0; i--) {
            Version version = app.versions.get(i);
            versions.put(new JSONObject().put("id", version.id).put("version_name", version.versionName)
                    .put("version_code", version.versionCode).put("package_name", version.packageName)
                    .put("changelog", version.changelog).put("status", version.withdrawn ? "withdrawn" : version.status));
        }
        Version latest = app.versions.get(app.versions.size() - 1);
        return Actions.ok(listed(app, latest).put("status", app.withdrawn ? "withdrawn" : app.status)
                .put("version_name", latest.versionName).put("can_delete", true).put("versions", versions));
    }

    /** app_withdraw / app_restore an own app, app_withdraw_version / app_restore_version one of its versions. */
    private JSONObject withdraw(String action, Map<String, String> p, Store.User user) throws JSONException {
        boolean withdrawn = action.startsWith("app_withdraw");
        for (App app : apps.values()) {
            if (app.ownerId != user.id) {
                continue;
            }
            if (!action.endsWith("_version") && app.id == number(p.get("app_id"))) {
                app.withdrawn = withdrawn;
                return Actions.ok(new JSONObject().put("app_id", app.id).put("withdrawn", withdrawn));
            }
            for (Version version : app.versions) {
                if (action.endsWith("_version") && version.id == number(p.get("version_id"))) {
                    version.withdrawn = withdrawn;
                    return Actions.ok(new JSONObject().put("version_id", version.id).put("withdrawn", withdrawn));
                }
            }
        }
        return Actions.error(404, action.endsWith("_version") ? "版本不存在" : "应用不存在");
    }

    /** app_delete: an own app with its versions; a distributor's app with co-authors passes to the first. */
    private JSONObject delete(Map<String, String> p, Store.User user) throws JSONException {
        App app = apps.get(number(p.get("app_id")));
        if (app == null || app.ownerId != user.id) {
            return Actions.error(404, "应用不存在");
        }
        if (!"1".equals(p.get("confirmed"))) {
            return Actions.error(400, "请确认删除");
        }
        app.versions.clear();
        if ("distributor".equals(app.publisherRole) && !app.coAuthorIds.isEmpty()) {
            app.ownerId = app.coAuthorIds.remove(0);
        } else {
            apps.remove(app.id);
        }
        return Actions.ok(new JSONObject().put("app_id", app.id).put("deleted", true));
    }

    /** app_download: where the stored package of version_id is fetched, with its size and digest. */
    private JSONObject download(Map<String, String> p, Store.User user) throws JSONException {
        long id = number(p.get("version_id"));
        for (App app : apps.values()) {
            for (Version version : app.versions) {
                PublishActions.Upload apk = publishes.uploads.get(version.packageId);
                if (version.id == id && apk != null && apk.data != null
                        && (app.ownerId == user.id || shown(app, version))) {
                    return Actions.ok(new JSONObject().put("url", fileUrl(apk.id)).put("sha256", apk.sha256).put("bytes", apk.bytes));
                }
            }
        }
        return Actions.error(404, "版本不存在或未通过审核");
    }

    /** The stored app file that fileUrl names by path on the media host, or null. */
    byte[] file(String path) {
        synchronized (store) {
            for (Long id : assets) {
                PublishActions.Upload upload = publishes.uploads.get(id);
                if (upload != null && upload.data != null && fileUrl(id).equals("https://media.example" + path)) {
                    served.merge(LocalDate.now(ZoneId.of("Asia/Shanghai")) + ":" + id, 1, Integer::sum);
                    return upload.data;
                }
            }
            return null;
        }
    }

    /** app_check_updates: the latest reviewed version of the apps whose package is installed. */
    private JSONObject updates(Map<String, String> p) throws JSONException {
        JSONArray packages = new JSONArray(p.get("packages") == null ? "[]" : p.get("packages"));
        Set<String> installed = new HashSet<>();
        for (int i = 0; i < packages.length(); i++) {
            installed.add(packages.optString(i));
        }
        JSONArray items = new JSONArray();
        for (App app : apps.values()) {
            Version version = reviewed(app);
            if (version != null && installed.contains(version.packageName)) {
                items.put(listed(app, version).put("package_name", version.packageName));
            }
        }
        return Actions.ok(new JSONObject().put("items", items));
    }

    /** app_contributors: the app's owner, then its co-authors, 20 a page, as the viewer sees them. */
    private JSONObject contributors(Map<String, String> p, Store.User viewer) throws JSONException {
        App app = apps.get(number(p.get("app_id")));
        if (app == null) {
            return Actions.error(404, "应用不存在");
        }
        List<Integer> ids = new ArrayList<>(List.of(app.ownerId));
        for (Integer id : app.coAuthorIds) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        int page = (int) Math.max(1, number(p.get("page")));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * 20; i < ids.size() && i < page * 20; i++) {
            Store.User user = store.users.get(ids.get(i));
            if (user != null) {
                items.put(new JSONObject().put("user_id", user.id).put("username", user.username)
                        .put("avatar_url", user.avatar).put("is_self", user.id == viewer.id)
                        .put("is_following", viewer.following.contains(user.id)).put("role", i == 0 ? "owner" : "co_author"));
            }
        }
        return Actions.ok(new JSONObject().put("items", items).put("has_more", page * 20 < ids.size()));
    }

    /** How often the media host served the packages of the app's versions on the day. */
    private int servedOn(String date, App app) {
        int count = 0;
        for (Version version : app.versions) {
            count += served.getOrDefault(date + ":" + version.packageId, 0);
        }
        return count;
    }

    /** Whether the store lists the version: the app and the version reviewed and neither withdrawn. */
    private static boolean shown(App app, Version version) {
        return "approved".equals(app.status) && "approved".equals(version.status) && !app.withdrawn && !version.withdrawn;
    }

    /** The app's latest reviewed version, or null while the app or all its versions wait for review. */
    private static Version reviewed(App app) {
        Version shown = null;
        for (Version version : app.versions) {
            if (shown(app, version)) {
                shown = version;
            }
        }
        return shown;
    }

    /** A listed app as the lists and their install buttons read it. */
    private JSONObject listed(App app, Version version) throws JSONException {
        JSONArray posters = new JSONArray();
        for (Long id : app.posterIds) {
            posters.put(fileUrl(id));
        }
        PublishActions.Upload apk = publishes.uploads.get(version.packageId);
        JSONObject row = new JSONObject().put("id", app.id).put("name", app.name).put("description", app.description)
                .put("owner_id", app.ownerId).put("publisher_role", app.publisherRole).put("icp_number", app.icpNumber)
                .put("icon_url", fileUrl(app.iconId)).put("poster_url", posters.length() > 0 ? posters.get(0) : "")
                .put("poster_urls", posters)
                .put("version", new JSONObject().put("id", version.id).put("version_name", version.versionName)
                        .put("version_code", version.versionCode).put("package_name", version.packageName)
                        .put("changelog", version.changelog).put("bytes", apk == null ? 0 : apk.bytes))
                .put("board_id", app.boardId);
        // rating_count, rating_average and score_10: its board's, as rating_plaza gives them
        return TopicActions.rated(row, topics.ratings().getOrDefault(app.boardId, List.of()));
    }

    /** The media host's address of a stored app file (its key after the "app-pending/" folder). */
    private String fileUrl(long id) {
        PublishActions.Upload upload = publishes.uploads.get(id);
        return upload == null ? "" : "https://media.example/" + upload.key.substring("app-pending/".length());
    }

    private boolean ready(long id, String kind, Store.User user) {
        PublishActions.Upload upload = assets.contains(id) ? publishes.uploads.get(id) : null;
        return upload != null && upload.userId == user.id && upload.kind.equals(kind) && upload.data != null;
    }

    private static JSONObject answer(App app) throws JSONException {
        Version latest = app.versions.get(app.versions.size() - 1);
        return new JSONObject().put("app_id", app.id).put("version_id", latest.id)
                .put("status", app.status).put("name", app.name);
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long number(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
