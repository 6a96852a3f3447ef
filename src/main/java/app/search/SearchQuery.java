package app.search;

import app.model.Address;

/**
 * The answer of AddressParser.search: the normalized query it searched, the addresses found, the
 * region the parse settled on, whether the match was strict, and the query's words.
 */
public final class SearchQuery {
    public final String addressText;
    public final Address[] addresses;
    public final String regionCode;
    public final boolean strictMatch;
    public final String[] keywords;

    public SearchQuery(String addressText, Address[] addresses, String regionCode, boolean strictMatch, String[] keywords) {
        this.addressText = addressText;
        this.addresses = addresses;
        this.regionCode = regionCode;
        this.strictMatch = strictMatch;
        this.keywords = keywords;
    }

    /** No addresses: only the query and its words. */
    public SearchQuery(String addressText, String[] keywords) {
        this(addressText, null, null, false, keywords);
    }
}
