package com.talverex.sailboat.Activity.community.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.AppSettings;
import stub.api.ApiServer;
import stub.api.AppActions;
import stub.api.Store;

/**
 * Job 19: a new app is submitted through the app editor: the user agrees to the platform's
 * agreement, picks the publisher role, names and describes the app and picks its package; the
 * package and its icon go up to the stand-in's storage and the app is stored for review.
 */
@RunWith(RobolectricTestRunner.class)
public class AppEditorActivityTest {

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static <T extends View> void findAll(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static View find(View view, String text) {
        List<TextView> texts = new ArrayList<>();
        findAll(view, TextView.class, texts);
        for (TextView candidate : texts) {
            if (text.contentEquals(candidate.getText())) {
                return candidate;
            }
        }
        return null;
    }

    /** The app's own package (the resource apk the build made), as a file the picker hands back. */
    private static Uri appPackage() throws Exception {
        Properties config = new Properties();
        try (InputStream in = AppEditorActivityTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "sailboat.apk");
        apk.getParentFile().mkdirs();
        Files.copy(Paths.get(config.getProperty("android_resource_apk")), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return Uri.fromFile(apk);
    }

    @Test
    public void submittedAppIsStored() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000131", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        AppEditorActivity editor = Robolectric.buildActivity(AppEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppEditorActivity.class)).setup().get();
        View root = editor.getWindow().getDecorView();
        int before = api.apps().apps.size();
        // The phone binding and the agreement load first.
        await(() -> editor.draft.finished && editor.draft.agreement != null);

        List<CheckBox> boxes = new ArrayList<>();
        findAll(root, CheckBox.class, boxes);
        boxes.get(0).performClick();
        editor.roleLabel.performClick();
        // The menu's row (the label's clickable parent) picks the role.
        View item = find(editor.popup.window.getContentView(), "开发者（自有应用）");
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        await(() -> "developer".equals(editor.draft.publisherRole));
        List<EditText> inputs = new ArrayList<>();
        findAll(root, EditText.class, inputs);
        inputs.get(0).setText("云舟");
        inputs.get(1).setText("帆船爱好者的社区");

        // "选择安装包" asks the system's document picker; it answers with the package.
        find(root, "选择安装包").performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(appPackage()));
        await(() -> !editor.draft.uploading);
        assertEquals(editor.draft.statusMessage, "com.talverex.sailboat", editor.draft.packageName);

        find(root, "提交").performClick();
        await(() -> "已提交审核".equals(editor.statusView.getText().toString()));
        assertEquals(before + 1, api.apps().apps.size());
        AppActions.App app = new ArrayList<>(api.apps().apps.values()).get(before);
        assertEquals(user.id, app.ownerId);
        assertEquals("云舟", app.name);
        assertEquals("帆船爱好者的社区", app.description);
        assertEquals("developer", app.publisherRole);
        assertEquals("com.talverex.sailboat", app.versions.get(0).packageName);
        // the app's own topic board, named after it
        assertEquals("云舟", api.store.boards.stream().filter(board -> board.id == app.boardId).findFirst().get().name);
    }

    /**
     * A new version of one's own app, listed in "manage my apps" (app_mine), whose row opens the
     * app's own management page (app_detail: its versions), whose menu opens the editor: the editor
     * takes the app's publisher role, name and description (the package's label renames nothing), the
     * version is added to the app and the page reloads on the editor's result. On the page a version
     * is then withdrawn and the app deleted.
     */
    @Test
    public void newVersionOfOwnApp() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000133", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        AppActions.App app = new AppActions.App();
        app.id = 7901;
        app.ownerId = user.id;
        app.publisherRole = "distributor";
        app.name = "旧名";
        app.description = "测风工具";
        app.versions.add(new AppActions.Version());
        app.versions.get(0).id = 880901;
        app.versions.get(0).versionName = "0.9";
        api.apps().apps.put(app.id, app);
        // "Manage my apps" lists it (app_mine); the editor gets the app as its detail page sends it.
        AppManagementActivity manage = Robolectric.buildActivity(AppManagementActivity.class).setup().visible().get();
        await(() -> manage.appList.size() == 1 && find(manage.getWindow().getDecorView(), "旧名") != null);
        // Its row opens the app's own management page.
        ((View) find(manage.getWindow().getDecorView(), "旧名").getParent()).performClick();
        Intent page = shadowOf(manage).getNextStartedActivityForResult().intent;
        assertEquals(AppManagementActivity.class.getName(), page.getComponent().getClassName());
        AppManagementActivity own = Robolectric.buildActivity(AppManagementActivity.class, page).setup().visible().get();
        assertEquals(app.id, own.appId);
        // It lists the app's versions (app_detail); its menu's 编辑应用 opens the editor on the app.
        View ownRoot = own.getWindow().getDecorView();
        await(() -> own.appList.size() == 1 && find(ownRoot, "0.9") != null);
        find(ownRoot, "管理").performClick();
        find(ownRoot, "编辑应用").performClick();
        Intent edit = shadowOf(own).getNextStartedActivityForResult().intent;
        AppEditorActivity editor = Robolectric.buildActivity(AppEditorActivity.class, edit).setup().get();
        View root = editor.getWindow().getDecorView();
        await(() -> editor.draft.finished && editor.draft.agreement != null);
        assertEquals("发布身份：分发者", editor.roleLabel.getText().toString());

        List<CheckBox> boxes = new ArrayList<>();
        findAll(root, CheckBox.class, boxes);
        boxes.get(0).performClick();
        List<EditText> inputs = new ArrayList<>();
        findAll(root, EditText.class, inputs);
        assertEquals("测风工具", inputs.get(1).getText().toString());
        inputs.get(2).setText("新版本");
        find(root, "选择安装包").performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(appPackage()));
        await(() -> !editor.draft.uploading);
        assertEquals("旧名", inputs.get(0).getText().toString());

        find(root, "提交").performClick();
        // The stand-in keeps the version before the editor has its answer: wait for both.
        await(() -> app.versions.size() == 2 && shadowOf(editor).getResultCode() == Activity.RESULT_OK);
        assertEquals("com.talverex.sailboat", app.versions.get(1).packageName);
        assertEquals("旧名", app.name);
        assertEquals("测风工具", app.description);

        // The editor's result reloads the page: it lists the new version; 下架此版本 on the old one
        // withdraws it (confirmed).
        shadowOf(own).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        await(() -> own.appList.size() == 2);
        ((View) find(ownRoot, "0.9").getParent()).performClick();
        find(ownRoot, "下架此版本").performClick();
        own.currentTask.buttonsView.getChildAt(own.currentTask.buttonsView.getChildCount() - 1).performClick();
        await(() -> find(ownRoot, "withdrawn") != null);
        assertTrue(app.versions.get(0).withdrawn);
        // 删除应用 deletes the app and returns RESULT_OK, which reloads "manage my apps".
        find(ownRoot, "管理").performClick();
        find(ownRoot, "删除应用").performClick();
        find(ownRoot, "确认删除").performClick();
        await(own::isFinishing);
        assertTrue(!api.apps().apps.containsKey(app.id));
        shadowOf(manage).receiveResult(page, shadowOf(own).getResultCode(), null);
        await(() -> manage.appList.isEmpty());
    }

    /** Without the agreement ticked the submit stops at its check and nothing reaches the stand-in. */
    @Test
    public void submitWaitsForTheAgreement() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000132", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        AppEditorActivity editor = Robolectric.buildActivity(AppEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppEditorActivity.class)).setup().get();
        await(() -> editor.draft.finished && editor.draft.agreement != null);
        int before = api.apps().apps.size();

        find(editor.getWindow().getDecorView(), "提交").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先阅读并同意云舟应用开放平台用户协议", editor.statusView.getText().toString());
        assertTrue(editor.submitButton.isEnabled());
        assertEquals(before, api.apps().apps.size());
    }
}
