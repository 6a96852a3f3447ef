/*
 * Holds an address search's text, candidate addresses, region code, strict-match flag and
 * keywords, all fixed at construction.
 */
package app.search;

import app.model.Address;

public final class AddressQuery {
    public final String addressText;
    public final Address[] addresses;
    public final String regionCode;
    public final boolean strictMatch;
    public final String[] keywords;

    public AddressQuery(String addressText, Address[] addresses, String regionCode, boolean strictMatch, String[] keywords) {
        this.addressText = addressText;
        this.addresses = addresses;
        this.regionCode = regionCode;
        this.strictMatch = strictMatch;
        this.keywords = keywords;
    }

    /**
     * Defaults to no addresses (Address.EMPTY_ARRAY), no region code and strict matching.
     */
    public AddressQuery(String addressText, String[] keywords) {
        this(addressText, Address.EMPTY_ARRAY, null, true, keywords);
    }
}
