/*
 * Immutable Gson holder for country and city arrays plus an ArrayMap of format strings keyed by
 * string. The constructor stores the references it is given.
 */
package app.model;

import androidx.collection.ArrayMap;

import com.google.gson.annotations.SerializedName;

public final class CountriesData {
    @SerializedName("countries")
    public final Country[] countries;
    @SerializedName("cities")
    public final City[] cities;
    @SerializedName("formats")
    public final ArrayMap<String, String> formats;

    public CountriesData(Country[] countries, City[] cities, ArrayMap<String, String> formats) {
        this.countries = countries;
        this.cities = cities;
        this.formats = formats;
    }
}
