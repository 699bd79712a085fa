/*
 * Resolves a share link to an in-app deep link and launches the matching app, or shows a text
 * message. run() switches on kind: for 0 to 4 it opens the URL with redirects followed, reads the
 * final address once the response code is in, takes an ID from its query or path, and tries VIEW
 * intents bound to specific packages in order, stopping at the first that starts. When no ID is
 * found or no intent starts, it posts a new instance built with the text constructor to the main
 * looper, and that instance's run() shows the text as a short Toast; kind 1 instead hands the
 * original URL to ShareFallback. All network work blocks whichever thread calls run().
 */
package app.share;

import kotlin.Pair;

import Strings.MatchGroups;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import app.ui3.ListFactory;

import fallback.ShareFallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析分享链接并跳转至对应应用。kind 为 0-4 时选择目标应用，
 * 其他值时把 url 作为提示文本显示 Toast。
 */
public final class ShareLinkJumper implements Runnable {

    /**
     * Selects the branch in run(): 0 to 4 pick a target app, and any other value (5 from the text
     * constructor) shows url as a Toast.
     */
    public final byte kind;
    /**
     * Share URL to resolve for kinds 0 to 4, or the message text for every other kind.
     */
    public final String url;
    /**
     * Used to start activities and, through its application context, to show Toasts; whether it is
     * an Activity decides the new-task flag.
     */
    public final Context context;


    /**
     * Builds a message-only instance: kind 5 falls to the default branch, so run() shows shareText
     * as a short Toast. Every Toast failure path posts one of these to the main looper.
     */
    public ShareLinkJumper(Context context, String shareText) {
        this.kind = 5;
        this.context = context;
        this.url = shareText;
    }

    /**
     * Builds a link instance; only kinds 0 to 4 resolve the url, and any other value just shows it
     * as a Toast.
     */
    public ShareLinkJumper(String url, Context context, byte kind) {
        this.kind = kind;
        this.url = url;
        this.context = context;
    }

    @Override
    public final void run() {
        byte kind = this.kind;

        String url = this.url;
        Context context = this.context;


        switch (kind) {
            // 快手
            case 0:
                // Any exception in this block, such as a malformed URL, a connection that fails
                // the HttpURLConnection cast, or a timeout, lands in the catch below, which posts
                // the launch-failure message.
                try {
                    URL u = new URL(url);
                    URLConnection connection = u.openConnection();
                    // getClass() on a null connection throws NullPointerException, which the outer
                    // catch turns into the failure message.
                    connection.getClass();
                    HttpURLConnection conn = (HttpURLConnection) connection;
                    // Following redirects lets getURL() below report the address after the last
                    // redirect, which is where the ID is parsed from.
                    conn.setInstanceFollowRedirects(true);
                    conn.setConnectTimeout(5000); // 5秒连接超时
                    conn.setReadTimeout(5000); // 5秒读取超时
                    String s;
                    try {
                        // The response code is read to make the request actually run; before that,
                        // getURL() still returns the address the connection was opened with.
                        conn.getResponseCode();
                        URL finalUrl = conn.getURL();
                        s = finalUrl.toString();
                    } finally {
                        conn.disconnect(); // 确保连接被关闭
                    }
                    s.getClass();
                    String finalUrlStr = s;
                    // 提取ID
                    Uri uriInstance = Uri.parse(finalUrlStr);
                    // A non-empty photoId query parameter wins; the path is searched only when it
                    // is absent or empty.
                    String s1 = uriInstance.getQueryParameter("photoId");
                    String detailId;
                    if (s1 != null && s1.length() != 0) {
                        detailId = s1;
                    } else {
                        // Group 1 captures the segment after any listed prefix, e.g.
                        // .../short-video/3xAbC_9?userId=42 gives 3xAbC_9; the segment ends at the
                        // first character that is not a letter, digit, '_' or '-'.
                        Pattern awa = Pattern.compile(
                                "/(?:short-video|photo|fw/photo|fw/long-video|long-video)/([a-zA-Z0-9_-]+)");
                        Matcher regexMathcer = awa.matcher(finalUrlStr);
                        regexMathcer.getClass();
                        // The java.util.regex find only tests for a match; the Kotlin Regex then
                        // repeats the search to return the groups, and null means no ID.
                        MatchResult awa2 = regexMathcer.find(0) ? new Regex(awa).find(finalUrlStr, 0) : null;
                        detailId = awa2 != null ? awa2.getGroupValues().get(1) : null;
                    }
                    // userId is optional and is added to the deep-link path only when non-empty.
                    String userIdParam = uriInstance.getQueryParameter("userId");
                    // Without an ID the link cannot be mapped, so a text message is posted to the
                    // main looper instead of being shown on this thread.
                    if (detailId == null || detailId.length() == 0) {
                        Handler hd = new Handler(Looper.getMainLooper());
                        ShareLinkJumper sl = new ShareLinkJumper(context, "该分享链接可能失效");
                        hd.post(sl);
                        return;
                    }
                    String baseWorkPath;
                    if (userIdParam == null || userIdParam.length() == 0) {
                        // Example: ID 3xAbC_9 with userId 42 gives work/3xAbC_9?userId=42, which
                        // both schemes below share.
                        baseWorkPath = "work/" + detailId;
                    } else {
                        baseWorkPath = "work/" + detailId + "?userId=" + userIdParam;
                    }

                    // Each pair holds a deep-link URI and the package it is bound to; array order
                    // is the order of attempts.
                    Pair[] options = new Pair[]{
                            new Pair("kwai://" + baseWorkPath, "com.smile.gifmaker"),
                            new Pair("ksnebula://" + baseWorkPath, "com.kuaishou.nebula"),
                    };
                    List<Pair> launchOptions = ListFactory.listOf(options);
                    for (Pair opt : launchOptions) {
                        String optUri = (String) opt.getFirst();
                        String optPackage = (String) opt.getSecond();
                        try {
                            Intent it = new Intent("android.intent.action.VIEW", Uri.parse(optUri));
                            it.setPackage(optPackage);
                            // Starting an activity from a non-Activity context needs
                            // FLAG_ACTIVITY_NEW_TASK (268435456), otherwise startActivity throws.
                            if (!(context instanceof Activity)) {
                                it.addFlags(268435456);
                            }
                            // If the package is not installed or cannot handle the URI,
                            // startActivity throws and the loop moves to the next pair; the first
                            // success returns.
                            context.startActivity(it);

                            return;
                        } catch (Exception e3) {
                            // 尝试下一个协议
                        }
                    }
                    // Reached only when every pair failed to start.
                    Handler hd = new Handler(Looper.getMainLooper());
                    ShareLinkJumper sl = new ShareLinkJumper(context, "无法跳转至快手");
                    hd.post(sl);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler hd = new Handler(Looper.getMainLooper());
                    ShareLinkJumper sl = new ShareLinkJumper(context, "无法跳转至快手");
                    hd.post(sl);
                    return;
                }
            // 抖音
            case 1:
                // Same redirect resolution as kind 0, but every failure here goes to ShareFallback
                // with the original, unresolved url rather than to a Toast.
                try {
                    URL u = new URL(url);
                    URLConnection connection = u.openConnection();
                    connection.getClass();
                    HttpURLConnection conn = (HttpURLConnection) connection;
                    conn.setInstanceFollowRedirects(true);
                    conn.setConnectTimeout(5000); // 5秒连接超时
                    conn.setReadTimeout(5000); // 5秒读取超时

                    String finalUrlStr;
                    try {
                        conn.getResponseCode();
                        URL finalUrl = conn.getURL();
                        finalUrlStr = finalUrl.toString();
                    } finally {
                        conn.disconnect(); // 确保连接被关闭
                    }
                    finalUrlStr.getClass();

                    Uri uriInstance = Uri.parse(finalUrlStr);
                    String s2;
                    String videoId = null;

                    // 匹配 /(?:share/)?(?:video|note)/(\d+)
                    Pattern videoIdRegex = Pattern.compile(
                            "/(?:share/)?(?:video|note)/(\\d+)");
                    // Only the path is matched here, so query values are left to the loop below; a
                    // null path becomes empty and simply fails to match.
                    String path = uriInstance.getPath();
                    if (path == null) {
                        path = "";
                    }
                    Matcher m = videoIdRegex.matcher(path);
                    m.getClass();
                    // Group 1 holds the digits, e.g. /share/video/7123456 and /note/7123456 both
                    // give 7123456.
                    MatchResult regexGroups = m.find(0) ? new Regex(videoIdRegex).find(path, 0) : null;
                    if (regexGroups != null && (s2 = regexGroups.getGroupValues().get(1)) != null) {
                        videoId = s2;
                    } else {
                        // 尝试从其他参数中提取ID
                        Iterator paramIterator = ListFactory.listOf(new String[]{"modal_id", "aweme_id", "item_id"}).iterator();
                        // Parameters are checked in list order and the first non-empty, all-digit
                        // value wins; e.g. modal_id=abc&item_id=55 rejects abc and takes 55.
                        while (paramIterator.hasNext()) {
                            String param = (String) paramIterator.next();
                            String value = uriInstance.getQueryParameter(param);
                            boolean valid = true;
                            if (value != null && value.length() > 0) {
                                for (int x = 0; x < value.length(); x++) {
                                    // Character.isDigit also accepts non-ASCII Unicode digits, so
                                    // such values pass this check.
                                    if (!Character.isDigit(value.charAt(x))) {
                                        valid = false;
                                        break;
                                    }
                                }
                            } else {
                                valid = false;
                            }

                            if (valid) {
                                videoId = value;
                                break;
                            }
                        }
                    }

                    // 检查是否成功提取到ID
                    if (videoId == null || videoId.length() == 0) {
                        // tryOpen receives the original url; showFailure runs only when tryOpen
                        // returns false.
                        if (!ShareFallback.tryOpen(context, url)) {
                            ShareFallback.showFailure(context);
                        }
                        return;
                    }

                    // 抖音的两种协议格式
                    String[] schemes = new String[]{
                            "snssdk1128://aweme/detail/" + videoId,
                            "aweme://aweme/detail/" + videoId
                    };

                    // Both URIs target the same package; the second is tried only when the first
                    // throws.
                    for (String scheme : (List<String>) ListFactory.listOf(schemes)) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(scheme));
                            intent.setPackage("com.ss.android.ugc.aweme");
                            if (!(context instanceof Activity)) {
                                intent.addFlags(268435456);
                            }
                            context.startActivity(intent);
                            return;
                        } catch (Exception e3) {
                            // 尝试下一个协议
                        }
                    }

                    // 所有协议都失败
                    if (!ShareFallback.tryOpen(context, url)) {
                        ShareFallback.showFailure(context);
                    }
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    // Network, parse and cast failures also go to ShareFallback rather than to a
                    // Toast.
                    if (!ShareFallback.tryOpen(context, url)) {
                        ShareFallback.showFailure(context);
                    }
                    return;
                }

            case 2:
                // Resolves the link as in kind 0, then uses only the id query parameter of the
                // final URL; the path is not consulted.
                try {
                    URL u = new URL(url);
                    URLConnection connection = u.openConnection();
                    connection.getClass();
                    HttpURLConnection conn = (HttpURLConnection) connection;
                    conn.setInstanceFollowRedirects(true);
                    conn.setConnectTimeout(5000); // 5秒连接超时
                    conn.setReadTimeout(5000); // 5秒读取超时
                    String s;
                    try {
                        conn.getResponseCode();
                        URL finalUrl = conn.getURL();
                        s = finalUrl.toString();
                    } finally {
                        conn.disconnect(); // 确保连接被关闭
                    }
                    s.getClass();

                    Uri uri = Uri.parse(s);
                    String s2 = uri.getQueryParameter("id");
                    if (s2 != null && s2.length() != 0) {
                        // Two URI schemes built from the same id are tried against one package, in
                        // order.
                        String[] songUris = new String[]{
                                "orpheus://song/" + s2,
                                "orpheuswidget://song/" + s2,
                        };
                        for (String songUri : (List<String>) ListFactory.listOf(songUris)) {
                            try {
                                Intent it = new Intent("android.intent.action.VIEW", Uri.parse(songUri));
                                it.setPackage("com.netease.cloudmusic");
                                if (!(context instanceof Activity)) {
                                    it.addFlags(268435456);
                                }
                                context.startActivity(it);

                                return;
                            } catch (Exception e3) {
                                // 尝试下一个协议
                            }
                        }
                        Handler hd = new Handler(Looper.getMainLooper());
                        ShareLinkJumper sl = new ShareLinkJumper(context, "无法跳转至网易云音乐");
                        hd.post(sl);
                        return;
                    }
                    // A missing or empty id posts the link-may-be-invalid message, distinct from
                    // the launch-failure message above.
                    Handler hd = new Handler(Looper.getMainLooper());
                    ShareLinkJumper sl = new ShareLinkJumper(context, "该分享链接可能失效");
                    hd.post(sl);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler hd = new Handler(Looper.getMainLooper());
                    ShareLinkJumper aa = new ShareLinkJumper(context, "无法跳转至网易云音乐");
                    hd.post(aa);
                    return;
                }
            case 3:
                try {
                    URL u = new URL(url);
                    URLConnection connection = u.openConnection();
                    connection.getClass();
                    HttpURLConnection conn = (HttpURLConnection) connection;
                    conn.setInstanceFollowRedirects(true);
                    conn.setConnectTimeout(5000); // 5秒连接超时
                    conn.setReadTimeout(5000); // 5秒读取超时
                    // Only this kind sends a mobile browser User-Agent header with the request.
                    conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36");
                    String s;
                    try {
                        conn.getResponseCode();
                        URL finalUrl = conn.getURL();
                        s = finalUrl.toString();
                    } finally {
                        conn.disconnect(); // 确保连接被关闭
                    }
                    s.getClass();

                    Uri uri = Uri.parse(s);
                    // track_id from the final URL is the only ID source; the path is not searched.
                    String s2 = uri.getQueryParameter("track_id");
                    if (s2 == null || s2.length() == 0) {
                        Handler hd = new Handler(Looper.getMainLooper());
                        ShareLinkJumper aa = new ShareLinkJumper(context, "该分享链接可能失效");
                        hd.post(aa);
                        return;
                    }
                    // track_id is the only variable part; every other query parameter is a fixed
                    // string.
                    String lunaUri = "luna://luna.com/playing?track_id=" + s2 + "&scene=track&scene_name=share_awake&sub_scene_name=others&from_platform=h5&enter_app=others";
                    try {
                        // A single URI and package are tried, so one failed start goes straight to
                        // the launch-failure message.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(lunaUri));
                        intent.setPackage("com.luna.music");
                        if (!(context instanceof Activity)) {
                            intent.addFlags(268435456);
                        }
                        context.startActivity(intent);
                        return;
                    } catch (Exception e11) {
                        Handler hd = new Handler(Looper.getMainLooper());
                        ShareLinkJumper aa = new ShareLinkJumper(context, "无法跳转至汽水音乐");
                        hd.post(aa);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler hd = new Handler(Looper.getMainLooper());
                    ShareLinkJumper aa = new ShareLinkJumper(context, "无法跳转至汽水音乐");
                    hd.post(aa);
                    return;
                }
            case 4:
                try {
                    URL u = new URL(url);
                    URLConnection connection = u.openConnection();
                    connection.getClass();
                    HttpURLConnection conn = (HttpURLConnection) connection;
                    conn.setInstanceFollowRedirects(true);
                    conn.setConnectTimeout(5000); // 5秒连接超时
                    conn.setReadTimeout(5000); // 5秒读取超时
                    String finalUrlStr;
                    try {
                        conn.getResponseCode();
                        URL finalUrl = conn.getURL();
                        finalUrlStr = finalUrl.toString();
                    } finally {
                        conn.disconnect(); // 确保连接被关闭
                    }
                    finalUrlStr.getClass();

                    // 提取BV号或AV号
                    String videoId = null;

                    // 匹配BV号: /video/BV[a-zA-Z0-9]+
                    Pattern bvRegex = Pattern.compile("/video/(BV[a-zA-Z0-9]+)");
                    Matcher bvMatcher = bvRegex.matcher(finalUrlStr);
                    bvMatcher.getClass();
                    MatchResult bvMatch = bvMatcher.find(0) ? new Regex(bvRegex).find(finalUrlStr, 0) : null;

                    if (bvMatch != null) {
                        videoId = bvMatch.getGroupValues().get(1);
                    }
                    if (videoId == null || videoId.length() == 0) {
                        // 匹配AV号: /video/av(\d+)
                        Pattern avRegex = Pattern.compile("/video/av(\\d+)", 64 | 2);
                        Matcher avMathcer = avRegex.matcher(finalUrlStr);
                        avMathcer.getClass();
                        MatchResult avMatch = avMathcer.find(0) ? new Regex(avRegex).find(finalUrlStr, 0) : null;
                        videoId = avMatch != null ? avMatch.getGroupValues().get(1) : null;
                    }

                    if (videoId == null || videoId.length() == 0) {
                        Handler hd = new Handler(Looper.getMainLooper());
                        ShareLinkJumper aa = new ShareLinkJumper(context, "该分享链接可能失效");
                        hd.post(aa);
                        return;
                    }

                    // 哔哩哔哩的协议格式
                    Pair[] options = new Pair[]{
                            new Pair("bilibili://video/" + videoId, "tv.danmaku.bili"),
                            new Pair("bilibili://video/" + videoId, "tv.danmaku.bilibilihd"),
                    };
                    List<Pair> launchOptions = ListFactory.listOf(options);
                    for (Pair opt : launchOptions) {
                        String optUri = (String) opt.getFirst();
                        String optPackage = (String) opt.getSecond();
                        try {
                            Intent it = new Intent("android.intent.action.VIEW", Uri.parse(optUri));
                            it.setPackage(optPackage);
                            if (!(context instanceof Activity)) {
                                it.addFlags(268435456);
                            }
                            context.startActivity(it);
                            return;
                        } catch (Exception e3) {
                            // 尝试下一个协议
                        }
                    }

                    Handler hd = new Handler(Looper.getMainLooper());
                    ShareLinkJumper aa = new ShareLinkJumper(context, "无法跳转至哔哩哔哩");
                    hd.post(aa);
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    Handler hd = new Handler(Looper.getMainLooper());
                    ShareLinkJumper aa = new ShareLinkJumper(context, "无法跳转至哔哩哔哩");
                    hd.post(aa);
                    return;
                }
            // Posted message instances run this branch on the main looper, where a Toast can be
            // shown.
            default:
                // Duration 0 is Toast.LENGTH_SHORT, and the Toast is made with the application
                // context rather than the given context.
                Toast.makeText(context.getApplicationContext(), url, 0).show();
                return;
        }
    }
}
