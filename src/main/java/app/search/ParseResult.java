package app.search;

import app.model.Address;

/**
 * What one parse of an address query gives: the addresses found, the text left over, the number of
 * matches counted, whether the match is partial, and whether it came from expanding streets into
 * their houses (such a result may still be extended by the caller).
 */
public final class ParseResult {
    public Address[] addresses;
    public final String remainder;
    public final int score;
    public boolean partial;
    public final boolean complete;

    public ParseResult(Address[] addresses, String remainder, int score, boolean partial, boolean complete) {
        this.addresses = addresses;
        this.remainder = remainder;
        this.score = score;
        this.partial = partial;
        this.complete = complete;
    }
}
