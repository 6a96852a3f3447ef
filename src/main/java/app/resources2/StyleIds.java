/*
 * Maps style names to int IDs in public static, non-final fields. Four lowercase entries come
 * first in hex starting 0x7f13; the rest are decimal from 2132082688, which is 0x7f150000. The
 * decimal names are listed in ASCII order, but their values follow an order that puts '_' before
 * letters and digits, so ActionBarTitle_Single gets a lower number than ActionBarTitle2 even
 * though it is listed below it. Look up each value rather than counting lines.
 */
package app.resources2;

/**
 * Abstract with only static members; callers read StyleIds.XTheme and never need an instance.
 */
public abstract class StyleIds {
  public static int car_arrived_mono_single = 0x7f130000;
  /**
   * 0x7f130001 and 0x7f130002 belong to no field here; the hex group jumps from 0x7f130000 to
   * 0x7f130003.
   */
  public static int incoming_message_mono = 0x7f130003;
  public static int new_message_ = 0x7f130004;
  public static int new_order_mono = 0x7f130005;

    /**
     * The lowest decimal value; every later entry is this plus an offset from 0 up to 1370
     * (order_width).
     */
    public static int ATheme = 2132082688;
    /**
     * AThemeBase is ATheme + 21: the twenty ATheme_ entries listed further down take ATheme + 1 to
     * ATheme + 20 first.
     */
    public static int AThemeBase = 2132082709;
    public static int AThemeBaseV1 = 2132082710;
    public static int AThemeBaseV23 = 2132082711;
    public static int AThemeBaseV27 = 2132082712;
    public static int AThemeRoot = 2132082713;
    public static int AThemeV1 = 2132082714;
    public static int AThemeV23 = 2132082715;
    public static int AThemeV24 = 2132082716;
    public static int AThemeV29 = 2132082717;
    /**
     * ATheme + 1, though listed after the AThemeV entries: ASCII puts 'V' (0x56) before '_'
     * (0x5F), the value order does not.
     */
    public static int ATheme_Background01 = 2132082689;
    public static int ATheme_Background01V23 = 2132082690;
    public static int ATheme_Background01V27 = 2132082691;
    public static int ATheme_Background03 = 2132082692;
    public static int ATheme_Background03V23 = 2132082693;
    public static int ATheme_Background03V27 = 2132082694;
    public static int ATheme_BackgroundMain = 2132082695;
    public static int ATheme_BackgroundMainV23 = 2132082696;
    public static int ATheme_BackgroundMainV27 = 2132082697;
    /**
     * ATheme_Loading is 2132082698 and its nine Loading_ children take 699 to 707, so
     * ATheme_LoadingV1, listed just after it, gets 708.
     */
    public static int ATheme_Loading = 2132082698;
    public static int ATheme_LoadingV1 = 2132082708;
    public static int ATheme_Loading_Background01 = 2132082699;
    public static int ATheme_Loading_Background01V1 = 2132082700;
    public static int ATheme_Loading_Background01V23 = 2132082701;
    public static int ATheme_Loading_Background03 = 2132082702;
    public static int ATheme_Loading_Background03V1 = 2132082703;
    public static int ATheme_Loading_Background03V23 = 2132082704;
    public static int ATheme_Loading_BackgroundMain = 2132082705;
    public static int ATheme_Loading_BackgroundMainV1 = 2132082706;
    public static int ATheme_Loading_BackgroundMainV23 = 2132082707;
    /**
     * ActionBarActions is 2132082719; 718 and 720 have no field here.
     */
    public static int ActionBarActions = 2132082719;
    public static int ActionBarHome = 2132082721;
    public static int ActionBarProgressBarContainer = 2132082726;
    /**
     * ActionBarTitle 728, ActionBarTitle_Single 729, ActionBarTitle_TabText 730, ActionBarTitle2
     * 731: by value '_' precedes '2', though ASCII lists Title2 first.
     */
    public static int ActionBarTitle = 2132082728;
    public static int ActionBarTitle2 = 2132082731;
    /**
     * 2132082732 and 2132082733 belong to no field here.
     */
    public static int ActionBarTitleContainer = 2132082734;
    public static int ActionBarTitleContainer2 = 2132082735;
    public static int ActionBarTitleIcon = 2132082736;
    public static int ActionBarTitle_Single = 2132082729;
    public static int ActionBarTitle_TabText = 2132082730;
    /**
     * Button is 2132083019, 283 above ActionBarTitleIcon; nothing in this class uses the numbers
     * between.
     */
    public static int Button = 2132083019;
    /**
     * ButtonOnMap is 2132083059 because the 39 Button_ entries listed below take 2132083020 to
     * 2132083058 first.
     */
    public static int ButtonOnMap = 2132083059;
    public static int ButtonOnMapInner = 2132083060;
    public static int ButtonOnMapInnerV1 = 2132083061;
    public static int ButtonOnMapInnerV23 = 2132083062;
    public static int ButtonText = 2132083063;
    public static int ButtonV1 = 2132083064;
    public static int ButtonV23 = 2132083065;
    /**
     * Button + 1, the first of the Button_ children.
     */
    public static int Button_ActionBar = 2132083020;
    public static int Button_ActionBarBase = 2132083021;
    public static int Button_Blue = 2132083022;
    public static int Button_CarArrived = 2132083023;
    public static int Button_ChatOrder = 2132083024;
    public static int Button_Dialog = 2132083025;
    public static int Button_Flat = 2132083026;
    public static int Button_Flat_Transparent = 2132083027;
    public static int Button_Flat_Transparent_Full = 2132083028;
    public static int Button_Flat_Transparent_Select = 2132083029;
    public static int Button_Flat_Transparent_Tall = 2132083030;
    public static int Button_Green = 2132083031;
    public static int Button_Green_Alt = 2132083032;
    /**
     * Button_Inline 033, Button_Inline_White 034, Button_InlineV1 035: values put the underscored
     * child before V1, unlike the listing.
     */
    public static int Button_Inline = 2132083033;
    public static int Button_InlineV1 = 2132083035;
    public static int Button_Inline_White = 2132083034;
    public static int Button_Left = 2132083036;
    public static int Button_NewCode = 2132083037;
    public static int Button_NewOrderPayment = 2132083038;
    public static int Button_NewOrderPayment_Small = 2132083039;
    public static int Button_NotepadOverlay = 2132083040;
    public static int Button_Payment = 2132083041;
    public static int Button_Point = 2132083042;
    public static int Button_Primary = 2132083043;
    /**
     * Button_PrimaryOld (044) is followed by its own _Alt (045) and _Dialog (046) before
     * Button_Round (047).
     */
    public static int Button_PrimaryOld = 2132083044;
    public static int Button_PrimaryOld_Alt = 2132083045;
    public static int Button_PrimaryOld_Dialog = 2132083046;
    public static int Button_Round = 2132083047;
    public static int Button_Round_Inset = 2132083048;
    public static int Button_Round_Inset_White = 2132083049;
    public static int Button_Round_Outline = 2132083050;
    public static int Button_Round_Transparent = 2132083051;
    public static int Button_Secondary = 2132083052;
    public static int Button_Stroke = 2132083053;
    public static int Button_Tariff = 2132083054;
    public static int Button_Tip = 2132083055;
    public static int Button_TipItem = 2132083056;
    public static int Button_Update = 2132083057;
    public static int Button_Update_Small = 2132083058;
    /**
     * One above ButtonV23 (2132083065), the last Button-prefixed value.
     */
    public static int CarArrivedCommentGravity = 2132083066;
    public static int CarArrivedGravity = 2132083067;
    /**
     * 2132083068 to 2132083070 belong to no field here.
     */
    public static int ChatOrderGravity = 2132083071;
    /**
     * CheckBox 072, CheckBox_NoFocus 073, CheckBoxV1 074, CheckBoxV23 075.
     */
    public static int CheckBox = 2132083072;
    public static int CheckBoxV1 = 2132083074;
    public static int CheckBoxV23 = 2132083075;
    public static int CheckBox_NoFocus = 2132083073;
    public static int DialogEditText = 2132083076;
    public static int DialogEditTextSend = 2132083077;
    public static int DialogLayout = 2132083078;
    public static int DialogLayout_WithButtons = 2132083079;
    public static int DialogStar = 2132083080;
    public static int DropDownListView = 2132083082;
    public static int DropDownListViewCompat = 2132083083;
    /**
     * EditText_Fit (089), EditText_Fit_Done (090), EditText_Fit1 (091), EditText_Fit2 (092): the
     * reverse of how Fit_Done and the digits are listed.
     */
    public static int EditText = 2132083084;
    /**
     * Directly after EditText_Send (095), the last EditText_ child.
     */
    public static int EditTextText = 2132083096;
    public static int EditTextV1 = 2132083097;
    public static int EditTextV26 = 2132083098;
    public static int EditText_ActionBar_Search = 2132083085;
    public static int EditText_Chat = 2132083086;
    public static int EditText_Done = 2132083087;
    public static int EditText_Done_White = 2132083088;
    public static int EditText_Fit = 2132083089;
    public static int EditText_Fit1 = 2132083091;
    public static int EditText_Fit2 = 2132083092;
    public static int EditText_Fit_Done = 2132083090;
    public static int EditText_NewOrder = 2132083093;
    public static int EditText_Next = 2132083094;
    public static int EditText_Send = 2132083095;
    public static int ExpandableListView = 2132083099;
    public static int GravityCenter = 2132083102;
    public static int GravityLeftCenterVertical = 2132083103;
    public static int GridView = 2132083104;
    public static int HorizontalScrollView = 2132083105;
    public static int HorizontalScrollView_Dialog = 2132083106;
    /**
     * IconTint is 2132083115; 107 to 114 have no field here.
     */
    public static int IconTint = 2132083115;
    public static int ListView = 2132083116;
    public static int ListView_Dialog = 2132083117;
    /**
     * MessagesBackground is 2132083138; ListView_Dialog ends at 117, leaving 118 to 137 unused in
     * this class.
     */
    public static int MessagesBackground = 2132083138;
    public static int NoDisplay = 2132083139;
    public static int NoDisplayV1 = 2132083140;
    public static int NoDisplayV23 = 2132083141;
    public static int NoDisplayV29 = 2132083142;
    /**
     * OrderPrice to OrderReviewStar are consecutive (143 to 147); with no '_' the two orders
     * agree.
     */
    public static int OrderPrice = 2132083143;
    public static int OrderPriceContainer = 2132083144;
    public static int OrderPriceLeft = 2132083145;
    public static int OrderPriceRight = 2132083146;
    public static int OrderReviewStar = 2132083147;
    public static int PopupMenuCompat = 2132083162;
    /**
     * ProgressBarSpin 164, ProgressBarSpin_ActionBar 165, ProgressBarSpinLarge 166: the listing
     * puts _ActionBar after the Large entries, the values put it between.
     */
    public static int ProgressBar = 2132083163;
    public static int ProgressBarSpin = 2132083164;
    public static int ProgressBarSpinLarge = 2132083166;
    public static int ProgressBarSpinLarge_ActionBar = 2132083167;
    public static int ProgressBarSpinWhite = 2132083168;
    public static int ProgressBarSpin_ActionBar = 2132083165;
    public static int ProgressBarV1 = 2132083169;
    public static int ProgressBarV23 = 2132083170;
    /**
     * RadioButton 171, its _Dialog and _Dialog_NoFocus children 172 and 173, then RadioButtonV1
     * 174 and V23 175.
     */
    public static int RadioButton = 2132083171;
    public static int RadioButtonV1 = 2132083174;
    public static int RadioButtonV23 = 2132083175;
    public static int RadioButton_Dialog = 2132083172;
    public static int RadioButton_Dialog_NoFocus = 2132083173;
    public static int Rating = 2132083176;
    public static int RatingV1 = 2132083177;
    public static int RatingV23 = 2132083178;
    public static int ScrollView = 2132083196;
    public static int ScrollView_Dialog = 2132083197;
    /**
     * Spinner 251 and Spinner2 252 follow ScrollView_Dialog at 197; 198 to 250 have no field here.
     */
    public static int Spinner = 2132083251;
    public static int Spinner2 = 2132083252;
    public static int Switch = 2132083253;
    /**
     * 2132083374; WebView, next, jumps to 2132083590.
     */
    public static int TextAppearancePopupMenuLargeCompat = 2132083374;
    public static int WebView = 2132083590;
    public static int WebViewV1 = 2132083591;
    public static int WebViewV23 = 2132083592;
    /**
     * From here to order_width (2132084058) the values run with no gap: 94 consecutive numbers.
     */
    public static int XActionBar = 2132083965;
    public static int XActionBarItem = 2132083966;
    public static int XActionBarV1 = 2132083967;
    /**
     * XAlertDialogButton 969 is followed by _Dim 970, _Dim_NoDisable 971 and _NoDisable 972, then
     * XAlertDialogMessageCenter 973.
     */
    public static int XAlertDialog = 2132083968;
    public static int XAlertDialogButton = 2132083969;
    public static int XAlertDialogButton_Dim = 2132083970;
    public static int XAlertDialogButton_Dim_NoDisable = 2132083971;
    public static int XAlertDialogButton_NoDisable = 2132083972;
    public static int XAlertDialogMessageCenter = 2132083973;
    public static int XAlertDialogNormalCenterTitle = 2132083974;
    public static int XAlertDialogNormalCenterTitleV1 = 2132083975;
    public static int XAlertDialogTextAppearanceHack = 2132083976;
    public static int XAlertDialogTextAppearanceHackV1 = 2132083977;
    public static int XAlertDialogTitle = 2132083978;
    /**
     * XButton to XButtonWhite: 22 consecutive values, 2132083979 to 2132084000.
     */
    public static int XButton = 2132083979;
    public static int XButtonActionBar = 2132083980;
    public static int XButtonAltGreen = 2132083981;
    public static int XButtonBackground = 2132083982;
    public static int XButtonBlue = 2132083983;
    public static int XButtonCarArrived = 2132083984;
    public static int XButtonDialog = 2132083985;
    public static int XButtonGreen = 2132083986;
    public static int XButtonGreen_Alt = 2132083987;
    public static int XButtonNewCode = 2132083988;
    public static int XButtonOnMap = 2132083989;
    public static int XButtonPayment = 2132083990;
    /**
     * XButtonPrimary 991, XButtonPrimary_Alt 992, XButtonPrimaryDialog 993; the listing shows
     * Dialog before _Alt.
     */
    public static int XButtonPrimary = 2132083991;
    public static int XButtonPrimaryDialog = 2132083993;
    public static int XButtonPrimary_Alt = 2132083992;
    public static int XButtonRoundPrice = 2132083994;
    public static int XButtonSecondary = 2132083995;
    public static int XButtonStroke = 2132083996;
    public static int XButtonTip = 2132083997;
    public static int XButtonTipItem = 2132083998;
    public static int XButtonUpdate = 2132083999;
    public static int XButtonWhite = 2132084000;
    /**
     * XTheme is 2132084001; the 21 XTheme_ entries at the end of the block take 002 to 022, so
     * XThemeAlertDialog gets 023.
     */
    public static int XTheme = 2132084001;
    public static int XThemeAlertDialog = 2132084023;
    /**
     * XThemeAlertDialogV1 is 042: the 18 XThemeAlertDialog_ children listed below fill 024 to 041
     * first.
     */
    public static int XThemeAlertDialogV1 = 2132084042;
    public static int XThemeAlertDialogV23 = 2132084043;
    public static int XThemeAlertDialogV26 = 2132084044;
    public static int XThemeAlertDialog_CancelDriverArrived = 2132084024;
    public static int XThemeAlertDialog_DimCancelNeutral = 2132084025;
    /**
     * 033, after all seven DimCancelNeutral_ children (026 to 032), though listed right after
     * DimCancelNeutral.
     */
    public static int XThemeAlertDialog_DimCancelNeutralV1 = 2132084033;
    public static int XThemeAlertDialog_DimCancelNeutral_MessageCenter = 2132084026;
    public static int XThemeAlertDialog_DimCancelNeutral_NoDisable = 2132084027;
    public static int XThemeAlertDialog_DimCancelNeutral_NoDisableV1 = 2132084029;
    public static int XThemeAlertDialog_DimCancelNeutral_NoDisable_MessageCenter = 2132084028;
    public static int XThemeAlertDialog_DimCancelNeutral_Wide = 2132084030;
    public static int XThemeAlertDialog_DimCancelNeutral_Wide_NoDisable = 2132084031;
    public static int XThemeAlertDialog_DimCancelNeutral_Wide_NoDisableV1 = 2132084032;
    public static int XThemeAlertDialog_ListButtons = 2132084034;
    public static int XThemeAlertDialog_MessageCenter = 2132084035;
    public static int XThemeAlertDialog_NoDisable = 2132084036;
    public static int XThemeAlertDialog_NoDisableV1 = 2132084038;
    public static int XThemeAlertDialog_NoDisable_MessageCenter = 2132084037;
    public static int XThemeAlertDialog_Wide = 2132084039;
    public static int XThemeAlertDialog_Wide_NoDisable = 2132084040;
    public static int XThemeAlertDialog_Wide_NoDisableV1 = 2132084041;
    /**
     * XThemeBase 045 to XThemeBaseV27 049, then XThemeRoot 050.
     */
    public static int XThemeBase = 2132084045;
    public static int XThemeBaseV1 = 2132084046;
    public static int XThemeBaseV23 = 2132084047;
    public static int XThemeBaseV26 = 2132084048;
    public static int XThemeBaseV27 = 2132084049;
    /**
     * An int style ID; StyleableIds.XThemeRoot, of the same name, is an int[] of attribute IDs
     * with different values.
     */
    public static int XThemeRoot = 2132084050;
    public static int XThemeV1 = 2132084051;
    public static int XThemeV23 = 2132084052;
    public static int XThemeV24 = 2132084053;
    public static int XThemeV29 = 2132084054;
    /**
     * 2132084055, the last value with an uppercase name.
     */
    public static int XThemeV31_Main = 2132084055;
    public static int XTheme_CarArrived = 2132084002;
    public static int XTheme_CarArrivedV1 = 2132084003;
    public static int XTheme_CarArrivedV23 = 2132084004;
    public static int XTheme_CarArrivedV24 = 2132084005;
    public static int XTheme_Chat = 2132084006;
    /**
     * XTheme_Loading 007, its Loading_Chat family 008 to 011, then XTheme_LoadingV1 012.
     */
    public static int XTheme_Loading = 2132084007;
    public static int XTheme_LoadingV1 = 2132084012;
    public static int XTheme_LoadingV23 = 2132084013;
    public static int XTheme_LoadingV24 = 2132084014;
    public static int XTheme_Loading_Chat = 2132084008;
    public static int XTheme_Loading_ChatV1 = 2132084009;
    public static int XTheme_Loading_ChatV23 = 2132084010;
    public static int XTheme_Loading_ChatV24 = 2132084011;
    public static int XTheme_Main = 2132084015;
    public static int XTheme_MainV1 = 2132084016;
    public static int XTheme_MainV23 = 2132084017;
    public static int XTheme_MainV27 = 2132084018;
    public static int XTheme_MainV29 = 2132084019;
    /**
     * 022, the last XTheme_ value, one below XThemeAlertDialog.
     */
    public static int XTheme_Overlay = 2132084020;
    public static int XTheme_OverlayV1 = 2132084021;
    public static int XTheme_OverlayV24 = 2132084022;
    /**
     * Lowercase names come after every uppercase one in both listing and value order: 056, 057,
     * 058.
     */
    public static int alpha_hardware_layer_fix = 2132084056;
    public static int elevation2 = 2132084057;
    public static int order_width = 2132084058;
}
