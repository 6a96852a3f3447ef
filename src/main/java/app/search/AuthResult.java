package app.search;

import app.model.Address;

/**
 * Addresses together with one flag: for houses, whether none of them equals the query; for
 * merged candidates, the strict flag of the last part searched.
 */
public final class AuthResult {
    public final Address[] entries;
    public final boolean enabled;

    public AuthResult(Address[] entries, boolean enabled) {
        this.entries = entries;
        this.enabled = enabled;
    }
}
