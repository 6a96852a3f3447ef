/*
 * Picks one of the XZ library's branch-converter option classes from a kind number, applies a
 * start offset and keeps the result in options for an encoder or decoder. The one-argument
 * constructor uses offset 0. Any kind outside 0 to 4, negative ones included, falls to SPARC.
 */
package filter;

import org.tukaani.xz.ARMOptions;
import org.tukaani.xz.ARMThumbOptions;
import org.tukaani.xz.IA64Options;
import org.tukaani.xz.PowerPCOptions;
import org.tukaani.xz.SPARCOptions;
import org.tukaani.xz.UnsupportedOptionsException;
import org.tukaani.xz.X86Options;

/**
 * The options of a branch-converter filter, by processor: 0 x86, 1 PowerPC, 2 IA-64, 3 ARM,
 * 4 ARM Thumb, 5 SPARC; startOffset is where the converted code starts.
 */
public final class FilterOptions {
    /**
     * Typed as the library's base class, which shares this class's simple name and so needs its
     * full name, so callers need not know which processor was picked.
     */
    public final org.tukaani.xz.FilterOptions options;

    public FilterOptions(final int kind) {
        this(kind, 0);
    }

    public FilterOptions(final int kind, final int startOffset) {
        try {
            // Kind 5 and every unknown value both land in default.
            switch (kind) {
                case 0: {
                    X86Options x86 = new X86Options();
                    x86.setStartOffset(startOffset);
                    options = x86;
                    break;
                }
                case 1: {
                    PowerPCOptions powerPc = new PowerPCOptions();
                    powerPc.setStartOffset(startOffset);
                    options = powerPc;
                    break;
                }
                case 2: {
                    IA64Options ia64 = new IA64Options();
                    ia64.setStartOffset(startOffset);
                    options = ia64;
                    break;
                }
                case 3: {
                    ARMOptions arm = new ARMOptions();
                    arm.setStartOffset(startOffset);
                    options = arm;
                    break;
                }
                case 4: {
                    ARMThumbOptions thumb = new ARMThumbOptions();
                    thumb.setStartOffset(startOffset);
                    options = thumb;
                    break;
                }
                default: {
                    SPARCOptions sparc = new SPARCOptions();
                    sparc.setStartOffset(startOffset);
                    options = sparc;
                    break;
                }
            }
        } catch (UnsupportedOptionsException e) {
            // setStartOffset rejects an offset that is not a multiple of the processor's
            // instruction alignment; the checked exception becomes an unchecked
            // IllegalArgumentException that keeps it as cause. e.g. kind 3 (ARM) with offset 6
            // fails, since ARM needs a multiple of 4, while x86 takes any offset.
            throw new IllegalArgumentException("start offset " + startOffset + " is not aligned", e);
        }
    }
}
