package app.codec2;

import org.tukaani.xz.DeltaInputStream;
import org.tukaani.xz.LZMA2InputStream;
import org.tukaani.xz.LZMAInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * The methods of the coder table that need no options: 0 LZMA, 2 copy, 4 delta, 5 LZMA2, with
 * their properties in streamInfo.bytes. Kinds 1, 3 and 6 name methods that this build has no
 * decoder for; such an entry fails when used.
 */
public final class BuiltinCoder extends ButtonPosition {
    public final int kind;

    public BuiltinCoder(final int kind) {
        super(new Class[0]);
        this.kind = kind;
    }

    @Override
    public InputStream decodeStream(String name, InputStream stream, long size, StreamInfo streamInfo, byte[] data)
            throws IOException {
        byte[] props = streamInfo != null ? streamInfo.bytes : null;
        switch (kind) {
            case 2:
                return stream;
            case 0: {
                if (props == null || props.length < 5) {
                    throw new IOException("LZMA properties too short in " + name);
                }
                int dictSize = (props[1] & 0xff) | (props[2] & 0xff) << 8 | (props[3] & 0xff) << 16 | (props[4] & 0xff) << 24;
                return new LZMAInputStream(stream, size, props[0], dictSize);
            }
            case 4:
                return new DeltaInputStream(stream, props == null || props.length == 0 ? 1 : (props[0] & 0xff) + 1);
            case 5: {
                if (props == null || props.length == 0) {
                    throw new IOException("missing LZMA2 properties in " + name);
                }
                int bits = props[0] & 0xff;
                if (bits > 40) {
                    throw new IOException("unsupported LZMA2 property bits in " + name);
                }
                int dictSize = bits == 40 ? 0xFFFFFFFF : (2 | (bits & 1)) << (bits / 2 + 11);
                return new LZMA2InputStream(stream, dictSize);
            }
            default:
                throw new IOException("compression method " + kind + " used in " + name + " is not supported");
        }
    }
}
