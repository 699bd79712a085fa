/*
 * Receives results for WuiImagePickerActivity and routes them by kind. Kind 0 is a crop screen
 * result, 1 a permission request result, 2 a single picked Uri, and any other kind a list of
 * picked Uris. onImagesLoaded separately takes a loaded image set and refills the activity's image
 * and category lists. It keeps the chosen category only if that category still exists, then
 * rebuilds the grid and the tabs. Every branch works directly on the activity's public fields.
 */
package app.dispatch2;

import app.ui3.IntentUtils;

import app.gallery.BadgeView;
import app.image.MediaKey;
import app.image.MediaQuery;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImagePickerCallback implements ActivityResultCallback {
    public final byte kind;
    public final WuiImagePickerActivity activity;

    public ImagePickerCallback(WuiImagePickerActivity activity, byte kind) {
        this.kind     = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object event) {
        byte kind = this.kind;
        WuiImagePickerActivity activity = this.activity;
        switch (kind) {
            case 0: {
                ActivityResult result = (ActivityResult) event;
                int i = WuiImagePickerActivity.NO_REQUEST;
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                // Success needs both RESULT_OK and at least one Uri in the returned data. The data
                // intent is then handed back unchanged as this picker's own result, and the picker
                // closes.
                if (resultCode == Activity.RESULT_OK && !IntentUtils.getUris(data).isEmpty()) {
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                } else {
                    // On a cancel or an empty result, clearing cropping lets the confirm button
                    // start another crop, and updateButtons refreshes the button states.
                    activity.cropping = false;
                    activity.updateButtons();
                }
                break;
            }
            case 1: {
                Map result = (Map) event;
                int i = WuiImagePickerActivity.NO_REQUEST;
                // The map is not read. The granted state is queried again through
                // MediaQuery, so only the current permission decides.
                boolean granted = MediaQuery.hasReadPermission(activity);
                if (granted) {
                    activity.loadImages(true);
                } else {
                    // Without permission, the list is replaced by a message whose click
                    // (ImagePickerClickListener kind 4) asks for the permission again; the
                    // category tabs are still built.
                    activity.progressBar.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.emptyView.setText("需要图片访问权限才能显示分类图库\n\n点击授权，或使用右上角系统相册");
                    activity.emptyView.setOnClickListener(new ImagePickerClickListener(activity, (byte) 4));
                    activity.setupCategoryTabs();
                }
                break;
            }
            case 2: {
                Uri uri = (Uri) event;
                int i = WuiImagePickerActivity.NO_REQUEST;
                if (uri != null) {
                    // The Uri is wrapped as a one-item list, so single and multiple picks both go
                    // through addSelectedUris.
                    activity.addSelectedUris(Collections.singletonList(uri));
                }
                break;
            }
            default: {
                List uris = (List) event;
                int i = WuiImagePickerActivity.NO_REQUEST;
                activity.addSelectedUris(uris);
            }
        }
    }

    /**
     * Takes the allImages and categories lists from result, plus an error text in other. A
     * non-empty other is shown as a load failure, and any lists that came back are still applied.
     */
    public void onImagesLoaded(BadgeView result, String other) {
        int i = WuiImagePickerActivity.NO_REQUEST;
        WuiImagePickerActivity activity = this.activity;
        ArrayList allImages = activity.allImages;
        ArrayList categories = activity.categories;

        // A load that finishes while the activity is closing is dropped, so the views of a closed
        // screen are not touched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The lists are cleared and refilled in place rather than replaced, so the activity keeps
        // the same ArrayList objects.
        allImages.clear();
        allImages.addAll((List) result.allImages);
        categories.clear();
        categories.addAll((List) result.categories);
        String cat = activity.currentCategory;
        // Fall back to recent images when the current category is gone
        if (!"__recent_images__".equals(cat)) {
            boolean found = false;
            int size = categories.size();
            // Ids are compared with TextUtils.equals, which treats two nulls as equal. For
            // example, with current category "x" and categories with ids a and b, nothing matches
            // and the view falls back to recent images.
            for (int n = 0; n < size; n++) {
                MediaKey category = (MediaKey) categories.get(n);
                if (TextUtils.equals(category.id, cat)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                activity.currentCategory = "__recent_images__";
            }
        }
        // Filtering runs after the category check, so it never filters by a category that is gone.
        // The tabs are then built from the refreshed categories.
        activity.filterImages(false);
        activity.setupCategoryTabs();
        activity.progressBar.setVisibility(View.GONE);
        // Error text turns on the empty view with a retry click (kind 1), which reloads the
        // images.
        if (!TextUtils.isEmpty(other)) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText("读取系统图片失败\n" + other + "\n\n点击重试");
            activity.emptyView.setOnClickListener(new ImagePickerClickListener(activity, (byte) 1));
        }
    }
}
