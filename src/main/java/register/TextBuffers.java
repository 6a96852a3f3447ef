/*
 * Holds one shared StringBuilder that onPhoneChanged clears and refills.
 */
package register;

public abstract class TextBuffers {

    public static final StringBuilder buffer = new StringBuilder();
}
