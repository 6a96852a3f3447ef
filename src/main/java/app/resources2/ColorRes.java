/*
 * Holds a fixed table of named int color identifiers, one public static field per name, that other
 * code reads by name. Nothing here resolves or computes a color; the class only stores numbers,
 * and their values rise in the same order as the names are listed. The fields are not final, so
 * every read happens at run time and any code in the program may reassign one. Light and night
 * forms of a color are separate fields, and nothing here chooses between them; the caller must
 * pick the right field itself.
 */
package app.resources2;

/**
 * Being abstract, the class cannot be created with new, so its fields are reached only through the
 * class name. It declares no methods, so a subclass would gain no behavior from it. The 378
 * fields, from 2131099675 up to 2131100707, cover a span of 1032 values, so most numbers in that
 * span belong to no field here.
 */
public abstract class ColorRes {
    /**
     * These fields are not compile-time constants because they are not final, so none can be a
     * case label in a switch statement. Code that branches on these ids has to compare with
     * if/else instead. This base/night pair differs by 4 (2131099675 and 2131099679), not by 1.
     */
    public static int actionbar_background = 2131099675;
    public static int actionbar_background_night = 2131099679;
    public static int actionbar_foreground = 2131099681;
    public static int actionbar_foreground_night = 2131099682;
    public static int actionbar_text = 2131099683;
    /**
     * The two dim forms are listed between the base and its night form, so alert_dialog_button
     * (2131099686) and alert_dialog_button_night (2131099689) differ by 3. No single offset maps a
     * base id to its night id across the table.
     */
    public static int alert_dialog_button = 2131099686;
    public static int alert_dialog_button_dim = 2131099687;
    public static int alert_dialog_button_dim_night = 2131099688;
    public static int alert_dialog_button_night = 2131099689;
    public static int amber900 = 2131099690;
    /**
     * background (2131099693) and background_night (2131099716) are 23 apart, while background01
     * and background01_night just below them are 1 apart. Adding a fixed amount to a base id
     * therefore cannot find its night form.
     */
    public static int background = 2131099693;
    public static int background01 = 2131099694;
    public static int background01_night = 2131099695;
    public static int background02 = 2131099696;
    public static int background02_night = 2131099697;
    public static int background03 = 2131099698;
    public static int background03_night = 2131099699;
    public static int background05 = 2131099700;
    public static int background05_night = 2131099701;
    public static int background07 = 2131099702;
    public static int background07_night = 2131099703;
    public static int background3_70 = 2131099704;
    public static int background_black2 = 2131099705;
    public static int background_dim_night = 2131099706;
    public static int background_main = 2131099709;
    public static int background_main_70 = 2131099710;
    public static int background_main_half = 2131099711;
    public static int background_main_night = 2131099712;
    public static int background_main_transparent = 2131099713;
    public static int background_night = 2131099716;
    public static int background_shadow_end = 2131099717;
    public static int background_shadow_end_night = 2131099718;
    public static int bg_chat_status = 2131099719;
    public static int bg_chat_status_night = 2131099720;
    public static int bg_offers = 2131099721;
    public static int bg_offers_night = 2131099722;
    /**
     * These names are numbered from 0, whereas btn_add_price, point and resolved_address below
     * start at 1. In the shown values the base ids step by 2 (2131099723, 2131099725), and each
     * night id is its base plus 1.
     */
    public static int bg_order_address0 = 2131099723;
    public static int bg_order_address0_night = 2131099724;
    public static int bg_order_address1 = 2131099725;
    public static int bg_order_address1_night = 2131099726;
    public static int bg_popup = 2131099727;
    public static int black = 2131099728;
    public static int black50 = 2131099729;
    public static int black_transparent = 2131099730;
    public static int blue = 2131099731;
    public static int blue100 = 2131099732;
    public static int blue200 = 2131099733;
    public static int blue300 = 2131099734;
    public static int blue400 = 2131099735;
    /**
     * blue50 (2131099736) has a higher value than blue400 (2131099735) because the names are
     * ordered as text, not as numbers. Sorting these ids by value does not put the shades in
     * numeric order. None of the numbered families here has a 500 field.
     */
    public static int blue50 = 2131099736;
    public static int blue600 = 2131099737;
    public static int blue700 = 2131099738;
    public static int blue700_dim = 2131099739;
    public static int blue800 = 2131099740;
    public static int blue900 = 2131099741;
    public static int blue_a100 = 2131099742;
    public static int blue_a100_dim = 2131099743;
    public static int blue_a200 = 2131099744;
    public static int blue_a400 = 2131099745;
    public static int blue_a700 = 2131099746;
    public static int blue_gray = 2131099747;
    public static int blue_gray100 = 2131099748;
    public static int blue_gray200 = 2131099749;
    public static int blue_gray300 = 2131099750;
    public static int blue_gray400 = 2131099751;
    public static int blue_gray50 = 2131099752;
    public static int blue_gray600 = 2131099753;
    public static int blue_gray700 = 2131099754;
    public static int blue_gray800 = 2131099755;
    public static int blue_gray900 = 2131099756;
    public static int blue_grey_900 = 2131099757;
    public static int blue_grey_950 = 2131099758;
    public static int blue_night = 2131099759;
    public static int blue_pressed = 2131099760;
    public static int blue_pressed_night = 2131099761;
    public static int bonus = 2131099762;
    /**
     * There is a gap of 7 after bonus (2131099762), so values are not contiguous. In the shown
     * values, the base id for price N is 2131099769 + 2*(N-1), and its night id is that plus 1.
     * For N = 5 this gives 2131099777 and 2131099778, matching the fields below. Reassigning any
     * one field breaks this pattern.
     */
    public static int btn_add_price1 = 2131099769;
    public static int btn_add_price1_night = 2131099770;
    public static int btn_add_price2 = 2131099771;
    public static int btn_add_price2_night = 2131099772;
    public static int btn_add_price3 = 2131099773;
    public static int btn_add_price3_night = 2131099774;
    public static int btn_add_price4 = 2131099775;
    public static int btn_add_price4_night = 2131099776;
    public static int btn_add_price5 = 2131099777;
    public static int btn_add_price5_night = 2131099778;
    /**
     * There is no btn_blue field for this night form; the nearest base name is button_blue. A
     * night name therefore cannot always be built by adding a suffix to an existing base name.
     */
    public static int btn_blue_night = 2131099779;
    public static int btn_chat_order = 2131099780;
    public static int btn_chat_order_night = 2131099781;
    public static int btn_default = 2131099782;
    public static int btn_disabled = 2131099783;
    public static int btn_disabled_white = 2131099784;
    public static int btn_green = 2131099785;
    public static int btn_green_alt = 2131099786;
    public static int btn_green_alt_night = 2131099787;
    public static int btn_green_night = 2131099788;
    public static int btn_material = 2131099789;
    public static int btn_material_night = 2131099790;
    public static int btn_new_code = 2131099791;
    public static int btn_new_code_night = 2131099792;
    /**
     * "night" sits in the middle of these two names rather than at the end. Going by name, they
     * pair with btn_default (2131099782) and btn_disabled (2131099783), which are 11 values
     * earlier.
     */
    public static int btn_night_default = 2131099793;
    public static int btn_night_disabled = 2131099794;
    public static int btn_on_map = 2131099795;
    public static int btn_orange = 2131099796;
    public static int btn_orange_alt = 2131099797;
    public static int btn_orange_alt_night = 2131099798;
    public static int btn_orange_night = 2131099799;
    public static int btn_payment = 2131099800;
    public static int btn_payment_night = 2131099801;
    public static int btn_payment_sber_light = 2131099802;
    public static int btn_payment_sber_night = 2131099803;
    public static int btn_tariff_bg = 2131099804;
    public static int btn_tariff_bg_night = 2131099805;
    public static int btn_tariff_stroke = 2131099806;
    public static int btn_tariff_stroke_night = 2131099807;
    public static int btn_tip = 2131099808;
    public static int btn_tip_night = 2131099809;
    public static int btn_white_material = 2131099810;
    public static int button_blue = 2131099811;
    public static int button_blue_night = 2131099812;
    public static int button_secondary = 2131099815;
    public static int button_secondary_night = 2131099816;
    /**
     * This value jumps by 20 from button_secondary_night (2131099816). Code that walks a range of
     * ids one by one would meet values that match no field in this table.
     */
    public static int control_checkable_material = 2131099836;
    public static int deep_purple = 2131099837;
    public static int deep_purple100 = 2131099838;
    public static int deep_purple200 = 2131099839;
    public static int deep_purple300 = 2131099840;
    public static int deep_purple400 = 2131099841;
    public static int deep_purple50 = 2131099842;
    public static int deep_purple600 = 2131099843;
    public static int deep_purple700 = 2131099844;
    public static int deep_purple800 = 2131099845;
    public static int deep_purple900 = 2131099846;
    public static int deep_purple_a100 = 2131099847;
    public static int deep_purple_a200 = 2131099848;
    public static int deep_purple_a400 = 2131099849;
    public static int deep_purple_a700 = 2131099850;
    public static int edit = 2131099893;
    public static int edit_secondary = 2131099894;
    public static int edit_secondary_night = 2131099895;
    public static int edit_subtle = 2131099896;
    public static int edit_subtle_white = 2131099897;
    public static int edit_white = 2131099898;
    public static int error = 2131099902;
    public static int error_light = 2131099905;
    public static int good = 2131099908;
    public static int good_night = 2131099909;
    public static int gray = 2131099910;
    public static int gray100 = 2131099911;
    public static int gray200 = 2131099912;
    public static int gray300 = 2131099913;
    public static int gray400 = 2131099914;
    public static int gray50 = 2131099915;
    public static int gray600 = 2131099916;
    public static int gray700 = 2131099917;
    public static int gray800 = 2131099918;
    public static int gray900 = 2131099919;
    /**
     * Green has two night forms, green_night (2131099930) and green_night2 (2131099931). Red does
     * the same with red_night and red_night2 further down.
     */
    public static int green = 2131099920;
    public static int green100 = 2131099921;
    public static int green200 = 2131099922;
    public static int green300 = 2131099923;
    public static int green400 = 2131099924;
    public static int green50 = 2131099925;
    public static int green600 = 2131099926;
    public static int green700 = 2131099927;
    public static int green800 = 2131099928;
    public static int green900 = 2131099929;
    public static int green_night = 2131099930;
    public static int green_night2 = 2131099931;
    public static int highlight = 2131099932;
    public static int highlight_dark = 2131099933;
    public static int icon03 = 2131099950;
    public static int icon03_night = 2131099951;
    public static int icon1 = 2131099952;
    public static int indigo = 2131099954;
    public static int indigo200 = 2131099955;
    public static int indigo300 = 2131099956;
    public static int legacy_primary_error_light = 2131099957;
    public static int legacy_primary_white_error_light = 2131099958;
    public static int light_blue = 2131099959;
    public static int light_blue100 = 2131099960;
    public static int light_blue200 = 2131099961;
    public static int light_blue300 = 2131099962;
    public static int light_blue400 = 2131099963;
    public static int light_blue50 = 2131099964;
    public static int light_blue600 = 2131099965;
    public static int light_blue700 = 2131099966;
    public static int light_blue800 = 2131099967;
    public static int light_blue900 = 2131099968;
    public static int light_blue_a100 = 2131099969;
    public static int light_blue_a200 = 2131099970;
    public static int light_blue_a400 = 2131099971;
    public static int light_blue_a700 = 2131099972;
    public static int link_text = 2131099973;
    public static int link_text_light = 2131099974;
    public static int list_divider = 2131099975;
    public static int list_divider_white = 2131099976;
    public static int list_selector = 2131099977;
    public static int list_selector_white = 2131099978;
    /**
     * There is a jump of 466 from list_selector_white (2131099978) to here (2131100444), the
     * largest gap between neighbouring fields in the table.
     */
    public static int messages_background = 2131100444;
    public static int notepad_overlay = 2131100500;
    public static int notification_play_store = 2131100503;
    public static int orange = 2131100504;
    public static int orange100 = 2131100505;
    public static int orange200 = 2131100506;
    public static int orange300 = 2131100507;
    public static int orange400 = 2131100508;
    public static int orange50 = 2131100509;
    public static int orange600 = 2131100510;
    public static int orange700 = 2131100511;
    public static int orange800 = 2131100512;
    public static int orange900 = 2131100513;
    public static int orange_a100 = 2131100514;
    public static int orange_a200 = 2131100515;
    public static int orange_a400 = 2131100516;
    public static int orange_a700 = 2131100517;
    public static int orange_alt_night = 2131100518;
    public static int orange_night = 2131100519;
    public static int order_price = 2131100520;
    public static int order_price_night = 2131100521;
    public static int order_review = 2131100522;
    public static int pay_sber_button = 2131100523;
    /**
     * In the shown values each point number takes a run of four ids: base, night, pressed, pressed
     * night. pointN is 2131100524 + 4*(N-1); for N = 3 that gives 2131100532, matching point3.
     * That run of four is also why point1_night and point1_pressed_night are 2 apart.
     */
    public static int point1 = 2131100524;
    public static int point1_night = 2131100525;
    public static int point1_pressed = 2131100526;
    public static int point1_pressed_night = 2131100527;
    public static int point2 = 2131100528;
    public static int point2_night = 2131100529;
    public static int point2_pressed = 2131100530;
    public static int point2_pressed_night = 2131100531;
    public static int point3 = 2131100532;
    public static int point3_night = 2131100533;
    public static int point3_pressed = 2131100534;
    public static int point3_pressed_night = 2131100535;
    public static int point4 = 2131100536;
    public static int point4_night = 2131100537;
    public static int point4_pressed = 2131100538;
    public static int point4_pressed_night = 2131100539;
    public static int point5 = 2131100540;
    public static int point5_night = 2131100541;
    public static int point5_pressed = 2131100542;
    public static int point5_pressed_night = 2131100543;
    public static int price_lesson_bg = 2131100544;
    public static int price_lesson_bg_night = 2131100545;
    public static int primary = 2131100546;
    public static int primary2 = 2131100547;
    public static int primary2_white = 2131100548;
    public static int primary_unread = 2131100557;
    public static int primary_white = 2131100558;
    public static int purple = 2131100559;
    public static int purple100 = 2131100560;
    public static int purple200 = 2131100561;
    public static int purple300 = 2131100562;
    public static int purple400 = 2131100563;
    public static int purple50 = 2131100564;
    public static int purple600 = 2131100565;
    public static int purple700 = 2131100566;
    public static int purple800 = 2131100567;
    public static int purple900 = 2131100568;
    public static int purple_a100 = 2131100569;
    public static int purple_a200 = 2131100570;
    public static int purple_a400 = 2131100571;
    public static int purple_a700 = 2131100572;
    /**
     * Red has only the 50, 100, 200, 800 and 900 shades, unlike gray, which runs from 50 to 900
     * without 500. A lookup that expects every shade in a family will miss fields here.
     */
    public static int red = 2131100573;
    public static int red100 = 2131100574;
    public static int red200 = 2131100575;
    public static int red50 = 2131100576;
    public static int red800 = 2131100577;
    public static int red900 = 2131100578;
    public static int red_light = 2131100579;
    public static int red_night = 2131100580;
    public static int red_night2 = 2131100581;
    /**
     * The pattern is the same as for btn_add_price. resolved_addressN_tint is 2131100582 + 2*(N-1)
     * and its night form is that plus 1, so for N = 5 the values are 2131100590 and 2131100591.
     */
    public static int resolved_address1_tint = 2131100582;
    public static int resolved_address1_tint_night = 2131100583;
    public static int resolved_address2_tint = 2131100584;
    public static int resolved_address2_tint_night = 2131100585;
    public static int resolved_address3_tint = 2131100586;
    public static int resolved_address3_tint_night = 2131100587;
    public static int resolved_address4_tint = 2131100588;
    public static int resolved_address4_tint_night = 2131100589;
    public static int resolved_address5_tint = 2131100590;
    public static int resolved_address5_tint_night = 2131100591;
    public static int route = 2131100594;
    public static int samsung_blue = 2131100595;
    public static int samsung_clover = 2131100596;
    public static int samsung_coral = 2131100597;
    public static int samsung_gray1 = 2131100598;
    public static int samsung_gray2 = 2131100599;
    public static int samsung_gray3 = 2131100600;
    public static int samsung_gray4 = 2131100601;
    public static int samsung_saffron = 2131100602;
    public static int samsung_sea_blue = 2131100603;
    public static int samsung_sky_blue = 2131100604;
    public static int samsung_teal = 2131100605;
    /**
     * This family and subtle, subtle2 and primary2 below pair with a _white form rather than a
     * _night form. The suffix alone does not say which scheme a given family uses.
     */
    public static int scrollbar = 2131100606;
    public static int scrollbar_white = 2131100607;
    public static int secondary = 2131100608;
    public static int secondary200 = 2131100609;
    public static int secondary300 = 2131100610;
    public static int secondary_17_6 = 2131100611;
    public static int secondary_70 = 2131100612;
    public static int secondary_dark = 2131100613;
    public static int secondary_disabled = 2131100614;
    public static int secondary_night = 2131100615;
    public static int secondary_night_disabled = 2131100616;
    public static int secondary_transparent = 2131100621;
    public static int stroke02 = 2131100622;
    public static int stroke02_night = 2131100623;
    public static int stroke03 = 2131100624;
    public static int stroke03_night = 2131100625;
    public static int subtle = 2131100626;
    public static int subtle2 = 2131100627;
    public static int subtle2_white = 2131100628;
    public static int subtle_opaque = 2131100629;
    public static int subtle_white = 2131100630;
    /**
     * There are three forms here, with adjacent ids 2131100637, 2131100638 and 2131100639. A
     * caller choosing between them must pick the field itself, since nothing in this class selects
     * one.
     */
    public static int system_bars_color = 2131100637;
    public static int system_bars_color_night = 2131100638;
    public static int system_bars_color_single = 2131100639;
    public static int teal = 2131100640;
    public static int teal200 = 2131100641;
    public static int teal200_pressed_night = 2131100642;
    public static int teal300 = 2131100643;
    public static int teal400 = 2131100644;
    public static int teal600 = 2131100645;
    public static int teal700 = 2131100646;
    public static int teal800 = 2131100647;
    public static int teal900 = 2131100648;
    public static int teal_pressed = 2131100649;
    /**
     * In the shown values textN is 2131100651 + 2*(N-1) and textN_night is that plus 1. text04
     * therefore comes out as 2131100657, matching the field, and text04_night as 2131100658.
     */
    public static int text = 2131100650;
    public static int text01 = 2131100651;
    public static int text01_night = 2131100652;
    public static int text02 = 2131100653;
    public static int text02_night = 2131100654;
    public static int text03 = 2131100655;
    public static int text03_night = 2131100656;
    public static int text04 = 2131100657;
    public static int text04_night = 2131100658;
    /**
     * The dialog forms are listed between this base and text_add_card_night, so they are 3 apart
     * (2131100659 and 2131100662). Each night id lands wherever its name falls in the text order.
     */
    public static int text_add_card = 2131100659;
    public static int text_add_card_dialog = 2131100660;
    public static int text_add_card_dialog_night = 2131100661;
    public static int text_add_card_night = 2131100662;
    public static int text_blue_dim = 2131100663;
    public static int text_blue_dim_night = 2131100664;
    public static int text_btn_blue = 2131100665;
    public static int text_order_chat = 2131100666;
    public static int text_order_chat_night = 2131100667;
    public static int text_payment = 2131100668;
    public static int text_payment_night = 2131100669;
    public static int text_primary_subtle_subtle2 = 2131100670;
    public static int text_primary_subtle_subtle2_night = 2131100671;
    public static int text_primary_white_green_night = 2131100672;
    public static int text_primary_white_primary = 2131100673;
    public static int text_primary_white_subtle2 = 2131100674;
    public static int text_red = 2131100675;
    public static int text_red_night = 2131100676;
    public static int text_resolved_address = 2131100677;
    public static int text_select_highlight = 2131100678;
    public static int text_select_highlight_dialog = 2131100679;
    public static int text_select_highlight_dialog_night = 2131100680;
    public static int text_select_highlight_night = 2131100681;
    public static int text_selectable = 2131100682;
    public static int text_selectable_night = 2131100683;
    public static int text_subtle = 2131100684;
    public static int text_tariff_name = 2131100685;
    public static int text_tariff_name_night = 2131100686;
    public static int text_tip = 2131100687;
    public static int text_white = 2131100688;
    public static int text_white2 = 2131100689;
    public static int text_white_subtle = 2131100690;
    public static int weekend_dark = 2131100699;
    public static int wheel_foreground_night = 2131100700;
    public static int wheel_shadow = 2131100701;
    public static int wheel_shadow_end = 2131100702;
    /**
     * white_transparent, four lines down, holds 2131100707, the highest value in the table.
     * Because every field is mutable, that maximum, like each pattern noted above, holds only for
     * the values as declared.
     */
    public static int white = 2131100703;
    public static int white50 = 2131100704;
    public static int white_90_opaque = 2131100705;
    public static int white_alpha_95 = 2131100706;
    public static int white_transparent = 2131100707;
}
