/*
 * Converts Gson JSON trees to Android Bundles and back, implementing Gson's serializer and
 * deserializer interfaces. deserialize maps a JSON object key by key onto typed Bundle entries: it
 * chooses long or double from a number's text, picks one primitive array type per array, and hands
 * nested objects back to the context. serialize walks a Bundle's keys and writes primitives,
 * strings, primitive arrays, nested Bundles, Bundle arrays, lists and Bundle sparse arrays,
 * leaving out values it cannot represent. A round trip is not exact: ints, shorts and bytes come
 * back as longs, and floats come back as doubles.
 */
package update;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import common.CharMapper;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class JsonBundleSerializer implements JsonSerializer, JsonDeserializer {
	// Accepts an optional sign followed only by digits, so "42" and "-7" match while "4.2" and
	// "1e3" do not. This text test decides between long and double.
	public static final Pattern INTEGER_PATTERN = Pattern.compile("^[+-]?+\\d++$");
	// Treats a missing Java reference and a JSON null alike, so callers need only one check.
	public static boolean isJsonNull(JsonElement element) {
		return element == null || element.isJsonNull();
	}
	@Override public final Object deserialize(JsonElement src, Type type, JsonDeserializationContext ctx) {
		// A null or JSON-null root yields a null Bundle rather than an empty one.
		if (isJsonNull(src))
			return null;
		if (src.isJsonObject()) {
			JsonObject jsonObject = src.getAsJsonObject();
			Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
			// The entry count is only a capacity hint. Keys dropped below leave the Bundle smaller
			// than this.
			Bundle bundle = new Bundle(entrySet.size());
			// One matcher is created on first use and reset for each numeric value, rather than a
			// new one being built per key.
			Matcher matcher = null;
			entries:
			for (Map.Entry<String, JsonElement> entry : entrySet) {
				String key = entry.getKey();
				JsonElement value = entry.getValue();
				if (isJsonNull(value)) {
					// A JSON null still keeps its key, stored as a null String.
					bundle.putString(key, null);
					continue;
				}
				if (value.isJsonPrimitive()) {
					JsonPrimitive jPrimitive = value.getAsJsonPrimitive();
					if (jPrimitive.isBoolean()) {
						bundle.putBoolean(key, jPrimitive.getAsBoolean());
						continue;
					}
					String text = jPrimitive.getAsString();
					if (jPrimitive.isNumber()) {
						if (matcher == null) {
							matcher = INTEGER_PATTERN.matcher(text);
						}
						else {
							matcher.reset(text);
						}
						// Integer text goes in as a long and anything else as a double: 42 becomes
						// 42L, while 4.2 and 1e3 become doubles.
						if (matcher.find()) {
							bundle.putLong(key, jPrimitive.getAsLong());
						}
						else {
							bundle.putDouble(key, jPrimitive.getAsDouble());
						}
						continue;
					}
					// Strings keep their text as they are.
					bundle.putString(key, text);
					continue;
				}
				if (value.isJsonArray()) {
					JsonArray jArray = value.getAsJsonArray();
					int count = jArray.size();
					// element type: 0 none yet, 1 boolean, 2 integer, 3 long integer, 4 floating point, 5 object, 6 string
					int elementType = 0;
					// The first pass settles on one element type for the whole array. Any element
					// that conflicts with the type chosen so far jumps to the next key, so this
					// key is left out of the Bundle entirely. Null elements never affect the
					// choice.
					for (int i = 0; i < count; i++) {
						JsonElement element = jArray.get(i);
						if (isJsonNull(element)) {
							continue;
						}
						if (element.isJsonPrimitive()) {
							if (elementType == 5) {
								// mixed objects and primitives: entry is skipped
								continue entries;
							}
							JsonPrimitive jPrimitive = element.getAsJsonPrimitive();
							if (jPrimitive.isString()) {
								if (elementType != 6 && elementType != 0) {
									continue entries;
								}
								elementType = 6;
							}
							else if (jPrimitive.isBoolean()) {
								if (elementType != 1 && elementType != 0) {
									continue entries;
								}
								elementType = 1;
							}
							else if (jPrimitive.isNumber()) {
								String text = jPrimitive.getAsString();
								if (INTEGER_PATTERN.matcher(text).find()) {
									// Integer text longer than 16 characters with a nonzero value
									// marks the array as type 3. Shorter integers and zero set
									// type 2, or leave types 3 and 4 as they are. So [1, 2.5] ends
									// as type 4, and [1, 12345678901234567] ends as type 3.
									if (jPrimitive.getAsLong() != 0 && text.length() > 16) {
										if (elementType != 3 && elementType != 2 && elementType != 0) {
											continue entries;
										}
										elementType = 3;
									}
									else if (elementType == 1 || elementType == 6) {
										continue entries;
									}
									else if (elementType == 0) {
										elementType = 2;
									}
								}
								else {
									// A fractional or exponent number forces floating point, which
									// is allowed only after nothing or after short integers. After
									// a type-3 value the key is dropped, as happens for
									// [12345678901234567, 0.5].
									if (elementType != 4 && elementType != 2 && elementType != 0) {
										continue entries;
									}
									elementType = 4;
								}
							}
							else {
								CharMapper.Companion.logInfo("unknown json array element type: " + value.getClass().getName());
								continue entries;
							}
						}
						else if (element.isJsonArray()) {
							// nested arrays are not supported: entry is skipped
							continue entries;
						}
						else if (element.isJsonObject()) {
							if (elementType != 5 && elementType != 0) {
								continue entries;
							}
							elementType = 5;
						}
					}
					// Nulls are filled with each array's zero value: [true, null] becomes {true,
					// false}, and [1, 2.5, null] becomes {1.0, 2.5, 0.0}.
					if (count != 0 && elementType != 0 && elementType != 5) {
						if (elementType == 1) {
							boolean[] booleanArray = new boolean[count];
							for (int i = 0; i < count; i++) {
								JsonElement element = jArray.get(i);
								booleanArray[i] = !isJsonNull(element) && element.getAsBoolean();
							}
							bundle.putBooleanArray(key, booleanArray);
							continue;
						}
						if (elementType == 4) {
							double[] doubleArray = new double[count];
							for (int i = 0; i < count; i++) {
								JsonElement element = jArray.get(i);
								doubleArray[i] = isJsonNull(element) ? 0.0 : element.getAsDouble();
							}
							bundle.putDoubleArray(key, doubleArray);
							continue;
						}
						// Only type 6 can reach this point, giving a String array in which nulls
						// stay null.
						if (elementType != 3 && elementType != 2) {
							String[] stringArray = new String[count];
							for (int i = 0; i < count; i++) {
								JsonElement element = jArray.get(i);
								stringArray[i] = isJsonNull(element) ? null : element.getAsString();
							}
							bundle.putStringArray(key, stringArray);
							continue;
						}
						// Types 2 and 3 both end as a long array. The split between them only
						// matters for which later numbers are allowed.
						long[] longArray = new long[count];
						for (int i = 0; i < count; i++) {
							JsonElement element = jArray.get(i);
							longArray[i] = isJsonNull(element) ? 0L : element.getAsLong();
						}
						bundle.putLongArray(key, longArray);
						continue;
					}
					// objects, empty arrays and arrays of nulls become a Bundle array
					Bundle[] array = new Bundle[count];
					for (int i = 0; i < count; i++) {
						JsonElement element = jArray.get(i);
						// Each object is passed to the context with this call's type and cast to
						// Bundle. Null elements stay null.
						array[i] = isJsonNull(element) ? null : (Bundle)ctx.deserialize(element, type);
					}
					bundle.putParcelableArray(key, array);
					continue;
				}
				if (value.isJsonObject()) {
					bundle.putBundle(key, (Bundle)ctx.deserialize(value, type));
					continue;
				}
				// Any other element kind is logged and its key is left out.
				CharMapper.Companion.logInfo("unknown json element type: " + value.getClass().getName());
			}
			return bundle;
		}
		// Only a JSON object can become a Bundle. A primitive or array root throws
		// JsonParseException quoting its text.
		if (src.isJsonPrimitive()) {
			throw new JsonParseException("can not convert json primitive `" + src.getAsString() + "` to Bundle");
		}
		if (src.isJsonArray()) {
			throw new JsonParseException("can not convert json array `" + src.getAsString() + "` to Bundle");
		}
		throw new JsonParseException("unknown json element type: " + src.getClass().getName() + ": `" + src.getAsString() + "`");
	}
	@Override public final JsonElement serialize(Object object, Type type, JsonSerializationContext ctx) {
		// Casting to Bundle means a non-Bundle argument throws ClassCastException. A null argument
		// serializes to JSON null.
		BaseBundle bundle = (Bundle)object;
		if (bundle == null) {
			return JsonNull.INSTANCE;
		}
		final JsonObject jsonObject = new JsonObject();
		keys:
		for (String key : bundle.keySet()) {
			// Null keys are skipped because a JSON object member needs a name.
			if (key == null) {
				continue;
			}
			final Object value = bundle.get(key);
			// A null value keeps its key as an explicit JSON null.
			if (value == null) {
				jsonObject.add(key, JsonNull.INSTANCE);
				continue;
			}
			if (value instanceof Boolean) {
				jsonObject.addProperty(key, (Boolean)value);
				continue;
			}
			if (value instanceof Number) {
				jsonObject.addProperty(key, (Number)value);
				continue;
			}
			if (value instanceof Character) {
				jsonObject.addProperty(key, (Character)value);
				continue;
			}
			// The String test comes before the CharSequence test, so only other sequences, such as
			// styled text, are flattened through toString.
			if (value instanceof String) {
				jsonObject.addProperty(key, (String)value);
				continue;
			}
			if (value instanceof CharSequence) {
				jsonObject.addProperty(key, value.toString());
				continue;
			}
			if (value instanceof Bundle) {
				// Nested Bundles are handed back to the context with the same type.
				jsonObject.add(key, ctx.serialize(value, type));
				continue;
			}
			if (value instanceof boolean[]) {
				// Each primitive array is passed with its exact array class, so the context writes
				// a JSON array of that element type.
				jsonObject.add(key, ctx.serialize(value, boolean[].class));
				continue;
			}
			if (value instanceof byte[]) {
				jsonObject.add(key, ctx.serialize(value, byte[].class));
				continue;				
			}
			if (value instanceof char[]) {
				jsonObject.add(key, ctx.serialize(value, char[].class));
				continue;
			}
			if (value instanceof double[]) {
				jsonObject.add(key, ctx.serialize(value, double[].class));
				continue;
			}
			if (value instanceof float[]) {
				jsonObject.add(key, ctx.serialize(value, float[].class));
				continue;
			}
			if (value instanceof int[]) {
				jsonObject.add(key, ctx.serialize(value, int[].class));
				continue;
			}
			if (value instanceof long[]) {
				jsonObject.add(key, ctx.serialize(value, long[].class));
				continue;
			}
			if (value instanceof short[]) {
				jsonObject.add(key, ctx.serialize(value, short[].class));
				continue;
			}
			if (value instanceof String[]) {
				jsonObject.add(key, ctx.serialize(value, String[].class));
				continue;
			}
			if (value instanceof CharSequence[]) {
				jsonObject.add(key, ctx.serialize(value, CharSequence[].class));
				continue;
			}
			if (value instanceof Parcelable[]) {
				JsonArray jArray = new JsonArray();
				// Items are serialized into a local array that is attached only after the loop, so
				// a later non-Bundle item throws away what was already built.
				for (Parcelable item : (Parcelable[])value) {
					if (!(item instanceof Bundle)) {
						// arrays holding anything but bundles are left out
						continue keys;
					}
					jArray.add(ctx.serialize(item, type));
				}
				jsonObject.add(key, jArray);
				continue;
			}
			if (value instanceof List) {
				JsonArray jArray = new JsonArray();
				for (Object item : (List)value) {
					// List items go through the context by their runtime type, with no check on
					// what they are.
					jArray.add(ctx.serialize(item));
				}
				jsonObject.add(key, jArray);
				continue;
			}
			// Sparse arrays are the last type handled. A value of any other type reaches the end
			// of the loop body without being written.
			if (value instanceof SparseArray) {
				JsonObject jObject = new JsonObject();
				SparseArray sparse = (SparseArray)value;
				// Integer keys become decimal member names, so key 7 is written as "7". Null
				// values stay as JSON null.
				for (int i = 0, count = sparse.size(); i < count; i++) {
					int sKey = sparse.keyAt(i);
					Object sValue = sparse.get(sKey);
					if (sValue == null) {
						jObject.add(String.valueOf(sKey), JsonNull.INSTANCE);
					}
					else if (sValue instanceof Bundle) {
						jObject.add(String.valueOf(sKey), ctx.serialize(sValue, type));
					}
					else {
						// sparse arrays holding anything but bundles are left out
						continue keys;
					}
				}
				jsonObject.add(key, jObject);
			}
		}
		// The object holds only the keys whose values could be represented.
		return jsonObject;
	}
}
