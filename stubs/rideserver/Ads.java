package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): the classifieds board of each city, from the
 * categories it holds and the ads that the accounts write.
 * - ad_categories: the board of the city asked for (its id is the city's): the category "0" of the
 *   account's own ads, then the categories held, each with the number of its published ads;
 * - ad_count: those numbers alone; ad_list: a category's published ads ("0": the account's own);
 *   ad_search: the city's published ads whose title or text holds the text asked for;
 * - ad_reserve: a new ad of the account under an id handed out here; ad_edit: its category, title,
 *   date, price and text from the JSON body; ad_image_set: the image bytes of the body, kept under
 *   a name that the reply gives (a body of no bytes names the image kept with that md5, if any),
 *   which is the address of ad_image, which gives the bytes back;
 *   ad_image_del: one image dropped; ad_publish: published, or withdrawn with remove=1; ad_delete.
 * Only the account that wrote an ad may change it. Login and auth carry "ads": 2 (the board is on).
 */
public final class Ads implements Area {
    /** One category held: id, name, flags (1: a date, 2: with its time), photos allowed, price mode. */
    private static final Object[][] CATEGORIES = {
            {"1", "Cars", 0, 3, 2, "Make, model, year"},
            {"2", "Flats", 0, 3, 1, "Rooms, floor, area"},
            {"3", "Events", 3, 0, 1, "What, where"},
    };

    /** One ad as its writer left it. */
    public static final class Ad {
        final String id;
        final Sessions.Account owner;
        final long city;
        JsonObject content = new JsonObject();
        public final List<String> images = new ArrayList<>();
        public boolean published;

        Ad(String id, Sessions.Account owner, long city) {
            this.id = id;
            this.owner = owner;
            this.city = city;
        }
    }

    private final Sessions sessions;
    /** Every ad written, by id. */
    public final Map<String, Ad> ads = new LinkedHashMap<>();
    /** The bytes of each image sent, by the name that the reply gave it. */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    private final Map<String, String> md5s = new LinkedHashMap<>();
    private int lastId;

    public Ads(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("ad_categories", this::categories);
        paths.put("ad_count", call -> counts(sessions.account(call), call.number("city", 0)));
        paths.put("ad_list", this::list);
        paths.put("ad_search", this::search);
        paths.put("ad_reserve", this::reserve);
        paths.put("ad_edit", this::edit);
        paths.put("ad_image_set", this::imageSet);
        paths.put("ad_image_del", this::imageDel);
        paths.put("ad_image", call -> images.get(imageAddress(call.baseUrl, call.first("name"))));
        paths.put("ad_publish", this::publish);
        paths.put("ad_delete", this::delete);
    }

    @Override
    public void addConfig(JsonObject config, Sessions.Account account) {
        config.addProperty("ads", 2);
    }

    private JsonObject categories(Call call) {
        Sessions.Account account = sessions.account(call);
        long city = call.number("city", 0);
        JsonArray categories = new JsonArray();
        JsonObject mine = new JsonObject();
        mine.addProperty("id", "0");
        mine.addProperty("name", "My ads");
        categories.add(mine);
        for (Object[] held : CATEGORIES) {
            JsonObject category = new JsonObject();
            category.addProperty("id", (String) held[0]);
            category.addProperty("name", (String) held[1]);
            category.addProperty("flags", (Integer) held[2]);
            category.addProperty("pick_count", (Integer) held[3]);
            category.addProperty("limit", (Integer) held[4]);
            category.addProperty("placeholder", (String) held[5]);
            categories.add(category);
        }
        for (JsonElement count : counts(account, city)) {
            categories.get(count.getAsJsonObject().get("id").getAsInt()).getAsJsonObject()
                    .add("count", count.getAsJsonObject().get("count"));
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", city);
        group.add("categories", categories);
        return group;
    }

    /** The number of the account's own ads ("0") and of each category's published ads in the city. */
    private JsonArray counts(Sessions.Account account, long city) {
        JsonArray counts = new JsonArray();
        for (int i = 0; i <= CATEGORIES.length; i++) {
            JsonObject count = new JsonObject();
            count.addProperty("id", String.valueOf(i));
            count.addProperty("count", board(account, city, String.valueOf(i), "").size());
            counts.add(count);
        }
        return counts;
    }

    /** The city's ads of a category ("0": the account's own) holding text, as the app reads them. */
    private JsonArray board(Sessions.Account account, long city, String category, String text) {
        JsonArray found = new JsonArray();
        String needle = text.toLowerCase(Locale.ROOT);
        for (Ad ad : ads.values()) {
            boolean mine = ad.owner == account;
            boolean shown = category.equals("0") ? mine
                    : ad.published && (category.isEmpty() || category.equals(field(ad, "category_id")));
            if (ad.city == city && shown && (field(ad, "name") + "\n" + field(ad, "comment"))
                    .toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(reply(ad, mine));
            }
        }
        return found;
    }

    private static String field(Ad ad, String name) {
        JsonElement value = ad.content.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject reply(Ad ad, boolean mine) {
        JsonObject content = new JsonObject();
        content.addProperty("title", field(ad, "name"));
        content.addProperty("date", field(ad, "datetime"));
        content.addProperty("amount", ad.content.has("price") ? ad.content.get("price").getAsInt() : 0);
        content.addProperty("comment", field(ad, "comment"));
        content.addProperty("category_id", field(ad, "category_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("id", ad.id);
        reply.add("content", content);
        // 2: published, which the writer sees as the choice to withdraw it.
        reply.addProperty("flags", mine && ad.published ? 2 : 0);
        if (ad.owner.phone != 0) {
            reply.addProperty("phone", String.valueOf(ad.owner.phone));
        }
        JsonArray names = new JsonArray();
        ad.images.forEach(names::add);
        reply.add("images", names);
        return reply;
    }

    private JsonArray list(Call call) {
        return board(sessions.account(call), call.number("city", 0), call.first("category"), "");
    }

    private JsonArray search(Call call) {
        return board(sessions.account(call), call.number("city", 0), "", call.first("text"));
    }

    private JsonObject reserve(Call call) {
        Ad ad = new Ad(String.valueOf(++lastId), sessions.account(call), call.number("city", 0));
        ads.put(ad.id, ad);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", ad.id);
        return reply;
    }

    /** The account's own ad of the request's id; null for another's or an unknown one. */
    private Ad own(Call call) {
        Ad ad = ads.get(call.first("id"));
        return ad != null && ad.owner == sessions.account(call) ? ad : null;
    }

    private String edit(Call call) {
        Ad ad = own(call);
        if (ad == null) {
            return "No such ad";
        }
        ad.content = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
        return "";
    }

    private JsonObject imageSet(Call call) {
        Ad ad = own(call);
        JsonObject reply = new JsonObject();
        if (ad == null) {
            reply.addProperty("message", "No such ad");
            return reply;
        }
        String md5 = call.first("md5");
        String name = md5s.get(md5);
        if (call.body.length > 0) {
            name = imageAddress(call.baseUrl, ad.id + "-" + (images.size() + 1) + ".jpg");
            images.put(name, call.body);
            md5s.put(md5, name);
        }
        if (name != null) {
            int index = (int) call.number("index", ad.images.size());
            if (index < ad.images.size()) {
                ad.images.set(index, name);
            } else {
                ad.images.add(name);
            }
            reply.addProperty("id", name);
        }
        return reply;
    }

    /** The address under which ad_image gives back the image of that name. */
    private static String imageAddress(String baseUrl, String name) {
        return baseUrl + "ad_image?name=" + name;
    }

    private String imageDel(Call call) {
        Ad ad = own(call);
        if (ad == null) {
            return "No such ad";
        }
        ad.images.remove(call.first("image"));
        return "";
    }

    private JsonObject publish(Call call) {
        Ad ad = own(call);
        if (ad != null) {
            ad.published = call.number("remove", 0) == 0;
        }
        return success(ad != null);
    }

    private JsonObject delete(Call call) {
        Ad ad = own(call);
        if (ad != null) {
            ads.remove(ad.id);
        }
        return success(ad != null);
    }

    private static JsonObject success(boolean done) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", done ? 1 : 0);
        return reply;
    }
}
