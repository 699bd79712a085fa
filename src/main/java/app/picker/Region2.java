/*
 * Pairs a region name with its list of city names; equality, hashing and text form are all built
 * from both fields, so entries with the same name and cities compare equal.
 */
package app.picker;

import java.util.ArrayList;

public final class Region2 {

    public final String name;
    public final ArrayList cities;

    public Region2(String name, ArrayList cities) {
        this.name = name;
        this.cities = cities;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Region2) {
                Region2 region = (Region2) obj;
                return name.equals(region.name) && cities.equals(region.cities);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (name.hashCode() * 31) + cities.hashCode();
    }

    @Override
    public final String toString() {
        return "Region(name=" + name + ", cities=" + cities + ")";
    }
}
