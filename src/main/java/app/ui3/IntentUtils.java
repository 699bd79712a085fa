package app.ui3;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Intents of the image picker: the one that opens it and the result it hands back, whose Uris are
 * carried as the data and clip data of the result intent.
 */
public final class IntentUtils {
    private static final String PICKER_ACTIVITY =
            "com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity";

    private IntentUtils() {
    }

    /** Opens the picker allowing maxSelection images; cropSquare crops the first to a square. */
    public static Intent createPickerIntent(Context context, int maxSelection, boolean cropSquare) {
        return new Intent().setClassName(context, PICKER_ACTIVITY)
                .putExtra("wui_image_picker_max_selection", maxSelection)
                .putExtra("wui_image_picker_crop_square", cropSquare);
    }

    /** Same as createPickerIntent. */
    public static Intent imagePicker(Context context, int maxSelection, boolean cropSquare) {
        return createPickerIntent(context, maxSelection, cropSquare);
    }

    /** Same as createPickerIntent. */
    public static Intent buildPickIntent(Context context, int maxSelection, boolean cropSquare) {
        return createPickerIntent(context, maxSelection, cropSquare);
    }

    /** The result intent for the picked Uris, in order, with read access granted. */
    public static Intent createResultIntent(List<Uri> uris) {
        Intent intent = new Intent();
        if (uris.isEmpty()) {
            return intent;
        }
        ClipData clip = ClipData.newRawUri("images", uris.get(0));
        for (int i = 1; i < uris.size(); i++) {
            clip.addItem(new ClipData.Item(uris.get(i)));
        }
        intent.setData(uris.get(0));
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Same as createResultIntent. */
    public static Intent buildResultIntent(List<Uri> uris) {
        return createResultIntent(uris);
    }

    /** The Uris of a result intent: its clip data, else its data; empty for null. */
    public static List<Uri> getUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Same as getUris. */
    public static List<Uri> extractUris(Intent data) {
        return getUris(data);
    }
}
