package com.talverex.sailboat.Activity.community.photography;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import app.session.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: a signed-in user opens the voting screen of the activity in voting and sees its works
 * with the button to vote for them.
 * The works pager is laid out in a BoxWithConstraints, which composes its content only when
 * the compose view measures; under Robolectric nothing draws, so the test measures it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoVotingActivityTest {

    @Test
    public void showsWorksWithVoteButton() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000021", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        // As the activity list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoVotingActivity.class)
                .putExtra("photo_activity_id", 1).putExtra("photo_activity_name", "城市夜景");
        Activity activity = Robolectric.buildActivity(PhotoVotingActivity.class, intent).setup().get();
        ViewRootForTest root = findRoot(activity.getWindow().getDecorView());
        assertNotNull(root);

        SemanticsNode vote = waitFor(root, "投给这张");
        assertNotNull(texts(root).toString(), vote);
        // The works pager shows the first work with its vote button (before the fix of the
        // count's AnimatedContent transition this threw as soon as the pager was measured).
        assertTrue(texts(root).contains("我的投票次数") || texts(root).contains("投给这张"));
    }

    private static void idle(ViewRootForTest root) throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        root.measureAndLayoutForTest();
    }

    private static SemanticsNode waitFor(ViewRootForTest root, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle(root);
            SemanticsNode found = find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The node that shows the text, or its nearest clickable ancestor. */
    private static SemanticsNode find(SemanticsNode node, String text) {
        if (text.equals(textOf(node))) {
            SemanticsNode at = node;
            while (at != null && !at.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                at = at.getParent();
            }
            return at != null ? at : node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String textOf(SemanticsNode node) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        return text == null || text.isEmpty() ? null : text.get(0).getText();
    }

    private static List<String> texts(ViewRootForTest root) {
        List<String> out = new ArrayList<>();
        collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        if (textOf(node) != null) {
            out.add(textOf(node));
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    private static List<View> views(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static ViewRootForTest findRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = findRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
