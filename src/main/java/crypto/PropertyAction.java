/*
 * Reads one fixed property name, so it can be run by AccessController.doPrivileged. The mode given
 * to the constructor picks the source: mode 0 reads the java.security Security properties, and any
 * other mode reads system properties. Either source returns null when the property is not set.
 */
package crypto;

import java.security.PrivilegedAction;
import java.security.Security;

public final class PropertyAction implements PrivilegedAction
{
    public final int mode;
    public final String propertyName;
    
    public PropertyAction(final int mode) {
        this.mode = mode;
        this.propertyName = "org.bouncycastle.dh.allow_unsafe_p_value";
    }
    
    @Override
    public final Object run() {
        final int mode = this.mode;
        final String propertyName = this.propertyName;
        Object property = null;
        switch (mode) {
            // Every mode other than 0 falls to this branch, including negative values.
            default: {
                property = System.getProperty(propertyName);
                break;
            }
            case 0: {
                property = Security.getProperty(propertyName);
                break;
            }
        }
        return property;
    }
}
