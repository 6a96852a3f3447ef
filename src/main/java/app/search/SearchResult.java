/*
 * Carries one autocomplete answer from the handler to the screen that asked, with every field set
 * by the single constructor.
 */
package app.search;

import app.model.Address;

/**
 * The answer of AutocompleteHandler.autocomplete, handed to the screen that asked.
 */
public final class SearchResult {
    /**
     * Unlike the final fields, addresses can be replaced after construction.
     */
    public Address[] addresses;
    public final String label;
    public final String query;
    public final String regionCode;
    public final String addressText;
    /**
     * Also left non-final, so a holder of the result can change it later.
     */
    public boolean complete;
    public final Slot version;
    public final boolean emptyQuery;

    public SearchResult(Address[] addresses, String label, String query, String regionCode, String addressText, boolean complete,
            Slot version, boolean emptyQuery) {
        this.addresses = addresses;
        this.label = label;
        this.query = query;
        this.regionCode = regionCode;
        this.addressText = addressText;
        this.complete = complete;
        this.version = version;
        this.emptyQuery = emptyQuery;
    }
}
