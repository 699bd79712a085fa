/*
 * Handles a tap on a bottom-sheet entry for a digital library category, and the byte type picks
 * one of two behaviors. Both branches first dismiss the sheet held by the Disposable, then stop
 * while the owning DigitalLibraryView reports loadingInFlight. Type 0 opens the chosen category,
 * either through the view's SelectionListener or by starting DigitalLibraryCategoryActivity. Any
 * other type copies the sheet's three JSON slots into the view and reloads it through
 * selectCategory.
 */
package app.discover;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.media.data.Disposable;
import app.sheet.BottomSheetDialog;

import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;

import org.json.JSONObject;

public final class DigitalCategoryClickListener implements View.OnClickListener {
    /**
     * Branch selector read in onClick: 0 opens a category, and every other value applies the
     * sheet's selection to the view.
     */
    public final byte type;
    /**
     * Carries the sheet dialog, the owning DigitalLibraryView and the JSON slots that onClick
     * reads. These are cast on each click, so their runtime types must match those casts.
     */
    public final Disposable dialog;

    public DigitalCategoryClickListener(Disposable dialog, byte type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.type;
        Disposable pendingDialog = this.dialog;
        switch (b) {
            case 0:
                ((BottomSheetDialog) pendingDialog.dialog).dismiss();
                DigitalLibraryView library = (DigitalLibraryView) pendingDialog.owner;
                // The sheet is already dismissed at this point, so a tap during loading only
                // closes it.
                if (library.loadingInFlight) {
                    return;
                }
                JSONObject primaryJson = (JSONObject) pendingDialog.primaryJson;
                // primaryJson wins, and fallbackJson is used only when the primary slot is null.
                // If both are null the tap does nothing more.
                if (primaryJson == null) {
                    primaryJson = (JSONObject) pendingDialog.fallbackJson;
                }
                if (primaryJson != null) {
                    // When the keys are missing, optInt gives 0 and optString gives the fixed
                    // default label, so an entry without an id still navigates with id 0.
                    int optInt = primaryJson.optInt("id");
                    String optString = primaryJson.optString("name", "数码分类");
                    SelectionListener selectionListener = library.selectionListener;
                    // A listener whose canSelect returns true takes over the selection, and no
                    // activity starts. With no listener, or a false result, the code falls through
                    // to navigation.
                    if (selectionListener == null || !selectionListener.canSelect(optInt, optString)) {
                        // No second activity is started while the view reports navigating.
                        if (library.navigating) {
                            return;
                        }
                        // The activity is started from library.activity, not from the clicked
                        // view's context.
                        Context context = library.activity;
                        int i = DigitalLibraryCategoryActivity.DEFAULT_FLAG;
                        Intent intent = new Intent(context, DigitalLibraryCategoryActivity.class);
                        intent.putExtra("digital_library_category_id", optInt);
                        intent.putExtra("digital_library_category_name", optString);
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((BottomSheetDialog) pendingDialog.dialog).dismiss();
                DigitalLibraryView library2 = (DigitalLibraryView) pendingDialog.owner;
                if (library2.loadingInFlight) {
                    return;
                }
                // This is read before the three fields below are overwritten, so selectCategory
                // receives the id as it stood before this tap.
                int currentPosition = library2.currentCategoryId();
                // Slots map crosswise: extraJson goes to parentCategory and primaryJson to
                // selectedSubCategory. All three are set before selectCategory runs.
                library2.parentCategory = (JSONObject) pendingDialog.extraJson;
                library2.selectedCategory = (JSONObject) pendingDialog.fallbackJson;
                library2.selectedSubCategory = (JSONObject) pendingDialog.primaryJson;
                library2.selectCategory(currentPosition);
                return;
        }
    }
}
