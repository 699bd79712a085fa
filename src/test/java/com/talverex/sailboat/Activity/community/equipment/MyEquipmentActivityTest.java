/*
 * Tests the equipment screen for a signed-in user. A user is created on ApiServer, its session is
 * saved in AppSettings and two equipment entries are added; only then is the activity built, and
 * the main looper is pumped until loaded is set. After checking the loaded lists and the shown
 * texts, it clicks edit and then add and reads the intent those clicks start. find() is a
 * depth-first search for a TextView with exactly the given text.
 */
package com.talverex.sailboat.Activity.community.equipment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.session.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: my equipment lists the signed-in user's archive, and in edit mode "添加" opens the add-equipment screen. */
@RunWith(RobolectricTestRunner.class)
public class MyEquipmentActivityTest {

    @Test
    public void listsArchiveAndOpensAdd() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000020", "");
        // The session is saved before the activity is built, so its load runs as this user.
        AppSettings.saveSession(api.store.openSession(user), user.username, String.valueOf(user.id));
        api.store.addEquipment(user, "Pixel", "Pixel 9 Pro", "2025-10-01");
        api.store.addEquipment(user, "Sony", "Alpha 7 IV", null);

        MyEquipmentActivity activity = Robolectric.buildActivity(MyEquipmentActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 100 && !activity.loaded; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.loaded);
        assertEquals(2, activity.equipments.size());
        // Two entries were added but devices holds only one, while equipments holds both.
        assertEquals(1, activity.devices.size());
        assertNotNull(find(root, "我的装备"));
        assertNotNull(find(root, "Pixel 9 Pro"));
        assertNotNull(find(root, user.username));

        // Order matters: the add control is clicked only after edit; find returns null when a text
        // is absent, so a missing control throws here.
        find(root, "编辑").performClick();
        find(root, "添加").performClick();
        // Robolectric records the started intent without launching the next screen, so only its
        // target class is checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEquipmentActivity.class.getName(), next.getComponent().getClassName());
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
