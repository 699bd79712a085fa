/*
 * Builds the intent that opens the image picker. The Integer input goes to
 * IntentUtils.createPickerIntent together with multiSelect, and a null input is replaced by 1.
 */
package app.dispatch2;

import app.ui3.IntentUtils;

import android.content.Context;
import android.content.Intent;

public final class ImagePickerIntentContract extends a31694.a22761_2 {

    public final boolean multiSelect;

    public ImagePickerIntentContract(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public final Intent a42688(Context context, Object number) {
        Integer selectedPosition = (Integer) number;
        int select0 = selectedPosition != null ? selectedPosition : 1;
        return IntentUtils.createPickerIntent(context, select0, multiSelect);
    }
}
