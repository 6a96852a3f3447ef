/*
 * Gson model of the configuration reply. It adds tariffs, currency, banner, bonus and payment
 * limits, polling periods, push server, map and address database sources, notepad and history
 * settings, agreement texts, payment methods and regions to the fields inherited from
 * CityResponse, so one parse fills both sets of keys. Fields with initializers keep those values
 * when the JSON omits their keys, because Gson runs the implicit no-argument constructor. The
 * static block creates a ConfigHolder when the class initializes.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ConfigResponse extends CityResponse
{
	static {
		// companion instance
		new ConfigHolder(null);
	}

	@SerializedName("tariffs")
	public OrderType[] tariffs;

	@SerializedName("currency")
	public String currency;

	@SerializedName("currency_code")
	public String currencyCode;

	@SerializedName("currency_flags")
	public int currencyFlags;

	@SerializedName("banner")
	public Banner banner;

	@SerializedName("near_to_address_distance")
	public int nearToAddressDistance;

	@SerializedName("message")
	public String message;
	@SerializedName("rules")
	public String rules;

	@SerializedName("phone")
	public long phone;
	/**
	 * Declared as Integer rather than int, so an absent reg stays null and can be told apart from
	 * 0.
	 */
	@SerializedName("reg")
	public Integer reg;
	@SerializedName("bonus_program")
	public int     bonusProgram;

	@SerializedName("bonus_amount_max")
	public long bonusAmountMax;
	/**
	 * Stays 2000 unless the reply sets min_forced_payment.
	 */
	@SerializedName("min_forced_payment")
	public long minForcedPayment = 2000;
	@SerializedName("bonus_amount_hard")
	public long bonusAmountHard;

	@SerializedName("add_prices")
	public ServiceOption[] addPrices;

	@SerializedName("sbp_rev")
	public String sbpRev;
	@SerializedName("success")
	public int    success;

	@SerializedName("set_payment_method")
	public Merchant setPaymentMethod;

	@SerializedName("map")
	public int map;

	@SerializedName("token")
	public String token;
	@SerializedName("time")
	public String time;
	/**
	 * -1 is kept when tz_offset is absent, which keeps it distinct from a real zero offset.
	 */
	@SerializedName("tz_offset")
	public int    tzOffset = -1;
	@SerializedName("timestamp")
	public int    timestamp;

	@SerializedName("period")
	public int period;
	@SerializedName("period_bg")
	public int periodBg;

	@SerializedName("period_idle")
	public int periodIdle;
	@SerializedName("push_host")
	public String pushHost;
	@SerializedName("push_port")
	public int    pushPort;
	@SerializedName("push_reauth")
	public int    pushReauth;

	/**
	 * Array fields stay null when their key is absent, so readers must allow for null rather than
	 * an empty array.
	 */
	@SerializedName("osm_tiles_urls")
	public String[] osmTilesUrls;
	@SerializedName("address_db_url")
	public String   addressDbUrl;

	@SerializedName("same_db_cities")
	public int[] sameDbCities;

	/**
	 * -1 is kept when paid_wait_alarm is absent.
	 */
	@SerializedName("paid_wait_alarm")
	public int paidWaitAlarm = -1;
	@SerializedName("notepad_blacklist")
	public String[] notepadBlacklist;
	@SerializedName("history")
	public TariffInfo[] history;

	@SerializedName("history_enable")
	public String historyEnable;
	@SerializedName("history_wave")
	public int    historyWave;

	@SerializedName("home")
	public int home;
	@SerializedName("sfn")
	public int sfn;
	@SerializedName("ads")
	public int ads;

	@SerializedName("positive")
	public ImageItem[] positive;
	@SerializedName("negative")
	public IncompatibleItem[] negative;

	@SerializedName("agreement_url")
	public String   agreementUrl;
	@SerializedName("agreement_name")
	public String   agreementName;
	@SerializedName("agreement_label1")
	public String   agreementLabel1;
	@SerializedName("agreement_label2")
	public String   agreementLabel2;
	@SerializedName("default_order_type")
	public String   defaultOrderType;
	@SerializedName("order_button")
	public String   orderButton;
	@SerializedName("perm")
	public String[] perm;
	@SerializedName("perm_phone_btn")
	public String   permPhoneBtn;
	/**
	 * The field name keeps the JSON key's underscore spelling.
	 */
	@SerializedName("update_url")
	public String update_url;
	@SerializedName("notepad_wave")
	public int    notepadWave;
	@SerializedName("negative_limit")
	public int    negativeLimit;
	@SerializedName("time_between_clicks")
	public int    timeBetweenClicks;

	@SerializedName("period_bg_preorder")
	public int periodBgPreorder;

	@SerializedName("auth_info")
	public AuthInfoResponse authInfo;

	@SerializedName("payment_methods")
	public PaymentMethod[] paymentMethods;

	@SerializedName("regions")
	public CountriesData regions;
}
