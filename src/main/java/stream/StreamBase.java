/*
 * Abstract InputStream subclass with no members, so subclasses must still implement read().
 */
package stream;

import java.io.InputStream;

public abstract class StreamBase extends InputStream {}
