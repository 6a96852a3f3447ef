package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): the addresses, from the small list that it
 * holds (PLACES: names with coordinates, each in a city).
 * - autocomplete: the places whose name holds each word of query (at a word's start), of the city
 *   asked for when one is given, nearest first to the location sent (lat, lon) when there is one;
 * - address: the place nearest to lat, lon.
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
    };

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("autocomplete", this::autocomplete);
        paths.put("address", this::address);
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
