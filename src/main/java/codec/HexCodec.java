/*
 * Converts between byte arrays and strings through the shared SdmWrapper built with 9. decode
 * hands the whole string and its length to that wrapper, while encode maps each byte to two
 * entries of the wrapper's primary table and widens the resulting bytes to chars. Any failure in
 * either direction is rethrown as IllegalStateException with the cause attached.
 */
package codec;

import sdm.SdmWrapper;

import java.io.ByteArrayOutputStream;


public abstract class HexCodec {

	public static final SdmWrapper encoder;
	static {
		encoder = new SdmWrapper(9);
	}

	public static byte[] decode(final String input) {
		try {
			return encoder.decodeHex(input.length(), input);
		} catch (final Exception e) {
			throw new IllegalStateException("exception decoding Hex string: " + e.getMessage(), e);
		}
	}

	public static String encode(final byte[] data) {
		int length = data.length;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			if (length >= 0) {
				// at most 36 input bytes are written per 72 byte chunk
				final byte[] chunk = new byte[72];
				int offset = 0;
				while (length > 0) {
					final int chunkLength = Math.min(36, length);
					final int end = offset + chunkLength;
					int written = 0;
					for (; offset < end; offset++) {
						final byte b = data[offset];
						final byte[] table = (byte[]) encoder.primary;
						// Masking with 0xff before the shift keeps the index in 0..15 for negative
						// bytes: byte 0xA7 (-89) gives index 10 here and 7 on the next line.
						chunk[written++] = table[(b & 0xff) >>> 4];
						chunk[written++] = table[b & 0xf];
					}
					out.write(chunk, 0, written);
					length -= chunkLength;
					offset = end;
				}
			}
		} catch (final Exception e) {
			throw new IllegalStateException("exception encoding Hex string: " + e.getMessage(), e);
		}
		final byte[] bytes = out.toByteArray();
		final char[] chars = new char[bytes.length];
		// Each output byte becomes the char with the same unsigned value, so the string is exactly
		// twice the input length, and empty input gives an empty string.
		for (int i = 0; i != chars.length; i++) {
			chars[i] = (char) (bytes[i] & 0xff);
		}
		return new String(chars);
	}

}
