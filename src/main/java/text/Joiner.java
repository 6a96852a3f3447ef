/*
 * Appends each consumed value to a StringBuilder as text, with ", " between values but not before
 * the first; for example, 1, null and "x" give "1, null, x".
 */
package text;

import java.io.IOException;

import sinks.ValueSink;

public final class Joiner implements ValueSink {
    public boolean first = true;
    public final Appendable appendable;
    public final String separator;

    public Joiner(StringBuilder appendable) {
        separator = ", ";
        this.appendable = appendable;
    }

    @Override
    public final void consume(Object obj) {
        try {
            Appendable appendable = this.appendable;
            if (first) {
                first = false;
            } else {
                appendable.append(separator);
            }
            appendable.append(String.valueOf(obj));
        } catch (IOException e) {
            // Appendable declares IOException, so the exception is wrapped as unchecked to fit
            // consume's signature.
            throw new RuntimeException(e);
        }
    }
}
