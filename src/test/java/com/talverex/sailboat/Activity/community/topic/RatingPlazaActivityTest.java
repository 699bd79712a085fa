/*
 * Drives a rating from the publish screen to the rating plaza on ApiServer. A signed-in user rates
 * an approved board four stars, and the test checks that the stored post carries ratingStars 4. It
 * then opens RatingPlazaActivity and expects that board on a card with the 推荐点评 label. Both
 * screens finish their work asynchronously, so each step waits through await, which pumps the main
 * looper until a condition holds. readable then asserts a contrast of at least 3 between chosen
 * texts and the opaque colour behind them. find is package-visible and WallpaperActivityTest
 * reuses it.
 */
package com.talverex.sailboat.Activity.community.topic;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.card.MaterialCardView;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.session.AppSettings;
import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: a rating of a topic, given with the stars of the publish screen, is kept with its post;
 * the rating plaza then recommends the rated topic.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingPlazaActivityTest {

    /**
     * Polls up to 1000 times. Each round runs the tasks due on the main looper, then sleeps 10 ms
     * so work off the main thread has time to post back. A final idle and assertTrue make a
     * condition still false after roughly 10 seconds fail the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first pre-order search for the first TextView whose whole text equals text;
     * contentEquals compares any CharSequence, so styled text matches too. Returns null when
     * nothing under view matches, and the loop stops at once for a view that is not a ViewGroup.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void ratedTopicIsRecommended() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000143", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        Store.Board rated = api.store.createBoard(user, "灯塔", "海边的灯塔", null);
        rated.approved = true;

        TopicPublish publish = Robolectric.buildActivity(TopicPublish.class, TopicPublish.createIntent(
                RuntimeEnvironment.getApplication(), user.username, rated.id, rated.name, "score")).setup().get();
        publish.contentInput.setText("夜里很亮");
        // Text alone leaves publishing disabled; choosing a star is what enables the button.
        assertFalse(publish.publishButton.isEnabled());
        ArrayList<View> stars = new ArrayList<>();
        // The star buttons are found by content description, which must contain "4 星", and the
        // first match is clicked.
        publish.getWindow().getDecorView().findViewsWithText(stars, "4 星", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        stars.get(0).performClick();
        assertTrue(publish.publishButton.isEnabled());
        int before = api.publishes().published.size();
        publish.publishButton.performClick();
        await(publish::isFinishing);
        // Takes the key at index before, the first key added after the count was taken. This holds
        // as long as published iterates its keys in insertion order.
        long postId = (Long) api.publishes().published.keySet().toArray()[before];
        assertEquals(4, api.publishes().published.get(postId).ratingStars);

        RatingPlazaActivity plaza = Robolectric.buildActivity(RatingPlazaActivity.class).setup().get();
        View root = plaza.getWindow().getDecorView();
        await(() -> find(root, "推荐点评") != null);
        TextView recommended = find(root, "推荐点评");
        // The board's name is expected to be the first child of the label's parent.
        TextView name = (TextView) ((ViewGroup) recommended.getParent()).getChildAt(0);
        assertEquals("灯塔", name.getText().toString());
        // The board's name and its reason read on its card, 点评 on its button, the title on the page.
        View card = name;
        // Climbs to the enclosing card; the loop assumes one exists, because above the root
        // getParent no longer returns a View.
        while (!(card instanceof MaterialCardView)) {
            card = (View) card.getParent();
        }
        readable(name, ((MaterialCardView) card).getCardBackgroundColor().getDefaultColor());
        readable(recommended, ((MaterialCardView) card).getCardBackgroundColor().getDefaultColor());
        TextView rate = find(card, "点评");
        // The 点评 button sits on its own GradientDrawable fill, so its text is compared with that
        // fill and not with the card.
        readable(rate, ((GradientDrawable) rate.getBackground()).getColor().getDefaultColor());
        // The first child of the content frame is the page root, whose ColorDrawable colour is
        // what the toolbar title is read against.
        View page = ((ViewGroup) plaza.findViewById(android.R.id.content)).getChildAt(0);
        readable(root.findViewById(R.id.wui_toolbar_title), ((ColorDrawable) page.getBackground()).getColor());
    }

    /** The text's colour stands out from the opaque background (contrast at least 3). */
    private static void readable(View text, int background) {
        // A background of 0 is fully transparent and fails first; calculateContrast also throws
        // for any other translucent background, so only opaque colours pass.
        assertTrue(background != 0 && ColorUtils.calculateContrast(((TextView) text).getCurrentTextColor(), background) >= 3);
    }
}
