package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country of the countries answer: its id (City.countryId points at it), its calling code, which
 * the phone input prefixes, and the ISO codes that the device locale is matched against.
 */
public final class Country extends NamedEntry {
    @SerializedName("id")
    public int id;
    @SerializedName("phone_code")
    public String callingCode;
    @SerializedName("iso3")
    public String iso3Code;
    @SerializedName("iso")
    public String countryCode;

    public Country() {
    }

    public Country(int id, String callingCode, String iso3Code, String countryCode) {
        this.id = id;
        this.callingCode = callingCode;
        this.iso3Code = iso3Code;
        this.countryCode = countryCode;
    }
}
