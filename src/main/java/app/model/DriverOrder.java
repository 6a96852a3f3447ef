/*
 * Gson model of an order as the server reports it, extending Order with status, driver position,
 * payment, stops and map-zone data. Several text fields come with a matching long field whose key
 * ends in _time or _ver. The transient fields hold derived or runtime forms that Gson neither
 * reads nor writes, so they start null or zero after parsing and other code fills them. isPaid
 * decides from a single bit of the inherited flags.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import geo.GeoPoint;
import java.util.Map;
import overlay.LatLng;

public final class DriverOrder extends Order {
    @SerializedName("status")
    public int status;
    @SerializedName("status2")
    public String secondaryStatus;
    /**
     * Starts at -1 and keeps that value when the JSON has no "elapsed" key. This works because
     * Gson builds the object through the implicit no-argument constructor and leaves absent keys
     * untouched.
     */
    @SerializedName("elapsed")
    public long elapsed = -1;
    @SerializedName("points")
    public double points[][];
	@SerializedName("offers")
	public FlaggedAmount[] offers;
    @SerializedName("driver_comment")
	public String driverComment;
    @SerializedName("driver_lat")
	public double driverLat;
    @SerializedName("driver_lon")
    public double driverLon;
    @SerializedName("driver_name")
	public String driverName;
	@SerializedName("header")
    public String header;
    @SerializedName("ep")
	public String ep;
	@SerializedName("ep_points")
	public String epPoints;
	@SerializedName("ep_to")
	public String epTo;
    @SerializedName("ep_ver")
	public long epVer;
    @SerializedName("ep_to_ver")
	public long epToVer;
	@SerializedName("addresses")
	public String addresses[];
	@SerializedName("call_driver")
	public long callDriver[];
    @SerializedName("add_prices")
	public int addPrices[];
    @SerializedName("cancel_warning")
	public String cancelWarning;
	@SerializedName("driver_eta")
	public int driverEta;
    @SerializedName("all_payment_methods")
	public PaymentMethod allPaymentMethods[];
	@SerializedName("negative")
    public String negative[];
	@SerializedName("positive")
    public String positive[];
	@SerializedName("free_wait")
	public String freeWait;
	@SerializedName("prepaid_wait")
	public int prepaidWait;
	@SerializedName("help_message")
	public String helpMessage;
	@SerializedName("prev_order_lat")
	public double prevOrderLat;
	@SerializedName("prev_order_lon")
	public double prevOrderLon;
	@SerializedName("raise_amount")
	public long raiseAmount;
	@SerializedName("status_text")
	public String statusText;
	@SerializedName("sbp")
	public String sbp;
	@SerializedName("sbol")
	public String sbol;
	@SerializedName("stops")
	public LatLng[] stops;
	@SerializedName("folders")
	public String folders;
	@SerializedName("folders_time")
	public long foldersTime;
	@SerializedName("tags")
	public String tags;
	@SerializedName("tags_time")
	public long tagsTime;
	@SerializedName("extra_options")
	public String extraOptions;

	@SerializedName("route")
	public String route;
	@SerializedName("zones")
	public String zonesText;
	@SerializedName("zones_time")
	public long zonesTime;
	@SerializedName("areas")
	public String areasText;
	@SerializedName("areas_time")
	public long areasTime;
	@SerializedName("valid_until")
	public long validUntil;
	@SerializedName("visible_until")
	public long visibleUntil;

	/** zonesText and areasText parsed, by PaymentUtils.mergeOrders. */
	public transient geo.Zone[] zones, areas;

	/**
	 * The parsed forms of folders, tags and extraOptions, filled when saved orders are restored.
	 */
	public transient String[] parsedFolders, parsedTags;
	public transient Map<String, String> parsedExtraOptions;


	/**
	 * Volatile, so an array assigned on one thread is visible to other threads without locking.
	 * Both caches are transient and start null after JSON parsing.
	 */
	public transient volatile GeoPoint[] epCache, epToCache;

	/**
	 * The elapsedRealtime at which the order was completed, 0 while it is not; the order panel
	 * restores a saved review within ten minutes of it and sends it with the review.
	 */
	public transient long completedAt;

    /**
     * True when bit 16 (0x10) of the inherited flags is set, whatever the other bits are; for
     * example, flags 17 gives true and flags 15 gives false.
     */
    @Override
    public final boolean isPaid() {
	    return((flags & 16) != 0);
    }
}
