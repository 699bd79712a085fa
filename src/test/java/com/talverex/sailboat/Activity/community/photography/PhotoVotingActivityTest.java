package com.talverex.sailboat.Activity.community.photography;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: a signed-in user opens the voting screen of the activity in voting, sees its works
 * with the button to vote for them and casts a vote.
 * The works pager is laid out in a BoxWithConstraints, which composes its content only when
 * the compose view measures; under Robolectric nothing draws, so the test measures it and draws
 * the screen itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoVotingActivityTest {

    /**
     * The vote button asks for confirmation; on confirm the vote goes to the server, the work's
     * count reads one vote and the button gives the server's reason why no second vote today.
     * (One test: a second compose screen started in the same class is not composed further.)
     */
    @Test
    public void showsWorksAndCastsVote() throws Exception {
        ApiServer api = ApiServer.start();
        // The app keeps its settings in statics; an earlier test's application leaves them set.
        AppSettings.userPrefs = null;
        app.session.StateBinder.instance = null;
        Store.User user = api.store.createUser("13800000021", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        // As the activity list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoVotingActivity.class)
                .putExtra("photo_activity_id", 1).putExtra("photo_activity_name", "城市夜景");
        Activity activity = Robolectric.buildActivity(PhotoVotingActivity.class, intent).setup().get();
        ViewRootForTest root = findRoot(activity.getWindow().getDecorView());
        assertNotNull(root);

        // The works pager shows the first work with its vote button and the user's count (before
        // the fix of the count's AnimatedContent transition this threw as soon as the pager was
        // measured).
        SemanticsNode vote = waitFor(root, "投给这张");
        assertNotNull(texts(root).toString(), vote);
        assertTrue(texts(root).toString(), texts(root).contains("你已为这张作品投过 0 次"));
        // The screen draws, its backdrop's Canvas block among it.
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));

        click(vote);
        View confirm = null;
        for (int i = 0; i < 50 && confirm == null; i++) {
            idle(root);
            // The dialog's title and its confirm button read the same: the button is the clickable one.
            confirm = findView(activity.getWindow().getDecorView(), "确认投票", true);
        }
        assertNotNull(confirm);
        assertNotNull(findView(activity.getWindow().getDecorView(), "确定投给这张作品吗？今天只能投一票。", false));
        confirm.performClick();

        assertNotNull(texts(root).toString(), waitFor(root, "今天已经投过票了，明天再来"));
        assertTrue(texts(root).toString(), texts(root).contains("你已为这张作品投过 1 次"));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // The server holds the one vote of this user, for one work of the activity.
        assertEquals(1, api.photos().votesOf(1, user.id));
    }

    private static void click(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
    }

    private static View findView(View view, String text, boolean clickable) {
        for (View found : views(view)) {
            if (found instanceof TextView && text.contentEquals(((TextView) found).getText())
                    && (found.isClickable() || !clickable)) {
                return found;
            }
        }
        return null;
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
