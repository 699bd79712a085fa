/*
 * Parses a JSON object whose regions array holds entries with a name and a children array of named
 * cities, then finds the starting selection for a given region and city. Selection indices are
 * 1-based because each name list built for the picker starts with a placeholder at index 0, which
 * also stands for no choice.
 */
package app.picker;

import Logs.Logger2;

import app.text.StringUtils;

import app.collections.CollectionUtils;
import app.collections.ListUtils;

import app.ui3.ListFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RegionParser {

    public final ArrayList regions;
    /**
     * 0 means nothing selected; otherwise the region's position in regions plus one.
     */
    public int selectedRegionIndex;
    public int selectedCityIndex;

    public RegionParser(String json, String region, String city) {
        try {
            JSONArray regionArray = (new JSONObject(json)).getJSONArray("regions");
            int count = regionArray.length();
            ArrayList list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                JSONObject values = regionArray.getJSONObject(i);
                JSONArray childArray = values.getJSONArray("children");
                String name = values.getString("name");
                int cityCount = childArray.length();
                ArrayList cities = new ArrayList<>(cityCount);
                for (int j = 0; j < cityCount; j++)
                    cities.add(childArray.getJSONObject(j).getString("name"));
                Region2 entry = new Region2(name, cities);
                // A region with an empty name or no cities aborts parsing; throw null raises a
                // NullPointerException, which the catch below rethrows.
                if (StringUtils.isEmpty(name) || cities.isEmpty()) {
                    Logger2.fail("Failed requirement.");
                    throw null;
                }
                list.add(entry);
            }
            regions = list;
            // An empty regions array is rejected the same way.
            if (regions.isEmpty()) {
                Logger2.fail("Failed requirement.");
                throw null;
            }
            int regionIndex = -1;
            for (int i = 0; i < regions.size(); i++) {
                if (((Region2) regions.get(i)).name.equals(region)) {
                    regionIndex = i;
                    break;
                }
            }
            Region2 r = (Region2) CollectionUtils.getOrNull(regions, regionIndex);
            int cityIndex = r == null ? -1 : r.cities.indexOf(city);
            // The selection is kept only when the region matches and the city is empty or found: a
            // region at index 2 with its city at index 4 gives 3 and 5.
            if (regionIndex >= 0 && (StringUtils.isEmpty(city) || cityIndex >= 0)) {
                selectedRegionIndex = regionIndex + 1;
                selectedCityIndex = cityIndex + 1;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String[] getRegionNames() {
        List list = ListFactory.of("保密");
        ArrayList names = new ArrayList<>(ListUtils.sizeOf(regions));
        for (int i = 0; i < regions.size(); i++)
            names.add(((Region2) regions.get(i)).name);
        return (String[]) CollectionUtils.concat(list, names).toArray(new String[0]);
    }

    public final String[] getCityNames() {
        // With no region chosen the city wheel shows only the placeholder.
        if (selectedRegionIndex == 0)
            return new String[] {"--"};
        // Subtracts one to index regions, then prepends the placeholder so city positions stay
        // 1-based.
        return (String[]) CollectionUtils.concat(ListFactory.of("--"), ((Region2) regions.get(selectedRegionIndex - 1)).cities).toArray(new String[0]);
    }

    // rethrows checked JSON errors unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
