/*
 * Drives the digital library screens with Robolectric against the ApiServer's store. The add
 * screen's device card files a device into the user's archive, the category page must survive
 * recreation, and entries on the discover page and the 科技 home open a subcategory ranking and a
 * price ladder. Each test seeds a session, categories and devices, builds an activity, then polls
 * by sleeping and idling the main looper until the asynchronous result shows, giving up after at
 * most 100 rounds. The find, clickableParent and idle helpers carry the view-tree search and
 * looper pumping that all three tests share.
 */
package com.talverex.sailboat.Activity.community.equipment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.session.AppSettings;

import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.Activity.galaxy;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** A library category's page comes back after the screen is recreated (a rotation). */
    @Test
    public void libraryCategoryPageSurvivesRecreation() throws Exception {
        // Only the server has to be up here; the category id 1 and its name come in as extras, so
        // this test seeds nothing itself.
        ApiServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DigitalLibraryCategoryActivity.class)
                .putExtra("digital_library_category_id", 1)
                .putExtra("digital_library_category_name", "手机");
        ActivityController<DigitalLibraryCategoryActivity> controller =
                Robolectric.buildActivity(DigitalLibraryCategoryActivity.class, intent).setup();
        // Idling before recreate lets the first load settle, so the recreation is tested on a page
        // that has already shown its content.
        idle();
        controller.recreate();
        idle();
        // Surviving means the recreated activity neither finishes itself nor loses its tab layout.
        assertFalse(controller.get().isFinishing());
        assertNotNull(controller.get().tabLayout);
    }

    @Test
    public void pickedDeviceIsAddedToArchive() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000022", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        // Parent 0 makes 手机 a top-level category; the add screen opens the tree's first category,
        // which is why this test must run before the ranking test adds 手机数码.
        int phones = api.store.addLibraryCategory(0, "手机");
        int flagships = api.store.addLibraryCategory(phones, "旗舰");
        // The Pixel sits in the 旗舰 subcategory while the Xiaomi sits directly in 手机, so seeing
        // both on one page proves subcategory devices are merged in.
        api.store.addLibraryDevice(flagships, "Google", "Pixel 10 Pro", null);
        api.store.addLibraryDevice(phones, "Xiaomi", "Xiaomi 15", null);

        AddEquipmentActivity activity = Robolectric.buildActivity(AddEquipmentActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The tree's first category is chosen; its page holds the devices of its subcategories too.
        View card = null;
        // The loop stops as soon as the card's text appears, so card holds the found TextView, or
        // null after 100 rounds of about 10 seconds in all.
        for (int i = 0; i < 100 && (card = find(root, "Pixel 10 Pro")) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(card);
        assertNotNull(find(root, "Xiaomi 15"));
        assertNotNull(find(root, "手机"));

        // Climbing to the view whose parent is the RecyclerView yields the row itself, which the
        // cast below expects to be a MaterialCardView.
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (View) card.getParent();
        }
        // The device's name reads on its card.
        assertTrue(ColorUtils.calculateContrast(((TextView) find(card, "Pixel 10 Pro")).getCurrentTextColor(),
                ((MaterialCardView) card).getCardBackgroundColor().getDefaultColor()) >= 3);
        card.performClick();
        // Picking a device closes the add screen once the server has stored it; finishing is the
        // signal that the write went through.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());
        List<JSONObject> archive = api.store.equipmentsOf(user);
        // Exactly one entry also shows that the Xiaomi, which was shown but never tapped, was not
        // archived.
        assertEquals(1, archive.size());
        assertEquals("Pixel 10 Pro", archive.get(0).getString("device_name"));
        assertEquals("Google", archive.get(0).getString("brand"));

        // My equipment lists it.
        MyEquipmentActivity mine = Robolectric.buildActivity(MyEquipmentActivity.class).setup().get();
        // MyEquipmentActivity's loaded flag is polled instead of its text, so a slow fetch does
        // not fail the find below.
        for (int i = 0; i < 100 && !mine.loaded; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(find(mine.getWindow().getDecorView(), "Pixel 10 Pro"));
    }

    /**
     * From the discover page: a library category's tab shows its subcategories' cards, whose header
     * opens the subcategory's ranking (its devices by how many archives hold them, their names
     * readable on the day page); the 科技 home's entry card opens the price ladder (the priced
     * devices, cheapest first).
     */
    @Test
    public void rankingAndPriceLadderFromLibrary() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000023", "");
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        int phones = api.store.addLibraryCategory(0, "手机数码");
        int foldables = api.store.addLibraryCategory(phones, "折叠屏");
        // The last argument is a price, here 8999 for the Honor and 5999 for the Xiaomi, which
        // fixes their order on the ladder.
        JSONObject fold = api.store.addLibraryDevice(foldables, "Honor", "Magic V5", null, 8999);
        JSONObject flip = api.store.addLibraryDevice(foldables, "Xiaomi", "MIX Flip 2", null, 5999);
        // The archive entry's board_id points at the MIX Flip 2 device, giving it one archive
        // against none for the Magic V5, so it must rank first.
        api.store.addEquipment(user, "Xiaomi", "MIX Flip 2", null).put("board_id", flip.getInt("id"));

        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();
        idle();
        // Taps go to the nearest ancestor with a click listener, since the label TextView itself
        // usually has none.
        clickableParent(find(home.pagerController.navBar, "发现")).performClick();
        for (int i = 0; i < 100 && find(home.listController.tabScroller, "手机数码") == null; i++) {
            idle();
        }
        clickableParent(find(home.listController.tabScroller, "手机数码")).performClick();
        View discover = home.listController.rootView;
        for (int i = 0; i < 100 && find(discover, "折叠屏") == null; i++) {
            idle();
        }
        clickableParent(find(discover, "折叠屏")).performClick();
        // The header tap starts an activity instead of opening it, so the Intent is read back from
        // the shadow and built by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(foldables, intent.getIntExtra("secondary_category_id", 0));
        DigitalSecondaryRankingActivity ranking = Robolectric.buildActivity(DigitalSecondaryRankingActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && ranking.items.isEmpty(); i++) {
            idle();
        }
        // Two items are the two foldables; devices in other categories stay out of this ranking.
        assertEquals(2, ranking.items.size());
        assertEquals(flip.getInt("id"), ((JSONObject) ranking.items.get(0)).getInt("board_id"));
        idle();
        // The device's name reads on the page.
        int page = ((ColorDrawable) ranking.getWindow().getDecorView().getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(((TextView) find(ranking.getWindow().getDecorView(), "Magic V5")).getCurrentTextColor(), page) >= 3);

        clickableParent(find(home.listController.tabScroller, "科技")).performClick();
        RecyclerView sections = home.listController.recommendSection.refreshLayout.getRecyclerView();
        for (int i = 0; i < 100 && find(sections, "手机价格天梯") == null; i++) {
            // Scrolling to the last section makes the RecyclerView bind rows further down, since
            // the ladder's entry card may not be bound yet.
            sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
            idle();
        }
        clickableParent(find(sections, "手机价格天梯")).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        PhonePriceLadderActivity ladder = Robolectric.buildActivity(PhonePriceLadderActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && ladder.priceItems.isEmpty(); i++) {
            idle();
        }
        // Cheapest first puts 5999 before 8999; reading the last two entries holds only while no
        // costlier priced device is left in the library by earlier tests.
        assertEquals("MIX Flip 2", ((JSONObject) ladder.priceItems.get(ladder.priceItems.size() - 2)).getString("name"));
        assertEquals("Magic V5", ((JSONObject) ladder.priceItems.get(ladder.priceItems.size() - 1)).getString("name"));
        assertNotNull(find(ladder.getWindow().getDecorView(), "Magic V5"));
    }

    /**
     * Returns null when no ancestor has a click listener, and the caller's performClick then
     * throws.
     */
    private static View clickableParent(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * One polling round: about 100 ms of real time for server threads and 100 ms of looper time
     * for posted work.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string exactly,
     * or null when none matches.
     */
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
