/*
 * Holds one shared ThreadLocal, created when the class initializes. Each thread sees its own
 * value.
 */
package crypto;

public abstract class ThreadLocalHolder
{
    public static final ThreadLocal source;
    
    static {
        source = new ThreadLocal();
    }
}
