/*
 * Holds nothing; its static block creates one instance when the class loads.
 */
package app.intset;

public final class IfConstants
{
    static {
        new IfConstants();
    }
}
