package app.picker;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives an activity result, as registerForActivityResult hands it over: an ActivityResult for
 * started activities, a Map of grants for permission requests, a Uri or a List for the pickers.
 */
public interface FileChooserCallback extends ActivityResultCallback<Object> {

    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
