/*
 * Static setup leaves flags at zero and reads the line separator through a privileged action. If
 * that read throws, it formats "%n" instead, and any failure from that is ignored.
 */
package crypto;

import java.security.AccessController;

public abstract class LineSeparators
{
    public static final int flags;
    
    static {
        flags = 0;
        try {
            final String property = (String)AccessController.doPrivileged(new LineSeparatorAction());
        }
        catch (final Exception ex) {
            try {
                String.format("%n", new Object[0]);
            }
            catch (final Exception ignored) {}
        }
    }
}
