/*
 * Stand-in (stubs/) for the app's own web API: the records that its actions keep, in memory for
 * the life of the server.
 */
package stub.api;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** session token -> user id */
    public final Map<String, Integer> sessions = new LinkedHashMap<>();
    /** captcha key -> the characters shown in its image */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** out_id of a sent SMS code -> phone and code */
    public final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    /** e-mail address -> the last code sent to it */
    public final Map<String, String> emailCodes = new LinkedHashMap<>();
    /** selection ticket -> the phone whose accounts it lists */
    public final Map<String, String> selectionTickets = new LinkedHashMap<>();

    /** csrf tokens handed out by the password login page's status call */
    public final List<String> csrfTokens = new ArrayList<>();
    /** topic boards proposed through create_board, in the order they came */
    public final List<Board> boards = new ArrayList<>();
    private int nextBoardId = 501;

    public static final class Board {
        public int id;
        public int creatorId;
        public String name;
        public String description;
        /** the uploaded logo, base64 of its bytes, or null without one */
        public String logo;
        public boolean approved;
        /** the category of the topics page the board is filed under (boardCategories), 0 for none */
        public int categoryId;
    }

    /** The topics page's board categories, category id -> name, in the order added. */
    public final Map<Integer, String> boardCategories = new LinkedHashMap<>();
    private int nextBoardCategoryId = 1;

    /** Adds a category of the topics page (the editors file boards under it) and returns its id. */
    public synchronized int addBoardCategory(String name) {
        int id = nextBoardCategoryId++;
        boardCategories.put(id, name);
        return id;
    }

    public synchronized Board createBoard(User creator, String name, String description, String logo) {
        Board board = new Board();
        board.id = nextBoardId++;
        board.creatorId = creator.id;
        board.name = name;
        board.description = description;
        board.logo = logo;
        boards.add(board);
        return board;
    }
    /** user id -> the posts and boards the user viewed, newest first (get_view_history) */
    public final Map<Integer, List<org.json.JSONObject>> viewHistory = new LinkedHashMap<>();

    /** post id -> its versions, oldest first (post_edit_history) */
    public final Map<Long, List<org.json.JSONObject>> postEdits = new LinkedHashMap<>();

    /** user id -> who may send the user direct messages (set_privacy): everyone, followers, following or nobody */
    public final Map<Integer, String> dmPermissions = new LinkedHashMap<>();

    public static final class User {
        public int id;
        public String username;
        public String phone = "";
        public String email = "";
        public String password = "";
        public String signature = "";
        public String gender = "";
        public String city = "";
        public String birthday = "";
        public String avatar = "";
        /** ids of the users this one follows */
        public final java.util.Set<Integer> following = new java.util.HashSet<>();
    }

    public synchronized User createUser(String phone, String email) {
        User user = new User();
        user.id = nextUserId++;
        user.username = "用户" + user.id;
        user.phone = phone == null ? "" : phone;
        user.email = email == null ? "" : email;
        users.put(user.id, user);
        return user;
    }

    public synchronized List<User> usersByPhone(String phone) {
        List<User> found = new ArrayList<>();
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                found.add(user);
            }
        }
        return found;
    }

    public synchronized User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    public synchronized String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.id);
        return token;
    }

    public synchronized User userOfToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized List<org.json.JSONObject> viewsOf(User user) {
        return viewHistory.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    /**
     * Records that the user viewed a post ("post") or a board ("board") now, as the API does when
     * it serves one: the entry goes first, in the fields get_view_history lists.
     */
    public synchronized void recordView(User user, String type, long id, String title) {
        org.json.JSONObject entry = new org.json.JSONObject();
        try {
            entry.put("type", type);
            entry.put("board".equals(type) ? "board_id" : "post_id", id);
            entry.put("board".equals(type) ? "name" : "title", title);
            entry.put("viewed_at", java.time.LocalDateTime.now()
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        // the latest view of an item replaces its earlier one
        viewsOf(user).removeIf(e -> type.equals(e.optString("type")) && e.optLong("board".equals(type) ? "board_id" : "post_id") == id);
        viewsOf(user).add(0, entry);
    }

    /** user id -> the devices of the user's equipment archive, in the order added (get_equipment_archive) */
    public final Map<Integer, List<org.json.JSONObject>> equipments = new LinkedHashMap<>();
    private int nextEquipmentId = 1;

    public synchronized List<org.json.JSONObject> equipmentsOf(User user) {
        return equipments.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    /** Adds a device to the user's equipment archive; purchaseDate is yyyy-MM-dd, or null when not recorded. */
    public synchronized org.json.JSONObject addEquipment(User user, String brand, String deviceName, String purchaseDate) {
        org.json.JSONObject entry = new org.json.JSONObject();
        try {
            entry.put("id", nextEquipmentId++);
            entry.put("brand", brand);
            entry.put("device_name", deviceName);
            entry.put("device_model", deviceName);
            entry.put("purchase_date", purchaseDate == null ? org.json.JSONObject.NULL : purchaseDate);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        equipmentsOf(user).add(entry);
        return entry;
    }

    /** The digital library's categories ({id, parent_id, name}; parent_id 0 for a top category), in the order added. */
    public final List<org.json.JSONObject> libraryCategories = new ArrayList<>();
    /**
     * The digital library's devices, each a topic board that may be added to an equipment archive
     * ({id, category_id, brand, name, cover, launch_date}; launch_date yyyy-MM-dd or null), in the
     * order added; get_equipment_topics, add_equipment and the release timelines read them.
     */
    public final List<org.json.JSONObject> libraryDevices = new ArrayList<>();
    private int nextLibraryId = 501;

    /** Adds a category of the digital library under parentId (0: a top category) and returns its id. */
    public synchronized int addLibraryCategory(int parentId, String name) {
        int id = nextLibraryId++;
        try {
            libraryCategories.add(new org.json.JSONObject().put("id", id).put("parent_id", parentId).put("name", name));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    /** Adds a device (a topic board) to a library category; launchDate is yyyy-MM-dd, or null when not known. */
    public synchronized org.json.JSONObject addLibraryDevice(int categoryId, String brand, String name, String launchDate) {
        return addLibraryDevice(categoryId, brand, name, launchDate, 0);
    }

    /** As above, with the device's starting price in yuan (0: none known); phone_price_ladder lists the priced ones. */
    public synchronized org.json.JSONObject addLibraryDevice(int categoryId, String brand, String name, String launchDate, double startingPrice) {
        org.json.JSONObject device = new org.json.JSONObject();
        try {
            device.put("id", nextLibraryId++);
            device.put("category_id", categoryId);
            device.put("brand", brand);
            device.put("name", name);
            device.put("cover", "");
            device.put("launch_date", launchDate == null ? org.json.JSONObject.NULL : launchDate);
            device.put("starting_price", startingPrice);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        libraryDevices.add(device);
        return device;
    }

    /** The app's releases ({version, content, download_url}), in the order added; check_update answers the newest. */
    public final List<org.json.JSONObject> appReleases = new ArrayList<>();

    /** Records a release of the app, as publishing one does: its version (x.y.z), changelog and package URL. */
    public synchronized void addAppRelease(String version, String content, String downloadUrl) {
        try {
            appReleases.add(new org.json.JSONObject().put("version", version).put("content", content).put("download_url", downloadUrl));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records a version of a post's text by its author, as the API does when the post is saved or edited. */
    public synchronized void recordEdit(long postId, String username, String title, String content) {
        List<org.json.JSONObject> versions = postEdits.computeIfAbsent(postId, id -> new ArrayList<>());
        org.json.JSONObject version = new org.json.JSONObject();
        try {
            version.put("edit_version", versions.size());
            version.put("post_id", postId);
            version.put("title", title);
            version.put("content", content);
            version.put("username", username);
            version.put("created_at", java.time.LocalDateTime.now(PostActions.ZONE).format(PostActions.TIME));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        versions.add(version);
    }

    /** Random characters from an alphabet without look-alikes (0/O, 1/I/l). */
    public String randomCode(int length, boolean digitsOnly) {
        String alphabet = digitsOnly ? "0123456789" : "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return code.toString();
    }

    public static String newKey() {
        return UUID.randomUUID().toString();
    }

    /** The code that the last send_code for this phone sent (what the phone would receive). */
    public String smsCodeFor(String phone) {
        synchronized (this) {
            String code = null;
            for (String[] sent : smsCodes.values()) {
                if (sent[0].equals(phone)) {
                    code = sent[1];
                }
            }
            return code;
        }
    }
}
