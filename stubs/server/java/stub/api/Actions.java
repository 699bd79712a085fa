/*
 * Stand-in (stubs/) for the app's own web API: the actions, one method each, answering in the
 * API's envelope {"code":200,"msg":"ok","data":...}, or {"code":<error>,"msg":<why>}.
 * Login, session and user actions so far; other parts' actions are added with their jobs.
 */
package stub.api;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Actions {
    private final Store store;
    /** the photo activities' actions and records (photography) */
    final PhotoActions photos;
    /** the browsing history's actions (profile) */
    final ProfileActions profiles;
    /** a post's edit history (community) */
    final PostEditActions postEdits;
    /** the posts and their replies, likes and polls (community) */
    final PostActions posts;
    /** the favourite folders (community) */
    final CommunityActions community;
    /** the equipment archive (equipment) */
    final EquipmentActions equipment;
    /** the discover page's categories (home) */
    final DiscoverActions discover;
    /** the live rooms and their comments (live-video) */
    final LiveActions live;
    /** publishing and editing posts (publish) */
    final PublishActions publishes;
    /** the QR login requests (start-login) */
    final LoginActions logins;
    /** submitting apps to the app store (apps) */
    final AppActions apps;

    Actions(Store store) {
        this.store = store;
        this.photos = new PhotoActions(store);
        this.profiles = new ProfileActions(store);
        this.postEdits = new PostEditActions(store);
        this.posts = new PostActions(store);
        this.community = new CommunityActions(store, posts);
        this.equipment = new EquipmentActions(store);
        this.live = new LiveActions(store);
        this.publishes = new PublishActions(store, posts);
        this.posts.publishes = publishes;
        this.logins = new LoginActions(store);
        this.discover = new DiscoverActions(store, posts, publishes);
        this.apps = new AppActions(store, posts, publishes);
    }

    static JSONObject ok(Object data) throws JSONException {
        JSONObject body = new JSONObject().put("code", 200).put("msg", "ok");
        if (data != null) {
            body.put("data", data);
        }
        return body;
    }

    static JSONObject error(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        synchronized (store) {
            switch (action) {
                case "captcha":
                    return captcha();
                case "send_code":
                    return sendCode(p);
                case "register":
                    return register(p);
                case "select_account":
                    return selectAccount(p);
                case "one_key_login":
                    return oneKeyLogin(p);
                case "send_login_code":
                    return sendLoginCode(p);
                case "token_login":
                    return tokenLogin(p.get("token"));
                case "scan": case "authorize": case "deny": return logins.handle(action, p, token);
                case "create": case "poll": return logins.page(action, p);
                case "get_user_info":
                    return userInfo(token);
                case "dm_permission":
                    return dmPermission(token);
                case "follow":
                case "unfollow":
                    return follow(token, p.get("target_uid"), "follow".equals(action));
                case "update_display_name":
                    return updateUser(token, "username", p.get("name") != null ? p.get("name") : p.get("display_name"));
                case "upsignature":
                    return updateUser(token, "signature", p.get("signature"));
                case "update_gender":
                    return updateUser(token, "gender", p.get("gender"));
                case "update_city":
                    return updateUser(token, "city", p.get("city"));
                case "update_birthday":
                    return updateUser(token, "birthday", p.get("birthday"));
                case "photo_activities":
                case "photo_activity":
                case "photo_activity_entries":
                case "photo_activity_vote":
                case "photo_activity_submit":
                    return photos.handle(action, p, token);
                case "status":
                    return passwordStatus();
                case "login":
                    return passwordLogin(p);
                case "create_board":
                    return createBoard(p, token);
                case "get_view_history":
                case "clear_view_history":
                    return profiles.handle(action, p, token);
                case "getFollowers": case "getFollowings": return new FollowActions(store).handle(action, p, token);
                case "notifications": return new NotificationActions(store).handle(action, p, token);
                case "set_privacy": return new SettingsActions(store).handle(action, p, token);
                case "check_update": return new SettingsActions(store).checkUpdate(p.get("appversion"));
                case "get_profile": case "public_profile": return new UserProfileActions(store, posts).handle(action, p, token);
                case "equip_avatar_frame": return AvatarActions.of(store).handle(action, p, token);
                case "ranking_index": case "hot_ranking": return new RankingActions(store, posts).handle(action, p, token);
                case "post_edit_history":
                    return postEdits.handle(p);
                case "post_detail":
                case "post_replies":
                case "comment_replies":
                case "like_post":
                case "like_reply":
                case "vote_poll":
                case "poll_detail":
                case "reply_post":
                case "delete_topic_item":
                    return posts.handle(action, p, token);
                case "favorite_folders": case "create_favorite_folder": case "rename_favorite_folder": case "delete_favorite_folder": case "set_favorite_folder_visibility": case "favorite_post":
                    return community.handle(action, p, token);
                case "get_equipment_archive":
                    return equipment.handle(p, token);
                case "get_equipment_topics":
                case "digital_library_tree":
                case "digital_library_topics":
                case "add_equipment":
                case "delete_equipment":
                case "update_equipment_purchase_date":
                case "get_upcoming_releases":
                case "get_recent_releases":
                case "digital_secondary_ranking": case "phone_price_ladder": case "digital_category_header":
                    return equipment.library(action, p, token);
                case "board_detail": case "board_posts": case "board_list": case "frequent_topics": case "follow_board": case "unfollow_board": case "topic_ranking": case "topic_ranking_categories": case "search_aggregate": return TopicActions.of(store, posts, publishes).handle(action, p, token);
                case "public_search": case "rating_plaza": return TopicActions.of(store, posts, publishes).handle(action, p, token);
                case "discover_tabs":
                    return discover.tabs();
                case "discover_category_posts": return discover.categoryPosts(p, token, null);
                case "digital_category_posts": return discover.categoryPosts(p, token, equipment.devicesWithin(p.get("category_id")));
                case "discover_category_topics": return discover.categoryTopics(p);
                case "featured_feed": return discover.featuredFeed(p, token);
                case "technology_home": return discover.technologyHome(token);
                case "followed_boards": return discover.followedBoards(p, token);
                case "recommend_home": case "feed_visible": return discover.feed(p, token);
                case "board_categories": return discover.boardCategories();
                case "boards_by_category": return discover.boardsByCategory(p, token);
                case "qa_feed": case "qa_questions": case "qa_answers": return discover.qa(action, p, token);
                case "news_feed": return discover.newsFeed(p, token);
                case "request_home_recommend": case "not_interested_post": return discover.postChoice(action, p, token);
                case "live_room": case "live_room_comments": case "live_room_comment":
                    return live.handle(action, p, token);
                case "publish_topic":
                case "edit_topic":
                case "media_upload_prepare":
                case "media_upload_complete":
                case "media_upload_status":
                    return publishes.handle(action, p, token);
                case "app_agreement": case "app_accept_agreement": case "app_upload_prepare": case "app_upload_complete": case "app_upload_status": case "app_create": case "app_submit_version": return apps.handle(action, p, token);
                case "app_store": case "popular_applications": return apps.list(action, p);
                case "app_mine": case "app_download": case "app_check_updates": case "app_contributors": case "app_detail": return apps.handle(action, p, token);
                case "app_withdraw": case "app_restore": case "app_withdraw_version": case "app_restore_version": case "app_delete": return apps.handle(action, p, token);
                case "app_collections": return apps.collectionList();
                default:
                    return error(404, "unknown action " + action);
            }
        }
    }

    /** The password login page's first call: a fresh csrf token, no lockout, no captcha. */
    private JSONObject passwordStatus() throws JSONException {
        String csrf = Store.newKey();
        store.csrfTokens.add(csrf);
        return ok(new JSONObject().put("csrf_token", csrf).put("retry_after", 0).put("captcha_required", false));
    }

    /**
     * Password login: the account is a username, phone number or e-mail address of a user with a
     * password; a match opens a session ("authenticated"), anything else is refused with a message.
     * A captcha is checked when one was sent with the request.
     */
    private JSONObject passwordLogin(Map<String, String> p) throws JSONException {
        String key = p.get("captcha_key");
        if (key != null && !key.isEmpty() && !takeCaptcha(p)) {
            return ok(new JSONObject().put("state", "failed").put("message", "图形验证码错误").put("captcha_required", true));
        }
        String account = p.get("account") == null ? "" : p.get("account").trim();
        String password = p.get("password") == null ? "" : p.get("password");
        for (Store.User user : store.users.values()) {
            boolean named = account.equals(user.username) || account.equals(user.phone)
                    || (!user.email.isEmpty() && account.equalsIgnoreCase(user.email));
            if (named && !user.password.isEmpty() && user.password.equals(password)) {
                return ok(session(user).put("state", "authenticated"));
            }
        }
        return ok(new JSONObject().put("state", "failed").put("message", "账号或密码错误"));
    }

    /**
     * A new topic board proposed by the session's account: kept for review under the name without
     * its leading '#', with its description (at most 200 code points) and the logo file's name.
     */
    private JSONObject createBoard(Map<String, String> p, String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return error(401, "请先登录");
        }
        String name = p.get("name") == null ? "" : p.get("name").trim();
        while (name.startsWith("#")) {
            name = name.substring(1).trim();
        }
        if (name.isEmpty()) {
            return error(400, "话题标签不能为空");
        }
        String description = p.get("description") == null ? "" : p.get("description").trim();
        if (description.codePointCount(0, description.length()) > 200) {
            return error(400, "话题简介最多 200 字");
        }
        for (Store.Board board : store.boards) {
            if (board.name.equalsIgnoreCase(name)) {
                return error(409, "话题 #" + name + " 已存在");
            }
        }
        Store.Board board = store.createBoard(user, name, description, p.get("board_image"));
        return ok(new JSONObject()
                .put("board_id", board.id)
                .put("name", board.name)
                .put("description", board.description)
                .put("status", "pending"))
                .put("msg", "话题 #" + board.name + " 已提交，等待审核");
    }

    private boolean takeCaptcha(Map<String, String> p) {
        String key = p.get("captcha_key");
        String answer = key == null ? null : store.captchas.remove(key);
        String given = p.get("captcha_code");
        return answer != null && given != null && answer.equalsIgnoreCase(given.trim());
    }

    /** A new captcha: its key and a PNG of its characters. */
    private JSONObject captcha() throws JSONException {
        String key = Store.newKey();
        String answer = store.randomCode(4, false);
        store.captchas.put(key, answer);
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F3F5));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.setColor(new Color(0x1565C0));
        g.drawString(answer, 14, 32);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            return error(500, "captcha image: " + e.getMessage());
        }
        return ok(new JSONObject()
                .put("captcha_key", key)
                .put("image_base64", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray())));
    }

    private JSONObject sendCode(Map<String, String> p) throws JSONException {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1[3-9][0-9]{9}")) {
            return error(400, "手机号格式不正确");
        }
        if (!takeCaptcha(p)) {
            return error(400, "图形验证码错误");
        }
        String outId = Store.newKey();
        // The six-digit code is only kept in memory under out_id, with the phone it was asked for.
        // No SMS goes out, unlike the real service, which sends the code to that phone. register
        // compares against this entry and removes it on a match.
        store.smsCodes.put(outId, new String[] {phone, store.randomCode(6, true)});
        return ok(new JSONObject().put("out_id", outId));
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        String phone = p.get("phone");
        String code = p.get("code");
        String[] sent = p.get("out_id") == null ? null : store.smsCodes.get(p.get("out_id"));
        if (sent == null || !sent[0].equals(phone) || !sent[1].equals(code)) {
            return error(403, "短信验证码错误或已过期");
        }
        store.smsCodes.remove(p.get("out_id"));
        return loginPhone(phone);
    }

    /** Logs in the phone's account, makes one for a new phone, or asks which of several. */
    private JSONObject loginPhone(String phone) throws JSONException {
        List<Store.User> accounts = store.usersByPhone(phone);
        if (accounts.isEmpty()) {
            return ok(session(store.createUser(phone, null)));
        }
        if (accounts.size() == 1) {
            return ok(session(accounts.get(0)));
        }
        String ticket = Store.newKey();
        store.selectionTickets.put(ticket, phone);
        JSONArray list = new JSONArray();
        for (Store.User user : accounts) {
            list.put(new JSONObject().put("user_id", user.id).put("username", user.username));
        }
        return ok(new JSONObject()
                .put("requires_account_selection", true)
                .put("selection_ticket", ticket)
                .put("accounts", list));
    }

    private JSONObject selectAccount(Map<String, String> p) throws JSONException {
        String phone = p.get("selection_ticket") == null ? null : store.selectionTickets.get(p.get("selection_ticket"));
        if (phone == null) {
            return error(409, "选择已失效，请重新登录");
        }
        for (Store.User user : store.usersByPhone(phone)) {
            if (String.valueOf(user.id).equals(p.get("user_id"))) {
                store.selectionTickets.remove(p.get("selection_ticket"));
                return ok(session(user));
            }
        }
        return error(404, "账号不存在");
    }

    /** The one-key SDK stand-in hands out "onekey:<phone>" tokens. */
    private JSONObject oneKeyLogin(Map<String, String> p) throws JSONException {
        String accessToken = p.get("access_token");
        if (accessToken == null || !accessToken.startsWith("onekey:")) {
            return error(401, "一键登录认证失败");
        }
        // Unlike the real API, which verifies the token with the carrier, any token with the
        // prefix is accepted here. The rest of the token is taken as the phone number unchecked,
        // so "onekey:" followed by any string logs in, or creates, that phone's account.
        return loginPhone(accessToken.substring("onekey:".length()));
    }

    private JSONObject sendLoginCode(Map<String, String> p) throws JSONException {
        String email = p.get("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return error(400, "邮箱格式不正确");
        }
        if (!takeCaptcha(p)) {
            return error(400, "图形验证码错误");
        }
        // No e-mail is sent here, unlike the real service, which mails the code. The code is only
        // stored under the lower-cased address, so a later request for the same address replaces
        // it.
        String code = store.randomCode(6, true);
        store.emailCodes.put(email.toLowerCase(), code);
        return ok(new JSONObject().put("email", email.toLowerCase()));
    }

    private JSONObject tokenLogin(String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return error(401, "登录已失效，请重新登录");
        }
        return ok(session(user, token));
    }

    private JSONObject userInfo(String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return error(401, "请先登录");
        }
        return ok(user(user));
    }

    /** The direct-message check of the session's account: no account here is banned. */
    private JSONObject dmPermission(String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return error(401, "请先登录");
        }
        return ok(new JSONObject().put("username", user.username).put("allowed", true));
    }

    /** follow / unfollow (target_uid): the token's user follows another user, or stops. */
    private JSONObject follow(String token, String targetUid, boolean follow) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return error(401, "请先登录");
        }
        Store.User target;
        try {
            target = store.users.get(Integer.parseInt(String.valueOf(targetUid).trim()));
        } catch (NumberFormatException e) {
            target = null;
        }
        if (target == null) {
            return error(404, "用户不存在");
        }
        if (target == user) {
            return error(400, "不能关注自己");
        }
        if (follow) {
            user.following.add(target.id);
        } else {
            user.following.remove(target.id);
        }
        return ok(new JSONObject().put("is_following", follow));
    }

    private JSONObject updateUser(String token, String field, String value) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return error(401, "请先登录");
        }
        if (value == null || value.trim().isEmpty()) {
            return error(400, "内容不能为空");
        }
        switch (field) {
            case "username":
                user.username = value.trim();
                break;
            case "signature":
                user.signature = value;
                break;
            case "gender":
                user.gender = value;
                break;
            case "city":
                user.city = value;
                break;
            default:
                user.birthday = value;
        }
        return ok(user(user));
    }

    private JSONObject session(Store.User user) throws JSONException {
        return session(user, store.openSession(user));
    }

    private JSONObject session(Store.User user, String token) throws JSONException {
        return user(user).put("token", token).put("user", user(user));
    }

    static JSONObject user(Store.User user) throws JSONException {
        String phone = user.phone.length() == 11 ? user.phone.substring(0, 3) + "****" + user.phone.substring(7) : user.phone;
        return new JSONObject()
                .put("user_id", user.id)
                .put("uid", user.id)
                .put("username", user.username)
                .put("avatar", user.avatar)
                .put("signature", user.signature)
                .put("gender", user.gender)
                .put("city", user.city)
                .put("birthday", user.birthday)
                .put("phone", phone)
                .put("email", user.email);
    }
}
