package Forms;

import VideoQueryResult.ImageSourceResult;

/** What a device video query gives its screen: the videos found, and the error text (empty on success). */
public final class FormBuilder {
    public final ImageSourceResult source;
    public final String message;

    public FormBuilder(ImageSourceResult source, String message) {
        this.source = source;
        this.message = message;
    }
}
