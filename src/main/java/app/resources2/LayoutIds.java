/*
 * Maps layout names to int IDs in public static, non-final fields. Every value begins 0x7f0e and
 * none repeats. Names are listed in ASCII order and values rise with that order, with gaps, so no
 * value can be worked out from a name or position. Some names also appear in other ID classes with
 * other values, so the class name is part of what identifies an ID.
 */
package app.resources2;

/**
 * Abstract with only static members: LayoutIds.main reads 0x7f0e00a4 with no instance.
 */
public abstract class LayoutIds {
  /**
   * '_' (0x5F) sorts below every lowercase letter, so the underscore names come first and take the
   * lowest values, 0x7f0e0000 to 0x7f0e001a.
   */
  public static int _chat_edittext = 0x7f0e0000;
  public static int _chat_emojiedittext = 0x7f0e0001;
  public static int _dialog_permission_item1 = 0x7f0e0002;
  public static int _dialog_permission_item2 = 0x7f0e0003;
  public static int _dialog_permissions_reg = 0x7f0e0004;
  public static int _done_button = 0x7f0e0005;
  /**
   * 0x7f0e0006 belongs to no field here.
   */
  public static int _help_question = 0x7f0e0007;
  public static int _help_question_error = 0x7f0e0008;
  /**
   * _history_item_address, its _large_first and _large_last extensions, then _history_item_to_pay:
   * 0x09 to 0x0c in listed order.
   */
  public static int _history_item_address = 0x7f0e0009;
  public static int _history_item_address_large_first = 0x7f0e000a;
  public static int _history_item_address_large_last = 0x7f0e000b;
  public static int _history_item_to_pay = 0x7f0e000c;
  public static int _main_perm_phone_button = 0x7f0e000d;
  public static int _map_done_button_container = 0x7f0e000e;
  public static int _message_year = 0x7f0e000f;
  public static int _new_order_payment_icon = 0x7f0e0010;
  public static int _new_order_tariff = 0x7f0e0011;
  public static int _order_paid_wait_button = 0x7f0e0012;
  public static int _order_payment = 0x7f0e0013;
  public static int _order_payment_comment = 0x7f0e0014;
  public static int _order_tip = 0x7f0e0015;
  public static int _payment_method_auto_pay = 0x7f0e0016;
  public static int _payment_method_logo = 0x7f0e0017;
  public static int _payment_method_my_cards = 0x7f0e0018;
  public static int _review_address = 0x7f0e0019;
  public static int _tip_item = 0x7f0e001a;
  /**
   * A jump from _tip_item's 0x7f0e001a; 0x1b to 0x36 have no field in this class.
   */
  public static int action_close = 0x7f0e0037;
  public static int action_details = 0x7f0e0038;
  public static int action_manager = 0x7f0e0039;
  public static int action_unread = 0x7f0e003a;
  /**
   * action_ names precede actionbar_ names because '_' sorts below 'b'; 0x3b and 0x3c are skipped
   * between them.
   */
  public static int actionbar_empty = 0x7f0e003d;
  public static int actionbar_item = 0x7f0e003e;
  public static int actionbar_item_selector = 0x7f0e003f;
  public static int actionbar_list = 0x7f0e0040;
  public static int actionbar_search = 0x7f0e0041;
  public static int ad_category = 0x7f0e0043;
  public static int ad_item = 0x7f0e0044;
  /**
   * add_price_check follows ad_item since '_' sorts below 'd', and add_prices (0x47) follows
   * add_price_list (0x46) since '_' sorts below 's'.
   */
  public static int add_price_check = 0x7f0e0045;
  public static int add_price_list = 0x7f0e0046;
  public static int add_prices = 0x7f0e0047;
  public static int address_tab = 0x7f0e0048;
  public static int address_tab_medium = 0x7f0e0049;
  public static int addresses_item = 0x7f0e004a;
  public static int ads = 0x7f0e004b;
  public static int alert_dialog_button_bar_material = 0x7f0e004c;
  public static int alert_dialog_material = 0x7f0e004d;
  public static int app_actionbar = 0x7f0e004e;
  public static int app_actionbar2 = 0x7f0e004f;
  /**
   * autocomplete and its seven autocomplete_ forms hold 0x50 to 0x57; autocomplete_header here is
   * 0x7f0e0052, while BoolIds.autocomplete_header is 0x7f050002.
   */
  public static int autocomplete = 0x7f0e0050;
  public static int autocomplete_empty = 0x7f0e0051;
  public static int autocomplete_header = 0x7f0e0052;
  public static int autocomplete_history = 0x7f0e0053;
  public static int autocomplete_icon = 0x7f0e0054;
  public static int autocomplete_light = 0x7f0e0055;
  public static int autocomplete_location = 0x7f0e0056;
  public static int autocomplete_notepad = 0x7f0e0057;
  public static int banner = 0x7f0e0058;
  public static int bonus_program = 0x7f0e0059;
  public static int calendar_item = 0x7f0e005a;
  /**
   * 0x5b, between calendar_item and car_arrived, has no field here.
   */
  public static int car_arrived = 0x7f0e005c;
  public static int center_pointer = 0x7f0e005d;
  public static int chat = 0x7f0e005e;
  public static int chat_make_order_item = 0x7f0e005f;
  public static int chat_status_item = 0x7f0e0060;
  public static int comment = 0x7f0e0061;
  public static int counter = 0x7f0e0062;
  /**
   * date_item is 0x64 and dialog_copy_text 0x74; 0x63 and 0x65 to 0x73 are unused in this class.
   */
  public static int date_item = 0x7f0e0064;
  /**
   * The fifteen dialog_ names run without a gap from 0x74 to 0x82.
   */
  public static int dialog_copy_text = 0x7f0e0074;
  public static int dialog_date = 0x7f0e0075;
  public static int dialog_date_note = 0x7f0e0076;
  public static int dialog_date_time = 0x7f0e0077;
  public static int dialog_date_time_note = 0x7f0e0078;
  public static int dialog_edit_participant = 0x7f0e0079;
  public static int dialog_invite_participant = 0x7f0e007a;
  public static int dialog_language = 0x7f0e007b;
  public static int dialog_permissions = 0x7f0e007c;
  public static int dialog_progress = 0x7f0e007d;
  public static int dialog_review = 0x7f0e007e;
  public static int dialog_scroll_indicators = 0x7f0e007f;
  public static int dialog_set_name = 0x7f0e0080;
  public static int dialog_tip = 0x7f0e0081;
  public static int dialog_title_edittext = 0x7f0e0082;
  public static int driver_coords_notice = 0x7f0e0083;
  public static int driver_info = 0x7f0e0084;
  public static int driver_item = 0x7f0e0085;
  public static int entrance = 0x7f0e0086;
  public static int entrance_item = 0x7f0e0087;
  public static int help = 0x7f0e0088;
  public static int help_item = 0x7f0e0089;
  /**
   * history is 0x8a; 0x8c to 0x99 are unused before list_divider_autocomplete at 0x9a.
   */
  public static int history = 0x7f0e008a;
  public static int history_item = 0x7f0e008b;
  public static int list_divider_autocomplete = 0x7f0e009a;
  /**
   * Each list_item_single_line_pad_ base name sits one below its _order form: 0x9b and 0x9c, 0x9d
   * and 0x9e.
   */
  public static int list_item_single_line_pad_dropdown = 0x7f0e009b;
  public static int list_item_single_line_pad_dropdown_order = 0x7f0e009c;
  public static int list_item_single_line_pad_spinner = 0x7f0e009d;
  public static int list_item_single_line_pad_spinner_order = 0x7f0e009e;
  /**
   * main is 0xa4 after unused 0x9f to 0xa3; main_ names follow from 0xa5 to 0xb0, digit names
   * first as in ASCII.
   */
  public static int main = 0x7f0e00a4;
  public static int main_1_actionbar = 0x7f0e00a5;
  public static int main_1_actionbar_tablet = 0x7f0e00a6;
  public static int main_2_order = 0x7f0e00a7;
  public static int main_3_new_order = 0x7f0e00a8;
  public static int main_4_map = 0x7f0e00a9;
  public static int main_5_review = 0x7f0e00aa;
  public static int main_addresses_tabs = 0x7f0e00ab;
  public static int main_autocomplete = 0x7f0e00ac;
  public static int main_bar_order_timer = 0x7f0e00ad;
  public static int main_drivers_buttons = 0x7f0e00ae;
  public static int main_drivers_list = 0x7f0e00af;
  public static int main_order_buttons = 0x7f0e00b0;
  /**
   * 0xb1 to 0xbe have no field here.
   */
  public static int menu = 0x7f0e00bf;
  public static int menu_bonus_share = 0x7f0e00c0;
  public static int menu_divider = 0x7f0e00c1;
  public static int menu_item = 0x7f0e00c2;
  public static int menu_item_condensed = 0x7f0e00c3;
  public static int menu_item_with_indicator = 0x7f0e00c4;
  public static int menu_share = 0x7f0e00c5;
  /**
   * message_in takes six forms (0xc6 to 0xcb) and message_out four (0xcc to 0xcf); each longer
   * name follows the shorter one it extends, as message_in_first 0xc8 precedes
   * message_in_first_action 0xc9.
   */
  public static int message_in = 0x7f0e00c6;
  public static int message_in_action = 0x7f0e00c7;
  public static int message_in_first = 0x7f0e00c8;
  public static int message_in_first_action = 0x7f0e00c9;
  public static int message_in_first_nickname = 0x7f0e00ca;
  public static int message_in_first_nickname_action = 0x7f0e00cb;
  public static int message_out = 0x7f0e00cc;
  public static int message_out_first = 0x7f0e00cd;
  public static int message_out_progress = 0x7f0e00ce;
  public static int message_out_progress_first = 0x7f0e00cf;
  /**
   * messages_ follows every message_ name because '_' (0x5F) is below 's' (0x73).
   */
  public static int messages_footer = 0x7f0e00d0;
  public static int messages_header = 0x7f0e00d1;
  /**
   * 0xd2 to 0xf1 are unused before new_order_add_price at 0xf2.
   */
  public static int new_order_add_price = 0x7f0e00f2;
  public static int no_ads = 0x7f0e00f3;
  public static int no_rooms = 0x7f0e00f4;
  public static int notepad_overlay = 0x7f0e00f5;
  public static int offer = 0x7f0e00fc;
  public static int offer0 = 0x7f0e00fd;
  /**
   * order_address0 to order_address4 are consecutive, 0x7f0e00fe to 0x7f0e0102, so each digit
   * equals the offset from order_address0.
   */
  public static int order_address0 = 0x7f0e00fe;
  public static int order_address1 = 0x7f0e00ff;
  public static int order_address2 = 0x7f0e0100;
  public static int order_address3 = 0x7f0e0101;
  public static int order_address4 = 0x7f0e0102;
  /**
   * Follows order_address4 because '4' (0x34) sorts below 'e' (0x65).
   */
  public static int order_addresses1 = 0x7f0e0103;
  public static int order_addresses_comment = 0x7f0e0104;
  public static int order_addresses_else = 0x7f0e0105;
  public static int order_addresses_receipt = 0x7f0e0106;
  public static int order_counter = 0x7f0e0107;
  public static int order_review_negative_item = 0x7f0e0108;
  public static int order_review_positive_item = 0x7f0e0109;
  public static int order_share_slider = 0x7f0e010a;
  public static int participants_item = 0x7f0e010b;
  /**
   * payment_method (0x10c), its six underscored forms (0x10d to 0x112), then payment_methods
   * (0x113), since '_' sorts below 's'.
   */
  public static int payment_method = 0x7f0e010c;
  public static int payment_method_add_card = 0x7f0e010d;
  public static int payment_method_card = 0x7f0e010e;
  public static int payment_method_dialog = 0x7f0e010f;
  public static int payment_method_dialog_add_card = 0x7f0e0110;
  public static int payment_method_dialog_card = 0x7f0e0111;
  public static int payment_method_dialog_fix = 0x7f0e0112;
  public static int payment_methods = 0x7f0e0113;
  public static int preference_list = 0x7f0e0114;
  public static int preferences = 0x7f0e0115;
  public static int price_lesson = 0x7f0e0116;
  public static int price_popup = 0x7f0e0117;
  public static int rating = 0x7f0e0118;
  public static int receipt = 0x7f0e0119;
  public static int receipt_divider = 0x7f0e011a;
  public static int receipt_item = 0x7f0e011b;
  public static int receipt_item_bonus = 0x7f0e011c;
  public static int receipt_item_to_pay = 0x7f0e011d;
  public static int resolved_address = 0x7f0e011e;
  public static int room = 0x7f0e011f;
  public static int room_unread = 0x7f0e0120;
  public static int sbp_bank = 0x7f0e0121;
  /**
   * 0x122, 0x123 and 0x125 for the three select_dialog_ names; 0x124 has no field here.
   */
  public static int select_dialog_item_material = 0x7f0e0122;
  public static int select_dialog_material = 0x7f0e0123;
  public static int select_dialog_singlechoice_material = 0x7f0e0125;
  public static int shadow_bottom = 0x7f0e0126;
  public static int shadow_top = 0x7f0e0127;
  public static int share_activity_item = 0x7f0e0128;
  public static int share_activity_message = 0x7f0e0129;
  public static int shared_account = 0x7f0e012a;
  public static int shared_card = 0x7f0e012b;
  /**
   * The highest value here, 0x7f0e012f; 0x12c to 0x12e are unused in this class.
   */
  public static int web = 0x7f0e012f;
}
