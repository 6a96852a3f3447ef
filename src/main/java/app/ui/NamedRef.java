/*
 * Immutable record of an integer code, a name and a string value.
 */
package app.ui;

public final class NamedRef {
    public final int code;
    public final String name;
    public final String value;

    public NamedRef(int i, String str, String str2) {
        this.code = i;
        this.name = str;
        this.value = str2;
    }
}
