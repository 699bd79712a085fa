/*
 * Handles clicks on the city picker dialog's buttons, and the type code picks the action: 0
 * cancels, 1 resets both wheels to their first entry, and any other code submits the selection.
 * Submitting marks the dialog as saving, reads the selected names from the parser, and hands them
 * to the dialog's listener together with an IndexSelector (code 3) that ends the saving state.
 */
package app.picker;

import app.notifications.ScreenContentFunction;

import android.view.View;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    public final byte type;
    public final CityPickerDialog dialog;

    public ActionClickListener(CityPickerDialog dialog2, byte b) {
        type = b;
        dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        byte type2 = type;
        CityPickerDialog owner = dialog;
        switch (type2) {
            case 0:
                // Cancel is ignored while a save is in progress.
                if (!owner.isSaving) {
                    owner.cancel();
                    break;
                }
                break;
            case 1:
                RegionParser parser = owner.cityModel;
                parser.selectedRegionIndex = 0;
                parser.selectedCityIndex = 0;
                owner.provinceWheel.setValues(parser.getRegionNames(), 0);
                owner.cityWheel.setValues(parser.getCityNames(), 0);
                break;
            default:
                if (!owner.isSaving) {
                    owner.isSaving = true;
                    owner.updateButtons();
                    ScreenContentFunction listener = owner.listener;
                    RegionParser parser2 = owner.cityModel;
                    String province = "";
                    // Index 0 is the empty slot before the real entries, so index n maps to list
                    // position n - 1; for example, selectedRegionIndex 2 reads regions.get(1).
                    // With nothing selected the name stays empty.
                    if (parser2.selectedRegionIndex != 0) {
                        ArrayList arrayList = parser2.regions;
                        int parserIndex = parser2.selectedRegionIndex;
                        province = ((Region2) arrayList.get(parserIndex - 1)).name;
                    }
                    int i = parser2.selectedRegionIndex;
                    int i2 = parser2.selectedCityIndex;
                    String str = "";
                    // A city name is taken only when both a region and a city are chosen;
                    // otherwise an empty string is sent.
                    if (!(i == 0 || i2 == 0)) {
                        str = (String) ((Region2) parser2.regions.get(i - 1)).cities.get(i2 - 1);
                    }
                    listener.invoke(province, str, new IndexSelector(owner, (byte) 3));
                    break;
                }
                break;
        }
    }
}
