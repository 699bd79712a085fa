/*
 * Builds the intent that opens the image picker. The Integer input goes to
 * IntentUtils.createPickerIntent together with multiSelect, and a null input is replaced by 1.
 */
package app.dispatch2;

import app.ui3.IntentUtils;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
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
     * The picker's answer is handed on whole: its result code and its data intent.
     */
    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
