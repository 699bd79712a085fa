package com.talverex.sailboat.Activity.community.equipment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.session.AppSettings;

import com.google.android.material.card.MaterialCardView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: adding a device from the digital library puts it in the user's equipment archive and my equipment. */
@RunWith(RobolectricTestRunner.class)
public class AddEquipmentActivityTest {

    @Test
    public void pickedDeviceIsAddedToArchive() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000022", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        int phones = api.store.addLibraryCategory(0, "手机");
        int flagships = api.store.addLibraryCategory(phones, "旗舰");
        api.store.addLibraryDevice(flagships, "Google", "Pixel 10 Pro", null);
        api.store.addLibraryDevice(phones, "Xiaomi", "Xiaomi 15", null);

        AddEquipmentActivity activity = Robolectric.buildActivity(AddEquipmentActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The tree's first category is chosen; its page holds the devices of its subcategories too.
        View card = null;
        for (int i = 0; i < 100 && (card = find(root, "Pixel 10 Pro")) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(card);
        assertNotNull(find(root, "Xiaomi 15"));
        assertNotNull(find(root, "手机"));

        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (View) card.getParent();
        }
        // The device's name reads on its card.
        assertTrue(ColorUtils.calculateContrast(((TextView) find(card, "Pixel 10 Pro")).getCurrentTextColor(),
                ((MaterialCardView) card).getCardBackgroundColor().getDefaultColor()) >= 3);
        card.performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());
        List<JSONObject> archive = api.store.equipmentsOf(user);
        assertEquals(1, archive.size());
        assertEquals("Pixel 10 Pro", archive.get(0).getString("device_name"));
        assertEquals("Google", archive.get(0).getString("brand"));

        // My equipment lists it.
        MyEquipmentActivity mine = Robolectric.buildActivity(MyEquipmentActivity.class).setup().get();
        for (int i = 0; i < 100 && !mine.loaded; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(find(mine.getWindow().getDecorView(), "Pixel 10 Pro"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
