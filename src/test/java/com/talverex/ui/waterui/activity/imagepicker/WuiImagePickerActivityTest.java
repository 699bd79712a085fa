package com.talverex.ui.waterui.activity.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import app.ui3.IntentUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: an image picked in the system photo picker is returned when the user confirms. */
@RunWith(RobolectricTestRunner.class)
public class WuiImagePickerActivityTest {

    @Test
    public void returnsThePickedImage() {
        WuiImagePickerActivity activity = Robolectric.buildActivity(WuiImagePickerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        View root = activity.getWindow().getDecorView();

        find(root, ImageButton.class, null).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        while (pick != null && !MediaStore.ACTION_PICK_IMAGES.equals(pick.intent.getAction())) {
            pick = shadow.getNextStartedActivityForResult();
        }
        assertNotNull(pick);
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/42");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();

        // The confirm button counts the selection.
        find(root, TextView.class, "确定（1）").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Collections.singletonList(picked), IntentUtils.getUris(shadow.getResultIntent()));
    }

    private static View find(View view, Class<?> type, String text) {
        if (view.getClass() == type && view.hasOnClickListeners()
                && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
