/*
 * Checks that DataBuilder.putValue stores null and accepted values under their keys, and rejects a
 * plain object with a message naming both key and class. It also checks that putAll copies each
 * entry of a do_ into the builder's values.
 */
package location.chain;

import static org.junit.Assert.*;

import com.huawei.location.lite.common.chain.do_;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class DataBuilderTest {

    @Test
    public void keepsSerializableValuesAndRefusesOthers() {
        DataBuilder builder = new DataBuilder();
        // A null value is stored under its key rather than refused.
        builder.putValue(null, "none");
        builder.putValue(7L, "count");
        assertTrue(builder.values.containsKey("none"));
        assertEquals(7L, builder.values.get("count"));
        Object plain = new Object();
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> builder.putValue(plain, "k"));
        assertEquals("Key k has invalid type class java.lang.Object", error.getMessage());

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("a", "x");
        data.put("b", 2);
        // Both entries arrive with their types kept: "x" stays a String and 2 stays an Integer.
        builder.putAll(new do_(data));
        assertEquals("x", builder.values.get("a"));
        assertEquals(2, builder.values.get("b"));
    }
}
