/*
 * Feeds data through the decoders that a ChipsetMap built with 2 holds for ViewSettings methods:
 * raw deflate, LZMA2 and copied input must all unpack to the repeated text, while CODER_KIND_1, an
 * LZMA2 stream with property byte 41, and CODER_KIND_0 with a property byte must each throw
 * IOException.
 */
package app.codec2;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import location.ChipsetMap;
import org.junit.Test;
import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.FinishableWrapperOutputStream;
import org.tukaani.xz.LZMA2Options;

public class CoderTableTest {
    private static final byte[] TEXT = "hello hello hello, archive".repeat(20).getBytes(StandardCharsets.UTF_8);
    private final ChipsetMap coders = new ChipsetMap(2);

    /**
     * Looks up the decoder for method, opens it over packed with the unpacked length and with
     * props as the StreamInfo bytes, then reads to the end of the stream; the try block closes the
     * decoder stream afterwards.
     */
    private byte[] decode(ViewSettings method, byte[] packed, byte... props) throws IOException {
        StreamInfo info = new StreamInfo();
        info.bytes = props;
        try (InputStream in = ((ButtonPosition) coders.get(method))
                .decodeStream("a.7z", new ByteArrayInputStream(packed), TEXT.length, info, null)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void rawDeflateAndLzma2AndCopyUnpack() throws IOException {
        // The true flag drops the zlib header and checksum, which gives the raw deflate form.
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        deflater.setInput(TEXT);
        deflater.finish();
        // A buffer the length of the text is enough because the repeated text shrinks; deflate
        // returns the number of bytes written, and copyOf trims to that.
        byte[] deflated = new byte[TEXT.length];
        int length = deflater.deflate(deflated);
        deflater.end();
        assertArrayEquals(TEXT, decode(ViewSettings.INFLATE, java.util.Arrays.copyOf(deflated, length)));

        LZMA2Options options = new LZMA2Options();
        options.setDictSize(1 << 20);
        ByteArrayOutputStream lzma2 = new ByteArrayOutputStream();
        FinishableOutputStream out = options.getOutputStream(new FinishableWrapperOutputStream(lzma2));
        out.write(TEXT);
        out.finish();
        assertArrayEquals(TEXT, decode(ViewSettings.LZMA2, lzma2.toByteArray(), (byte) 16));

        assertArrayEquals(TEXT, decode(ViewSettings.COPY, TEXT));
    }

    @Test
    public void unknownMethodsAndBadPropertiesAreRefused() {
        assertThrows(IOException.class, () -> decode(ViewSettings.CODER_KIND_1, TEXT));
        assertThrows(IOException.class, () -> decode(ViewSettings.LZMA2, TEXT, (byte) 41));
        assertThrows(IOException.class, () -> decode(ViewSettings.CODER_KIND_0, TEXT, (byte) 0x5d));
    }
}
