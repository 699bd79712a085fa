/*
 * Two checks of FullScreenImageActivity. The first starts the ApiServer and reads an image URL
 * from its photo activity entries JSON. It then opens the viewer with that URL as the "image_url"
 * extra and polls until the ZoomImageView in the window holds a decoded bitmap, whose size must be
 * 480 by 360. The second launches the viewer through ImageViewerLauncher from a plain activity,
 * then builds it from the Intent that was started to check the transition flag and isOriginalOnly.
 */
package com.talverex.ui.community.view.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import app.imageviewer.pager.ZoomImageView;
import app.media.ImageViewerLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: the full-screen viewer downloads the image it is given and shows it. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenImageActivityTest {

    @Test
    public void showsTheDownloadedImage() throws Exception {
        // Started before the request below, which this server answers.
        stub.api.ApiServer.start();
        // A work of the stand-in's voting activity: a 480 x 360 PNG.
        String url;
        try (InputStream in = new URL("https://api.example/api.php?action=photo_activity_entries&activity_id=1").openStream()) {
            // The URL is taken from data.items[0].image_url of the JSON reply.
            url = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("data").getJSONArray("items").getJSONObject(0).getString("image_url");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImageActivity.class)
                .putExtra("image_url", url);
        FullScreenImageActivity activity = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        ZoomImageView image = null;
        // Polls up to 150 rounds of 100 ms sleep, about 15 s, until a ZoomImageView exists and
        // holds a BitmapDrawable with a bitmap; the view is searched again each round.
        for (int i = 0; i < 150 && !(image != null && image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap() != null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            image = find(activity.getWindow().getDecorView());
        }
        assertNotNull(image);
        Drawable shown = image.getDrawable();
        // The message shows the drawable, so a failure reports what was shown instead.
        assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable);
        assertEquals(480, ((BitmapDrawable) shown).getBitmap().getWidth());
        assertEquals(360, ((BitmapDrawable) shown).getBitmap().getHeight());
    }

    /** A post's images beside its video open with the center-scale animation, as ordinary images. */
    @Test
    public void imagesBesideAVideoAreNotOriginals() {
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        // The list pairs an image with an mp4 URL, the case the test name describes.
        ImageViewerLauncher.startImageViewerWithTransition(post,
                Arrays.asList("https://img.example/1.jpg", "https://img.example/2.mp4"), 0, new View(post),
                new ArrayList<>(), 8, null, true, false, 15);
        // Robolectric records the started Intent without running it, so the viewer is built from
        // it by hand.
        Intent started = shadowOf(post).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("center_scale_transition", false));
        FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, started).setup().get();
        assertFalse(viewer.isOriginalOnly);
    }

    /**
     * Depth-first search that returns the first ZoomImageView, or null.
     */
    private static ZoomImageView find(View view) {
        if (view instanceof ZoomImageView) {
            return (ZoomImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ZoomImageView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
