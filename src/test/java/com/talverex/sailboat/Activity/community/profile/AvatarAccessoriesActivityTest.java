package com.talverex.sailboat.Activity.community.profile;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.profile.AvatarFrameClickListener;
import app.session.AppSettings;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import stub.api.AvatarActions;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: on the avatar accessories screen, opened as the discover shortcut opens it, choosing a
 * frame and saving it stores it on the server (equip_avatar_frame), and the user's profile then
 * shows the frame on the avatar. The frame list itself comes from a hidden address that the
 * stand-in can't answer, so the choice is made through the list rows' own tap handler.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarAccessoriesActivityTest {

    @Test
    public void savedFrameIsStoredAndShownOnTheAvatar() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000161", "");
        AvatarActions.Frame frame = AvatarActions.of(api.store).addFrame("金色月桂", "https://cdn.example/frames/laurel.png");
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        home.startActivity(new Intent(home, AvatarAccessoriesActivity.class));
        AvatarAccessoriesActivity screen = Robolectric.buildActivity(AvatarAccessoriesActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> !screen.loading);
        // The title reads on its bar.
        TextView title = screen.findViewById(R.id.wui_toolbar_title);
        int bar = ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), bar) >= 3);

        new AvatarFrameClickListener(screen, frame.id, true).onClick(screen.submitButton);
        assertTrue(screen.submitButton.isEnabled());
        screen.submitButton.performClick();
        await(() -> !screen.saving);

        assertEquals(frame.id, AvatarActions.of(api.store).equippedFrameId(me));
        assertEquals(frame.id, screen.currentId);

        Profile.openProfile(home, String.valueOf(me.id));
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> frame.url.equals(profile.avatarView.frameUrl));
    }

    /** A frame the server does not know is refused, and the worn frame stays as it was. */
    @Test
    public void unknownFrameIsRefused() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000162", "");
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();

        home.startActivity(new Intent(home, AvatarAccessoriesActivity.class));
        AvatarAccessoriesActivity screen = Robolectric.buildActivity(AvatarAccessoriesActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> !screen.loading);

        new AvatarFrameClickListener(screen, 9999, true).onClick(screen.submitButton);
        screen.submitButton.performClick();
        await(() -> !screen.saving);

        assertEquals(0, AvatarActions.of(api.store).equippedFrameId(me));
        assertEquals(0, screen.currentId);
        assertTrue(screen.submitButton.isEnabled());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
