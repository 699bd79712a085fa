package app.camera.session;

import android.view.View;

import java.util.ArrayList;

/** The views one gate pass gathers, fresh for each collection (CameraSuspendLambda body 11). */
public final class ViewArray {
    public final ArrayList<View> views = new ArrayList<>();
}
