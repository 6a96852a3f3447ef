/*
 * Plain holder of a stream's size, offset and byte arrays, all public and mutable.
 */
package app.codec2;

public final class StreamInfo {
	
	public long size, offset;
	public byte[] bytes, extra;
	
}
