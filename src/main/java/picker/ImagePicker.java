package picker;

import android.net.Uri;

/** An image pick in progress; finish hands back the chosen image, null when it was cancelled. */
public interface ImagePicker {
    void finish(Uri result);
}
