package com.talverex.ui.community.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.live.player.VideoPlayerView;
import app.video.fullscreen.VideoLayoutState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 23: a post video's fullscreen button opens VideoFullscreenActivity with that player (its
 * URL, the fullscreen controls a tap shows); back closes the screen and hands the player back to
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFullscreenActivityTest {
    private static final String URL = "https://media.example/video/1001.mp4";
    private static final String ACTIVITY_CONTEXTS = "robolectric.createActivityContexts";

    /**
     * Both screens read their display's rotation (Activity.getDisplay), which Robolectric serves
     * only to activities that get their own activity context, as on a device. The handover state
     * is static: each test starts with none.
     */
    @Before
    public void activityContexts() {
        System.setProperty(ACTIVITY_CONTEXTS, "true");
        VideoLayoutState.reset();
    }

    @After
    public void plainContexts() {
        System.clearProperty(ACTIVITY_CONTEXTS);
    }

    @Test
    public void fullscreenButtonShowsPlayerAndBackReturnsIt() {
        // A page of the app holding a post's video player, as the post pages do.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout card = new FrameLayout(page);
        page.setContentView(card);
        VideoPlayerView player = new VideoPlayerView(page);
        card.addView(player, new FrameLayout.LayoutParams(-1, 400));
        player.setSource(URL);
        shadowOf(Looper.getMainLooper()).idle();

        player.fullscreenBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VideoFullscreenActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<VideoFullscreenActivity> controller = Robolectric.buildActivity(VideoFullscreenActivity.class, next).setup();
        VideoFullscreenActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        // The page's player now plays in the fullscreen screen, with its URL.
        assertSame(screen.playerContainer, player.getParent());
        assertEquals(URL, player.getCurrentSource());
        assertEquals(URL, player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.fullscreen);
        assertEquals("1x", screen.speedText.getText().toString());
        assertEquals("00:00 / 00:00", screen.timeText.getText().toString());
        // A placeholder keeps the player's place on the page meanwhile.
        assertSame(VideoLayoutState.ratioView, card.getChildAt(0));
        // The entry waits up to 700 ms for the landscape layout, then runs its 280 ms transition;
        // without a first-frame snapshot it ends on the player, controls hidden. A tap shows them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, screen.controlsLayer.getVisibility());
        long time = SystemClock.uptimeMillis();
        screen.rootLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 200, 0));
        screen.rootLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 200, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, screen.controlsLayer.getVisibility());
        assertEquals(1.0F, screen.controlsLayer.getAlpha(), 0.0F);

        screen.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        assertSame(card, player.getParent());
        assertEquals(1, card.getChildCount());
        assertFalse(player.fullscreen);
        assertEquals(View.VISIBLE, player.fullscreenBtn.getVisibility());
    }

    /** The speed label steps through 1.25x, 1.5x, 2x, 0.75x and back to 1x, on the player too. */
    @Test
    public void speedTapsStepThePlayersSpeed() {
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout card = new FrameLayout(page);
        page.setContentView(card);
        VideoPlayerView player = new VideoPlayerView(page);
        card.addView(player, new FrameLayout.LayoutParams(-1, 400));
        player.setSource(URL);
        shadowOf(Looper.getMainLooper()).idle();
        player.fullscreenBtn.performClick();
        VideoFullscreenActivity screen = Robolectric.buildActivity(VideoFullscreenActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String[] labels = {"1.25x", "1.5x", "2x", "0.75x", "1x"};
        float[] speeds = {1.25F, 1.5F, 2.0F, 0.75F, 1.0F};
        for (int i = 0; i < labels.length; i++) {
            screen.speedText.performClick();
            assertEquals(labels[i], screen.speedText.getText().toString());
            assertEquals(labels[i], screen.toastText.getText().toString());
            assertEquals(speeds[i], player.player.getPlaybackParameters().speed, 0.001F);
        }
    }

    /** Opened with no player handed over (as from the recents list), the screen closes at once. */
    @Test
    public void withoutPlayerTheScreenCloses() {
        VideoFullscreenActivity screen = Robolectric.buildActivity(VideoFullscreenActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }
}
