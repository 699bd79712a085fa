/*
 * Kotlin callback used by the city picker dialog, where the type code chooses the job: 0 handles a
 * region wheel change, 1 and 2 refresh the buttons, and any other code ends a save.
 * ActionClickListener's submit passes that last case as code 3.
 */
package app.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import Logs.Logger2;

public final class IndexSelector implements Function1 {
    public final byte type;
    public final CityPickerDialog dialog;

    public IndexSelector(CityPickerDialog dialog2, byte b) {
        type = b;
        dialog = dialog2;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = type;
        Unit unit = Unit.INSTANCE;
        CityPickerDialog owner = dialog;
        switch (b) {
            case 0:
                int i = ((Integer) obj).intValue();
                RegionParser model = owner.cityModel;
                // Valid indices run from 0 to regions.size() inclusive because slot 0 is the empty
                // entry. With 5 regions, 0 to 5 pass, while 6 is reported and returns null instead
                // of Unit.
                if (i < 0 || i > model.regions.size()) {
                    model.getClass();
                    Logger2.reportFailure("Failed requirement.");
                    return null;
                }
                // Only a real region change resets the city to the empty slot; selecting the same
                // region again keeps the city.
                if (model.selectedRegionIndex != i) {
                    model.selectedRegionIndex = i;
                    model.selectedCityIndex = 0;
                }
                owner.cityWheel.setValues(model.getCityNames(), model.selectedCityIndex);
                break;
            case 1:
                ((Boolean) obj).getClass();
                owner.updateButtons();
                break;
            case 2:
                ((Boolean) obj).getClass();
                owner.updateButtons();
                break;
            default:
                boolean earlyComplete = ((Boolean) obj).booleanValue();
                // true from the save closes the sheet if it is still showing, while false only
                // unlocks the buttons so the user can try again.
                owner.isSaving = false;
                owner.updateButtons();
                if (earlyComplete && owner.showing) {
                    owner.dismiss();
                    break;
                }
                break;
        }
        return unit;
    }
}
