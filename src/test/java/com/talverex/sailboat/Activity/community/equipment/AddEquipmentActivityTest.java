package com.talverex.sailboat.Activity.community.equipment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.session.AppSettings;

import com.google.android.material.card.MaterialCardView;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20: the digital library: adding a device to the archive, a category's ranking, the price
 * ladder. The server's library lasts the JVM and the add screen opens its first category, so the
 * tests run in name order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

    /**
     * A secondary category's ranking (as the discover page's category entry opens it) lists its
     * devices by how many archives hold them; the price ladder lists the priced devices, cheapest
     * first.
     */
    @Test
    public void rankingAndPriceLadderFromLibrary() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000023", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        int phones = api.store.addLibraryCategory(0, "手机");
        int foldables = api.store.addLibraryCategory(phones, "折叠屏");
        JSONObject fold = api.store.addLibraryDevice(foldables, "Honor", "Magic V5", null, 8999);
        JSONObject flip = api.store.addLibraryDevice(foldables, "Xiaomi", "MIX Flip 2", null, 5999);
        api.store.addEquipment(user, "Xiaomi", "MIX Flip 2", null).put("board_id", flip.getInt("id"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DigitalSecondaryRankingActivity.class)
                .putExtra("secondary_category_id", foldables).putExtra("primary_category_id", phones)
                .putExtra("category_name", "折叠屏");
        DigitalSecondaryRankingActivity ranking = Robolectric.buildActivity(DigitalSecondaryRankingActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && ranking.items.isEmpty(); i++) {
            idle();
        }
        assertEquals(2, ranking.items.size());
        assertEquals(flip.getInt("id"), ((JSONObject) ranking.items.get(0)).getInt("board_id"));
        idle();
        assertNotNull(find(ranking.getWindow().getDecorView(), "Magic V5"));

        PhonePriceLadderActivity ladder = Robolectric.buildActivity(PhonePriceLadderActivity.class).setup().get();
        for (int i = 0; i < 100 && ladder.priceItems.isEmpty(); i++) {
            idle();
        }
        assertEquals("MIX Flip 2", ((JSONObject) ladder.priceItems.get(ladder.priceItems.size() - 2)).getString("name"));
        assertEquals("Magic V5", ((JSONObject) ladder.priceItems.get(ladder.priceItems.size() - 1)).getString("name"));
        assertNotNull(find(ladder.getWindow().getDecorView(), "Magic V5"));
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
