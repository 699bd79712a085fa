package app.sheet;

import android.content.Context;

/** The bottom sheet under the name the photo submission screen uses; all its behaviour is SheetDialog's. */
public class SubmissionSheet extends SheetDialog {

    public SubmissionSheet(Context context) {
        super(context);
    }
}
