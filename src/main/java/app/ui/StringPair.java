/*
 * Holds an immutable key and value; the constructor takes the key first.
 */
package app.ui;

public final class StringPair {
    public final String value;
    public final String key;

    public StringPair(String key,
                      String value) {
        super();
        this.key = key;
        this.value = value;
    }
}
