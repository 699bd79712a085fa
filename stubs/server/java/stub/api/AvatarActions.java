/*
 * Stand-in (stubs/) for the app's own web API: the avatar frames of the profile job (the avatar
 * accessories screen, AvatarAccessoriesActivity). The frames that addFrame makes are the
 * catalogue; equip_avatar_frame (frame_id; 0 takes the frame off) stores the session's account's
 * frame and answers equipped_frame_id and avatar_frame_url, which get_profile then shows on that
 * user's avatar (frameUrl). One AvatarActions is kept for each Store (of).
 */
package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AvatarActions {
    private static final Map<Store, AvatarActions> BY_STORE = new WeakHashMap<>();

    private final Store store;
    private int nextFrameId = 1;

    /** frame id -> frame, in the order they were made */
    final Map<Integer, Frame> frames = new LinkedHashMap<>();
    /** user id -> id of the frame that user wears */
    final Map<Integer, Integer> equipped = new LinkedHashMap<>();

    public static final class Frame {
        public int id;
        public String name;
        public String url;
    }

    private AvatarActions(Store store) {
        this.store = store;
    }

    /** The avatar frames of this store's server. */
    public static AvatarActions of(Store store) {
        synchronized (BY_STORE) {
            return BY_STORE.computeIfAbsent(store, AvatarActions::new);
        }
    }

    /** A new frame of the catalogue (the tests call it). */
    public Frame addFrame(String name, String url) {
        synchronized (store) {
            Frame frame = new Frame();
            frame.id = nextFrameId++;
            frame.name = name;
            frame.url = url;
            frames.put(frame.id, frame);
            return frame;
        }
    }

    /** The id of the frame that user wears, 0 for none. */
    public int equippedFrameId(Store.User user) {
        synchronized (store) {
            Integer id = equipped.get(user.id);
            return id == null || !frames.containsKey(id) ? 0 : id;
        }
    }

    /** The address of the frame that user wears, "" for none. */
    public String frameUrl(Store.User user) {
        synchronized (store) {
            Frame frame = frames.get(equippedFrameId(user));
            return frame == null ? "" : frame.url;
        }
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        int frameId;
        try {
            frameId = Integer.parseInt(p.get("frame_id"));
        } catch (NumberFormatException e) {
            return Actions.error(400, "头像框参数错误");
        }
        if (frameId != 0 && !frames.containsKey(frameId)) {
            return Actions.error(404, "头像框不存在");
        }
        if (frameId == 0) {
            equipped.remove(viewer.id);
        } else {
            equipped.put(viewer.id, frameId);
        }
        return Actions.ok(new JSONObject()
                .put("equipped_frame_id", frameId)
                .put("avatar_frame_url", frameUrl(viewer)));
    }
}
