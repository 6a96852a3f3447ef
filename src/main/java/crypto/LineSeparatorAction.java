/*
 * Returns the line.separator system property when run by AccessController.doPrivileged.
 */
package crypto;

import java.security.PrivilegedAction;

public final class LineSeparatorAction implements PrivilegedAction
{
    @Override
    public final Object run() {
        return System.getProperty("line.separator");
    }
}
