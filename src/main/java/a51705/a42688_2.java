package a51705;

import android.content.Context;
import android.view.View;

/** The view a text field draws in, kept so that its window token and focus can be reached. */
public class a42688_2 extends View {
    public a42688_2(Context context) {
        super(context);
    }
}
