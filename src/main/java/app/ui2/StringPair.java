/*
 * Mutable pair of two strings, a key and a value.
 */
package app.ui2;

public final class StringPair  {

    public String key;

    public String value;


    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
