package app.picker;

import androidx.activity.result.ActivityResultCallback;

/**
 * The callback that registerForActivityResult is given for a picker or a chooser. The result
 * (an ActivityResult, a Uri or a list of them, as the contract gives) arrives in onResult.
 */
public interface FileChooserCallback extends ActivityResultCallback<Object> {

    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
