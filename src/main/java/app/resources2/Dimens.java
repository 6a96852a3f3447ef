/*
 * Holds a flat table of public static int fields, each set to a fixed number when the class is
 * initialized, with no methods at all. Callers read them by qualified name, for example
 * Dimens.button_height, and receive the bare int. Because no field is final, none is a
 * compile-time constant. A caller's read is not inlined at build time; it fetches whatever the
 * field holds at that moment, and any code can overwrite a field for every later reader in the
 * same process.
 */
package app.resources2;

/**
 * Abstract and without a declared constructor, so it can't be created with new. The first read of
 * any field triggers class initialization, which assigns every value in this listing at once.
 */
public abstract class Dimens {
  /**
   * Names with a leading underscore are fields in their own right, separate from their unprefixed
   * look-alikes and carrying other numbers. For example, this one is 2131165184 while
   * button_inset_vertical_material is 2131165335, so dropping or adding the underscore silently
   * changes the value a caller gets. The largest value here, 2131166238, is below
   * Integer.MAX_VALUE (2147483647), so every literal fits in int without overflow.
   */
  public static int _button_inset_vertical_material = 2131165184;
  
  public static int _new_order_add_address_margin = 2131165185;
  
  public static int _new_order_add_price_close_margin = 2131165186;
  
  public static int _new_order_address_line2_margin_bottom = 2131165187;
  
  public static int _new_order_comment_margin_bottom = 2131165188;
  
  public static int _offer_prepayment_margin_bottom = 2131165189;
  
  /**
   * Another underscore twin: this holds 2131165190, while order_address_padding_right further down
   * holds 2131166120.
   */
  public static int _order_address_padding_right = 2131165190;
  
  public static int _order_addresses_padding = 2131165191;
  
  public static int _order_bonus_margin = 2131165192;
  
  public static int _review_button_margin = 2131165193;
  
  public static int _search_margin_container_left = 2131165194;
  
  /**
   * Values rise down the listing, which runs in character-code order of the names, with underscore
   * sorting before letters. They are not consecutive: the field above holds 2131165194 and this
   * one 2131165270, so neighbours can't be assumed to differ by one.
   */
  public static int abc_text_size_menu_material = 2131165270;
  
  public static int actionbar_height = 2131165276;
  
  /**
   * A separate field from actionbar_height (2131165277 against 2131165276); nothing here links the
   * two values.
   */
  public static int actionbar_height_small = 2131165277;
  
  public static int actionbar_home_margin = 2131165278;
  
  public static int actionbar_home_margin_right = 2131165279;
  
  public static int actionbar_item_width = 2131165281;
  
  public static int actionbar_progress_size = 2131165282;
  
  public static int actionbar_tab_text = 2131165283;
  
  public static int actionbar_text = 2131165284;
  
  public static int actionbar_text2 = 2131165285;
  
  public static int actionbar_title_padding_right = 2131165286;
  
  /**
   * The trailing 0 only makes this a distinct name; it holds 2131165287, one above
   * actionbar_title_padding_right at 2131165286.
   */
  public static int actionbar_title_padding_right0 = 2131165287;
  
  public static int ad_actions_margin = 2131165288;
  
  public static int ad_actions_padding = 2131165289;
  
  public static int ad_actions_padding_top_bottom = 2131165290;
  
  public static int ad_image_padding = 2131165291;
  
  public static int ad_item_image = 2131165292;
  
  public static int ad_list_image = 2131165293;
  
  public static int add_price_comment_below_margin = 2131165294;
  
  public static int add_price_comment_fit_below_margin = 2131165295;
  
  public static int add_price_height = 2131165296;
  
  public static int add_price_item = 2131165297;
  
  public static int add_price_list_width = 2131165298;
  
  public static int add_price_padding = 2131165299;
  
  public static int add_price_round = 2131165300;
  
  public static int add_prices_margin_bottom = 2131165301;
  
  public static int add_prices_margin_top = 2131165302;
  
  public static int address_point_marker = 2131165303;
  
  public static int address_tab_margin = 2131165304;
  
  public static int address_tabs_shrink = 2131165305;
  
  public static int addresses_tabs_min_height = 2131165306;
  
  public static int alert_dialog_button_min_height = 2131165307;
  
  public static int alert_dialog_button_min_width = 2131165308;
  
  public static int alert_dialog_button_text = 2131165309;
  
  public static int alert_dialog_icon_margin = 2131165310;
  
  /**
   * Paired by name with app_minimumsize_w below (2131165311 and 2131165312), but the class keeps
   * no relation between the two numbers.
   */
  public static int app_minimumsize_h = 2131165311;
  
  public static int app_minimumsize_w = 2131165312;
  
  public static int autocomplete_found_addresses = 2131165314;
  
  public static int autocomplte_location_text = 2131165315;
  
  /**
   * Nothing in this class ties banner_max_height to banner_min_height. They are two independent
   * ints, and no ordering between what they refer to is checked here.
   */
  public static int banner_max_height = 2131165316;
  
  public static int banner_min_height = 2131165317;
  
  public static int bar_timer_padding_bottom = 2131165318;
  
  public static int bar_timer_padding_left = 2131165319;
  
  public static int bar_timer_padding_right = 2131165320;
  
  public static int bar_timer_padding_top = 2131165321;
  
  public static int bg_add_price_stroke = 2131165322;
  
  public static int bonus_share_header_margin = 2131165323;
  
  public static int bonus_share_mid_margin = 2131165324;
  
  public static int btn_checkbox_scale = 2131165325;
  
  public static int btn_round_price = 2131165326;
  
  public static int button_elevation_material = 2131165327;
  
  public static int button_fit_padding = 2131165328;
  
  public static int button_height = 2131165329;
  
  /**
   * The suffixed button_height fields go 0 and then 2, with no button_height1 declared, so code
   * naming button_height1 would not compile against this class.
   */
  public static int button_height0 = 2131165330;
  
  public static int button_height2 = 2131165331;
  
  public static int button_height_action_bar = 2131165332;
  
  public static int button_height_small = 2131165333;
  
  public static int button_inset_horizontal_material = 2131165334;
  
  public static int button_inset_vertical_material = 2131165335;
  
  public static int button_on_map = 2131165336;
  
  public static int button_on_map_padding_bottom = 2131165337;
  
  public static int button_on_map_padding_left_right = 2131165338;
  
  public static int button_padding = 2131165339;
  
  public static int button_padding_horizontal_material = 2131165340;
  
  public static int button_padding_rounded = 2131165341;
  
  public static int button_padding_vertical0 = 2131165342;
  
  public static int button_padding_vertical_material = 2131165343;
  
  public static int button_payment_corner = 2131165344;
  
  public static int button_text = 2131165345;
  
  public static int button_text_small = 2131165346;
  
  public static int car_arrived_asterisk_padding = 2131165347;
  
  public static int car_arrived_buttons = 2131165348;
  
  public static int car_arrived_free_wait = 2131165349;
  
  public static int car_arrived_number = 2131165350;
  
  public static int car_arrived_number_black = 2131165351;
  
  public static int car_arrived_number_padding = 2131165352;
  
  public static int car_arrived_number_plate = 2131165353;
  
  public static int car_arrived_padding_left = 2131165354;
  
  public static int car_arrived_padding_right = 2131165355;
  
  public static int car_arrived_padding_top = 2131165356;
  
  public static int car_arrived_padding_top_bottom = 2131165357;
  
  public static int car_arrived_plate_corners = 2131165358;
  
  public static int car_arrived_price_padding = 2131165359;
  
  public static int car_name = 2131165360;
  
  public static int car_number = 2131165361;
  
  public static int car_number_asterisk_padding = 2131165362;
  
  public static int car_number_padding_top_bottom = 2131165363;
  
  public static int car_number_plate = 2131165364;
  
  public static int car_number_plate_padding = 2131165365;
  
  public static int car_number_plate_radius = 2131165366;
  
  public static int chat_author = 2131165370;
  
  /**
   * The control_corner_material family shares a prefix only: each member is assigned its own
   * literal, 2131165379 through 2131165382, and changing one leaves the others as they are.
   */
  public static int control_corner_material = 2131165379;
  
  public static int control_corner_material_circle_small = 2131165380;
  
  public static int control_corner_material_rounded_half = 2131165381;
  
  public static int control_corner_material_rounded_small = 2131165382;
  
  public static int control_inset_material = 2131165383;
  
  public static int control_material_rounded_padding = 2131165384;
  
  public static int control_padding_material = 2131165385;
  
  public static int counter = 2131165386;
  
  public static int counter_padding = 2131165387;
  
  public static int date_width = 2131165388;
  
  public static int date_with_time_width = 2131165389;
  
  public static int delete_image_button_height = 2131165391;
  
  public static int delete_round = 2131165392;
  
  public static int delete_size = 2131165393;
  
  public static int delete_tag_size = 2131165394;
  
  public static int delete_tag_width = 2131165395;
  
  public static int delete_width = 2131165396;
  
  /**
   * The dialog_ button fields are distinct from the plain button_ ones. This is 2131165445, while
   * button_inset_horizontal_material is 2131165334, so code using one in place of the other reads
   * a different number.
   */
  public static int dialog_button_inset_horizontal_material = 2131165445;
  
  public static int dialog_button_inset_vertical_material = 2131165446;
  
  public static int dialog_button_padding_horizontal_material = 2131165447;
  
  public static int dialog_button_padding_vertical_material = 2131165448;
  
  public static int dialog_control_padding_material = 2131165449;
  
  public static int dialog_min_width_major = 2131165450;
  
  public static int dialog_min_width_minor = 2131165451;
  
  public static int dialog_min_width_minor_wide = 2131165452;
  
  public static int dialog_padding_material = 2131165453;
  
  public static int dialog_permissions_buttons_margin_top = 2131165454;
  
  public static int dialog_permissions_padding_top_bottom = 2131165455;
  
  public static int dialog_permissions_reg_margin = 2131165456;
  
  public static int dialog_review_stars_margin = 2131165457;
  
  public static int dialog_shadow = 2131165458;
  
  public static int driver_coords_notice_padding_horizontal = 2131165461;
  
  public static int driver_coords_notice_padding_vertical = 2131165462;
  
  public static int drivers_actions_padding = 2131165463;
  
  public static int drivers_count_margin = 2131165464;
  
  public static int drivers_list_padding = 2131165465;
  
  public static int dropdown_padding_left = 2131165466;
  
  public static int dropdown_padding_right = 2131165467;
  
  public static int first_last_tip_item_margin = 2131165471;
  
  /**
   * Holds its own literal, 2131165474, and is not computed from delete_image_button_height
   * (2131165391). Changing that field does not change this one.
   */
  public static int half_delete_image_button_height = 2131165474;
  
  public static int history_button_min_width = 2131165482;
  
  public static int history_item_icon_height = 2131165483;
  
  public static int icon_card_height = 2131165519;
  
  public static int icon_card_padding_bottom = 2131165520;
  
  public static int icon_card_padding_top = 2131165521;
  
  public static int icon_card_width = 2131165522;
  
  public static int list_divider = 2131165526;
  
  public static int list_divider_padding_autocomplete = 2131165527;
  
  /**
   * Like every field here, this one can be reassigned at runtime. There is a single copy per
   * loaded class, so a write is seen by later readers; without volatile or other synchronization,
   * though, the Java memory model does not promise that another thread sees the new value.
   */
  public static int list_item_height = 2131165528;
  
  public static int list_item_height_large = 2131165529;
  
  public static int list_item_height_small = 2131165530;
  
  public static int list_item_padding_right = 2131165531;
  
  public static int list_item_padding_right_small = 2131165532;
  
  public static int list_selector_round_radius = 2131165533;
  
  /**
   * The cyr and eng logo sizes are four independent fields (2131165534 to 2131165537). The splash_
   * versions further down hold different numbers again.
   */
  public static int logo_cyr_height = 2131165534;
  
  public static int logo_cyr_width = 2131165535;
  
  public static int logo_eng_height = 2131165536;
  
  public static int logo_eng_width = 2131165537;
  
  /**
   * Another jump in the sequence: logo_eng_width above holds 2131165537 and this field 2131165832.
   */
  public static int map_bottom_padding = 2131165832;
  
  public static int map_min_draw_height = 2131165833;
  
  public static int map_min_height = 2131165834;
  
  public static int map_timer_text = 2131165835;
  
  public static int menu_left_padding = 2131165873;
  
  public static int menu_medium_margin = 2131165874;
  
  public static int menu_size = 2131165875;
  
  public static int message_padding_large = 2131165876;
  
  public static int message_padding_small = 2131165877;
  
  public static int message_spacer = 2131165878;
  
  public static int message_spacer_first = 2131165879;
  
  public static int messages_footer = 2131165880;
  
  /**
   * The sequence jumps here from messages_footer at 2131165880 to 2131166076.
   */
  public static int new_message_margin = 2131166076;
  
  public static int new_message_margin_right = 2131166077;
  
  public static int new_order_add_price_padding = 2131166078;
  
  public static int new_order_address_texts_margin = 2131166079;
  
  public static int new_order_comment_margin = 2131166080;
  
  public static int new_order_details_button_width = 2131166081;
  
  public static int new_order_details_drawable_padding = 2131166082;
  
  public static int new_order_icon_margin = 2131166083;
  
  public static int new_order_payment_padding = 2131166084;
  
  public static int new_order_tariff_group_text = 2131166085;
  
  public static int new_order_tariff_height = 2131166086;
  
  /**
   * A separate field from new_order_tariff_height (2131166087 against 2131166086). Picking one or
   * the other is up to the caller; this class does not choose between them.
   */
  public static int new_order_tariff_height_with_groups = 2131166087;
  
  public static int new_order_tariff_image_height = 2131166088;
  
  public static int new_order_tariff_padding = 2131166089;
  
  public static int new_order_tariff_text = 2131166090;
  
  public static int new_order_tariff_width = 2131166091;
  
  public static int new_order_tariffs_padding = 2131166092;
  
  public static int new_order_time_add_prices_padding_inner = 2131166093;
  
  public static int new_order_time_button_padding = 2131166094;
  
  public static int new_order_time_compound_padding = 2131166095;
  
  public static int new_order_tip_item_padding = 2131166096;
  
  public static int new_order_tip_item_padding2 = 2131166097;
  
  public static int notepad_overlay_text_padding_bottom = 2131166098;
  
  public static int offer_margins = 2131166114;
  
  public static int order_actions = 2131166115;
  
  public static int order_actions_padding = 2131166116;
  
  public static int order_actions_padding_bottom = 2131166117;
  
  public static int order_actions_padding_top = 2131166118;
  
  public static int order_address = 2131166119;
  
  public static int order_address_padding_right = 2131166120;
  
  public static int order_address_suggest = 2131166121;
  
  public static int order_address_text1 = 2131166122;
  
  public static int order_address_text2 = 2131166123;
  
  public static int order_addresses_padding = 2131166124;
  
  public static int order_addresses_padding_top = 2131166125;
  
  public static int order_buttons = 2131166126;
  
  public static int order_buttons_text = 2131166127;
  
  public static int order_car_pane_padding = 2131166128;
  
  public static int order_comment_margin = 2131166129;
  
  public static int order_comment_mic_margin = 2131166130;
  
  public static int order_container_addresses_margin_top = 2131166131;
  
  public static int order_container_margin_bottom = 2131166132;
  
  public static int order_counter = 2131166133;
  
  public static int order_divider_margin_right = 2131166134;
  
  public static int order_driver_top = 2131166135;
  
  public static int order_icon = 2131166136;
  
  public static int order_label = 2131166137;
  
  public static int order_padding_right = 2131166138;
  
  public static int order_paid_margin = 2131166139;
  
  public static int order_payment_button_width = 2131166140;
  
  public static int order_payment_drawable_padding = 2131166141;
  
  public static int order_payment_min_height = 2131166142;
  
  public static int order_payment_padding_horizontal = 2131166143;
  
  public static int order_payment_select_width = 2131166144;
  
  public static int order_payment_space_width = 2131166145;
  
  /**
   * Distinct from order_payment_space_width at 2131166145; the _for_dialog name gives a second
   * field with its own value, not a derived one.
   */
  public static int order_payment_space_width_for_dialog = 2131166146;
  
  public static int order_payment_text_margin_horizontal = 2131166147;
  
  public static int order_payment_width = 2131166148;
  
  public static int order_price = 2131166149;
  
  public static int order_price_label_margin = 2131166150;
  
  public static int order_price_padding = 2131166151;
  
  public static int order_price_padding_left_right = 2131166152;
  
  public static int order_price_padding_margin = 2131166153;
  
  public static int order_price_text = 2131166154;
  
  public static int order_review_image_size = 2131166155;
  
  public static int order_review_positive_height = 2131166156;
  
  public static int order_review_star_min_width = 2131166157;
  
  public static int order_review_stars_pading = 2131166158;
  
  public static int order_status_padding = 2131166159;
  
  public static int order_text = 2131166160;
  
  public static int order_text_medium = 2131166161;
  
  public static int order_text_small = 2131166162;
  
  public static int order_wait_padding_bottom = 2131166163;
  
  public static int order_wait_padding_top = 2131166164;
  
  public static int order_wait_text_margin = 2131166165;
  
  public static int order_wait_text_margin2 = 2131166166;
  
  public static int order_wait_timer_margin = 2131166167;
  
  public static int overlay_button_margin_top = 2131166168;
  
  /**
   * padding_right2 and padding_right2_mini are consecutive (2131166169 and 2131166170) but
   * unrelated in code; neither is computed from the other.
   */
  public static int padding_right2 = 2131166169;
  
  public static int padding_right2_mini = 2131166170;
  
  public static int paid_wait_arrived = 2131166171;
  
  public static int paid_waiting_text_margin = 2131166172;
  
  public static int payment_logo_width = 2131166173;
  
  public static int payment_method_margin = 2131166174;
  
  public static int payment_method_name_min_width = 2131166175;
  
  public static int popup_elevation = 2131166176;
  
  public static int price_mascot_size = 2131166177;
  
  /**
   * Holds 2131166178, one above price_mascot_size, and is a plain literal rather than half of that
   * field. Halving 2131166177 with integer division would give 1065583088, which is not this
   * value.
   */
  public static int price_mascot_size_half = 2131166178;
  
  public static int price_popup_margin = 2131166179;
  
  public static int price_popup_margin_new_order = 2131166180;
  
  public static int radar_circle_size = 2131166181;
  
  public static int radar_line_shift = 2131166182;
  
  public static int radar_size = 2131166183;
  
  /**
   * Same pattern as the mascot pair: radar_size_half is its own literal, 2131166184, following
   * radar_size at 2131166183.
   */
  public static int radar_size_half = 2131166184;
  
  public static int rating = 2131166185;
  
  public static int receipt_final = 2131166186;
  
  public static int resolved_address_button_padding_horizontal = 2131166187;
  
  public static int resolved_address_text = 2131166188;
  
  public static int resolved_address_width = 2131166189;
  
  public static int review_large_margin = 2131166190;
  
  public static int review_negative_item = 2131166191;
  
  public static int review_order_button_margin_left = 2131166192;
  
  public static int review_order_padding = 2131166193;
  
  public static int review_padding_bottom = 2131166194;
  
  public static int review_small_margin = 2131166195;
  
  public static int sbp_bank_icon = 2131166196;
  
  /**
   * A separate field from sbp_bank_icon (2131166197 against 2131166196); code meaning the
   * in-dialog variant has to name this one.
   */
  public static int sbp_bank_icon_in_dialog = 2131166197;
  
  public static int scroll_bar_min_size = 2131166198;
  
  public static int search_margin_item = 2131166199;
  
  public static int search_margin_right = 2131166200;
  
  public static int select_dialog_drawable_padding = 2131166201;
  
  public static int select_dialog_padding_start = 2131166202;
  
  public static int shadow = 2131166203;
  
  public static int spacing_medium = 2131166204;
  
  public static int splash_logo_cyr_height = 2131166205;
  
  public static int splash_logo_cyr_width = 2131166206;
  
  public static int splash_logo_eng_height = 2131166207;
  
  public static int splash_logo_eng_width = 2131166208;
  
  public static int tariff_feature_margin_vertical = 2131166210;
  
  public static int tariff_image_height = 2131166211;
  
  public static int text_bonus_code = 2131166212;
  
  /**
   * The text_ values follow the name sort, not any ranking by size. For example, text_huge is
   * 2131166213 and text_tiny 2131166219, so comparing these ints says nothing about which entry is
   * larger.
   */
  public static int text_huge = 2131166213;
  
  public static int text_large = 2131166214;
  
  public static int text_medium = 2131166215;
  
  public static int text_size_pay_button = 2131166216;
  
  public static int text_small = 2131166217;
  
  public static int text_small2 = 2131166218;
  
  public static int text_tiny = 2131166219;
  
  public static int time_width = 2131166220;
  
  public static int timer_text = 2131166221;
  
  public static int update_text = 2131166230;
  
  public static int use_bonuses_width = 2131166236;
  
  public static int wait_radius = 2131166237;
  
  /**
   * The last field. Keeping new entries in character-code order of name, with values rising,
   * matches the rest of the listing, though nothing in the class enforces either.
   */
  public static int wait_timer = 2131166238;
}
