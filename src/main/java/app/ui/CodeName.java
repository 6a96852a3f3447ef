/*
 * Immutable pair of an integer code and a name.
 */
package app.ui;

public final class CodeName {
    public final int code;
    public final String name;

    public CodeName(int i, String str) {
        this.code = i;
        this.name = str;
    }
}
