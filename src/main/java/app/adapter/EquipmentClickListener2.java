/*
 * Dispatches clicks on the equipment page by type code: 0 opens the add screen, 1 starts a share,
 * 2 handles back, 3 refreshes, and any other value toggles edit mode. Sharing collects the profile
 * avatar, avatar frame and topic cover URLs into an ordered map, loads each one through the image
 * loader, and gives the resulting drawables map to a layout updater for the visible tab's list.
 * Before opening the add screen or starting a share, the page's busy and saving flags are checked
 * so that neither starts while other work runs.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import app.largetitle.DialogButtonModel;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.theme.ColorUtils;

public final class EquipmentClickListener2 implements View.OnClickListener {

    /**
     * Chooses the branch in onClick.
     */
    public final byte type;

    public final MyEquipmentActivity activity;

    public EquipmentClickListener2(MyEquipmentActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.type;
        MyEquipmentActivity pageActivity = this.activity;
        switch (mode) {
            case 0: {
                /* Open the add-equipment screen while in edit mode and the page is idle. */
                Object lock = MyEquipmentActivity.lock;
                // Adding is only possible in edit mode, once the page is ready and while no save
                // or busy operation runs.
                if (pageActivity.editMode
                        && pageActivity.isReady()
                        && !pageActivity.busy
                        && !pageActivity.saving) {
                    pageActivity.launcher.launch(
                        new Intent(pageActivity, AddEquipmentActivity.class));
                }
                return;
            }
            case 1: {
                /* Share: load the avatar, frame and topic cover images, then build the share layout. */
                Object lock = MyEquipmentActivity.lock;
                // Sharing is refused during edit mode and while another share, save or busy
                // operation runs.
                if (!pageActivity.sharing
                        && !pageActivity.editMode
                        && !pageActivity.busy
                        && !pageActivity.saving) {
                    if (pageActivity.profile != null
                            && !pageActivity.saving
                            && !pageActivity.busy) {
                        // sharing is set and the busy state refreshed before images load, so
                        // another share click is ignored until the flag is cleared.
                        pageActivity.sharing = true;
                        pageActivity.updateBusyState();
                        DialogButtonModel actionButton = pageActivity.actionButton;
                        if (actionButton != null) {
                            // The action button is hidden as soon as sharing starts.
                            actionButton.setVisible(false);
                        }
                        // Pager item 1 selects the second tab's list and adapter; any other item
                        // selects the first.
                        int currentItem = pageActivity.pager.getCurrentItem();
                        RecyclerView recyclerView = (currentItem == 1
                                ? pageActivity.secondTab
                                : pageActivity.firstTab).getRecyclerView();
                        int currentItem2 = pageActivity.pager.getCurrentItem();
                        EquipmentAdapter adapter = currentItem2 == 1
                                ? pageActivity.secondAdapter
                                : pageActivity.firstAdapter;
                        LayoutUpdater uiTask =
                            new LayoutUpdater(pageActivity, recyclerView, adapter, (byte) 0);
                        // A LinkedHashMap keeps the images in the order they are added: avatar,
                        // frame, current device cover, then each device's cover.
                        LinkedHashMap results = new LinkedHashMap();
                        MyEquipmentActivity.addImageUrl(
                            results,
                            pageActivity.profile.optString("avatar_url", ""),
                            ImageCategory.AVATAR);
                        MyEquipmentActivity.addImageUrl(
                            results,
                            pageActivity.profile.optString("avatar_frame_url", ""),
                            ImageCategory.IMAGE);
                        JSONObject currentDevice = pageActivity.profile.optJSONObject("current_device");
                        JSONObject deviceProfile = null;
                        // The current device's cover is added only when both current_device and
                        // its topic object exist.
                        if (currentDevice != null) {
                            deviceProfile = currentDevice.optJSONObject("topic");
                        }
                        if (deviceProfile != null) {
                            MyEquipmentActivity.addImageUrl(
                                results,
                                deviceProfile.optString("cover", ""),
                                ImageCategory.IMAGE);
                        }
                        ArrayList devicesItem = pageActivity.devices;
                        int localeType = 0;
                        int deviceOffset = devicesItem.size();
                        while (localeType < deviceOffset) {
                            Object deviceObject = devicesItem.get(localeType);
                            localeType++;
                            JSONObject devicePayload = (JSONObject) deviceObject;
                            JSONObject topicPayload = devicePayload.optJSONObject("topic");
                            if (topicPayload != null) {
                                MyEquipmentActivity.addImageUrl(
                                    results,
                                    topicPayload.optString("cover", ""),
                                    ImageCategory.IMAGE);
                            }
                        }
                        HashMap drawables = new HashMap();
                        // With no URLs the updater runs at once with an empty map, so sharing
                        // proceeds without images.
                        if (results.isEmpty()) {
                            uiTask.accept(drawables);
                            return;
                        }

                        /* Load every image; the results are passed on once all of them are done. */
                        AtomicInteger pendingCount = new AtomicInteger(results.size());
                        ImageLoader imageLoader = ImageLoader.getInstance(pageActivity);
                        // Every image is requested as a square of 48dp converted to pixels.
                        int decodedWidth = ColorUtils.dipToPx(48);
                        Iterator iterator = results.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            String key = (String) entry.getKey();
                            ResultPair typedCall = (ResultPair) entry.getValue();
                            imageLoader.loadComposed(
                                typedCall.message,
                                typedCall.response,
                                decodedWidth,
                                decodedWidth,
                                new ImageSendCallback(drawables, key, pendingCount, uiTask));
                        }
                        return;
                    }
                    // Reached when the profile has not loaded yet; no share is started.
                    Toast.makeText(pageActivity, "装备加载完成后再分享", 0).show();
                }
                return;
            }
            case 2: {
                /* Back: leave edit mode first, otherwise close the page. */
                Object lock = MyEquipmentActivity.lock;
                // In edit mode back only leaves edit mode; the page closes on a later back.
                if (pageActivity.editMode) {
                    pageActivity.setEditMode(false);
                    return;
                }
                pageActivity.finish();
                return;
            }
            case 3: {
                /* Refresh the page. */
                Object lock = MyEquipmentActivity.lock;
                pageActivity.refresh(false);
                return;
            }
            default: {
                /* Toggle edit mode. */
                Object lock = MyEquipmentActivity.lock;
                // The new mode is the negation of the current one, so repeated clicks alternate.
                boolean nextEditMode = !pageActivity.editMode;
                pageActivity.setEditMode(nextEditMode);
            }
        }
    }
}
