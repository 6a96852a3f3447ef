/*
 * Maps 415 names to int values held in mutable static fields of an abstract class, so they are
 * read through the class name and the class cannot be instantiated directly. The values rise
 * strictly down the list, so no two fields share one. The names follow character-code order: the
 * 392 capitalised names come first and the 23 lowercase names follow. Values the sequence skips
 * belong to no field here. Every value stays below 2131492866, the lowest value in
 * IntegerResources, so the two classes never hold the same number.
 */
package app.resources2;

public abstract class ViewIds {
    /**
     * AccountOwner holds the smallest value, 2131427329; with 2131428266 as the top value, the
     * span covers 938 numbers, so 523 of them belong to no field in this class.
     */
    public static int AccountOwner = 2131427329;
    public static int AccountOwnerText = 2131427330;
    /**
     * Because each field is a plain mutable static, assigning one at runtime changes it for all
     * code that reads it later, and could give two names the same value, which the strictly rising
     * list otherwise rules out.
     */
    public static int ActionBar = 2131427331;
    public static int ActionHelp = 2131427332;
    public static int ActionbarShadow = 2131427333;
    public static int Add = 2131427334;
    public static int Address = 2131427335;
    /**
     * Address0 and Address1 hold the consecutive values 2131427336 and 2131427337, and Addresses
     * follows at 2131427338, so the three names sit one apart in both name order and value.
     */
    public static int Address0 = 2131427336;
    public static int Address1 = 2131427337;
    public static int Addresses = 2131427338;
    public static int AddressesContainer = 2131427339;
    public static int AddressesTabs = 2131427340;
    public static int Alert = 2131427341;
    public static int Allow = 2131427342;
    public static int AutoPay = 2131427343;
    public static int AutocompleteContainer = 2131427344;
    public static int AutocompleteList = 2131427345;
    /**
     * Background jumps from 2131427345 for AutocompleteList to 2131427348, so 2131427346 and
     * 2131427347 belong to no field here; a field added between these names could take one of them
     * and keep the list rising.
     */
    public static int Background = 2131427348;
    public static int Banner = 2131427349;
    public static int BannerClose = 2131427350;
    public static int BarActions = 2131427351;
    public static int BarIcon = 2131427352;
    public static int BarOrderTimer = 2131427353;
    public static int BarTitle = 2131427354;
    public static int BarTitleContainer = 2131427355;
    public static int Bonus = 2131427356;
    public static int Bottom = 2131427357;
    public static int BottomShadow = 2131427358;
    public static int Button = 2131427359;
    public static int BuyPremium = 2131427360;
    /**
     * Car at 2131427362 skips 2131427361 after BuyPremium's 2131427360, the only free value
     * between these two names.
     */
    public static int Car = 2131427362;
    public static int Card = 2131427363;
    public static int Categories = 2131427364;
    public static int CenterPointer = 2131427365;
    public static int Change = 2131427366;
    public static int ChatMakeOrderContainer = 2131427367;
    public static int Check = 2131427368;
    public static int Close = 2131427369;
    public static int CloseSharedAccountButton = 2131427370;
    public static int Code = 2131427371;
    public static int CodeContainer = 2131427372;
    public static int CodeLabel = 2131427373;
    public static int CodeLabel2 = 2131427374;
    public static int Colon = 2131427375;
    public static int ColorBar = 2131427376;
    public static int ColorName = 2131427377;
    public static int Comment = 2131427378;
    public static int Container = 2131427379;
    public static int ContainerImage = 2131427380;
    public static int Content = 2131427381;
    public static int Content3 = 2131427382;
    public static int Count = 2131427383;
    public static int CreateAccount = 2131427384;
    public static int CreateAccountText = 2131427385;
    public static int CreateSharedAccountButton = 2131427386;
    public static int Date = 2131427387;
    public static int DateTime = 2131427388;
    public static int Delete = 2131427389;
    public static int Description = 2131427390;
    public static int Details = 2131427391;
    public static int DialogPermissionsName = 2131427392;
    public static int DialogPermissionsNote = 2131427393;
    public static int DialogPermissionsReg = 2131427394;
    public static int Distance = 2131427395;
    public static int Divider = 2131427396;
    public static int Done = 2131427397;
    public static int DoneContainer = 2131427398;
    public static int Down = 2131427399;
    public static int Drag = 2131427400;
    public static int DriverComm = 2131427401;
    public static int DriverCommIcon = 2131427402;
    public static int DriverCommSpace = 2131427403;
    public static int DriverCommText = 2131427404;
    public static int DriverCoordsNotice = 2131427405;
    public static int DriversList = 2131427406;
    public static int DriversListContainer = 2131427407;
    public static int DriversToList = 2131427408;
    public static int DriversToMap = 2131427409;
    public static int Entrances = 2131427410;
    public static int EntrancesContainer = 2131427411;
    public static int Error = 2131427412;
    /**
     * Filler at 2131427414 leaves 2131427413 free after Error's 2131427412.
     */
    public static int Filler = 2131427414;
    public static int Footer = 2131427415;
    public static int FreeWait = 2131427416;
    public static int FreeWaitText = 2131427417;
    public static int Gift = 2131427418;
    public static int Group = 2131427419;
    public static int Head = 2131427420;
    public static int Header = 2131427421;
    public static int Help = 2131427422;
    public static int HelpIcon = 2131427423;
    public static int HelpSpace = 2131427424;
    public static int HelpText = 2131427425;
    public static int Hour = 2131427426;
    public static int House = 2131427427;
    public static int Icon = 2131427428;
    public static int ImGoingOut = 2131427429;
    public static int ImGoingOutText1 = 2131427430;
    public static int ImGoingOutText2 = 2131427431;
    public static int Image = 2131427432;
    public static int InputAction = 2131427433;
    public static int InputCode = 2131427434;
    public static int InputCodeComment = 2131427435;
    public static int InputCodeHeader = 2131427436;
    public static int InviteButton = 2131427437;
    public static int InviteButton1 = 2131427438;
    public static int Invited = 2131427439;
    public static int InvitedNoButton = 2131427440;
    public static int InvitedText = 2131427441;
    public static int InvitedYesButton = 2131427442;
    public static int Label = 2131427443;
    public static int Left = 2131427444;
    public static int List = 2131427445;
    public static int ListContainer = 2131427446;
    public static int Loading = 2131427447;
    public static int LoadingProgress = 2131427448;
    public static int LoadingRetry = 2131427449;
    public static int LoadingText = 2131427450;
    public static int LogoContainer = 2131427451;
    /**
     * Main at 2131427453 leaves 2131427452 free after LogoContainer's 2131427451.
     */
    public static int Main = 2131427453;
    public static int MainContainer = 2131427454;
    public static int MainContent = 2131427455;
    public static int MainLayout = 2131427456;
    public static int MainOrderContainer = 2131427457;
    public static int MapBottomContainer = 2131427458;
    public static int MapContainer = 2131427459;
    public static int MapDone = 2131427460;
    public static int MapShadowBottom = 2131427461;
    public static int Member = 2131427462;
    public static int MemberText = 2131427463;
    public static int Menu = 2131427464;
    public static int MenuCancelRide = 2131427465;
    public static int MenuCreateRideAgain = 2131427466;
    public static int MenuFooter = 2131427467;
    public static int MenuHeader = 2131427468;
    public static int MenuList = 2131427469;
    public static int MenuRemoveDriver = 2131427470;
    public static int MenuSaved = 2131427471;
    public static int MenuScroll = 2131427472;
    public static int MenuShadowBottom = 2131427473;
    public static int MenuShadowTop = 2131427474;
    public static int MenuSpeedUpSearch = 2131427475;
    public static int Message = 2131427476;
    public static int Messages = 2131427477;
    public static int Mic = 2131427478;
    public static int Microphone = 2131427479;
    public static int Minute = 2131427480;
    /**
     * Name at 2131427482 leaves 2131427481 free after Minute's 2131427480.
     */
    public static int Name = 2131427482;
    public static int Names = 2131427483;
    public static int Never = 2131427484;
    public static int NewCode = 2131427485;
    public static int NewCodeContainer = 2131427486;
    /**
     * The NewOrder names run without a gap from 2131427487 here to 2131427535 for
     * NewOrderTimeText: 49 fields on 49 consecutive values. Any field added among them breaks the
     * rising order unless every later value shifts.
     */
    public static int NewOrderAddAddress = 2131427487;
    public static int NewOrderAddPrices = 2131427488;
    public static int NewOrderAddPricesButton = 2131427489;
    public static int NewOrderAddPricesContainer = 2131427490;
    public static int NewOrderAddPricesText = 2131427491;
    public static int NewOrderAddressesContainer = 2131427492;
    public static int NewOrderBonus = 2131427493;
    public static int NewOrderBonusLabel = 2131427494;
    public static int NewOrderBonusText = 2131427495;
    public static int NewOrderButtons = 2131427496;
    public static int NewOrderComment = 2131427497;
    public static int NewOrderCommentContainer = 2131427498;
    public static int NewOrderCommentIcon = 2131427499;
    public static int NewOrderCommentLabel = 2131427500;
    public static int NewOrderContent = 2131427501;
    public static int NewOrderCreate = 2131427502;
    public static int NewOrderCreateBtn = 2131427503;
    public static int NewOrderCreateProgress = 2131427504;
    public static int NewOrderDetailsContainer = 2131427505;
    public static int NewOrderDrivers = 2131427506;
    public static int NewOrderDriversBtn = 2131427507;
    public static int NewOrderDriversCount = 2131427508;
    public static int NewOrderFrame = 2131427509;
    public static int NewOrderPaymentContainer = 2131427510;
    public static int NewOrderPaymentMethod = 2131427511;
    public static int NewOrderPaymentMethodLabel = 2131427512;
    public static int NewOrderPaymentMethodNote = 2131427513;
    public static int NewOrderPaymentMethodPaneContainer = 2131427514;
    public static int NewOrderPaymentMethodPaneContent = 2131427515;
    public static int NewOrderPrice = 2131427516;
    public static int NewOrderPriceBar = 2131427517;
    public static int NewOrderPriceDown = 2131427518;
    public static int NewOrderPriceLabel = 2131427519;
    public static int NewOrderPriceUp = 2131427520;
    public static int NewOrderScroll = 2131427521;
    public static int NewOrderShadow = 2131427522;
    public static int NewOrderSurge = 2131427523;
    public static int NewOrderSurgeIcon = 2131427524;
    public static int NewOrderSurgeText = 2131427525;
    public static int NewOrderTariff = 2131427526;
    public static int NewOrderTariffHelp = 2131427527;
    public static int NewOrderTariffPriceHint = 2131427528;
    public static int NewOrderTariffShadowLeft = 2131427529;
    public static int NewOrderTariffShadowRight = 2131427530;
    public static int NewOrderTariffs = 2131427531;
    public static int NewOrderTariffsContainer = 2131427532;
    public static int NewOrderTimeButton = 2131427533;
    public static int NewOrderTimeContainer = 2131427534;
    public static int NewOrderTimeText = 2131427535;
    public static int Nickname = 2131427536;
    public static int NotNow = 2131427537;
    public static int Note = 2131427538;
    public static int NotepadOverlay = 2131427539;
    public static int NumberDigits = 2131427540;
    public static int NumberPlate = 2131427541;
    public static int OK = 2131427542;
    public static int OKContainer = 2131427543;
    public static int OfferContainer = 2131427544;
    public static int OrderAddPrices = 2131427545;
    /**
     * OrderAddress0 through OrderAddress4 hold the consecutive values 2131427546 to 2131427550, so
     * each value equals OrderAddress0 plus the digit in its name; for example, OrderAddress3 is
     * 2131427546 + 3 = 2131427549.
     */
    public static int OrderAddress0 = 2131427546;
    public static int OrderAddress1 = 2131427547;
    public static int OrderAddress2 = 2131427548;
    public static int OrderAddress3 = 2131427549;
    public static int OrderAddress4 = 2131427550;
    public static int OrderAddresses = 2131427551;
    public static int OrderAssignedPrice = 2131427552;
    public static int OrderAssignedPriceLabel = 2131427553;
    public static int OrderBonus = 2131427554;
    public static int OrderBonusLabel = 2131427555;
    public static int OrderButtons = 2131427556;
    public static int OrderCall = 2131427557;
    public static int OrderCallCount = 2131427558;
    public static int OrderCallPhone = 2131427559;
    public static int OrderCallProgress = 2131427560;
    public static int OrderCallProgressDark = 2131427561;
    public static int OrderCancel = 2131427562;
    public static int OrderCar = 2131427563;
    public static int OrderCarColorName = 2131427564;
    public static int OrderCarNumber = 2131427565;
    public static int OrderCarPane = 2131427566;
    public static int OrderChat = 2131427567;
    public static int OrderChatCount = 2131427568;
    public static int OrderChatText = 2131427569;
    public static int OrderClose = 2131427570;
    public static int OrderComment = 2131427571;
    public static int OrderContainer = 2131427572;
    public static int OrderDetailing = 2131427573;
    public static int OrderDetailingSpace = 2131427574;
    public static int OrderDivider = 2131427575;
    public static int OrderDriver = 2131427576;
    public static int OrderDriverLabel = 2131427577;
    public static int OrderEntrance = 2131427578;
    public static int OrderHistoryButton = 2131427579;
    public static int OrderOffers = 2131427580;
    public static int OrderPayForWaitArrived = 2131427581;
    public static int OrderPayForWaitInStatus = 2131427582;
    public static int OrderPrepaidWait = 2131427583;
    public static int OrderPrice = 2131427584;
    public static int OrderPriceContainer = 2131427585;
    public static int OrderPriceDivider = 2131427586;
    public static int OrderPriceDown = 2131427587;
    public static int OrderPriceUp = 2131427588;
    /**
     * The OrderReview names hold 2131427589 to 2131427595 with no gap, in name order from
     * OrderReview to OrderReviewStars.
     */
    public static int OrderReview = 2131427589;
    public static int OrderReviewAnon = 2131427590;
    public static int OrderReviewButton = 2131427591;
    public static int OrderReviewComment = 2131427592;
    public static int OrderReviewNegativeDetails = 2131427593;
    public static int OrderReviewOKButton = 2131427594;
    public static int OrderReviewStars = 2131427595;
    public static int OrderShare = 2131427596;
    public static int OrderStatus = 2131427597;
    public static int OrderStatusContainer = 2131427598;
    public static int OrderTipLabel = 2131427599;
    public static int OrderTipText = 2131427600;
    public static int OrderTitle = 2131427601;
    public static int OrderWait = 2131427602;
    public static int OrderWaitStatus = 2131427603;
    public static int OrderWaitStatusContainer = 2131427604;
    public static int OrderWaitTimer = 2131427605;
    public static int Overlay = 2131427606;
    public static int OwnerName = 2131427607;
    public static int PageInputCode = 2131427608;
    public static int PageShare = 2131427609;
    public static int Pane = 2131427610;
    public static int ParticipantsLayout = 2131427611;
    public static int ParticipantsList = 2131427612;
    public static int Pay = 2131427613;
    public static int PayComment = 2131427614;
    public static int Payment = 2131427615;
    public static int PaymentMethod = 2131427616;
    public static int PaymentMethodAddCard = 2131427617;
    public static int PaymentMethodCard = 2131427618;
    public static int Pencil = 2131427619;
    public static int PermissionPhoneButton = 2131427620;
    public static int Phone = 2131427621;
    public static int PhoneLayout = 2131427622;
    public static int PhoneNumber = 2131427623;
    public static int PhonePrefix = 2131427624;
    public static int Popup = 2131427625;
    public static int PositiveContainer = 2131427626;
    public static int PositiveReasons = 2131427627;
    public static int PositiveShadowLeft = 2131427628;
    public static int PositiveShadowRight = 2131427629;
    public static int PositiveSpace = 2131427630;
    public static int PreparingMap = 2131427631;
    public static int Prepayment = 2131427632;
    public static int PrepaymentOnly = 2131427633;
    public static int Price = 2131427634;
    public static int PricePopup = 2131427635;
    public static int PriceToPay = 2131427636;
    public static int Progress = 2131427637;
    public static int QuitMemberButton = 2131427638;
    public static int Radar = 2131427639;
    public static int Rating = 2131427640;
    public static int Receipt = 2131427641;
    public static int Refresh = 2131427642;
    public static int Register = 2131427643;
    public static int Repeat = 2131427644;
    public static int RepeatIcon = 2131427645;
    public static int RepeatSpace = 2131427646;
    public static int RepeatText = 2131427647;
    public static int ResetSelectedPaymentMethod = 2131427648;
    public static int ResolvedAddress = 2131427649;
    public static int ResolvedAddressCityName = 2131427650;
    public static int ResolvedAddressHead = 2131427651;
    public static int ResolvedAddressHouse = 2131427652;
    public static int ResolvedAddressName = 2131427653;
    public static int ResolvedAddressNames = 2131427654;
    public static int ResolvedAddressNewName = 2131427655;
    public static int ResolvedAddressOK = 2131427656;
    public static int ResolvedAddressPlate = 2131427657;
    public static int ResolvedAddressProgress = 2131427658;
    public static int ResolvedAddressTexts = 2131427659;
    public static int ResolvedAddressView = 2131427660;
    public static int Review = 2131427661;
    public static int ReviewAddress1 = 2131427662;
    public static int ReviewCar = 2131427663;
    public static int ReviewDateTime = 2131427664;
    public static int ReviewHeader = 2131427665;
    public static int ReviewOrder = 2131427666;
    public static int ReviewPaid = 2131427667;
    public static int ReviewPaidToPay = 2131427668;
    public static int ReviewScroll = 2131427669;
    public static int ReviewShadow = 2131427670;
    public static int ReviewToPay = 2131427671;
    /**
     * SavedLabel at 2131427677 comes after ReviewToPay at 2131427671, so 2131427672 to 2131427676,
     * five values, belong to no field here.
     */
    public static int SavedLabel = 2131427677;
    public static int SavedValue = 2131427678;
    public static int Scroll = 2131427679;
    public static int ScrollInputCode = 2131427680;
    public static int ScrollShare = 2131427681;
    public static int Search = 2131427682;
    public static int Select = 2131427683;
    public static int Send = 2131427684;
    public static int ShadowInputCode = 2131427685;
    public static int ShadowShare = 2131427686;
    public static int ShadowTop = 2131427687;
    public static int ShareComment = 2131427688;
    public static int ShareHeader = 2131427689;
    public static int ShowLocationToDriver = 2131427690;
    public static int Slider = 2131427691;
    public static int Space = 2131427692;
    /**
     * Star1 to Star5 hold 2131427693 to 2131427697, so StarN equals Star1 plus N minus 1; for
     * example, Star4 is 2131427693 + 3 = 2131427696. Stars follows at 2131427698.
     */
    public static int Star1 = 2131427693;
    public static int Star2 = 2131427694;
    public static int Star3 = 2131427695;
    public static int Star4 = 2131427696;
    public static int Star5 = 2131427697;
    public static int Stars = 2131427698;
    public static int Start = 2131427699;
    public static int StartButton = 2131427700;
    public static int StartText = 2131427701;
    public static int Status = 2131427702;
    public static int StatusRed = 2131427703;
    public static int SupportMessages = 2131427704;
    /**
     * TabMap at 2131427707 leaves 2131427705 and 2131427706 free after SupportMessages at
     * 2131427704.
     */
    public static int TabMap = 2131427707;
    public static int TabMapText = 2131427708;
    public static int TabOrder = 2131427709;
    public static int TabOrderText = 2131427710;
    public static int Tariff = 2131427711;
    public static int Text = 2131427712;
    public static int Text1 = 2131427713;
    public static int Text2 = 2131427714;
    public static int TextBad = 2131427715;
    public static int TextContainer = 2131427716;
    public static int TextGood = 2131427717;
    public static int TextPadLeft = 2131427718;
    public static int TextPadRight = 2131427719;
    public static int Texts = 2131427720;
    public static int Tip = 2131427721;
    public static int Title = 2131427722;
    public static int TitleContainer = 2131427723;
    public static int ToPay = 2131427724;
    public static int TrackLocation = 2131427725;
    public static int Up = 2131427726;
    public static int UpdateButton = 2131427727;
    public static int UpdateContainer = 2131427728;
    public static int UpdateProgressBar = 2131427729;
    public static int UpdateText = 2131427730;
    public static int Value = 2131427731;
    public static int WebView = 2131427732;
    /**
     * Year at 2131427733 is the last capitalised name and the largest value in that group.
     */
    public static int Year = 2131427733;
    /**
     * The lowercase group starts at 2131427789, so the 55 values from 2131427734 to 2131427788
     * belong to no field here.
     */
    public static int actionbar = 2131427789;
    /**
     * actionbar_item_image at 2131427792 leaves 2131427790 and 2131427791 free after actionbar.
     */
    public static int actionbar_item_image = 2131427792;
    /**
     * alertTitle at 2131427804 leaves the eleven values 2131427793 to 2131427803 free.
     */
    public static int alertTitle = 2131427804;
    /**
     * buttonPanel at 2131427834 leaves the 29 values 2131427805 to 2131427833 free.
     */
    public static int buttonPanel = 2131427834;
    public static int chat_edit_text = 2131427854;
    /**
     * checked at 2131427856 leaves 2131427855 free after chat_edit_text; its partner name
     * unchecked sits near the top at 2131428266.
     */
    public static int checked = 2131427856;
    public static int contentPanel = 2131427874;
    public static int custom = 2131427884;
    public static int customPanel = 2131427885;
    public static int edit_text_container = 2131427925;
    /**
     * max_length_tip at 2131428043 follows edit_text_container at 2131427925, so the 117 values
     * between them belong to no field here, the widest gap in the list.
     */
    public static int max_length_tip = 2131428043;
    /**
     * off and on hold the consecutive values 2131428099 and 2131428100, with off the lower because
     * its name sorts first.
     */
    public static int off = 2131428099;
    public static int on = 2131428100;
    public static int parentPanel = 2131428108;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView hold the consecutive values 2131428145
     * to 2131428147.
     */
    public static int scrollIndicatorDown = 2131428145;
    public static int scrollIndicatorUp = 2131428146;
    public static int scrollView = 2131428147;
    public static int select_dialog_listview = 2131428174;
    public static int spacer = 2131428193;
    public static int textSpacerNoButtons = 2131428234;
    public static int title_template = 2131428253;
    public static int topPanel = 2131428256;
    /**
     * unchecked holds the largest value, 2131428266, which is 64600 below the lowest
     * IntegerResources value of 2131492866; a name that sorts after it needs a higher value to
     * keep the list rising.
     */
    public static int unchecked = 2131428266;
}
