/*
 * Two tests of the image picker screen. The first clicks the first clickable ImageButton and skips
 * started-for-result intents until it finds ACTION_PICK_IMAGES. It feeds back a content URI as
 * that result, then clicks the confirm TextView whose label counts one selection, and checks that
 * the activity finishes with RESULT_OK and exactly that URI. The second grants READ_MEDIA_IMAGES
 * and registers Images under MediaStore.AUTHORITY, so the screen's gallery load reads its three
 * rows. It then checks the image list, the empty selection and the album tab labels.
 */
package com.talverex.ui.waterui.activity.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.callback2.TabEntry;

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

        // The first ImageButton with a click listener, in depth-first order, opens the picker; a
        // null text matches any label.
        find(root, ImageButton.class, null).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Other activities may have been started for a result first, so intents are drained until
        // the photo picker's; if none matches, pick ends as null and the assert fails.
        while (pick != null && !MediaStore.ACTION_PICK_IMAGES.equals(pick.intent.getAction())) {
            pick = shadow.getNextStartedActivityForResult();
        }
        assertNotNull(pick);
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/42");
        // The result is delivered as if the picker returned it, with the picked URI as the
        // intent's data.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();

        // The confirm button counts the selection.
        find(root, TextView.class, "确定（1）").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The URIs read from the result intent must be exactly the picked one.
        assertEquals(Collections.singletonList(picked), IntentUtils.getUris(shadow.getResultIntent()));
    }

    /** The device's photos: two in Camera, one in Screenshots, newest first. */
    public static final class Images extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row gives a number and an album name, in that order; MatrixCursor throws if the
            // projection does not have two columns. The URI, selection, arguments and sort order
            // are ignored, so the rows always come as 13, 12, 11.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{13L, "Camera"});
            cursor.addRow(new Object[]{12L, "Screenshots"});
            cursor.addRow(new Object[]{11L, "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same JPEG type.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing, since the test only reads.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** With access to the photos, the gallery lists them under 最近 and their albums, none selected. */
    @Test
    public void galleryListsThePhotosByAlbum() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Registered before the activity is built, so its first load queries this provider.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        WuiImagePickerActivity activity = Robolectric.buildActivity(WuiImagePickerActivity.class).setup().get();
        // Polls up to 300 rounds of 10 ms sleep plus a looper idle, about 3 s, until allImages
        // fills.
        for (int i = 0; i < 300 && activity.allImages.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, activity.filteredImages.size());
        assertTrue(activity.selectedUris.isEmpty());
        ArrayList<String> tabs = new ArrayList<>();
        for (TabEntry tab : activity.categoryTabs.tabs) {
            tabs.add(tab.label);
        }
        // The first tab counts all three photos; Camera has rows 13 and 11, giving 2, and
        // Screenshots has row 12, giving 1. Each label is followed by two spaces and its count.
        assertEquals(Arrays.asList("最近  3", "Camera  2", "Screenshots  1"), tabs);
    }

    private static View find(View view, Class<?> type, String text) {
        // The class must match exactly, so subclasses are skipped; when text is given, the view is
        // cast to TextView and its text compared.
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
