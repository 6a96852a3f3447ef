package app.search;

import java.util.Locale;

/**
 * Message 405 to the autocomplete handler, from the entrance screen: the addresses of one house
 * of a street (AddressParser.searchAddresses). street is the house number as typed, house the
 * house's key, block the comment that the found addresses take, and latitude and longitude the
 * point they take. The answer goes back through FocusAndShowJob.
 */
public final class AddressesRequest extends ActivityRef {
    public final Slot version;
    public final Locale locale;
    public final long streetId;
    public final String house;
    public final String street;
    public final String block;
    public final double latitude;
    public final double longitude;

    public AddressesRequest(Object screen, int index, Slot version, Locale locale, long streetId, String house,
            String street, String block, double latitude, double longitude) {
        super(screen, index);
        this.version = version;
        this.locale = locale;
        this.streetId = streetId;
        this.house = house;
        this.street = street;
        this.block = block;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
