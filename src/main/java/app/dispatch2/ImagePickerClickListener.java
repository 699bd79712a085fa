/*
 * Handles clicks on the image picker screen, with kind choosing the action. Kind 0 confirms the
 * selection, 1 reloads images, 2 opens the system photo picker, 3 cancels, 4 asks for media read
 * permission and 5 clears the selection. Any other kind opens the selected images in a viewer. All
 * actions read or change WuiImagePickerActivity's fields, chiefly selectedUris, a LinkedHashMap
 * whose values are the selected Uris in insertion order and whose keys are their strings.
 */
package app.dispatch2;

import app.ui3.IntentUtils;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

import app.media.ImageViewerLauncher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import com.talverex.ui.community.view.media.FullScreenImageActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiAvatarCropActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final byte kind;
    public final WuiImagePickerActivity activity;

    public ImagePickerClickListener(WuiImagePickerActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        byte kind = this.kind;
        WuiImagePickerActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int i = WuiImagePickerActivity.NO_REQUEST;
                LinkedHashMap selectedUris = activity.selectedUris;
                // cropping guards against a second confirm while a crop is under way. It is set
                // before launching and cleared again by ImagePickerCallback kind 0 on a failed
                // result, or by the catch below.
                if (!selectedUris.isEmpty() && !activity.cropping) {
                    ArrayList selected = new ArrayList(selectedUris.values());
                    activity.cropping = true;
                    activity.confirmButton.setEnabled(false);
                    try {
                        // In square-crop mode only the first selected Uri is cropped. The two
                        // cover flags from the launching intent are copied through, and the read
                        // grant lets the crop screen open the Uri.
                        if (activity.cropSquare) {
                            Intent intent = new Intent(activity, WuiAvatarCropActivity.class)
                                    .putExtra("wui_image_picker_article_cover",
                                            activity.getIntent().getBooleanExtra("wui_image_picker_article_cover", false))
                                    .putExtra("wui_image_picker_video_cover",
                                            activity.getIntent().getBooleanExtra("wui_image_picker_video_cover", false))
                                    .setData((Uri) selected.get(0)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.captureLauncher.launch(intent);
                        } else {
                            // Otherwise every selected Uri is returned at once, in insertion
                            // order, and the picker closes.
                            activity.setResult(Activity.RESULT_OK, IntentUtils.createResultIntent(selected));
                            activity.finish();
                        }
                    } catch (RuntimeException | OutOfMemoryError e) {
                        activity.cropping = false;
                        activity.confirmButton.setEnabled(true);
                        Toast.makeText(activity, "所选图片暂时无法读取，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 1: {
                int i = WuiImagePickerActivity.NO_REQUEST;
                activity.loadImages(true);
                break;
            }
            case 2: {
                int i = WuiImagePickerActivity.NO_REQUEST;
                // For example, on API 29 maxItems is Integer.MAX_VALUE, while on API 33 it is
                // whatever MediaStore.getPickImagesMaxLimit returns.
                int sdk = Build.VERSION.SDK_INT;
                // The system photo picker caps the count; without it there is no limit
                int maxItems = sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2
                        ? MediaStore.getPickImagesMaxLimit()
                        : Integer.MAX_VALUE;
                // A new request starts as images and videos.
                PickVisualMediaRequest.Builder config = new PickVisualMediaRequest.Builder();
                if (sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                config.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                // This activity library's request has no item cap or default tab: the cap
                // (maxItems) is the one PickMultipleVisualMedia was registered with.
                activity.pickLauncher.launch(config.build());
                break;
            }
            case 3: {
                int i = WuiImagePickerActivity.NO_REQUEST;
                // Cancel leaves with RESULT_CANCELED and no data intent.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }
            case 4: {
                int i = WuiImagePickerActivity.NO_REQUEST;
                ActivityResultLauncher launcher = activity.permissionLauncher;
                // The permission names follow the platform's storage model. API 34 and up also
                // asks for user-selected visual media, so partial access can be granted. API 33
                // asks only for READ_MEDIA_IMAGES, and older versions use READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 34) {
                    launcher.launch(new String[]{
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                    });
                } else if (Build.VERSION.SDK_INT >= 33) {
                    launcher.launch(new String[]{
                            "android.permission.READ_MEDIA_IMAGES"
                    });
                } else {
                    launcher.launch(new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE"
                    });
                }
                break;
            }
            case 5: {
                int i = WuiImagePickerActivity.NO_REQUEST;
                LinkedHashMap selectedUris = activity.selectedUris;
                if (!selectedUris.isEmpty()) {
                    // The keys are copied before clearing, so updateItemStates still learns which
                    // items were selected and can redraw them.
                    HashSet uriStrings = new HashSet(selectedUris.keySet());
                    selectedUris.clear();
                    activity.updateItemStates(uriStrings);
                    activity.updateButtons();
                }
                break;
            }
            default: {
                int i = WuiImagePickerActivity.NO_REQUEST;
                LinkedHashMap selectedUris = activity.selectedUris;
                if (selectedUris.isEmpty()) {
                    break;
                }
                // The viewer takes strings, so each selected Uri is converted with toString in
                // insertion order. The viewer opens at index 0, the first selected image.
                ArrayList uriStrings = new ArrayList(selectedUris.size());
                for (Uri uri : (Collection<Uri>) selectedUris.values()) {
                    uriStrings.add(uri.toString());
                }
                PathInterpolator interpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                ImageViewerLauncher.openImageViewer(activity, uriStrings, 0);
            }
        }
    }
}
