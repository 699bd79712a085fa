/*
 * Defines the catalog of personal-page shortcuts, launches the screen behind a key, and rebuilds
 * the user's saved shortcut order and visible set. items is the fixed catalog in default order,
 * and findItem looks keys up in it. loadShortcuts reads comma-separated ids from the
 * my_page_shortcut_order preferences, and mergeWithDefaults cleans and completes that order. Then
 * filterVisible, or a built-in default, picks at most seven visible ids. openShortcut turns a key
 * into a started activity and checks login for personal screens.
 */
package app.discover;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.R;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;
import com.talverex.ui.web.view.browser.WebViewActivity;

import app.base.BaseActivity;
import app.result.PostHolder;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.upload.ForumClient;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public abstract class ShortcutRegistry {
    /**
     * Each entry pairs an icon, the key used in preferences and openShortcut, and a display label.
     * This order is the default order appended after saved ids. Arrays.asList gives a fixed-size
     * list, so entries can be replaced but not added or removed.
     */
    public static final List<TopicItem> items = Arrays.asList(
            new TopicItem(R.drawable.ic_my_following, "following", "我的关注"),
            new TopicItem(R.drawable.ic_my_followers, "followers", "我的粉丝"),
            new TopicItem(R.drawable.ic_my_growth_level, "growth", "成长等级"),
            new TopicItem(R.drawable.ic_my_browse_history, "history", "浏览记录"),
            new TopicItem(R.drawable.ic_my_collection, "favorites", "我的收藏"),
            new TopicItem(R.drawable.ic_my_drafts, "drafts", "草稿箱"),
            new TopicItem(R.drawable.ic_my_home_block, "home_block", "首页屏蔽"),
            new TopicItem(R.drawable.ic_my_announcement, "announcement", "官方公告"),
            new TopicItem(R.drawable.ic_comment, "my_replies", "我的回复"),
            new TopicItem(R.drawable.ic_my_drafts, "my_answers", "我的回答"),
            new TopicItem(R.drawable.ic_unity_like, "my_likes", "我的赞"),
            new TopicItem(R.drawable.ic_image, "my_wallpapers", "我的壁纸"),
            new TopicItem(R.drawable.ic_my_accessories, "my_accessories", "我的挂件"),
            new TopicItem(R.drawable.ic_phone, "my_equipment", "我的装备"),
            new TopicItem(R.drawable.ic_tag, "followed_topics", "我关注的话题"),
            new TopicItem(R.drawable.ic_hot, "frequent_topics", "我常去的话题"),
            new TopicItem(R.drawable.ic_photo_activity, "photo_activities", "摄影活动"),
            new TopicItem(R.drawable.ic_star, "weekly_picks", "本周精选帖子"),
            new TopicItem(R.drawable.ic_my_apps, "my_apps", "管理我的应用"),
            new TopicItem(R.drawable.ic_download, "downloads", "应用管理"));

    /**
     * The switch is on the string key: a null key throws NullPointerException, and an unknown key
     * returns quietly.
     */
    public static void openShortcut(final Context context, final String key) {
        switch (key) {
            case "history":
                // requireLogin gates every personal screen here. photo_activities, weekly_picks,
                // downloads, announcement and home_block open without it.
                if (SessionUtils.requireLogin(context)) {
                    context.startActivity(new Intent(context, history.class));
                }
                return;
            case "following":
                if (SessionUtils.requireLogin(context)) {
                    // true opens the following list, and false, in the next case, opens the
                    // followers list.
                    Follow.openFollowList(context, true);
                }
                return;
            case "followers":
                if (SessionUtils.requireLogin(context)) {
                    Follow.openFollowList(context, false);
                }
                return;
            case "favorites":
                if (SessionUtils.requireLogin(context)) {
                    Context context2 = context;
                    int i = favorites.ZERO;
                    context2.startActivity(new Intent(context2, favorites.class));
                }
                return;
            case "growth":
                if (!SessionUtils.requireLogin(context)) {
                    return;
                }
                try {
                    // If getInstance returns null, getClass throws and the catch swallows it, so
                    // nothing opens.
                    ForumClient.getInstance().getClass();
                    // The saved token is URL-encoded into the sgin query value of the level
                    // progress page.
                    String url = "https://ms.forum.example/web/level_progress/index.php?sgin=" + Uri.encode(AppSettings.getToken());
                    Intent webIntent = new Intent(context, WebViewActivity.class);
                    webIntent.putExtra("url", url);
                    context.startActivity(webIntent);
                    return;
                } catch (Exception e) {
                    return;
                }
            case "my_replies":
                if (SessionUtils.requireLogin(context)) {
                    int mode = PostEditHistoryActivity.defaultMode;
                    int i2 = MyRepliesActivity.categoryName;
                    context.startActivity(new Intent(context, MyRepliesActivity.class));
                }
                return;
            case "my_answers":
                if (SessionUtils.requireLogin(context)) {
                    // PostEditHistoryActivity.start takes an int mode: 2 for answers, 3 for likes
                    // and 4 for wallpapers.
                    PostEditHistoryActivity.start(context, 2);
                }
                return;
            case "my_likes":
                if (SessionUtils.requireLogin(context)) {
                    PostEditHistoryActivity.start(context, 3);
                }
                return;
            case "my_wallpapers":
                if (SessionUtils.requireLogin(context)) {
                    PostEditHistoryActivity.start(context, 4);
                }
                return;
            case "my_accessories":
                if (SessionUtils.requireLogin(context)) {
                    DateTimeFormatter formatter = AvatarAccessoriesActivity.DATE_FORMATTER;
                    context.startActivity(new Intent(context, AvatarAccessoriesActivity.class));
                }
                return;
            case "my_equipment":
                if (SessionUtils.requireLogin(context)) {
                    Object sharedState = MyEquipmentActivity.SHARED_STATE;
                    context.startActivity(new Intent(context, MyEquipmentActivity.class));
                }
                return;
            case "photo_activities":
                int page = PhotoActivityListActivity.DEFAULT_PAGE;
                context.startActivity(new Intent(context, PhotoActivityListActivity.class));
                return;
            case "followed_topics":
                if (SessionUtils.requireLogin(context)) {
                    Follow.openFollowedTopics(context);
                }
                return;
            case "frequent_topics":
                if (SessionUtils.requireLogin(context)) {
                    Context context7 = context;
                    int i6 = Follow.DEFAULT_PAGE;
                    Intent intent5 = new Intent(context7, Follow.class);
                    // The Follow activity is reused and switched to frequent boards only by this
                    // mode extra.
                    intent5.putExtra("mode", "frequent_boards");
                    context7.startActivity(intent5);
                }
                return;
            case "weekly_picks":
                Context context8 = context;
                int i7 = WeeklyPicksActivity.DEFAULT_FLAG;
                Intent intent6 = new Intent(context8, WeeklyPicksActivity.class);
                intent6.putExtra("week", "");
                context8.startActivity(intent6);
                return;
            case "my_apps":
                if (SessionUtils.requireLogin(context)) {
                    context.startActivity(new Intent(context, AppManagementActivity.class));
                }
                return;
            case "downloads":
                context.startActivity(new Intent(context, AppDownloadsActivity.class));
                return;
            case "drafts":
                if (SessionUtils.requireLogin(context)) {
                    Context context9 = context;
                    int i8 = PostDraftsActivity.STATE_LOADING;
                    context9.startActivity(new Intent(context9, PostDraftsActivity.class));
                }
                return;
            case "announcement":
                String[] strArr = Profile.PARAMS;
                Intent intent7 = new Intent(context, Profile.class);
                // Opens a fixed user's profile with the initial post tab extra set to 1.
                intent7.putExtra("extra_target_uid", "71019");
                intent7.putExtra("extra_initial_post_tab", 1);
                context.startActivity(intent7);
                return;
            case "home_block":
                Context context10 = context;
                int i9 = BlockedKeywordsActivity.MODE_DEFAULT;
                context10.startActivity(new Intent(context10, BlockedKeywordsActivity.class));
                return;
            default:
                return;
        }
    }

    /**
     * Linear scan of items by key that returns the first match or null. A null name fails every
     * equals and so yields null.
     */
    public static TopicItem findItem(String name) {
        if ("my_apps".equals(name) || "downloads".equals(name)) {
        }
        for (TopicItem item : items) {
            if (item.name.equals(name)) return item;
        }
        return null;
    }

    public static PostHolder loadShortcuts(BaseActivity context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("my_page_shortcut_order", 0);
        String orderedIds = prefs.getString("ordered_ids", "");
        ArrayList<String> ordered = new ArrayList<>();
        if (orderedIds != null && !orderedIds.isEmpty())
            ordered.addAll(Arrays.asList(orderedIds.split(",")));
        // Example: a saved order "drafts,bogus,drafts" becomes drafts followed by every other
        // catalog key in items order, with bogus and the duplicate removed.
        ordered = mergeWithDefaults(ordered);

        ArrayList<String> visible;
        // contains tells a key that was never written apart from one saved as empty. A saved empty
        // value leads to no visible shortcuts, while a missing key builds the default set.
        if (!prefs.contains("visible_ids")) {
            // No saved selection: show the first seven basic shortcuts
            visible = new ArrayList<>();
            // With no saved order this gives following, followers, growth, history, favorites,
            // drafts and home_block. If fewer than seven ids pass the filter, all of them are
            // kept.
            for (String id : ordered) {
                // These keys stay in the ordered list but are left out of the default visible set.
                if ("announcement".equals(id)
                        || "my_replies".equals(id)
                        || "my_answers".equals(id)
                        || "my_likes".equals(id)
                        || "my_wallpapers".equals(id)
                        || "my_equipment".equals(id)
                        || "followed_topics".equals(id)
                        || "frequent_topics".equals(id)
                        || "photo_activities".equals(id)
                        || "weekly_picks".equals(id)
                        || "my_apps".equals(id)
                        || "downloads".equals(id)) continue;
                visible.add(id);
                if (visible.size() == 7) break;
            }
        } else {
            String visibleIds = prefs.getString("visible_ids", "");
            ArrayList<String> visList = new ArrayList<>();
            if (visibleIds != null && !visibleIds.isEmpty())
                visList.addAll(Arrays.asList(visibleIds.split(",")));
            // Visible ids come back in the merged order, not in the order they were saved.
            visible = filterVisible(ordered, visList);
        }
        // Both the full order and the visible list go into a PostHolder tagged with type code 27.
        return new PostHolder(ordered, visible, (byte) 27);
    }

    /**
     * Keeps ids that are in the catalog and in visible, in the sequence of ordered, and stops at
     * seven. For example, ordered [history, drafts, growth] with visible [growth, history, bogus]
     * gives [history, growth]. Duplicates in ordered would be kept twice.
     */
    public static ArrayList<String> filterVisible(ArrayList<String> ordered, ArrayList<String> visible) {
        HashSet<String> allowed = new HashSet<>();
        allowed.addAll(visible);
        ArrayList<String> result = new ArrayList<>();
        for (String id : ordered) {
            if (findItem(id) != null && allowed.contains(id)) {
                result.add(id);
                if (result.size() == 7) break;
            }
        }
        return result;
    }

    /**
     * First pass: saved ids, keeping only catalog keys and the first copy of each. Second pass:
     * every catalog key not yet seen, in items order. The result therefore holds each of the 20
     * catalog keys exactly once.
     */
    public static ArrayList<String> mergeWithDefaults(ArrayList<String> ordered) {
        ArrayList<String> merged = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        for (String id : ordered) {
            // seen.add returns false for a repeat, and that is what drops duplicates.
            if (findItem(id) != null && seen.add(id)) merged.add(id);
        }
        for (TopicItem item : items) {
            String id = item.name;
            if (findItem(id) != null && seen.add(id)) merged.add(id);
        }
        return merged;
    }
}
