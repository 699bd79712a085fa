/*
 * Follows a wallpaper from the search screen to WallpaperActivity. It seeds a post filed with
 * postType "wallpaper" under the approved board 海景, plus a plain post with no form. Searching 壁纸
 * must show the wallpapers' row, and clicking the row must start WallpaperActivity. That screen
 * must then list the wallpaper post with its board's name, but not the plain post. Texts are
 * located with RatingPlazaActivityTest.find, and readable checks contrast on the search screen
 * once it has been laid out.
 */
package com.talverex.sailboat.Activity.community.topic;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.card.MaterialCardView;
import com.talverex.sailboat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import stub.api.PostActions;
import stub.api.PublishActions;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: searching 壁纸 lists the wallpapers' row, which opens the wallpaper page: the posts
 * published as wallpapers, under the topics they were published to.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    /**
     * Up to 1000 rounds of running the due main-looper tasks and sleeping 10 ms, then a last idle
     * and an assertion, so a condition that stays false fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void searchOpensThePublishedWallpapers() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000144", null);
        Store.Board board = api.store.createBoard(user, "海景", "", null);
        board.approved = true;
        // This post becomes a wallpaper only through the form below, whose postType is wallpaper
        // and whose board is 海景.
        PostActions.Post post = api.posts().addPost(user, "日落壁纸", "海边日落", null);
        PublishActions.Published form = new PublishActions.Published();
        form.postType = "wallpaper";
        form.boardIds.add(board.id);
        api.publishes().published.put(post.id, form);
        // This post gets no form at all, so it must stay off the wallpaper page.
        api.posts().addPost(user, "日落随拍", "不是壁纸", null);

        search screen = Robolectric.buildActivity(search.class).setup().get();
        screen.runSearch("壁纸");
        // Waits for the row's text; the row is then clicked through that text's grandparent, the
        // view expected to hold the click listener.
        await(() -> RatingPlazaActivityTest.find(screen.getWindow().getDecorView(), "快来发现你喜欢的壁纸吧") != null);
        ((View) RatingPlazaActivityTest.find(screen.getWindow().getDecorView(), "快来发现你喜欢的壁纸吧")
                .getParent().getParent()).performClick();
        // The post found (below the row, on a tall screen) reads on its card, the other tabs' labels on the page.
        View decor = screen.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at 1080 by 2340 so that views below the
        // row get positions before they are searched.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2340);
        View title = RatingPlazaActivityTest.find(decor, "日落壁纸");
        View card = title;
        // Climbs to the enclosing card so the title is compared with the card's colour and not the
        // page's.
        while (!(card instanceof MaterialCardView)) {
            card = (View) card.getParent();
        }
        readable(title, ((MaterialCardView) card).getCardBackgroundColor().getDefaultColor());
        readable(RatingPlazaActivityTest.find(screen.tabStrip, "帖子"), screen.getColor(R.color.Software_background));
        // The row click started the activity; that intent is read back and reused to build
        // WallpaperActivity.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), opened.getComponent().getClassName());

        WallpaperActivity wallpapers = Robolectric.buildActivity(WallpaperActivity.class, opened).setup().get();
        View root = wallpapers.getWindow().getDecorView();
        // Waits for the post title and its board's name together.
        await(() -> RatingPlazaActivityTest.find(root, "日落壁纸") != null && RatingPlazaActivityTest.find(root, "海景") != null);
        // The plain post never became a wallpaper, so it must not appear.
        assertEquals(null, RatingPlazaActivityTest.find(root, "日落随拍"));
    }

    /** The text's colour stands out from the opaque background (contrast at least 3). */
    private static void readable(View text, int background) {
        // 0 is fully transparent and fails at once; calculateContrast throws for any other
        // translucent background.
        assertTrue(background != 0 && ColorUtils.calculateContrast(((TextView) text).getCurrentTextColor(), background) >= 3);
    }
}
