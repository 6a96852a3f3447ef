/*
 * Callback with two outcomes: retry using a given key pair, or report a failure.
 */
package app.search;

import java.security.KeyPair;

public interface KeyPairCallback {
    void retryWithKey(KeyPair keys);

    void onFailure(Object error);
}
