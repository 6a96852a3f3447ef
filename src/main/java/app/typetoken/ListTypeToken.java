package app.typetoken;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The type of a JSON list of strings, for Gson. */
public final class ListTypeToken extends TypeToken<List<String>> {
}
