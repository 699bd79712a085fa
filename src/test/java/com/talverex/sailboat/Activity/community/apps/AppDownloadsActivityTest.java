/*
 * Robolectric tests for the app downloads page and the download service. Download records are set
 * in the "app_package_downloads" preferences as record_<id> (JSON with name, version, total and
 * created_at), size_<id> and stage_<id>; AppDownloadManager reads these keys. One test clears
 * finished records through a two-step confirm. One checks that the updates tab lists a newer
 * reviewed version, and one resumes a paused record through AppDownloadService until its stage is
 * READY. The last calls the service's updateNotification directly to see which job the shared
 * notification shows. idle(), find() and findAll() pump the looper and search the view tree.
 */
package com.talverex.sailboat.Activity.community.apps;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.appversions.AppDownloadManager;
import app.appversions.DownloadJob;
import app.appversions.DownloadState;
import app.appversions.DownloadState2;
import app.session.AppSettings;

import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import stub.api.ApiServer;
import stub.api.AppActions;
import stub.api.PublishActions;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19: the downloads page lists the app packages that AppDownloadManager recorded; clearing
 * removes the finished ones and keeps a paused one; a paused one resumes from the stand-in; the
 * updates page lists newer reviewed versions of the installed packages.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadsActivityTest {

    @Test
    public void clearingRemovesFinishedDownloads() throws Exception {
        // Two records as AppDownloadManager keeps them: one installed, one paused halfway.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_package_downloads", 0);
        // commit() writes the preferences synchronously, so the activity sees both records when it
        // is created.
        prefs.edit()
                .putString("record_501", "{\"name\":\"潮汐表\",\"version\":\"2.1.0\",\"total\":1000,\"created_at\":1700000000}")
                .putLong("size_501", 1000L).putString("stage_501", "INSTALLED")
                .putString("record_502", "{\"name\":\"星图\",\"version\":\"1.0.3\",\"total\":2000,\"created_at\":1700000100}")
                .putLong("size_502", 2000L).putString("stage_502", "PAUSED")
                .commit();

        Activity activity = Robolectric.buildActivity(AppDownloadsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        idle();
        // Each row shows its record's name and version and its task's state.
        assertNotNull(find(root, "潮汐表"));
        assertNotNull(find(root, "2.1.0"));
        assertNotNull(find(root, "已安装"));
        assertNotNull(find(root, "已暂停"));

        // findAll needs an exact, shown match, so at first only the page's own clear button is
        // collected.
        List<View> clear = new ArrayList<>();
        findAll(root, "清理", clear);
        clear.get(0).performClick();
        idle();
        // The confirmation's own button reads 清理 as well.
        clear.clear();
        findAll(root, "清理", clear);
        // The search is depth-first, so the page's button comes first and the confirmation's
        // button second.
        assertEquals(2, clear.size());
        clear.get(1).performClick();
        idle();

        // Only the INSTALLED record (501) is removed. The PAUSED one (502) keeps its preferences
        // and its row.
        assertFalse(prefs.contains("record_501"));
        assertTrue(prefs.contains("record_502"));
        assertNull(find(root, "已安装"));
        assertNotNull(find(root, "已暂停"));
    }

    /** The updates page asks the stand-in for newer versions of the installed packages (this app, 1.0). */
    @Test
    public void updateCheckListsANewerVersion() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000136", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        // The consent preference is written before the activity starts, so it is already stored
        // when the activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("Setting", 0).edit()
                .putBoolean("app_update_check_consent_v1", true).commit();
        // packageId 0 means the version has metadata only and no uploaded package. The listing
        // only needs version 1.1 (code 2) of the package name com.talverex.sailboat.
        api.apps().apps.put(98001L, app(user, 98001L, 0));

        Activity activity = Robolectric.buildActivity(AppDownloadsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), AppDownloadsActivity.class).putExtra("tab", 1)).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // Up to 40 idle() rounds, each 5 × (50 ms sleep + 500 ms looper). That is about 10 s of
        // real time before the assert below decides.
        for (int i = 0; i < 40 && find(root, "1.0 → 1.1") == null; i++) {
            idle();
        }
        assertNotNull(find(root, "1.0 → 1.1"));
    }

    /** Resuming a paused download fetches the stored package (app_download) until it is ready to install. */
    @Test
    public void resumedDownloadFinishes() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000137", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        byte[] data = "PK 潮汐表 1.1".getBytes(StandardCharsets.UTF_8);
        StringBuilder sha = new StringBuilder();
        // Lowercase hex, two characters per byte, gives a 64-character SHA-256 string.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            sha.append(String.format("%02x", b));
        }
        PublishActions.Upload apk = new PublishActions.Upload();
        apk.id = 98002L;
        apk.userId = user.id;
        apk.kind = "apk";
        apk.bytes = data.length;
        apk.sha256 = sha.toString();
        // The key is app-pending/<userId>/<first 48 hex characters>.apk.
        apk.key = "app-pending/" + user.id + "/" + apk.sha256.substring(0, 48) + ".apk";
        apk.data = data;
        api.publishes().uploads.put(apk.id, apk);
        // Registering the upload id as an app asset, besides storing the upload itself, is part of
        // the setup for fetching the package.
        api.apps().assets.add(apk.id);
        api.apps().apps.put(98002L, app(user, 98002L, apk.id));
        // The record id 980020 is the version id that app() derives, 98002 × 10, so the resumed
        // task finds its version. Both total and size equal the package's byte length.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_package_downloads", 0).edit()
                .putString("record_980020", "{\"name\":\"潮汐表\",\"version\":\"1.1\",\"total\":" + data.length + ",\"created_at\":1700000200}")
                .putLong("size_980020", data.length).putString("stage_980020", "PAUSED").commit();

        Activity activity = Robolectric.buildActivity(AppDownloadsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        idle();
        // Clicking 继续 on the paused row is expected to start AppDownloadService. Robolectric only
        // records started services, so the loop below polls for the intent.
        find(root, "继续").performClick();
        Intent started = null;
        for (int i = 0; i < 20 && started == null; i++) {
            idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The test builds the service from the captured intent and delivers onStartCommand itself
        // (flags 0, startId 1), because the recorded start never runs it.
        Robolectric.buildService(AppDownloadService.class, started).create().startCommand(0, 1);
        // Polls the task's stage for up to 40 idle() rounds until it reaches READY.
        for (int i = 0; i < 40 && AppDownloadManager.task(activity, 980020L).stage != DownloadState.READY; i++) {
            idle();
        }
        assertEquals(DownloadState.READY, AppDownloadManager.task(activity, 980020L).stage);
    }

    /** A download that ends while another one runs hands the shared notification to the other one. */
    @Test
    public void endedDownloadLeavesTheNotificationToTheNext() {
        AppDownloadService service = Robolectric.buildService(AppDownloadService.class).create().get();
        // The calls are only created with the service's downloader and never executed. The cast to
        // RealCall is what DownloadJob's constructor takes here.
        DownloadJob ended = new DownloadJob((RealCall) service.downloader.newCall(new Request.Builder().url("https://web.example/a").build()), "潮汐表");
        DownloadJob running = new DownloadJob((RealCall) service.downloader.newCall(new Request.Builder().url("https://web.example/b").build()), "星图");
        // Only 980040 is in downloadTasks, so it is the job left running when 980030 ends.
        service.downloadTasks.put(980040L, running);
        // A finished state for 980030: stage READY, 10 of 10.
        AppDownloadService.updateNotification(new DownloadState2(980030L, DownloadState.READY, 10, 10, ""), service, 980030L, ended);
        // 18601 is the id of the shared notification that both jobs post under.
        Notification shared = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(18601);
        // After the handover the notification shows the running job's name, not the ended one's.
        assertEquals("星图", String.valueOf(shadowOf(shared).getContentText()));
    }

    /** A reviewed app whose version 1.1 (code 2, id app * 10) of this app's package is stored as packageId. */
    private static AppActions.App app(Store.User owner, long id, long packageId) {
        AppActions.App app = new AppActions.App();
        app.id = id;
        app.ownerId = owner.id;
        app.publisherRole = "developer";
        app.name = "潮汐表";
        app.description = "";
        app.status = "approved";
        AppActions.Version version = new AppActions.Version();
        // The version id is the app id × 10. For example, 98002 gives 980020, the record id used
        // in resumedDownloadFinishes.
        version.id = id * 10;
        version.packageName = "com.talverex.sailboat";
        version.versionName = "1.1";
        version.versionCode = 2;
        version.packageId = packageId;
        version.status = "approved";
        app.versions.add(version);
        return app;
    }

    /**
     * Five rounds of 50 ms real sleep plus 500 ms of looper time let work on other threads post
     * back before the looper runs.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /**
     * Collects every shown TextView whose text equals the given text, in depth-first order, so
     * callers can pick one by index.
     */
    private static void findAll(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    private static View find(View view, String text) {
        // Matches on a substring, so "1.0 → 1.1" can sit inside a longer label. String.valueOf
        // turns null text into "null" rather than throwing.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Returns the first shown match in depth-first order, or null if none is found.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
