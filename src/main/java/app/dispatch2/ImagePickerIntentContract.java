/*
 * Builds the intent that opens the image picker. The Integer input goes to
 * IntentUtils.createPickerIntent together with multiSelect, and a null input is replaced by 1.
 */
package app.dispatch2;

import app.ui3.IntentUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class ImagePickerIntentContract extends ActivityResultContract {

    public final boolean multiSelect;

    public ImagePickerIntentContract(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public final Intent createIntent(Context context, Object number) {
        Integer selectedPosition = (Integer) number;
        int select0 = selectedPosition != null ? selectedPosition : 1;
        return IntentUtils.createPickerIntent(context, select0, multiSelect);
    }

    /**
     * The picked images' Uris in order, as the callbacks read them (a List); empty when the picker
     * was left without a pick.
     */
    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return IntentUtils.getUris(resultCode == Activity.RESULT_OK ? intent : null);
    }
}
