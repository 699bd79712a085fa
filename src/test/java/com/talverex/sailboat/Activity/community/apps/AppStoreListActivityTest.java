package com.talverex.sailboat.Activity.community.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.card.MaterialCardView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.appversions.AppDownloadManager;
import app.appversions.DownloadState;
import app.session.AppSettings;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import stub.api.ApiServer;
import stub.api.AppActions;
import stub.api.PublishActions;
import stub.api.Store;

/**
 * Job 19: the app store's hot list (AppStoreListActivity, sort "hot") shows the reviewed apps
 * that the stand-in keeps, each with its rank and its install button; an app still waiting for
 * review stays out. A collection's page shows only the apps of the collection.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStoreListActivityTest {

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text's colour stands out (contrast at least 3) from its card's or nearest opaque colour. */
    private static void readable(TextView text) {
        View view = text;
        while (!(view instanceof MaterialCardView) && !(view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getAlpha() == 255)) {
            view = (View) view.getParent();
        }
        int background = view instanceof MaterialCardView ? ((MaterialCardView) view).getCardBackgroundColor().getDefaultColor()
                : ((ColorDrawable) view.getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(text.getCurrentTextColor(), background) >= 3);
    }

    /** An app as app_create keeps it, with one version; the reviewer's mark is the status. */
    private static AppActions.App app(Store.User owner, long id, String name, String status) {
        AppActions.App app = new AppActions.App();
        app.id = id;
        app.ownerId = owner.id;
        app.publisherRole = "developer";
        app.name = name;
        app.description = name + "的介绍";
        app.icpNumber = "";
        app.status = status;
        AppActions.Version version = new AppActions.Version();
        version.id = id * 10;
        version.packageName = "com.example.app" + id;
        version.versionName = "1.0";
        version.versionCode = 1;
        version.changelog = "";
        version.status = status;
        app.versions.add(version);
        return app;
    }

    @Test
    public void hotListShowsReviewedApps() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User owner = api.store.createUser("13800000191", null);
        api.apps().apps.put(97001L, app(owner, 97001L, "潮汐表", "approved"));
        api.apps().apps.put(97002L, app(owner, 97002L, "星图", "pending"));

        AppStoreListActivity activity = Robolectric.buildActivity(AppStoreListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppStoreListActivity.class).putExtra("sort", "hot"))
                .setup().visible().get();
        View root = activity.getWindow().getDecorView();
        await(() -> find(root, "潮汐表") != null);

        TextView name = find(root, "潮汐表");
        assertTrue(name.isShown());
        assertNull(find(root, "星图"));
        assertNotNull(find(root, "1"));
    }

    /**
     * The collections page (app_collections) shows the store's collection as a tab over its reviewed apps,
     * their names readable on their cards; the bar, in the same colour, keeps its title readable.
     */
    @Test
    public void collectionShowsItsApps() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User owner = api.store.createUser("13800000192", null);
        api.apps().apps.put(97011L, app(owner, 97011L, "航海日志", "approved"));
        api.apps().apps.put(97012L, app(owner, 97012L, "风力计", "approved"));
        api.apps().addCollection("出海必备", 97011L);

        AppCollectionsActivity activity = Robolectric.buildActivity(AppCollectionsActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        await(() -> find(root, "出海必备") != null && find(root, "航海日志") != null);
        assertNull(find(root, "风力计"));
        readable(find(root, "航海日志"));
        readable(first(first(root, Toolbar.class), TextView.class));
    }

    /**
     * 下载榜 (sort "downloads", as the home's link opens it) shows its empty row while no listed app
     * was downloaded today; after the install button of 新上架 downloads an app's package, it lists that app.
     */
    @Test
    public void downloadsListShowsTodaysDownloads() throws Exception {
        ApiServer api = ApiServer.start();
        // One stand-in a JVM: the apps (and downloads) of earlier tests leave the store.
        api.apps().apps.clear();
        Store.User user = api.store.createUser("13800000193", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        byte[] data = "PK 罗盘 1.0".getBytes(StandardCharsets.UTF_8);
        StringBuilder sha = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            sha.append(String.format("%02x", b));
        }
        PublishActions.Upload apk = new PublishActions.Upload();
        apk.id = 97031L;
        apk.userId = user.id;
        apk.kind = "apk";
        apk.bytes = data.length;
        apk.sha256 = sha.toString();
        apk.key = "app-pending/" + user.id + "/" + apk.sha256.substring(0, 48) + ".apk";
        apk.data = data;
        api.publishes().uploads.put(apk.id, apk);
        api.apps().assets.add(apk.id);
        AppActions.App app = app(user, 97031L, "罗盘", "approved");
        app.versions.get(0).packageId = apk.id;
        api.apps().apps.put(app.id, app);

        Intent downloads = new Intent(RuntimeEnvironment.getApplication(), AppStoreListActivity.class).putExtra("sort", "downloads");
        View empty = Robolectric.buildActivity(AppStoreListActivity.class, downloads).setup().visible().get().getWindow().getDecorView();
        await(() -> find(empty, "今天还没有下载记录") != null);
        assertNull(find(empty, "罗盘"));

        AppStoreListActivity latest = Robolectric.buildActivity(AppStoreListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppStoreListActivity.class).putExtra("sort", "latest")).setup().visible().get();
        View root = latest.getWindow().getDecorView();
        await(() -> find(root, "罗盘") != null && find(root, "下载") != null);
        ((View) find(root, "下载").getParent()).performClick();
        // The package's address (app_download) starts the download service, which fetches it from the media host.
        await(() -> AppDownloadManager.task(latest, 970310L).stage == DownloadState.CONNECTING);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(AppDownloadService.class, started).create().startCommand(0, 1);
        await(() -> AppDownloadManager.task(latest, 970310L).stage == DownloadState.READY);

        View listed = Robolectric.buildActivity(AppStoreListActivity.class, downloads).setup().visible().get().getWindow().getDecorView();
        await(() -> find(listed, "罗盘") != null);
        assertNull(find(listed, "今天还没有下载记录"));
        // the stand-in outlives the test; the hot list's test expects its first row in view
        api.apps().apps.remove(app.id);
    }

    /**
     * A tap on an app's row opens the app's own board; a rating (stars) published there gives the
     * app its score in the store's rows and puts it on 高分榜, whose list shows its empty row before.
     */
    @Test
    public void ratingInAppBoardPutsAppOnRatedList() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User owner = api.store.createUser("13800000194", null);
        AppSettings.saveSession(api.store.openSession(owner), owner.username, String.valueOf(owner.id));
        AppActions.App tide = app(owner, 97021L, "验潮仪", "approved");
        // its board, as app_create makes it
        tide.boardId = api.store.createBoard(owner, tide.name, tide.description, null).id;
        api.apps().apps.put(tide.id, tide);

        View unrated = sortedList("rated").getWindow().getDecorView();
        await(() -> find(unrated, "暂无应用") != null);

        AppStoreListActivity hot = sortedList("hot");
        View root = hot.getWindow().getDecorView();
        await(() -> find(root, "验潮仪") != null);
        View row = find(root, "验潮仪");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = shadowOf(hot).getNextStartedActivity();
        assertEquals(tide.boardId, opened.getIntExtra(TopicBoard.EXTRA_BOARD_ID, 0));
        TopicBoard board = Robolectric.buildActivity(TopicBoard.class, opened).setup().get();
        await(() -> board.loaded);
        assertEquals("验潮仪", board.titleView.getText().toString());

        TopicPublish publish = Robolectric.buildActivity(TopicPublish.class, TopicPublish.createIntent(
                RuntimeEnvironment.getApplication(), owner.username, board.boardId, tide.name, "score")).setup().get();
        publish.contentInput.setText("读数很准");
        ArrayList<View> stars = new ArrayList<>();
        publish.getWindow().getDecorView().findViewsWithText(stars, "4 星", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        stars.get(0).performClick();
        publish.publishButton.performClick();
        await(publish::isFinishing);

        View rated = sortedList("rated").getWindow().getDecorView();
        await(() -> find(rated, "验潮仪") != null);
        // 4 stars are 8.0 of 10, beside the app's name
        assertNotNull(find((View) find(rated, "验潮仪").getParent(), "8.0"));
        // the stand-in outlives the test; the hot list's test expects its first row in view
        api.apps().apps.remove(tide.id);
    }

    private static AppStoreListActivity sortedList(String sort) {
        return Robolectric.buildActivity(AppStoreListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppStoreListActivity.class).putExtra("sort", sort))
                .setup().visible().get();
    }
}
