package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): the prices of routes.
 * - calculate: the route's price: its length in metres along the address points that have
 *   coordinates (straight lines), and one price, BASE_FARE and PER_KM for each kilometre, under the
 *   tariff asked for.
 */
public final class Prices implements Area {
    /** The price of a route of no length, in the unit of the app's amounts. */
    public static final long BASE_FARE = 5000;
    /** The price of each kilometre, in the unit of the app's amounts. */
    public static final long PER_KM = 2000;

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("calculate", this::calculate);
    }

    /** The address points of the route, each a JSON object with name, lat and lon. */
    static List<JsonObject> points(Call call) {
        List<JsonObject> points = new ArrayList<>();
        for (String address : call.all("address")) {
            points.add(JsonParser.parseString(address).getAsJsonObject());
        }
        return points;
    }

    /** The length in metres along the points that have coordinates; a point at 0,0 has none. */
    static long length(List<JsonObject> points) {
        double metres = 0;
        double[] last = null;
        for (JsonObject point : points) {
            double lat = point.has("lat") ? point.get("lat").getAsDouble() : 0;
            double lon = point.has("lon") ? point.get("lon").getAsDouble() : 0;
            if (lat == 0 && lon == 0) {
                continue;
            }
            if (last != null) {
                metres += distance(last[0], last[1], lat, lon);
            }
            last = new double[]{lat, lon};
        }
        return Math.round(metres);
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** BASE_FARE and PER_KM for each kilometre of the length. */
    static long price(long metres) {
        return BASE_FARE + Math.round(metres * PER_KM / 1000.0);
    }

    private JsonObject calculate(Call call) {
        long length = length(points(call));
        JsonObject price = new JsonObject();
        String tariff = call.first("tariff");
        if (!tariff.isEmpty()) {
            price.addProperty("id", tariff);
        }
        price.addProperty("amount", price(length));
        JsonArray prices = new JsonArray();
        prices.add(price);
        JsonObject reply = new JsonObject();
        reply.addProperty("length", length);
        reply.add("prices", prices);
        return reply;
    }
}
