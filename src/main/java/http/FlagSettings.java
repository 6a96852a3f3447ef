/*
 * Holds three flags that start true and an entries list presized to four slots.
 */
package http;

import java.util.ArrayList;

public final class FlagSettings {

    public boolean enabled = true;

    public boolean cacheEnabled = true;

    public boolean verifyEnabled = true;


    public final ArrayList entries = new ArrayList<>(4);

    public FlagSettings() {
        new ArrayList<>(4);
    }
}
