package profilelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** The edit-profile form as one column: the header block, then each section below it. */
public final class ProfileHelper extends LinearLayout {

    public ProfileHelper(Context context, View header, View[] sections) {
        super(context);
        setOrientation(VERTICAL);
        addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View section : sections) {
            addView(section, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
