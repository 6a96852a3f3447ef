package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): the prices of routes.
 * - login and auth (addConfig): the tariffs and the extra options (add_prices) that this server
 *   offers, from the small lists that it holds;
 * - calculate: the route's price: its length in metres along the address points that have
 *   coordinates (straight lines), and a price for each tariff at its own rate (its fare and its
 *   price a kilometre), with the extra options asked for and the tariff's surge; a surged price
 *   carries its note (title and comment).
 */
public final class Prices implements Area {
    /** The default tariff's price of a route of no length, in the unit of the app's amounts. */
    public static final long BASE_FARE = 5000;
    /** The default tariff's price of each kilometre, in the unit of the app's amounts. */
    public static final long PER_KM = 2000;

    /**
     * A tariff: its id ("" for the default one), name, fare, price a kilometre, surge factor and the
     * type of its orders ("service": a ride with a driver).
     */
    private static final class Tariff {
        final String id;
        final String name;
        final long fare;
        final long perKm;
        final double surge;
        final String type;

        Tariff(String id, String name, long fare, long perKm, double surge, String type) {
            this.id = id;
            this.name = name;
            this.fare = fare;
            this.perKm = perKm;
            this.surge = surge;
            this.type = type;
        }
    }

    private static final Tariff[] TARIFFS = {
            new Tariff("", "Economy", BASE_FARE, PER_KM, 1, "service"),
            new Tariff("comfort", "Comfort", 8000, 3000, 1.5, "service")};
    /** The extra options by id: name and the price of each step of its value (0 off, 1 on). */
    private static final String[] OPTION_NAMES = {null, "Child seat", "Pet"};
    private static final long[] OPTION_PRICES = {0, 1500, 1000};

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("calculate", this::calculate);
    }

    @Override
    public void addConfig(JsonObject config, Sessions.Account account) {
        config.add("tariffs", tariffs());
        JsonArray options = new JsonArray();
        for (int id = 1; id < OPTION_NAMES.length; id++) {
            JsonObject option = new JsonObject();
            option.addProperty("id", id);
            option.addProperty("name", OPTION_NAMES[id]);
            option.add("values", JsonParser.parseString("[0,1]"));
            options.add(option);
        }
        config.add("add_prices", options);
    }

    private static JsonArray tariffs() {
        JsonArray tariffs = new JsonArray();
        for (Tariff tariff : TARIFFS) {
            JsonObject type = new JsonObject();
            type.addProperty("id", tariff.id);
            type.addProperty("name", tariff.name);
            tariffs.add(type);
        }
        return tariffs;
    }

    /** The type of the orders of the tariff of the id, the default tariff's for an unknown one. */
    static String type(String tariffId) {
        for (Tariff tariff : TARIFFS) {
            if (tariff.id.equals(tariffId)) {
                return tariff.type;
            }
        }
        return TARIFFS[0].type;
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

    /**
     * The price of the extra options asked for: add_prices lists each as value * 100 + id; an
     * unknown id costs nothing.
     */
    static long options(Call call) {
        long sum = 0;
        for (String list : call.all("add_prices")) {
            for (String item : list.split(",")) {
                int code = Integer.parseInt(item);
                int id = code % 100;
                sum += id < OPTION_PRICES.length ? OPTION_PRICES[id] * (code / 100) : 0;
            }
        }
        return sum;
    }

    private JsonObject calculate(Call call) {
        long length = length(points(call));
        long options = options(call);
        JsonArray prices = new JsonArray();
        for (Tariff tariff : TARIFFS) {
            JsonObject price = new JsonObject();
            price.addProperty("id", tariff.id);
            price.addProperty("amount", Math.round((tariff.fare + length * tariff.perKm / 1000.0 + options) * tariff.surge));
            price.addProperty("min_amount", tariff.fare);
            if (tariff.surge != 1) {
                price.addProperty("title", "High demand: x" + tariff.surge);
                price.addProperty("comment", "The price of " + tariff.name + " is " + tariff.surge
                        + " times its usual while many ask for it.");
            }
            prices.add(price);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("length", length);
        reply.add("prices", prices);
        reply.add("tariffs", tariffs());
        return reply;
    }
}
