package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the ride server's stand-in (see RideServer): the addresses, from the small list that it
 * holds (PLACES: names with coordinates, each in a city).
 * - autocomplete: the places whose name holds each word of query (at a word's start), of the city
 *   asked for when one is given, nearest first to the location sent (lat, lon) when there is one;
 *   none when they are no more than the suggestions of the app's address database (local_count);
 * - address: the place nearest to lat, lon;
 * - address_diff: a city's addresses as the app's address database takes them (its DataRevision),
 *   from the revision the app has (rev) to this list's.
 */
public final class Addresses implements Area {
    /** id, name, city id, lat, lon. */
    private static final Object[][] PLACES = {
            {"1", "Station", 1, 55.0, 37.0},
            {"2", "Airport", 1, 55.0, 37.1},
            {"3", "Lenina 5", 1, 55.01, 37.02},
            {"4", "Tverskaya 12", 1, 55.02, 37.05},
            {"5", "Lenina 40", 2, 59.93, 30.36},
            {"6", "Nevsky prospekt 28", 2, 59.9357, 30.3271},
            {"7", "Palace square 2", 2, 59.9390, 30.3158},
            {"8", "Baumana 58", 3, 55.7893, 49.1186},
    };

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("autocomplete", this::autocomplete);
        paths.put("address", this::address);
        paths.put("address_diff", this::addressDiff);
    }

    private JsonArray autocomplete(Call call) {
        String[] words = call.first("query").toLowerCase(Locale.ROOT).trim().split("[\\s,]+");
        long city = call.number("city", 0);
        List<Object[]> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            String name = " " + ((String) place[1]).toLowerCase(Locale.ROOT);
            boolean all = city == 0 || city == (int) place[2];
            for (String word : words) {
                all &= name.contains(" " + word);
            }
            if (all) {
                found.add(place);
            }
        }
        // The app's own address database already offers as many suggestions (local_count): none to add.
        if (found.size() <= call.number("local_count", 0)) {
            found.clear();
        }
        if (!call.first("lat").isEmpty()) {
            double lat = Double.parseDouble(call.first("lat"));
            double lon = Double.parseDouble(call.first("lon"));
            found.sort(Comparator.comparingDouble(place -> distance(place, lat, lon)));
        }
        JsonArray reply = new JsonArray();
        for (Object[] place : found) {
            reply.add(json(place));
        }
        return reply;
    }

    private JsonObject address(Call call) {
        double lat = Double.parseDouble(call.first("lat"));
        double lon = Double.parseDouble(call.first("lon"));
        Object[] nearest = PLACES[0];
        for (Object[] place : PLACES) {
            if (distance(place, lat, lon) < distance(nearest, lat, lon)) {
                nearest = place;
            }
        }
        return json(nearest);
    }

    /**
     * The revision of the list, which doesn't change while the server runs (a database of revision
     * 1 to 19 the app leaves unused).
     */
    private static final int REVISION = 20;
    /** A place named as a house: its street, then its number. */
    private static final Pattern HOUSE = Pattern.compile("(.+) (\\d+)");

    /**
     * The city's places in the rows of the app's address database, when the app's revision is
     * older than the list's: the streets (s: id, name, name_u, names, syn), the houses at their
     * coordinates (h: id_s, num, postfix, lat, lon, in 1e-5 degrees from the database's origin, 0, 0;
     * a named place is a house of negative number on no street) and the places' names (a: id, name,
     * name_u, id_s, num, postfix, syn), each row with a value for each column of its table. The
     * list's revision alone when the app has it.
     */
    private JsonObject addressDiff(Call call) {
        JsonObject diff = new JsonObject();
        diff.addProperty("revision", REVISION);
        if (call.number("rev", 0) >= REVISION) {
            return diff;
        }
        JsonArray streets = new JsonArray();
        JsonArray houses = new JsonArray();
        JsonArray names = new JsonArray();
        Map<String, String> streetIds = new HashMap<>();
        for (Object[] place : PLACES) {
            if ((int) place[2] != call.number("city", 0)) {
                continue;
            }
            String name = (String) place[1];
            Matcher house = HOUSE.matcher(name);
            String street = "";
            String number = "-" + place[0];
            if (house.matches()) {
                street = streetIds.computeIfAbsent(house.group(1), streetName -> {
                    streets.add(row((String) place[0], streetName, streetName.toUpperCase(Locale.ROOT), "", ""));
                    return (String) place[0];
                });
                number = house.group(2);
            } else {
                names.add(row((String) place[0], name, name.toUpperCase(Locale.ROOT), "", number, "", ""));
            }
            houses.add(row(street, number, "", String.valueOf(Math.round((double) place[3] * 1e5)),
                    String.valueOf(Math.round((double) place[4] * 1e5))));
        }
        diff.add("s", streets);
        diff.add("h", houses);
        diff.add("a", names);
        return diff;
    }

    private static JsonArray row(String... values) {
        JsonArray row = new JsonArray();
        for (String value : values) {
            row.add(value);
        }
        return row;
    }

    private static double distance(Object[] place, double lat, double lon) {
        return Prices.distance((double) place[3], (double) place[4], lat, lon);
    }

    /** A place as the app's Address reads it. */
    private static JsonObject json(Object[] place) {
        JsonObject address = new JsonObject();
        address.addProperty("id", (String) place[0]);
        address.addProperty("name", (String) place[1]);
        address.addProperty("city_id", (int) place[2]);
        address.addProperty("lat", (double) place[3]);
        address.addProperty("lon", (double) place[4]);
        return address;
    }
}
