/*
 * Value encoder whose constructor code picks how each value is written to the ValueEncoderContext
 * passed as context.
 */
package json;

import com.google.firebase.encoders.ValueEncoder;
import java.io.IOException;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonValueEncoder implements ValueEncoder {
    public final int type;

    public JsonValueEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Type 0 casts the value to String and adds it. Every other type unboxes a Boolean, so a
        // null value there throws NullPointerException.
        switch (this.type) {
            case 0:
                ((ValueEncoderContext) context).add((String) value);
                return;
            default:
                ((ValueEncoderContext) context).add((boolean) (Boolean) value);
        }
    }
}
