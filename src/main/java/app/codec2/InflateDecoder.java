/*
 * Decodes a stream compressed as raw DEFLATE with no zlib header: it appends one padding byte to
 * the input, inflates it through an InflaterInputStream, and returns that stream wrapped in an
 * ActivityEventCollector together with its Inflater.
 */
package app.codec2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public final class InflateDecoder extends ButtonPosition {
	
	// a nowrap inflater needs one extra dummy byte after the compressed data
	public final static byte[] padding = { 0 };
	
	public InflateDecoder(final Class[] sources) {
		super(sources);
	}
	
	@Override
	public final InputStream decodeStream(
		final String name, InputStream stream, final long size, final StreamInfo streamInfo, final byte[] data) {
		
		// Passing true selects headerless DEFLATE, which is why the padding byte is appended to
		// the input.
		final Inflater inflater = new Inflater(true);
		stream = new InflaterInputStream(new SequenceInputStream(stream, new ByteArrayInputStream(padding)), inflater);
		return new ActivityEventCollector(stream, inflater);
		
	}
	
}
