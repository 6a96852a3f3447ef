package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): the countries and cities it serves, a small
 * list of its own.
 * - regions: the countries (id, name, phone code, ISO codes), the cities (id, country, name,
 *   region, coordinates) and the phone number format of each phone code; the login reply carries
 *   the same (its regions);
 * - check_city: the city of the name asked for (city_name): the one of that name, else the first
 *   whose name holds it, ignoring case; none ({}) when no city matches.
 */
public final class Regions implements Area {
    /** id, name, phone code, ISO 3166 alpha-3 and alpha-2. */
    private static final String[][] COUNTRIES = {
            {"1", "Russia", "7", "RUS", "RU"},
            {"2", "Kazakhstan", "7", "KAZ", "KZ"},
            {"3", "Armenia", "374", "ARM", "AM"},
    };
    /** id, country id, name, region, latitude, longitude. */
    private static final String[][] CITIES = {
            {"1", "1", "Moscow", "Moscow", "55.7558", "37.6173"},
            {"2", "1", "Saint Petersburg", "Saint Petersburg", "59.9386", "30.3141"},
            {"3", "1", "Kazan", "Tatarstan", "55.7887", "49.1221"},
            {"4", "2", "Almaty", "Almaty", "43.2380", "76.8829"},
            {"5", "2", "Astana", "Astana", "51.1282", "71.4307"},
            {"6", "3", "Yerevan", "Yerevan", "40.1872", "44.5152"},
    };
    /** Phone code and the number's format: each letter or digit stands for one digit. */
    private static final String[][] FORMATS = {
            {"7", "+X XXX XXX-XX-XX"},
            {"374", "+XXX XX XXX-XXX"},
    };

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("regions", call -> regions());
        paths.put("check_city", this::checkCity);
    }

    @Override
    public void addConfig(JsonObject config, Sessions.Account account) {
        config.add("regions", regions());
    }

    private static JsonObject regions() {
        JsonArray countries = new JsonArray();
        for (String[] row : COUNTRIES) {
            JsonObject country = new JsonObject();
            country.addProperty("id", Integer.parseInt(row[0]));
            country.addProperty("name", row[1]);
            country.addProperty("phone_code", row[2]);
            country.addProperty("iso3", row[3]);
            country.addProperty("iso", row[4]);
            countries.add(country);
        }
        JsonArray cities = new JsonArray();
        for (String[] row : CITIES) {
            cities.add(city(row));
        }
        JsonObject formats = new JsonObject();
        for (String[] row : FORMATS) {
            formats.addProperty(row[0], row[1]);
        }
        JsonObject reply = new JsonObject();
        reply.add("countries", countries);
        reply.add("cities", cities);
        reply.add("formats", formats);
        return reply;
    }

    private static JsonObject city(String[] row) {
        JsonObject city = new JsonObject();
        city.addProperty("id", Integer.parseInt(row[0]));
        city.addProperty("id_country", Integer.parseInt(row[1]));
        city.addProperty("name", row[2]);
        city.addProperty("region", row[3]);
        city.addProperty("lat", Double.parseDouble(row[4]));
        city.addProperty("lon", Double.parseDouble(row[5]));
        return city;
    }

    private JsonObject checkCity(Call call) {
        String name = call.first("city_name").trim().toLowerCase(Locale.ROOT);
        String[] found = null;
        for (String[] row : CITIES) {
            String cityName = row[2].toLowerCase(Locale.ROOT);
            if (cityName.equals(name)) {
                found = row;
                break;
            }
            if (found == null && !name.isEmpty() && cityName.contains(name)) {
                found = row;
            }
        }
        JsonObject reply = new JsonObject();
        if (found != null) {
            reply.add("city", city(found));
        }
        return reply;
    }
}
