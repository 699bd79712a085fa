/*
 * Stand-in (stubs/) for the app's own web API: the photo activities of the photography job
 * (PhotoActivityListActivity, PhotoSubmissionActivity, PhotoVotingActivity, PhotoRankingActivity).
 * Actions photo_activities (the list), photo_activity (one activity with the viewer's rights),
 * photo_activity_entries (its works, 20 a page), photo_activity_vote and photo_activity_submit
 * (multipart upload of one work), in the envelope of Actions. The app has no way to create an
 * activity, so the records start with three sample activities whose dates are set from the
 * server's start (one in voting with sample works, one open for submissions, one with published
 * results); each activity's phase is computed from its dates at each request. Uploaded and sample
 * images are served at https://api.example/stub/photo/<public_id>. There is no reviewer: a
 * submitted work stays "pending" and is listed as it is. Times are Asia/Shanghai wall time,
 * "yyyy-MM-dd HH:mm:ss", as the app parses them.
 */
package stub.api;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhotoActions {
    static final String IMAGE_PATH = "/stub/photo/";
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PER_PAGE = 20;

    private final Store store;
    private int nextActivityId = 1;

    /** activity id -> activity, in the order they were made */
    final Map<Integer, Activity> activities = new LinkedHashMap<>();
    /** public id -> work, over all activities */
    final Map<String, Work> works = new LinkedHashMap<>();

    static final class Activity {
        int id;
        String title;
        LocalDateTime entryStart;
        LocalDateTime entryEnd;
        LocalDateTime voteStart;
        LocalDateTime voteEnd;
        /** results are published at this time, after the votes are counted */
        LocalDateTime resultsAt;
        final List<Work> works = new ArrayList<>();
        /** user id -> the day of the user's last vote in this activity (one vote a day) */
        final Map<Integer, LocalDate> lastVote = new LinkedHashMap<>();

        String phase(LocalDateTime now) {
            if (now.isBefore(entryStart)) {
                return "upcoming";
            }
            if (now.isBefore(entryEnd)) {
                return "submission";
            }
            if (now.isBefore(voteStart)) {
                return "waiting";
            }
            if (now.isBefore(voteEnd)) {
                return "voting";
            }
            return now.isBefore(resultsAt) ? "reviewing" : "results";
        }
    }

    static final class Work {
        String publicId;
        int activityId;
        int authorId;
        String authorName;
        String authorAvatar = "";
        byte[] image;
        String contentType;
        String status;
        LocalDateTime submittedAt;
        /** user id -> how many votes that user gave this work */
        final Map<Integer, Integer> votes = new LinkedHashMap<>();

        int voteCount() {
            int total = 0;
            for (int count : votes.values()) {
                total += count;
            }
            return total;
        }
    }

    PhotoActions(Store store) {
        this.store = store;
        LocalDateTime now = now();
        Activity voting = addActivity("城市夜景",
                now.minusDays(14), now.minusDays(7), now.minusDays(6), now.plusDays(3), now.plusDays(5));
        addActivity("春日花卉",
                now.minusDays(2), now.plusDays(5), now.plusDays(6), now.plusDays(13), now.plusDays(15));
        Activity ended = addActivity("街头人文",
                now.minusDays(40), now.minusDays(30), now.minusDays(29), now.minusDays(20), now.minusDays(18));
        String[] authors = {"晚风", "青柠", "山海", "北岛", "阿木"};
        for (int i = 0; i < authors.length; i++) {
            addSampleWork(voting, 90001 + i, authors[i], new Color(0x1A237E), new Color(0xFFB300), now.minusDays(10 - i));
            Work work = addSampleWork(ended, 90001 + i, authors[i], new Color(0x4E342E), new Color(0x80CBC4), now.minusDays(35 - i));
            // Sample votes of sample voters, so the ranking has an order.
            for (int voter = 0; voter < (i * 3 + 2) % 7 + 1; voter++) {
                work.votes.merge(80001 + voter, 1, Integer::sum);
            }
        }
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZONE).withNano(0);
    }

    Activity addActivity(String title, LocalDateTime entryStart, LocalDateTime entryEnd,
            LocalDateTime voteStart, LocalDateTime voteEnd, LocalDateTime resultsAt) {
        Activity activity = new Activity();
        activity.id = nextActivityId++;
        activity.title = title;
        activity.entryStart = entryStart;
        activity.entryEnd = entryEnd;
        activity.voteStart = voteStart;
        activity.voteEnd = voteEnd;
        activity.resultsAt = resultsAt;
        activities.put(activity.id, activity);
        return activity;
    }

    private Work addSampleWork(Activity activity, int authorId, String authorName, Color from, Color to, LocalDateTime at) {
        Work work = new Work();
        work.publicId = newPublicId();
        work.activityId = activity.id;
        work.authorId = authorId;
        work.authorName = authorName;
        work.image = sampleImage(activity.title + " · " + authorName, from, to);
        work.contentType = "image/png";
        work.status = "approved";
        work.submittedAt = at;
        activity.works.add(work);
        works.put(work.publicId, work);
        return work;
    }

    /** A 32-character lower-case hex id, the form the app checks. */
    static String newPublicId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static byte[] sampleImage(String caption, Color from, Color to) {
        BufferedImage image = new BufferedImage(480, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, from, 480, 360, to));
        g.fillRect(0, 0, 480, 360);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        g.drawString(caption, 20, 330);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** The answer for an action of this class, or null when the action is not one of them. */
    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        switch (action) {
            case "photo_activities":
                return list(p);
            case "photo_activity":
                return detail(p, token);
            case "photo_activity_entries":
                return entries(p, token);
            case "photo_activity_vote":
                return vote(p, token);
            case "photo_activity_submit":
                return submit(p, token);
            default:
                return null;
        }
    }

    /** How many votes the user gave the works of the activity, 0 for no such activity. */
    public int votesOf(int activityId, int userId) {
        synchronized (store) {
            Activity activity = activities.get(activityId);
            int total = 0;
            for (Work work : activity == null ? List.<Work>of() : activity.works) {
                total += work.votes.getOrDefault(userId, 0);
            }
            return total;
        }
    }

    /** The status of the user's work among the activity's works, null when there is none. */
    public String workStatus(int activityId, int userId) {
        synchronized (store) {
            Activity activity = activities.get(activityId);
            Work work = activity == null ? null : workOf(activity, userId);
            return work == null ? null : work.status;
        }
    }

    /** The public id of the user's work among the activity's works, null when there is none. */
    public String workId(int activityId, int userId) {
        synchronized (store) {
            Activity activity = activities.get(activityId);
            Work work = activity == null ? null : workOf(activity, userId);
            return work == null ? null : work.publicId;
        }
    }

    /** The work whose image the path names, or null when there is no such work. */
    Work image(String path) {
        synchronized (store) {
            return works.get(path.substring(IMAGE_PATH.length()));
        }
    }

    private Activity activityOf(Map<String, String> p) {
        try {
            return activities.get(Integer.parseInt(p.get("activity_id")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intParam(Map<String, String> p, String name, int fallback) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JSONObject activityJson(Activity activity, LocalDateTime now) throws JSONException {
        JSONObject json = new JSONObject()
                .put("id", activity.id)
                .put("title", activity.title)
                .put("phase", activity.phase(now))
                .put("entry_start_at", TIME.format(activity.entryStart))
                .put("entry_end_at", TIME.format(activity.entryEnd))
                .put("vote_start_at", TIME.format(activity.voteStart))
                .put("vote_end_at", TIME.format(activity.voteEnd));
        return json;
    }

    private static String imageUrl(Work work) {
        return "https://api.example" + IMAGE_PATH + work.publicId;
    }

    /** scope "history" lists the ended activities (reviewing or results), "all" every one; newest first. */
    private JSONObject list(Map<String, String> p) throws JSONException {
        LocalDateTime now = now();
        boolean history = "history".equals(p.get("scope"));
        List<Activity> found = new ArrayList<>();
        for (Activity activity : activities.values()) {
            String phase = activity.phase(now);
            if (!history || phase.equals("reviewing") || phase.equals("results")) {
                found.add(activity);
            }
        }
        found.sort(Comparator.comparing((Activity a) -> a.entryStart).reversed());
        int perPage = Math.max(1, intParam(p, "per_page", PER_PAGE));
        int page = Math.max(1, intParam(p, "page", 1));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * perPage; i < found.size() && i < page * perPage; i++) {
            items.put(activityJson(found.get(i), now));
        }
        return Actions.ok(new JSONObject().put("items", items).put("total", found.size()).put("page", page));
    }

    private JSONObject detail(Map<String, String> p, String token) throws JSONException {
        Activity activity = activityOf(p);
        if (activity == null) {
            return Actions.error(404, "活动不存在");
        }
        LocalDateTime now = now();
        String phase = activity.phase(now);
        Store.User user = store.userOfToken(token);
        boolean participant = user != null && workOf(activity, user.id) != null;
        String reason = "";
        if (user == null) {
            reason = "请先登录";
        } else if (!phase.equals("voting")) {
            reason = "当前不在投票期";
        } else if (now.toLocalDate().equals(activity.lastVote.get(user.id))) {
            reason = "今天已经投过票了，明天再来";
        }
        JSONObject viewer = new JSONObject()
                .put("can_vote", reason.isEmpty())
                .put("vote_disabled_reason", reason)
                .put("can_submit", user != null && phase.equals("submission"))
                .put("is_participant", participant);
        return Actions.ok(new JSONObject()
                .put("activity", activityJson(activity, now))
                .put("viewer", viewer)
                .put("server_time", TIME.format(now)));
    }

    private static Work workOf(Activity activity, int userId) {
        for (Work work : activity.works) {
            if (work.authorId == userId) {
                return work;
            }
        }
        return null;
    }

    /**
     * A page of the activity's works. Once results are published they come ranked by votes (the
     * earlier work first on a tie) with rank and vote_count; before that in an order mixed by the
     * request's shuffle_seed, the same for the same seed, without counts. my_vote_count is the
     * viewer's votes for the work, null when logged out.
     */
    private JSONObject entries(Map<String, String> p, String token) throws JSONException {
        Activity activity = activityOf(p);
        if (activity == null) {
            return Actions.error(404, "活动不存在");
        }
        boolean results = activity.phase(now()).equals("results");
        String seed = p.get("shuffle_seed") == null ? "" : p.get("shuffle_seed");
        List<Work> ordered = new ArrayList<>(activity.works);
        if (results) {
            ordered.sort(Comparator.comparingInt(Work::voteCount).reversed().thenComparing(w -> w.submittedAt));
        } else {
            ordered.sort(Comparator.comparing(w -> UUID.nameUUIDFromBytes((seed + w.publicId).getBytes()).toString()));
        }
        Store.User user = store.userOfToken(token);
        int perPage = Math.max(1, intParam(p, "per_page", PER_PAGE));
        int page = Math.max(1, intParam(p, "page", 1));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * perPage; i < ordered.size() && i < page * perPage; i++) {
            Work work = ordered.get(i);
            JSONObject item = new JSONObject()
                    .put("public_id", work.publicId)
                    .put("image_url", imageUrl(work))
                    .put("my_vote_count", user == null ? JSONObject.NULL : work.votes.getOrDefault(user.id, 0))
                    .put("author", new JSONObject()
                            .put("user_id", work.authorId)
                            .put("username", work.authorName)
                            .put("avatar", work.authorAvatar));
            if (results) {
                item.put("rank", i + 1).put("vote_count", work.voteCount());
            }
            items.put(item);
        }
        return Actions.ok(new JSONObject()
                .put("items", items)
                .put("total", ordered.size())
                .put("page", page)
                .put("shuffle_seed", seed));
    }

    /** One vote of a logged-in user for a work of an activity in voting, one a day per activity. */
    private JSONObject vote(Map<String, String> p, String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return Actions.error(401, "请先登录");
        }
        Activity activity = activityOf(p);
        if (activity == null) {
            return Actions.error(404, "活动不存在");
        }
        LocalDateTime now = now();
        if (!activity.phase(now).equals("voting")) {
            return Actions.error(403, "当前不在投票期");
        }
        Work work = p.get("public_id") == null ? null : works.get(p.get("public_id"));
        if (work == null || work.activityId != activity.id) {
            return Actions.error(404, "作品不存在");
        }
        if (now.toLocalDate().equals(activity.lastVote.get(user.id))) {
            return Actions.error(409, "今天已经投过票了，明天再来");
        }
        activity.lastVote.put(user.id, now.toLocalDate());
        int mine = work.votes.merge(user.id, 1, Integer::sum);
        return Actions.ok(new JSONObject().put("public_id", work.publicId).put("my_vote_count", mine));
    }

    /**
     * One work of a logged-in user for an activity open for submissions; a new upload replaces
     * the user's earlier work (the app sends it again only when told to). The image part arrives
     * from ApiServer.params as base64 under "image", its type under "image.content_type".
     */
    private JSONObject submit(Map<String, String> p, String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return Actions.error(401, "请先登录");
        }
        Activity activity = activityOf(p);
        if (activity == null) {
            return Actions.error(404, "活动不存在");
        }
        LocalDateTime now = now();
        if (!activity.phase(now).equals("submission")) {
            return Actions.error(403, "当前不在投稿期");
        }
        byte[] image;
        try {
            image = p.get("image") == null ? null : Base64.getDecoder().decode(p.get("image"));
        } catch (IllegalArgumentException e) {
            image = null;
        }
        if (image == null || image.length == 0) {
            return Actions.error(400, "请选择要投稿的图片");
        }
        Work previous = workOf(activity, user.id);
        if (previous != null) {
            activity.works.remove(previous);
            works.remove(previous.publicId);
        }
        Work work = new Work();
        work.publicId = newPublicId();
        work.activityId = activity.id;
        work.authorId = user.id;
        work.authorName = user.username;
        work.authorAvatar = user.avatar;
        work.image = image;
        String type = p.get("image.content_type");
        work.contentType = type == null || type.isEmpty() ? "image/jpeg" : type;
        work.status = "pending";
        work.submittedAt = now;
        activity.works.add(work);
        works.put(work.publicId, work);
        return Actions.ok(new JSONObject()
                .put("public_id", work.publicId)
                .put("status", work.status)
                .put("activity_id", activity.id));
    }
}
