package app.gallery;

import java.util.ArrayList;

/**
 * One loaded image set of the picker: every image, and the categories (albums) they fall in.
 * ImagePickerCallback.onImagesLoaded copies both lists into the activity.
 */
public final class BadgeView {
    public final ArrayList allImages;
    public final ArrayList categories;

    public BadgeView(ArrayList allImages, ArrayList categories) {
        this.allImages = allImages;
        this.categories = categories;
    }
}
