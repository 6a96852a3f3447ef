/*
 * Fallback object encoder that rejects every value by throwing an EncodingException naming the
 * value's canonical class. A null value throws NullPointerException before the message is built.
 */
package json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonObjectEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object value, Object context) {
        // The fallback for a type with no registered encoder.
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
