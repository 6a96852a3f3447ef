/*
 * Carries a raw list of string fields that Logger2.writeLines joins into one record.
 */
package app.logging;

import java.util.List;

public final class LogLines {
    public List lines;
}
