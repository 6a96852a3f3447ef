package app.resources2;

/**
 * Holds string resource IDs as public static int fields. The class is abstract and declares no
 * constructor or methods, so it is only read through its static fields and never instantiated. The
 * fields are not final, so they are not compile-time constants: they cannot be used as switch case
 * labels, and any code can reassign one at runtime. Names that differ only in letter case, such as
 * ActiveOrderAccusative and activeOrderAccusative, or Today and today, are separate fields with
 * different values. Picking the wrong one compiles without error but refers to a different
 * resource. The values increase in the order listed but have gaps, for example from 2132017227 to
 * 2132017232 and from 2132017876 to 2132017896. So an ID must never be computed from a neighbour
 * by adding an offset. Each field has to be read by name.
 */
public abstract class StringResources {

				/** String resource ID */
				public static int AboutProgram = 2132017152;
				/** String resource ID */
				public static int Accept = 2132017153;
				/** String resource ID */
				public static int AcceptOfferMsgQstFmt2 = 2132017154;
				/** String resource ID */
				public static int Activate = 2132017155;
				/** String resource ID */
				public static int ActiveOrderAccusative = 2132017156;
				/** String resource ID */
				public static int ActiveOrderDative = 2132017157;
				/** String resource ID */
				public static int ActiveOrderGenitive = 2132017158;
				/** String resource ID */
				public static int ActiveOrderInstrumental = 2132017159;
				/** String resource ID */
				public static int ActiveOrderNominative = 2132017160;
				/** String resource ID */
				public static int ActiveOrderPrepositional = 2132017161;
				/** String resource ID */
				public static int ActiveRideAccusative = 2132017162;
				/** String resource ID */
				public static int ActiveRideDative = 2132017163;
				/** String resource ID */
				public static int ActiveRideGenitive = 2132017164;
				/** String resource ID */
				public static int ActiveRideInstrumental = 2132017165;
				/** String resource ID */
				public static int ActiveRideNominative = 2132017166;
				/** String resource ID */
				public static int ActiveRidePrepositional = 2132017167;
				/** String resource ID */
				public static int AdBoard = 2132017168;
				/** String resource ID */
				public static int AdCancelMsg = 2132017169;
				/** String resource ID */
				public static int AdDelete = 2132017170;
				/** String resource ID */
				public static int AdDeleteQuestion = 2132017171;
				/** String resource ID */
				public static int AdDeleting = 2132017172;
				/** String resource ID */
				public static int AdNotDeleteMsg = 2132017173;
				/** String resource ID */
				public static int AdNotProlongedMsg = 2132017174;
				/** String resource ID */
				public static int AdNotRemovedMsg = 2132017175;
				/** String resource ID */
				public static int AdProlongedMsg = 2132017176;
				/** String resource ID */
				public static int AdRemovedMsg = 2132017177;
				/** String resource ID */
				public static int AddAddress = 2132017178;
				/** String resource ID */
				public static int AddAtLeastOnePhoto = 2132017179;
				/** String resource ID */
				public static int AddCard = 2132017180;
				/** String resource ID */
				public static int AddCardForOrderMsg = 2132017181;
				/** String resource ID */
				public static int AddPhoto = 2132017182;
				/** String resource ID */
				public static int AddSuggestedAddPriceMsg = 2132017183;
				/** String resource ID */
				public static int AdditionalTimeIsOverFmt = 2132017184;
				/** String resource ID */
				public static int Advertisement = 2132017185;
				/** String resource ID */
				public static int AdvertisementIsNotUnpublished = 2132017186;
				/** String resource ID */
				public static int AdvertisementIsSaved = 2132017187;
				/** String resource ID */
				public static int AdvertisementIsSavedAndNotPublished = 2132017188;
				/** String resource ID */
				public static int AdvertisementIsSavedAndPublished = 2132017189;
				/** String resource ID */
				public static int AdvertisementIsUnpublished = 2132017190;
				/** String resource ID */
				public static int Agree = 2132017191;
				/** String resource ID */
				public static int AgreementLabel1 = 2132017192;
				/** String resource ID */
				public static int AgreementLabel2 = 2132017193;
				/** String resource ID */
				public static int AgreementName = 2132017194;
				/** String resource ID */
				public static int Allow = 2132017195;
				/** String resource ID */
				public static int AlreadyInSharedAccountFmt = 2132017196;
				/** String resource ID */
				public static int AlreadyPaid = 2132017197;
				/** String resource ID */
				public static int AndroidError = 2132017198;
				/** String resource ID */
				public static int AndroidErrorOutOfMemory = 2132017199;
				/** String resource ID */
				public static int AndroidSettings = 2132017200;
				/** String resource ID */
				public static int AnonymousOrderReview = 2132017201;
				/** String resource ID */
				public static int AnotherAddress = 2132017202;
				/** String resource ID */
				public static int AnotherAddressFmt = 2132017203;
				/** String resource ID */
				public static int AppGalleryReviewHint = 2132017204;
				/** String resource ID */
				public static int ApplyUpdate = 2132017205;
				/** String resource ID */
				public static int AwaitingConfirmation = 2132017206;
				/** String resource ID */
				public static int Back = 2132017207;
				/** String resource ID */
				public static int Bad = 2132017208;
				/** String resource ID */
				public static int BadCalculateMsg = 2132017209;
				/** String resource ID */
				public static int BarCloseRide = 2132017210;
				/** String resource ID */
				public static int BarRateRide = 2132017211;
				/** String resource ID */
				public static int BatteryMode = 2132017212;
				/** String resource ID */
				public static int BeforeYesterday = 2132017213;
				/** String resource ID */
				public static int BonusCodeLabel = 2132017214;
				/** String resource ID */
				public static int BonusProgramAllowLocationAccessMsg = 2132017215;
				/** String resource ID */
				public static int BonusProgramEnableLocationProvidersMsg = 2132017216;
				/** String resource ID */
				public static int BonusProgramIncompatibleMsg = 2132017217;
				/** String resource ID */
				public static int BonusProgramLocationListenError = 2132017218;
				/** String resource ID */
				public static int BonusProgramNoLocationProvidersMsg = 2132017219;
				/** String resource ID */
				public static int BonusProgramRegisterMsg = 2132017220;
				/** String resource ID */
				public static int BonusProgramUnavailableMsg = 2132017221;
				/** String resource ID */
				public static int BonusStart = 2132017222;
				/** String resource ID */
				public static int BonusesDialogMessageFmt = 2132017223;
				/** String resource ID */
				public static int CalendarFormat = 2132017224;
				/** String resource ID */
				public static int CalendarFormatFull = 2132017225;
				/** String resource ID */
				public static int CalendarFormat_0_9 = 2132017226;
				/** String resource ID */
				public static int Call = 2132017227;
				/** String resource ID */
				public static int CanNotMakeFmt = 2132017232;
				/** String resource ID */
				public static int CanNotSaveAdvertisement = 2132017233;
				/** String resource ID */
				public static int CanNotSetNewComment = 2132017234;
				/** String resource ID */
				public static int CanNotSetNewPrice = 2132017235;
				/** String resource ID */
				public static int Cancel = 2132017236;
				/** String resource ID */
				public static int CancelFmt = 2132017237;
				/** String resource ID */
				public static int CancelOrderDriverArrivedBonusMsgFmt = 2132017238;
				/** String resource ID */
				public static int CancelOrderDriverArrivedMsgFmt = 2132017239;
				/** String resource ID */
				public static int CancelOrderTitleAssignedFmt = 2132017240;
				/** String resource ID */
				public static int CancelOrderTitleFmt = 2132017241;
				/** String resource ID */
				public static int CancelPublication = 2132017242;
				/** String resource ID */
				public static int CancelRide = 2132017243;
				/** String resource ID */
				public static int CancellingElpsFmt = 2132017244;
				/** String resource ID */
				public static int CarArrivedFreeWaitFmt = 2132017245;
				/** String resource ID */
				public static int CarArrivedPriceFmt = 2132017246;
				/** String resource ID */
				public static int Card = 2132017247;
				/** String resource ID */
				public static int CardAmex = 2132017248;
				/** String resource ID */
				public static int CardChinaunionpay = 2132017249;
				/** String resource ID */
				public static int CardDiscover = 2132017250;
				/** String resource ID */
				public static int CardECI = 2132017251;
				/** String resource ID */
				public static int CardInterac = 2132017252;
				/** String resource ID */
				public static int CardJCB = 2132017253;
				/** String resource ID */
				public static int CardMastercard = 2132017254;
				/** String resource ID */
				public static int CardMir = 2132017255;
				/** String resource ID */
				public static int CardOctoupus = 2132017256;
				/** String resource ID */
				public static int CardPagobancomat = 2132017257;
				/** String resource ID */
				public static int CardVisa = 2132017258;
				/** String resource ID */
				public static int Chat = 2132017259;
				/** String resource ID */
				public static int ChatWithDriver = 2132017260;
				/** String resource ID */
				public static int ChatWithFmt = 2132017261;
				/** String resource ID */
				public static int CheckingPaymentMethodAvailability = 2132017262;
				/** String resource ID */
				public static int ChooseAnother = 2132017263;
				/** String resource ID */
				public static int ChoosingElpsFmt = 2132017264;
				/** String resource ID */
				public static int City = 2132017265;
				/** String resource ID */
				public static int ClearingHistory = 2132017266;
				/** String resource ID */
				public static int Close = 2132017267;
				/** String resource ID */
				public static int CloseAccountQuestion = 2132017268;
				/** String resource ID */
				public static int CloseAppQst = 2132017269;
				/** String resource ID */
				public static int CloseSharedAccount = 2132017270;
				/** String resource ID */
				public static int ClosingElpsFmt = 2132017271;
				/** String resource ID */
				public static int CommentClnFmt = 2132017272;
				/** String resource ID */
				public static int CommentFmt = 2132017273;
				/** String resource ID */
				public static int CommentHint = 2132017274;
				/** String resource ID */
				public static int CompanionAccusative = 2132017275;
				/** String resource ID */
				public static int CompanionAccusativePlural = 2132017276;
				/** String resource ID */
				public static int CompanionDative = 2132017277;
				/** String resource ID */
				public static int CompanionDativePlural = 2132017278;
				/** String resource ID */
				public static int CompanionGenitive = 2132017279;
				/** String resource ID */
				public static int CompanionGenitivePlural = 2132017280;
				/** String resource ID */
				public static int CompanionInstrumental = 2132017281;
				/** String resource ID */
				public static int CompanionInstrumentalPlural = 2132017282;
				/** String resource ID */
				public static int CompanionIsAssigned = 2132017283;
				/** String resource ID */
				public static int CompanionIsNotAssignedYet = 2132017284;
				/** String resource ID */
				public static int CompanionIsNotAssignedYetPre = 2132017285;
				/** String resource ID */
				public static int CompanionIsOnHisWay = 2132017286;
				/** String resource ID */
				public static int CompanionNominative = 2132017287;
				/** String resource ID */
				public static int CompanionNominativePlural = 2132017288;
				/** String resource ID */
				public static int CompanionPrepositional = 2132017289;
				/** String resource ID */
				public static int CompanionPrepositionalPlural = 2132017290;
				/** String resource ID */
				public static int Complain = 2132017291;
				/** String resource ID */
				public static int Configure = 2132017292;
				/** String resource ID */
				public static int ConfirmCityMsg = 2132017293;
				/** String resource ID */
				public static int ConfirmDeleteAccountMsg = 2132017294;
				/** String resource ID */
				public static int ConfirmDeleteAccountQst = 2132017295;
				/** String resource ID */
				public static int ConfirmSelectDriverMsgFmt = 2132017296;
				/** String resource ID */
				public static int ConfirmSelectDriverMsgForPrice2Fmt = 2132017297;
				/** String resource ID */
				public static int ConfirmSelectDriverMsgForPriceBonusCashFmt = 2132017298;
				/** String resource ID */
				public static int ConfirmSelectDriverMsgForPriceBonusFmt = 2132017299;
				/** String resource ID */
				public static int ConfirmSelectDriverMsgForPriceFmt = 2132017300;
				/** String resource ID */
				public static int ConnectionError = 2132017301;
				/** String resource ID */
				public static int Continue = 2132017302;
				/** String resource ID */
				public static int Continue_EN = 2132017303;
				/** String resource ID */
				public static int Continue_KK = 2132017304;
				/** String resource ID */
				public static int Continue_RU = 2132017305;
				/** String resource ID */
				public static int Continue_TR = 2132017306;
				/** String resource ID */
				public static int CopiedToClipboardFmt = 2132017307;
				/** String resource ID */
				public static int CopyNumber = 2132017308;
				/** String resource ID */
				public static int CouldNotChangePaymentMethod = 2132017309;
				/** String resource ID */
				public static int CreateAdvertisement = 2132017310;
				/** String resource ID */
				public static int CreateAgainFmt = 2132017311;
				/** String resource ID */
				public static int CreateRide = 2132017312;
				/** String resource ID */
				public static int CreateRideAgain = 2132017313;
				/** String resource ID */
				public static int CreateSharedAccount = 2132017314;
				/** String resource ID */
				public static int CreatingSharedAccount = 2132017315;
				/** String resource ID */
				public static int CurrentLocation = 2132017316;
				/** String resource ID */
				public static int DarkTheme = 2132017317;
				/** String resource ID */
				public static int DarkThemeAuto = 2132017318;
				/** String resource ID */
				public static int Dark_theme = 2132017319;
				/** String resource ID */
				public static int DateFormatFull = 2132017320;
				/** String resource ID */
				public static int DateFormatMedium = 2132017321;
				/** String resource ID */
				public static int DateFormatMediumTwoLine = 2132017322;
				/** String resource ID */
				public static int DateFormatTiny = 2132017323;
				/** String resource ID */
				public static int DateTimeFormatFull = 2132017324;
				/** String resource ID */
				public static int DateTimeFormatPreorder = 2132017325;
				/** String resource ID */
				public static int DateTimeFormatPreorderFull = 2132017326;
				/** String resource ID */
				public static int DateTimeFormatPreorderFullWide = 2132017327;
				/** String resource ID */
				public static int DateTimeFormatPreorderWide = 2132017328;
				/** String resource ID */
				public static int Day_of_week_1 = 2132017329;
				/** String resource ID */
				public static int Day_of_week_1_at = 2132017330;
				/** String resource ID */
				public static int Day_of_week_2 = 2132017331;
				/** String resource ID */
				public static int Day_of_week_2_at = 2132017332;
				/** String resource ID */
				public static int Day_of_week_3 = 2132017333;
				/** String resource ID */
				public static int Day_of_week_3_at = 2132017334;
				/** String resource ID */
				public static int Day_of_week_4 = 2132017335;
				/** String resource ID */
				public static int Day_of_week_4_at = 2132017336;
				/** String resource ID */
				public static int Day_of_week_5 = 2132017337;
				/** String resource ID */
				public static int Day_of_week_5_at = 2132017338;
				/** String resource ID */
				public static int Day_of_week_6 = 2132017339;
				/** String resource ID */
				public static int Day_of_week_6_at = 2132017340;
				/** String resource ID */
				public static int Day_of_week_7 = 2132017341;
				/** String resource ID */
				public static int Day_of_week_7_at = 2132017342;
				/** String resource ID */
				public static int Day_of_week_short_1 = 2132017343;
				/** String resource ID */
				public static int Day_of_week_short_2 = 2132017344;
				/** String resource ID */
				public static int Day_of_week_short_3 = 2132017345;
				/** String resource ID */
				public static int Day_of_week_short_4 = 2132017346;
				/** String resource ID */
				public static int Day_of_week_short_5 = 2132017347;
				/** String resource ID */
				public static int Day_of_week_short_6 = 2132017348;
				/** String resource ID */
				public static int Day_of_week_short_7 = 2132017349;
				/** String resource ID */
				public static int Delete = 2132017350;
				/** String resource ID */
				public static int DeleteAccount = 2132017351;
				/** String resource ID */
				public static int DeleteAccountSuccessMsg = 2132017352;
				/** String resource ID */
				public static int DeleteCardQst = 2132017353;
				/** String resource ID */
				public static int DeleteCardQstFmt = 2132017354;
				/** String resource ID */
				public static int DeleteImageQst = 2132017355;
				/** String resource ID */
				public static int DeletePhotosForAdvertisementMsg = 2132017356;
				/** String resource ID */
				public static int DeleteThisOrderQst = 2132017357;
				/** String resource ID */
				public static int DeleteingOrder = 2132017358;
				/** String resource ID */
				public static int DeletingCard = 2132017359;
				/** String resource ID */
				public static int DeletingMemberSharedAccount = 2132017360;
				/** String resource ID */
				public static int Description = 2132017361;
				/** String resource ID */
				public static int DescriptionCln = 2132017362;
				/** String resource ID */
				public static int Details = 2132017363;
				/** String resource ID */
				public static int DetailsBtnFmt = 2132017364;
				/** String resource ID */
				public static int DetailsFmt = 2132017365;
				/** String resource ID */
				public static int DialogFunctionAlreadyActivated = 2132017366;
				/** String resource ID */
				public static int DialogLanguageHead = 2132017367;
				/** String resource ID */
				public static int DialogPermissionCamera = 2132017368;
				/** String resource ID */
				public static int DialogPermissionCameraGlobal = 2132017369;
				/** String resource ID */
				public static int DialogPermissionCameraNote = 2132017370;
				/** String resource ID */
				public static int DialogPermissionLocation = 2132017371;
				/** String resource ID */
				public static int DialogPermissionLocationNote = 2132017372;
				/** String resource ID */
				public static int DialogPermissionNotifications = 2132017373;
				/** String resource ID */
				public static int DialogPermissionNotificationsNote = 2132017374;
				/** String resource ID */
				public static int DialogPermissionPhone = 2132017375;
				/** String resource ID */
				public static int DialogPermissionPhoneNote = 2132017376;
				/** String resource ID */
				public static int DialogPermissionsHintPressFmt = 2132017377;
				/** String resource ID */
				public static int DialogPermissionsHintThenClickFmt = 2132017378;
				/** String resource ID */
				public static int DialogPermissionsHintTurnOnFmt = 2132017379;
				/** String resource ID */
				public static int DialogPermissionsMessage = 2132017380;
				/** String resource ID */
				public static int DialogPermissionsReg = 2132017381;
				/** String resource ID */
				public static int DialogReviewAppGallery = 2132017382;
				/** String resource ID */
				public static int DialogReviewHint = 2132017383;
				/** String resource ID */
				public static int DialogReviewPlayStore = 2132017384;
				/** String resource ID */
				public static int Disable = 2132017385;
				/** String resource ID */
				public static int DisableHistoryMsgQst = 2132017386;
				/** String resource ID */
				public static int DisablingHistory = 2132017387;
				/** String resource ID */
				public static int DisconnectWiFi = 2132017388;
				/** String resource ID */
				public static int DoCancel = 2132017389;
				/** String resource ID */
				public static int DoChange = 2132017390;
				/** String resource ID */
				public static int DoDownload = 2132017391;
				/** String resource ID */
				public static int DoEdit = 2132017392;
				/** String resource ID */
				public static int DoGift = 2132017393;
				/** String resource ID */
				public static int DoInputCode = 2132017394;
				/** String resource ID */
				public static int DoInstallBrowserFmt = 2132017395;
				/** String resource ID */
				public static int DoNotCancel = 2132017396;
				/** String resource ID */
				public static int DoNotEnable = 2132017397;
				/** String resource ID */
				public static int DoNotRemind = 2132017398;
				/** String resource ID */
				public static int DoNotSave = 2132017399;
				/** String resource ID */
				public static int DoOrder = 2132017400;
				/** String resource ID */
				public static int DoRegister = 2132017401;
				/** String resource ID */
				public static int DoUpdate = 2132017402;
				/** String resource ID */
				public static int Done = 2132017403;
				/** String resource ID */
				public static int Done_EN = 2132017404;
				/** String resource ID */
				public static int Done_KK = 2132017405;
				/** String resource ID */
				public static int Done_RU = 2132017406;
				/** String resource ID */
				public static int Done_TR = 2132017407;
				/** String resource ID */
				public static int DownloadAppUpdate = 2132017408;
				/** String resource ID */
				public static int Driver = 2132017409;
				/** String resource ID */
				public static int DriverAccusative = 2132017410;
				/** String resource ID */
				public static int DriverAccusativePlural = 2132017411;
				/** String resource ID */
				public static int DriverCoordinatesOutdatedFmt = 2132017412;
				/** String resource ID */
				public static int DriverDative = 2132017413;
				/** String resource ID */
				public static int DriverDativePlural = 2132017414;
				/** String resource ID */
				public static int DriverGenitive = 2132017415;
				/** String resource ID */
				public static int DriverGenitivePlural = 2132017416;
				/** String resource ID */
				public static int DriverInstrumental = 2132017417;
				/** String resource ID */
				public static int DriverInstrumentalPlural = 2132017418;
				/** String resource ID */
				public static int DriverIsAssigned = 2132017419;
				/** String resource ID */
				public static int DriverIsAssignedChangedFmt = 2132017420;
				/** String resource ID */
				public static int DriverIsAssignedChangedObserverFmt = 2132017421;
				/** String resource ID */
				public static int DriverIsNotAssignedYet = 2132017422;
				/** String resource ID */
				public static int DriverIsNotAssignedYetPre = 2132017423;
				/** String resource ID */
				public static int DriverIsOnHisWay = 2132017424;
				/** String resource ID */
				public static int DriverIsOnHisWayNoticeFmt = 2132017425;
				/** String resource ID */
				public static int DriverNominative = 2132017426;
				/** String resource ID */
				public static int DriverNominativePlural = 2132017427;
				/** String resource ID */
				public static int DriverPrepositional = 2132017428;
				/** String resource ID */
				public static int DriverPrepositionalPlural = 2132017429;
				/** String resource ID */
				public static int DriverRideAccusative = 2132017430;
				/** String resource ID */
				public static int DriverRideDative = 2132017431;
				/** String resource ID */
				public static int DriverRideGenitive = 2132017432;
				/** String resource ID */
				public static int DriverRideInstrumental = 2132017433;
				/** String resource ID */
				public static int DriverRideNominative = 2132017434;
				/** String resource ID */
				public static int DriverRidePrepositional = 2132017435;
				/** String resource ID */
				public static int DriverWantsPrepaymentFmt = 2132017436;
				/** String resource ID */
				public static int DriverWillArriveInFmt = 2132017437;
				/** String resource ID */
				public static int DriverWillArriveInFmtObserver = 2132017438;
				/** String resource ID */
				public static int EditAdvertisement = 2132017439;
				/** String resource ID */
				public static int EmptyAd = 2132017440;
				/** String resource ID */
				public static int EmptyAutocompleteText = 2132017441;
				/** String resource ID */
				public static int EmptyResolvedAddressNameMsg = 2132017442;
				/** String resource ID */
				public static int Enable = 2132017443;
				/** String resource ID */
				public static int EnableHistory = 2132017444;
				/** String resource ID */
				public static int EnableHistoryMsgQst = 2132017445;
				/** String resource ID */
				public static int EnablePermissionNotifications = 2132017446;
				/** String resource ID */
				public static int EnableSuggestedAddPriceMsg = 2132017447;
				/** String resource ID */
				public static int EnablingHistory = 2132017448;
				/** String resource ID */
				public static int Entrance = 2132017449;
				/** String resource ID */
				public static int EntranceElps = 2132017450;
				/** String resource ID */
				public static int EntranceNotSpecified = 2132017451;
				/** String resource ID */
				public static int Error = 2132017452;
				/** String resource ID */
				public static int ErrorAccountAcceptInvitation = 2132017453;
				/** String resource ID */
				public static int ErrorAccountClose = 2132017454;
				/** String resource ID */
				public static int ErrorAccountCreate = 2132017455;
				/** String resource ID */
				public static int ErrorAccountDeleteMember = 2132017456;
				/** String resource ID */
				public static int ErrorAccountInvite = 2132017457;
				/** String resource ID */
				public static int ErrorAccountQuit = 2132017458;
				/** String resource ID */
				public static int ErrorAccountRenameMember = 2132017459;
				/** String resource ID */
				public static int ErrorTryAgain = 2132017460;
				/** String resource ID */
				public static int ErrorTryAgainLater = 2132017461;
				/** String resource ID */
				public static int ErrorTryAgainReboot = 2132017462;
				/** String resource ID */
				public static int Exclude = 2132017463;
				/** String resource ID */
				public static int Exit = 2132017464;
				/** String resource ID */
				public static int Extend = 2132017465;
				/** String resource ID */
				public static int ExtendWait = 2132017466;
				/** String resource ID */
				public static int ExtendedWait = 2132017467;
				/** String resource ID */
				public static int FetchTimeLabel = 2132017468;
				/** String resource ID */
				public static int FindOtherFmt = 2132017469;
				/** String resource ID */
				public static int Fix = 2132017470;
				/** String resource ID */
				public static int FollowSystemMode = 2132017472;
				/** String resource ID */
				public static int ForExampleFmt = 2132017473;
				/** String resource ID */
				public static int Forget = 2132017474;
				/** String resource ID */
				public static int FoundAddressCln = 2132017475;
				/** String resource ID */
				public static int FoundAddressesCln = 2132017476;
				/** String resource ID */
				public static int FreeWait = 2132017477;
				/** String resource ID */
				public static int FromAlbum = 2132017478;
				/** String resource ID */
				public static int FromOurServer = 2132017479;
				/** String resource ID */
				public static int FromOurServer_RU = 2132017480;
				/** String resource ID */
				public static int GetBonuses = 2132017481;
				/** String resource ID */
				public static int GetNewCodeBtn = 2132017482;
				/** String resource ID */
				public static int GettingLocationMsg = 2132017483;
				/** String resource ID */
				public static int GiftBonuses = 2132017484;
				/** String resource ID */
				public static int GiftPromoCode = 2132017485;
				/** String resource ID */
				public static int GiveFeedback = 2132017486;
				/** String resource ID */
				public static int GoOut = 2132017487;
				/** String resource ID */
				public static int GoToFmtQuestion = 2132017488;
				/** String resource ID */
				public static int GoToInFmtQuestion = 2132017489;
				/** String resource ID */
				public static int Good = 2132017490;
				/** String resource ID */
				public static int GooglePlayStore = 2132017491;
				/** String resource ID */
				public static int Great = 2132017492;
				/** String resource ID */
				public static int HaveNiceTrip = 2132017493;
				/** String resource ID */
				public static int Help = 2132017494;
				/** String resource ID */
				public static int HintNotificationMessageFmt = 2132017495;
				/** String resource ID */
				public static int HintNotificationTitleFmt = 2132017496;
				/** String resource ID */
				public static int HistoryDisabled = 2132017497;
				/** String resource ID */
				public static int HistoryInitDisableHintMsg = 2132017498;
				/** String resource ID */
				public static int HistoryIsEmpty = 2132017499;
				/** String resource ID */
				public static int HistoryIsEmptySharedAccount = 2132017500;
				/** String resource ID */
				public static int HouseAddressesTitle = 2132017501;
				/** String resource ID */
				public static int IMEDone = 2132017502;
				/** String resource ID */
				public static int IMESend = 2132017503;
				/** String resource ID */
				public static int IWillNotGo = 2132017504;
				/** String resource ID */
				public static int ImGoingOut = 2132017505;
				/** String resource ID */
				public static int ImGoingOutChatMsg = 2132017506;
				/** String resource ID */
				public static int ImGoingOutMsg = 2132017507;
				/** String resource ID */
				public static int ImageDownloadErrorMsg = 2132017508;
				/** String resource ID */
				public static int ImageWasDeleted = 2132017509;
				/** String resource ID */
				public static int IncomingMessages = 2132017510;
				/** String resource ID */
				public static int InputAdvertisementComment = 2132017511;
				/** String resource ID */
				public static int InputCode = 2132017512;
				/** String resource ID */
				public static int InputCodeHint = 2132017513;
				/** String resource ID */
				public static int InputMessageElps = 2132017514;
				/** String resource ID */
				public static int InputPhoneMsg0 = 2132017515;
				/** String resource ID */
				public static int Install = 2132017516;
				/** String resource ID */
				public static int InstallingUpdateElps = 2132017517;
				/** String resource ID */
				public static int InvitationText = 2132017518;
				/** String resource ID */
				public static int Invite = 2132017519;
				/** String resource ID */
				public static int InviteMemberSharedAccount = 2132017520;
				/** String resource ID */
				public static int InviteParticipant = 2132017521;
				/** String resource ID */
				public static int KeepEnabled = 2132017522;
				/** String resource ID */
				public static int KeepWaitingOrChooseCln = 2132017523;
				/** String resource ID */
				public static int Language = 2132017524;
				/** String resource ID */
				public static int Later = 2132017525;
				/** String resource ID */
				public static int LeaveTip = 2132017526;
				/** String resource ID */
				public static int LightTheme = 2132017527;
				/** String resource ID */
				public static int LightThemeAuto = 2132017528;
				/** String resource ID */
				public static int Light_theme = 2132017529;
				/** String resource ID */
				public static int LoadingDetails = 2132017530;
				/** String resource ID */
				public static int LoadingMapElps = 2132017531;
				/** String resource ID */
				public static int LoadingPageElps = 2132017532;
				/** String resource ID */
				public static int LoggingIn = 2132017533;
				/** String resource ID */
				public static int LogoutSharedAccount = 2132017534;
				/** String resource ID */
				public static int MakingElpsFmt = 2132017535;
				/** String resource ID */
				public static int MandatoryHelpQuestionError = 2132017536;
				/** String resource ID */
				public static int ManualUpdateSuccessfulMsg = 2132017537;
				/** String resource ID */
				public static int Map = 2132017538;
				/** String resource ID */
				public static int MapDoneSaveAddressMsgFrom = 2132017539;
				/** String resource ID */
				public static int MapDoneSaveAddressMsgTo = 2132017540;
				/** String resource ID */
				public static int MarkAsRead = 2132017541;
				/** String resource ID */
				public static int MenuDriverStr = 2132017542;
				/** String resource ID */
				public static int Message = 2132017543;
				/** String resource ID */
				public static int MessageFromFmt = 2132017544;
				/** String resource ID */
				public static int Messages = 2132017545;
				/** String resource ID */
				public static int MessagesFromFmt = 2132017546;
				/** String resource ID */
				public static int More = 2132017547;
				/** String resource ID */
				public static int MoreElps = 2132017548;
				/** String resource ID */
				public static int MoreInfo = 2132017549;
				/** String resource ID */
				public static int MyBonuses = 2132017550;
				/** String resource ID */
				public static int NameOptional = 2132017551;
				/** String resource ID */
				public static int NearestFmt = 2132017552;
				/** String resource ID */
				public static int NearestLongFmt = 2132017553;
				/** String resource ID */
				public static int NearestRideCompanion = 2132017554;
				/** String resource ID */
				public static int NearestRideCompanionLong = 2132017555;
				/** String resource ID */
				public static int NetworkOperatorBadResponseMsg = 2132017556;
				/** String resource ID */
				public static int NetworkOperatorRedirectMsg = 2132017557;
				/** String resource ID */
				public static int Never = 2132017558;
				/** String resource ID */
				public static int NewAdvertisement = 2132017559;
				/** String resource ID */
				public static int NewAppVersion = 2132017560;
				/** String resource ID */
				public static int NewCodeBtn = 2132017561;
				/** String resource ID */
				public static int NewOffer = 2132017562;
				/** String resource ID */
				public static int NewOrder = 2132017563;
				/** String resource ID */
				public static int NewOrderPriceBonusHintFmt_1 = 2132017564;
				/** String resource ID */
				public static int NewOrderPriceBonusHintFmt_2_4 = 2132017565;
				/** String resource ID */
				public static int NewOrderPriceBonusHintFmt_5_9_10_19 = 2132017566;
				/** String resource ID */
				public static int NewOrderPriceBonusHintFmt_one = 2132017567;
				/** String resource ID */
				public static int NewPhotoShort = 2132017568;
				/** String resource ID */
				public static int NewSharedRideNominative = 2132017569;
				/** String resource ID */
				public static int Next = 2132017570;
				/** String resource ID */
				public static int No = 2132017571;
				/** String resource ID */
				public static int NoAds = 2132017572;
				/** String resource ID */
				public static int NoLoginMsg = 2132017574;
				/** String resource ID */
				public static int NoMessageRoomsText = 2132017575;
				/** String resource ID */
				public static int NoWayToAddImageMsg = 2132017576;
				/** String resource ID */
				public static int NotAgree = 2132017577;
				/** String resource ID */
				public static int NotNow = 2132017578;
				/** String resource ID */
				public static int NotepadHead0 = 2132017579;
				/** String resource ID */
				public static int NotepadHead1 = 2132017580;
				/** String resource ID */
				public static int NotepadOverlayButton = 2132017581;
				/** String resource ID */
				public static int NotepadOverlayText = 2132017582;
				/** String resource ID */
				public static int NotepadTitle = 2132017583;
				/** String resource ID */
				public static int Notifications = 2132017584;
				/** String resource ID */
				public static int Now = 2132017585;
				/** String resource ID */
				public static int OK = 2132017586;
				/** String resource ID */
				public static int OfferOrderToDriver = 2132017587;
				/** String resource ID */
				public static int OfferRide = 2132017588;
				/** String resource ID */
				public static int OffersFromDriversTextCln = 2132017589;
				/** String resource ID */
				public static int OpenThisApp = 2132017590;
				/** String resource ID */
				public static int OrderAccusative = 2132017591;
				/** String resource ID */
				public static int OrderAlreadyCancelled = 2132017592;
				/** String resource ID */
				public static int OrderCancelled = 2132017593;
				/** String resource ID */
				public static int OrderConnectFailed = 2132017594;
				/** String resource ID */
				public static int OrderConnectInvalid = 2132017595;
				/** String resource ID */
				public static int OrderDative = 2132017596;
				/** String resource ID */
				public static int OrderDisconnect = 2132017597;
				/** String resource ID */
				public static int OrderGenitive = 2132017598;
				/** String resource ID */
				public static int OrderHistory = 2132017599;
				/** String resource ID */
				public static int OrderInstrumental = 2132017600;
				/** String resource ID */
				public static int OrderIsCompleted = 2132017601;
				/** String resource ID */
				public static int OrderIsInProgress = 2132017602;
				/** String resource ID */
				public static int OrderNominative = 2132017603;
				/** String resource ID */
				public static int OrderNotCompletelyPaid = 2132017604;
				/** String resource ID */
				public static int OrderNotPaid = 2132017605;
				/** String resource ID */
				public static int OrderPaymentInProgress = 2132017606;
				/** String resource ID */
				public static int OrderPrepositional = 2132017607;
				/** String resource ID */
				public static int OrderShare = 2132017608;
				/** String resource ID */
				public static int OrderStatus = 2132017609;
				/** String resource ID */
				public static int OrderWas = 2132017610;
				/** String resource ID */
				public static int OrderWithoutBonuses = 2132017611;
				/** String resource ID */
				public static int Other = 2132017612;
				/** String resource ID */
				public static int OverlayShareTitleMsg = 2132017613;
				/** String resource ID */
				public static int PaidLabel = 2132017614;
				/** String resource ID */
				public static int PaidWait = 2132017615;
				/** String resource ID */
				public static int PaidWaitAlarmFmt = 2132017616;
				/** String resource ID */
				public static int PaidWaitAlarmInFmt = 2132017617;
				/** String resource ID */
				public static int PaidWaitFooter = 2132017618;
				/** String resource ID */
				public static int PaidWaitFooterFmt = 2132017619;
				/** String resource ID */
				public static int PaidWithBonuses = 2132017620;
				/** String resource ID */
				public static int Participants = 2132017621;
				/** String resource ID */
				public static int PasswordIsInvalid = 2132017622;
				/** String resource ID */
				public static int Pay = 2132017623;
				/** String resource ID */
				public static int PayAnyway = 2132017624;
				/** String resource ID */
				public static int PayForFriend = 2132017625;
				/** String resource ID */
				public static int PayForTheOrder = 2132017626;
				/** String resource ID */
				public static int PayForTheRide = 2132017627;
				/** String resource ID */
				public static int PayForWait = 2132017628;
				/** String resource ID */
				public static int PayInCash = 2132017629;
				/** String resource ID */
				public static int PayViaOtherMethod = 2132017630;
				/** String resource ID */
				public static int PayWithCard = 2132017631;
				/** String resource ID */
				public static int PayWithFmt = 2132017632;
				/** String resource ID */
				public static int PaymentAuto = 2132017633;
				/** String resource ID */
				public static int PaymentAutoDisableDialogMessage = 2132017634;
				/** String resource ID */
				public static int PaymentByCard = 2132017635;
				/** String resource ID */
				public static int PaymentCardGoneMsg = 2132017636;
				/** String resource ID */
				public static int PaymentCheckMyCards = 2132017637;
				/** String resource ID */
				public static int PaymentConnectionError = 2132017638;
				/** String resource ID */
				public static int PaymentCurrencyNotSet = 2132017639;
				/** String resource ID */
				public static int PaymentDeviceOrBrowserUpgradeMessage = 2132017640;
				/** String resource ID */
				public static int PaymentIsNotAvailable = 2132017641;
				/** String resource ID */
				public static int PaymentIsNotAvailableObserver = 2132017642;
				/** String resource ID */
				public static int PaymentMethod = 2132017643;
				/** String resource ID */
				public static int PaymentMethodCard = 2132017644;
				/** String resource ID */
				public static int PaymentMethodCardNoCompanionYet = 2132017645;
				/** String resource ID */
				public static int PaymentMethodCardNoDriverYet = 2132017646;
				/** String resource ID */
				public static int PaymentMethodCash = 2132017647;
				/** String resource ID */
				public static int PaymentMethodCashFull = 2132017648;
				/** String resource ID */
				public static int PaymentMethodCheckFailed = 2132017649;
				/** String resource ID */
				public static int PaymentMethodInstallFmt = 2132017650;
				/** String resource ID */
				public static int PaymentMethodLockedFmt = 2132017651;
				/** String resource ID */
				public static int PaymentMethodNeedUpdateFmt = 2132017652;
				/** String resource ID */
				public static int PaymentMethodNoCompatibleCardsFmt = 2132017653;
				/** String resource ID */
				public static int PaymentMethodNotAvailable = 2132017654;
				/** String resource ID */
				public static int PaymentMethodNotAvailableReboot = 2132017655;
				/** String resource ID */
				public static int PaymentMethodNotConfiguredFmt = 2132017656;
				/** String resource ID */
				public static int PaymentMethodNotInstalled = 2132017657;
				/** String resource ID */
				public static int PaymentMethodNotSupported = 2132017658;
				/** String resource ID */
				public static int PaymentMethodSamsungPay = 2132017659;
				/** String resource ID */
				public static int PaymentMethodSberPay = 2132017660;
				/** String resource ID */
				public static int PaymentMethodSberbank = 2132017661;
				/** String resource ID */
				public static int PaymentMethodSberbankNote = 2132017662;
				/** String resource ID */
				public static int PaymentMethodSbpNote = 2132017663;
				/** String resource ID */
				public static int PaymentMethodTemporarilyDisabled = 2132017664;
				/** String resource ID */
				public static int PaymentMethodTemporarilyUnavailable = 2132017665;
				/** String resource ID */
				public static int PaymentMethodTemporarilyUnavailableExternalDisplay = 2132017666;
				/** String resource ID */
				public static int PaymentMethodUnavailableFmt = 2132017667;
				/** String resource ID */
				public static int PaymentMethodUnavailableRebootFmt = 2132017668;
				/** String resource ID */
				public static int PaymentMethodUnavailableRecommendationFmt = 2132017669;
				/** String resource ID */
				public static int PaymentMethodUnavailableRecommendationRebootFmt = 2132017670;
				/** String resource ID */
				public static int PaymentMethodYandexPay = 2132017671;
				/** String resource ID */
				public static int PaymentSberbankHintFmt = 2132017672;
				/** String resource ID */
				public static int PaymentSberbankNoSmsFmt = 2132017673;
				/** String resource ID */
				public static int PaymentSecurityCodeDialogMessage = 2132017674;
				/** String resource ID */
				public static int PaymentStatusProcessing = 2132017675;
				/** String resource ID */
				public static int PaymentToDriverFmt = 2132017676;
				/** String resource ID */
				public static int PaymentUnsuccessfullFmt = 2132017677;
				/** String resource ID */
				public static int PaymentViaNoCompanionYet = 2132017678;
				/** String resource ID */
				public static int PaymentViaNoDriverYet = 2132017679;
				/** String resource ID */
				public static int PaymentViaSberbank = 2132017680;
				/** String resource ID */
				public static int PaymentViaSberbankNoCompanionYet = 2132017681;
				/** String resource ID */
				public static int PaymentViaSberbankNoDriverYet = 2132017682;
				/** String resource ID */
				public static int PermissionCamera = 2132017683;
				/** String resource ID */
				public static int PermissionLocation = 2132017684;
				/** String resource ID */
				public static int PermissionLocationFineAndCoarse = 2132017685;
				/** String resource ID */
				public static int PermissionNotifications = 2132017686;
				/** String resource ID */
				public static int PermissionPhone = 2132017687;
				/** String resource ID */
				public static int Permissions = 2132017688;
				/** String resource ID */
				public static int PhoneCall = 2132017689;
				/** String resource ID */
				public static int PhoneHint = 2132017690;
				/** String resource ID */
				public static int PhoneNumber = 2132017691;
				/** String resource ID */
				public static int PhoneRequestIsSent = 2132017692;
				/** String resource ID */
				public static int PictureNotFound = 2132017693;
				/** String resource ID */
				public static int PlayStoreReviewHint = 2132017694;
				/** String resource ID */
				public static int PleaseWait = 2132017695;
				/** String resource ID */
				public static int Preferences = 2132017696;
				/** String resource ID */
				public static int PrepaidTimeIsOverFmt = 2132017697;
				/** String resource ID */
				public static int PrepaidWait = 2132017698;
				/** String resource ID */
				public static int PreparingMapElps = 2132017699;
				/** String resource ID */
				public static int PrepaymentButton = 2132017700;
				/** String resource ID */
				public static int PrepaymentOnly = 2132017701;
				/** String resource ID */
				public static int PriceColon = 2132017702;
				/** String resource ID */
				public static int PriceLesson = 2132017703;
				/** String resource ID */
				public static int PriceLessonNotepad = 2132017704;
				/** String resource ID */
				public static int PriceOffers = 2132017705;
				/** String resource ID */
				public static int PriceToPay = 2132017706;
				/** String resource ID */
				public static int PriceToPayForKMFmt = 2132017707;
				/** String resource ID */
				public static int PromoCodeActivatedMsg = 2132017708;
				/** String resource ID */
				public static int PromoCodeNotActivatedMsg = 2132017709;
				/** String resource ID */
				public static int ProvideExactAddress = 2132017710;
				/** String resource ID */
				public static int Publish = 2132017711;
				/** String resource ID */
				public static int PublishingAdvertisement = 2132017712;
				/** String resource ID */
				public static int PushNotifications = 2132017713;
				/** String resource ID */
				public static int PushNotificationsDeviceError = 2132017714;
				/** String resource ID */
				public static int PushNotificationsWarning = 2132017715;
				/** String resource ID */
				public static int QuitSharedAccount = 2132017716;
				/** String resource ID */
				public static int Raise = 2132017717;
				/** String resource ID */
				public static int RateRide = 2132017718;
				/** String resource ID */
				public static int RebootAndTryAgain = 2132017719;
				/** String resource ID */
				public static int ReceiptToPayLabel = 2132017720;
				/** String resource ID */
				public static int RecommendedPriceHasChangedDriverMsg = 2132017721;
				/** String resource ID */
				public static int RecommendedPriceHasChangedMsg = 2132017722;
				/** String resource ID */
				public static int RecreatingOrderFmt = 2132017723;
				/** String resource ID */
				public static int Refresh = 2132017724;
				/** String resource ID */
				public static int RegisterPleaseMsg = 2132017725;
				/** String resource ID */
				public static int Registration = 2132017726;
				/** String resource ID */
				public static int Reinstall = 2132017727;
				/** String resource ID */
				public static int ReinstallVia = 2132017728;
				/** String resource ID */
				public static int Reject = 2132017729;
				/** String resource ID */
				public static int Remove = 2132017730;
				/** String resource ID */
				public static int RemoveAddressMsg = 2132017731;
				/** String resource ID */
				public static int RemoveAddressMsgFmt = 2132017732;
				/** String resource ID */
				public static int RemoveIncompatibleAddPriceFmt = 2132017733;
				/** String resource ID */
				public static int RemoveIncompatibleAddPricesFmt = 2132017734;
				/** String resource ID */
				public static int RemoveRideCompanion = 2132017735;
				/** String resource ID */
				public static int RemovingDriverElpsFmt = 2132017736;
				/** String resource ID */
				public static int RenameAccountOwnerNameSharedAccount = 2132017737;
				/** String resource ID */
				public static int RenameMemberSharedAccount = 2132017738;
				/** String resource ID */
				public static int RenameParticipant = 2132017739;
				/** String resource ID */
				public static int Repeat = 2132017740;
				/** String resource ID */
				public static int Reply = 2132017741;
				/** String resource ID */
				public static int RequestIsSent = 2132017742;
				/** String resource ID */
				public static int RequestPhone = 2132017743;
				/** String resource ID */
				public static int RequestingPhone = 2132017744;
				/** String resource ID */
				public static int ResolvedAddressHint = 2132017745;
				/** String resource ID */
				public static int Retry = 2132017746;
				/** String resource ID */
				public static int ReviewHintHowMuchMoneyQst = 2132017747;
				/** String resource ID */
				public static int ReviewNegativeHint = 2132017748;
				/** String resource ID */
				public static int ReviewPositiveHint = 2132017749;
				/** String resource ID */
				public static int RideAccusative = 2132017750;
				/** String resource ID */
				public static int RideCommentCln = 2132017751;
				/** String resource ID */
				public static int RideCompleted = 2132017752;
				/** String resource ID */
				public static int RideDative = 2132017753;
				/** String resource ID */
				public static int RideDetailsBtn = 2132017754;
				/** String resource ID */
				public static int RideGenitive = 2132017755;
				/** String resource ID */
				public static int RideInstrumental = 2132017756;
				/** String resource ID */
				public static int RideIsInProgress = 2132017757;
				/** String resource ID */
				public static int RideNominative = 2132017758;
				/** String resource ID */
				public static int RideNotPaid = 2132017759;
				/** String resource ID */
				public static int RidePrepositional = 2132017760;
				/** String resource ID */
				public static int RouteMinDistanceErrorMsg = 2132017761;
				/** String resource ID */
				public static int Rules = 2132017762;
				/** String resource ID */
				public static int SBP = 2132017763;
				/** String resource ID */
				public static int SSLBlockedMsg = 2132017764;
				/** String resource ID */
				public static int SSLBlockedWifiMsg = 2132017765;
				/** String resource ID */
				public static int SSLCertificateErrorMsg = 2132017766;
				/** String resource ID */
				public static int SSLCertificateErrorWifiMsg = 2132017767;
				/** String resource ID */
				public static int SafetyNetErrorMsgFmt = 2132017768;
				/** String resource ID */
				public static int SafetyNetUpdateServicesMsg = 2132017769;
				/** String resource ID */
				public static int SafetyNetUpdatingServicesMsg = 2132017770;
				/** String resource ID */
				public static int SamsungGalaxyStore = 2132017771;
				/** String resource ID */
				public static int Save = 2132017772;
				/** String resource ID */
				public static int SavedDialogMessage = 2132017773;
				/** String resource ID */
				public static int SavedDialogMessageFull = 2132017774;
				/** String resource ID */
				public static int SavingAdvertisement = 2132017775;
				/** String resource ID */
				public static int SberbankOnline = 2132017776;
				/** String resource ID */
				public static int SbpCopiedPhoneAndBankToClipboardFmt = 2132017777;
				/** String resource ID */
				public static int SbpCopiedPhoneToClipboardFmt = 2132017778;
				/** String resource ID */
				public static int SbpPaymentFmt = 2132017779;
				/** String resource ID */
				public static int SbpPaymentPhoneAndBankFmt = 2132017780;
				/** String resource ID */
				public static int SbpPaymentPhoneFmt = 2132017781;
				/** String resource ID */
				public static int SearchingForCompanion = 2132017782;
				/** String resource ID */
				public static int SearchingForDriver = 2132017783;
				/** String resource ID */
				public static int SelectAdvertisementsCategory = 2132017784;
				/** String resource ID */
				public static int SelectCardAndSharedForOrderMsg = 2132017785;
				/** String resource ID */
				public static int SelectCardForOrderMsg = 2132017786;
				/** String resource ID */
				public static int SelectPaymentMethod = 2132017787;
				/** String resource ID */
				public static int SelectPaymentMethodCard = 2132017788;
				/** String resource ID */
				public static int SelectSharedForOrderMsg = 2132017789;
				/** String resource ID */
				public static int Send = 2132017790;
				/** String resource ID */
				public static int SendMessage = 2132017791;
				/** String resource ID */
				public static int SendMessageFailedFmt1 = 2132017792;
				/** String resource ID */
				public static int SendMessageFailedFmt2 = 2132017793;
				/** String resource ID */
				public static int SendMessagesFailedFmt1 = 2132017794;
				/** String resource ID */
				public static int SendMessagesFailedFmt2 = 2132017795;
				/** String resource ID */
				public static int SendSMS = 2132017796;
				/** String resource ID */
				public static int SendingSupportRequest = 2132017797;
				/** String resource ID */
				public static int SetDate = 2132017798;
				/** String resource ID */
				public static int SetDateAndTime = 2132017799;
				/** String resource ID */
				public static int SetTime = 2132017800;
				/** String resource ID */
				public static int Settings = 2132017801;
				/** String resource ID */
				public static int Share = 2132017802;
				/** String resource ID */
				public static int ShareCheaper = 2132017803;
				/** String resource ID */
				public static int ShareCheaperSMS = 2132017804;
				/** String resource ID */
				public static int ShareCheaperTwitter = 2132017805;
				/** String resource ID */
				public static int ShareGeneric = 2132017806;
				/** String resource ID */
				public static int ShareGenericSMS = 2132017807;
				/** String resource ID */
				public static int ShareGenericTwitter = 2132017808;
				/** String resource ID */
				public static int ShareGift = 2132017809;
				/** String resource ID */
				public static int ShareGiftSMS = 2132017810;
				/** String resource ID */
				public static int ShareGiftTwitter = 2132017811;
				/** String resource ID */
				public static int ShareMessaging = 2132017812;
				/** String resource ID */
				public static int ShareSubject = 2132017813;
				/** String resource ID */
				public static int ShareTitle = 2132017814;
				/** String resource ID */
				public static int SharedAccount = 2132017815;
				/** String resource ID */
				public static int SharedAccountAcceptInvite = 2132017816;
				/** String resource ID */
				public static int SharedAccountClosing = 2132017817;
				/** String resource ID */
				public static int SharedAccountConfirmExclude = 2132017818;
				/** String resource ID */
				public static int SharedAccountInButtonName = 2132017819;
				/** String resource ID */
				public static int SharedAccountManagement = 2132017820;
				/** String resource ID */
				public static int SharedAccountRejectingInvite = 2132017821;
				/** String resource ID */
				public static int SharedMemberText = 2132017822;
				/** String resource ID */
				public static int SharedRideAccusative = 2132017823;
				/** String resource ID */
				public static int SharedRideDative = 2132017824;
				/** String resource ID */
				public static int SharedRideGenitive = 2132017825;
				/** String resource ID */
				public static int SharedRideInstrumental = 2132017826;
				/** String resource ID */
				public static int SharedRideNominative = 2132017827;
				/** String resource ID */
				public static int SharedRidePrepositional = 2132017828;
				/** String resource ID */
				public static int ShowAsList = 2132017829;
				/** String resource ID */
				public static int ShowMyLocation = 2132017830;
				/** String resource ID */
				public static int ShowOnMap = 2132017831;
				/** String resource ID */
				public static int SilentNotifications = 2132017832;
				/** String resource ID */
				public static int SimilarAddressesCln = 2132017833;
				/** String resource ID */
				public static int SpecifyAddress0Msg = 2132017834;
				/** String resource ID */
				public static int SpecifyAddress1Msg = 2132017835;
				/** String resource ID */
				public static int SpecifyAddressMsgFmt = 2132017836;
				/** String resource ID */
				public static int SpecifyAdvertisementNameMsg = 2132017837;
				/** String resource ID */
				public static int SpecifyDate = 2132017838;
				/** String resource ID */
				public static int SpecifyDateAndTime = 2132017839;
				/** String resource ID */
				public static int SpecifyOrderCommentMsgFmt = 2132017840;
				/** String resource ID */
				public static int SpecifyOrderPrice = 2132017841;
				/** String resource ID */
				public static int SpecifyPrice = 2132017842;
				/** String resource ID */
				public static int SpecifyShorterAdvertisementNameMsg = 2132017843;
				/** String resource ID */
				public static int SpeedUpSearch = 2132017844;
				/** String resource ID */
				public static int Stay = 2132017845;
				/** String resource ID */
				public static int SupportService = 2132017846;
				/** String resource ID */
				public static int SurgeDefaultStr = 2132017847;
				/** String resource ID */
				public static int Terrible = 2132017848;
				/** String resource ID */
				public static int TextPrepaymentAmountCardAndSharedFmt = 2132017849;
				/** String resource ID */
				public static int TextPrepaymentAmountCardFmt = 2132017850;
				/** String resource ID */
				public static int TextPrepaymentAmountFmt = 2132017851;
				/** String resource ID */
				public static int TextPrepaymentAmountNoCardFmt = 2132017852;
				/** String resource ID */
				public static int TextPrepaymentAmountSharedFmt = 2132017853;
				/** String resource ID */
				public static int TextPrepaymentCardAndSharedFmt = 2132017854;
				/** String resource ID */
				public static int TextPrepaymentCardFmt = 2132017855;
				/** String resource ID */
				public static int TextPrepaymentFmt = 2132017856;
				/** String resource ID */
				public static int TextPrepaymentNoCardFmt = 2132017857;
				/** String resource ID */
				public static int TextPrepaymentSharedFmt = 2132017858;
				/** String resource ID */
				public static int Theme = 2132017859;
				/** String resource ID */
				public static int ThisPhotoIsAlreadyAddedToAdvertisement = 2132017860;
				/** String resource ID */
				public static int TimeNoteFmt = 2132017861;
				/** String resource ID */
				public static int Today = 2132017862;
				/** String resource ID */
				public static int TransferToFmt = 2132017863;
				/** String resource ID */
				public static int TransferViaSbp = 2132017864;
				/** String resource ID */
				public static int TripWas = 2132017865;
				/** String resource ID */
				public static int Understood = 2132017866;
				/** String resource ID */
				public static int UnreadMessage = 2132017867;
				/** String resource ID */
				public static int UnreadMessages = 2132017868;
				/** String resource ID */
				public static int Update = 2132017869;
				/** String resource ID */
				public static int UpdateFailed = 2132017870;
				/** String resource ID */
				public static int UpdateInsufficientSpace = 2132017871;
				/** String resource ID */
				public static int UpdateInsufficientSpaceDialog = 2132017872;
				/** String resource ID */
				public static int UpdateIsAvailable = 2132017873;
				/** String resource ID */
				public static int UpdateIsBeingDownloaded = 2132017874;
				/** String resource ID */
				public static int UpdateIsReady = 2132017875;
				/** String resource ID */
				public static int UpdatePendingElps = 2132017876;
				/** String resource ID */
				public static int UpdateUnknownSourcesMsg = 2132017896;
				/** String resource ID */
				public static int UploadingImages = 2132017897;
				/** String resource ID */
				public static int UrgentNotifications = 2132017898;
				/** String resource ID */
				public static int UseBonuses = 2132017899;
				/** String resource ID */
				public static int UserMemberOfSharedAccountEditNameFmt = 2132017900;
				/** String resource ID */
				public static int UserMemberOfSharedAccountFmt = 2132017901;
				/** String resource ID */
				public static int VersionFmt = 2132017902;
				/** String resource ID */
				public static int VeryBad = 2132017903;
				/** String resource ID */
				public static int ViaGooglePlayStore = 2132017904;
				/** String resource ID */
				public static int ViaHuaweiAppGallery = 2132017905;
				/** String resource ID */
				public static int Wait = 2132017906;
				/** String resource ID */
				public static int Warning = 2132017907;
				/** String resource ID */
				public static int WebViewRendererUnresponsiveMsg = 2132017908;
				/** String resource ID */
				public static int WhatCln = 2132017909;
				/** String resource ID */
				public static int WhereFrom = 2132017910;
				/** String resource ID */
				public static int WhereTo = 2132017911;
				/** String resource ID */
				public static int WithPrepayment = 2132017912;
				/** String resource ID */
				public static int WithoutPrepayment = 2132017913;
				/** String resource ID */
				public static int Yes = 2132017914;
				/** String resource ID */
				public static int Yesterday = 2132017915;
				/** String resource ID */
				public static int YouHaveSavedWithUsClnSpace = 2132017916;
				/** String resource ID */
				public static int YourCityWasChangedToFmt = 2132017917;
				/** String resource ID */
				public static int YourCompanionClnSpace = 2132017918;
				/** String resource ID */
				public static int YourDriverClnSpaceFmt = 2132017919;
				/** String resource ID */
				public static int YourNameOptional = 2132017920;
				/** String resource ID */
				public static int YourOrder = 2132017921;
				/** String resource ID */
				public static int YourRide = 2132017922;
				/** String resource ID */
				public static int _at_ = 2132017923;
				/** String resource ID */
				public static int _of50 = 2132017924;
				/** String resource ID */
				public static int activeOrderAccusative = 2132017952;
				/** String resource ID */
				public static int activeOrderDative = 2132017953;
				/** String resource ID */
				public static int activeOrderGenitive = 2132017954;
				/** String resource ID */
				public static int activeOrderInstrumental = 2132017955;
				/** String resource ID */
				public static int activeOrderNominative = 2132017956;
				/** String resource ID */
				public static int activeOrderPrepositional = 2132017957;
				/** String resource ID */
				public static int activeRideAccusative = 2132017958;
				/** String resource ID */
				public static int activeRideDative = 2132017959;
				/** String resource ID */
				public static int activeRideGenitive = 2132017960;
				/** String resource ID */
				public static int activeRideInstrumental = 2132017961;
				/** String resource ID */
				public static int activeRideNominative = 2132017962;
				/** String resource ID */
				public static int activeRidePrepositional = 2132017963;
				/** String resource ID */
				public static int ad_qualifier = 2132017964;
				/** String resource ID */
				public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2132017966;
				/** String resource ID */
				public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2132017967;
				/** String resource ID */
				public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2132017968;
				/** String resource ID */
				public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2132017969;
				/** String resource ID */
				public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2132017970;
				/** String resource ID */
				public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2132017971;
				/** String resource ID */
				public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2132017972;
				/** String resource ID */
				public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2132017973;
				/** String resource ID */
				public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2132017974;
				/** String resource ID */
				public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2132017975;
				/** String resource ID */
				public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2132017976;
				/** String resource ID */
				public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2132017977;
				/** String resource ID */
				public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2132017978;
				/** String resource ID */
				public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2132017979;
				/** String resource ID */
				public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2132017980;
				/** String resource ID */
				public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2132017981;
				/** String resource ID */
				public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2132017982;
				/** String resource ID */
				public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2132017983;
				/** String resource ID */
				public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2132017984;
				/** String resource ID */
				public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2132017985;
				/** String resource ID */
				public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2132017986;
				/** String resource ID */
				public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2132017987;
				/** String resource ID */
				public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2132017988;
				/** String resource ID */
				public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2132017989;
				/** String resource ID */
				public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2132017990;
				/** String resource ID */
				public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2132017991;
				/** String resource ID */
				public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2132017992;
				/** String resource ID */
				public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2132017993;
				/** String resource ID */
				public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2132017994;
				/** String resource ID */
				public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2132017995;
				/** String resource ID */
				public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2132017996;
				/** String resource ID */
				public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2132017997;
				/** String resource ID */
				public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2132017998;
				/** String resource ID */
				public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2132017999;
				/** String resource ID */
				public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2132018000;
				/** String resource ID */
				public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2132018001;
				/** String resource ID */
				public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2132018002;
				/** String resource ID */
				public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2132018003;
				/** String resource ID */
				public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2132018004;
				/** String resource ID */
				public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2132018005;
				/** String resource ID */
				public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2132018006;
				/** String resource ID */
				public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2132018007;
				/** String resource ID */
				public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2132018008;
				/** String resource ID */
				public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2132018009;
				/** String resource ID */
				public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2132018010;
				/** String resource ID */
				public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2132018011;
				/** String resource ID */
				public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2132018012;
				/** String resource ID */
				public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2132018013;
				/** String resource ID */
				public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2132018014;
				/** String resource ID */
				public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2132018015;
				/** String resource ID */
				public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2132018016;
				/** String resource ID */
				public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2132018017;
				/** String resource ID */
				public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2132018018;
				/** String resource ID */
				public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2132018019;
				/** String resource ID */
				public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2132018020;
				/** String resource ID */
				public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2132018021;
				/** String resource ID */
				public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2132018022;
				/** String resource ID */
				public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2132018023;
				/** String resource ID */
				public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2132018024;
				/** String resource ID */
				public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2132018025;
				/** String resource ID */
				public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2132018026;
				/** String resource ID */
				public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2132018027;
				/** String resource ID */
				public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2132018028;
				/** String resource ID */
				public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2132018029;
				/** String resource ID */
				public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2132018030;
				/** String resource ID */
				public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2132018031;
				/** String resource ID */
				public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2132018032;
				/** String resource ID */
				public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2132018033;
				/** String resource ID */
				public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2132018034;
				/** String resource ID */
				public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2132018035;
				/** String resource ID */
				public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2132018036;
				/** String resource ID */
				public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2132018037;
				/** String resource ID */
				public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2132018038;
				/** String resource ID */
				public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2132018039;
				/** String resource ID */
				public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2132018040;
				/** String resource ID */
				public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2132018041;
				/** String resource ID */
				public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2132018042;
				/** String resource ID */
				public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2132018043;
				/** String resource ID */
				public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2132018044;
				/** String resource ID */
				public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2132018045;
				/** String resource ID */
				public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2132018046;
				/** String resource ID */
				public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2132018047;
				/** String resource ID */
				public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2132018048;
				/** String resource ID */
				public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2132018049;
				/** String resource ID */
				public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2132018050;
				/** String resource ID */
				public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2132018051;
				/** String resource ID */
				public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2132018052;
				/** String resource ID */
				public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2132018053;
				/** String resource ID */
				public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2132018054;
				/** String resource ID */
				public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2132018055;
				/** String resource ID */
				public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2132018056;
				/** String resource ID */
				public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2132018057;
				/** String resource ID */
				public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2132018058;
				/** String resource ID */
				public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2132018059;
				/** String resource ID */
				public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2132018060;
				/** String resource ID */
				public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2132018061;
				/** String resource ID */
				public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2132018062;
				/** String resource ID */
				public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2132018063;
				/** String resource ID */
				public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2132018064;
				/** String resource ID */
				public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2132018065;
				/** String resource ID */
				public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2132018066;
				/** String resource ID */
				public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2132018067;
				/** String resource ID */
				public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2132018068;
				/** String resource ID */
				public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2132018069;
				/** String resource ID */
				public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2132018070;
				/** String resource ID */
				public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2132018071;
				/** String resource ID */
				public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2132018072;
				/** String resource ID */
				public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2132018073;
				/** String resource ID */
				public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2132018074;
				/** String resource ID */
				public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2132018075;
				/** String resource ID */
				public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2132018076;
				/** String resource ID */
				public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2132018077;
				/** String resource ID */
				public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2132018078;
				/** String resource ID */
				public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2132018079;
				/** String resource ID */
				public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2132018080;
				/** String resource ID */
				public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2132018081;
				/** String resource ID */
				public static int app_name = 2132018083;
				/** String resource ID */
				public static int app_name_BE = 2132018084;
				/** String resource ID */
				public static int app_name_EN = 2132018085;
				/** String resource ID */
				public static int app_name_KA = 2132018086;
				/** String resource ID */
				public static int app_name_RU = 2132018087;
				/** String resource ID */
				public static int app_name_UK = 2132018088;
				/** String resource ID */
				public static int app_name_about = 2132018089;
				/** String resource ID */
				public static int app_name_accusative = 2132018090;
				/** String resource ID */
				public static int app_name_accusative_RU = 2132018091;
				/** String resource ID */
				public static int app_name_genitive = 2132018092;
				/** String resource ID */
				public static int beforeYesterday = 2132018094;
				/** String resource ID */
				public static int bonus_1 = 2132018095;
				/** String resource ID */
				public static int bonus_2_4 = 2132018096;
				/** String resource ID */
				public static int bonus_5_9_10_19 = 2132018097;
				/** String resource ID */
				public static int bonus_one = 2132018098;
				/** String resource ID */
				public static int browserPrepositional = 2132018105;
				/** String resource ID */
				public static int card_genitive = 2132018113;
				/** String resource ID */
				public static int chatAboutAd = 2132018117;
				/** String resource ID */
				public static int cln = 2132018119;
				/** String resource ID */
				public static int clnSpace = 2132018120;
				/** String resource ID */
				public static int com_google_firebase_crashlytics_mapping_file_id = 2132018123;
				/** String resource ID */
				public static int commaSpace = 2132018124;
				/** String resource ID */
				public static int commaSpaceQuotesDelim = 2132018125;
				/** String resource ID */
				public static int companionAccusative = 2132018144;
				/** String resource ID */
				public static int companionAccusativePlural = 2132018145;
				/** String resource ID */
				public static int companionDative = 2132018146;
				/** String resource ID */
				public static int companionDativePlural = 2132018147;
				/** String resource ID */
				public static int companionGenitive = 2132018148;
				/** String resource ID */
				public static int companionGenitivePlural = 2132018149;
				/** String resource ID */
				public static int companionInstrumental = 2132018150;
				/** String resource ID */
				public static int companionInstrumentalPlural = 2132018151;
				/** String resource ID */
				public static int companionNominative = 2132018152;
				/** String resource ID */
				public static int companionNominativePlural = 2132018153;
				/** String resource ID */
				public static int companionPrepositional = 2132018154;
				/** String resource ID */
				public static int companionPrepositionalPlural = 2132018155;
				/** String resource ID */
				public static int current_of_max_fmt = 2132018156;
				/** String resource ID */
				public static int default_web_client_id = 2132018159;
				/** String resource ID */
				public static int density_qualifier = 2132018160;
				/** String resource ID */
				public static int driverAccusative = 2132018161;
				/** String resource ID */
				public static int driverAccusativePlural = 2132018162;
				/** String resource ID */
				public static int driverDative = 2132018163;
				/** String resource ID */
				public static int driverDativePlural = 2132018164;
				/** String resource ID */
				public static int driverGenitive = 2132018165;
				/** String resource ID */
				public static int driverGenitivePlural = 2132018166;
				/** String resource ID */
				public static int driverInstrumental = 2132018167;
				/** String resource ID */
				public static int driverInstrumentalPlural = 2132018168;
				/** String resource ID */
				public static int driverNominative = 2132018169;
				/** String resource ID */
				public static int driverNominativePlural = 2132018170;
				/** String resource ID */
				public static int driverPrepositional = 2132018171;
				/** String resource ID */
				public static int driverPrepositionalPlural = 2132018172;
				/** String resource ID */
				public static int driverRideAccusative = 2132018173;
				/** String resource ID */
				public static int driverRideDative = 2132018174;
				/** String resource ID */
				public static int driverRideGenitive = 2132018175;
				/** String resource ID */
				public static int driverRideInstrumental = 2132018176;
				/** String resource ID */
				public static int driverRideNominative = 2132018177;
				/** String resource ID */
				public static int driverRidePrepositional = 2132018178;
				/** String resource ID */
				public static int entrance_1 = 2132018180;
				/** String resource ID */
				public static int entrance_10 = 2132018181;
				/** String resource ID */
				public static int entrance_11 = 2132018182;
				/** String resource ID */
				public static int entrance_12 = 2132018183;
				/** String resource ID */
				public static int entrance_13 = 2132018184;
				/** String resource ID */
				public static int entrance_14 = 2132018185;
				/** String resource ID */
				public static int entrance_15 = 2132018186;
				/** String resource ID */
				public static int entrance_16 = 2132018187;
				/** String resource ID */
				public static int entrance_17 = 2132018188;
				/** String resource ID */
				public static int entrance_18 = 2132018189;
				/** String resource ID */
				public static int entrance_19 = 2132018190;
				/** String resource ID */
				public static int entrance_2 = 2132018191;
				/** String resource ID */
				public static int entrance_20 = 2132018192;
				/** String resource ID */
				public static int entrance_3 = 2132018193;
				/** String resource ID */
				public static int entrance_4 = 2132018194;
				/** String resource ID */
				public static int entrance_5 = 2132018195;
				/** String resource ID */
				public static int entrance_6 = 2132018196;
				/** String resource ID */
				public static int entrance_7 = 2132018197;
				/** String resource ID */
				public static int entrance_8 = 2132018198;
				/** String resource ID */
				public static int entrance_9 = 2132018199;
				/** String resource ID */
				public static int entrance_barrier = 2132018200;
				/** String resource ID */
				public static int entrance_central = 2132018201;
				/** String resource ID */
				public static int entrance_comment_barrier = 2132018202;
				/** String resource ID */
				public static int entrance_comment_central = 2132018203;
				/** String resource ID */
				public static int entrance_comment_format = 2132018204;
				/** String resource ID */
				public static int entrance_comment_private_house = 2132018205;
				/** String resource ID */
				public static int entrance_format = 2132018206;
				/** String resource ID */
				public static int entrance_private_house = 2132018207;
				/** String resource ID */
				public static int enumeration1 = 2132018208;
				/** String resource ID */
				public static int enumeration2 = 2132018209;
				/** String resource ID */
				public static int enumeration3 = 2132018210;
				/** String resource ID */
				public static int enumeration4 = 2132018211;
				/** String resource ID */
				public static int enumeration5 = 2132018212;
				/** String resource ID */
				public static int excl = 2132018216;
				/** String resource ID */
				public static int gcm_defaultSenderId = 2132018224;
				/** String resource ID */
				public static int google_api_key = 2132018225;
				/** String resource ID */
				public static int google_app_id = 2132018226;
				/** String resource ID */
				public static int google_crash_reporting_api_key = 2132018227;
				/** String resource ID */
				public static int google_storage_bucket = 2132018228;
				/** String resource ID */
				public static int kilometers_suffix = 2132018264;
				/** String resource ID */
				public static int lang_en = 2132018265;
				/** String resource ID */
				public static int lang_kk = 2132018266;
				/** String resource ID */
				public static int lang_ru = 2132018267;
				/** String resource ID */
				public static int lang_tr = 2132018268;
				/** String resource ID */
				public static int local_time = 2132018269;
				/** String resource ID */
				public static int minutes_accusative_1 = 2132018359;
				/** String resource ID */
				public static int minutes_accusative_2_4 = 2132018360;
				/** String resource ID */
				public static int minutes_accusative_5_9_10_19 = 2132018361;
				/** String resource ID */
				public static int minutes_for_format_wait = 2132018362;
				/** String resource ID */
				public static int minutes_seconds_for_format_wait = 2132018363;
				/** String resource ID */
				public static int minutes_seconds_for_format_wait_2 = 2132018364;
				/** String resource ID */
				public static int minutes_seconds_for_format_wait_3 = 2132018365;
				/** String resource ID */
				public static int month_for_format_1 = 2132018366;
				/** String resource ID */
				public static int month_for_format_10 = 2132018367;
				/** String resource ID */
				public static int month_for_format_11 = 2132018368;
				/** String resource ID */
				public static int month_for_format_12 = 2132018369;
				/** String resource ID */
				public static int month_for_format_2 = 2132018370;
				/** String resource ID */
				public static int month_for_format_3 = 2132018371;
				/** String resource ID */
				public static int month_for_format_4 = 2132018372;
				/** String resource ID */
				public static int month_for_format_5 = 2132018373;
				/** String resource ID */
				public static int month_for_format_6 = 2132018374;
				/** String resource ID */
				public static int month_for_format_7 = 2132018375;
				/** String resource ID */
				public static int month_for_format_8 = 2132018376;
				/** String resource ID */
				public static int month_for_format_9 = 2132018377;
				/** String resource ID */
				public static int month_for_format_short_1 = 2132018378;
				/** String resource ID */
				public static int month_for_format_short_10 = 2132018379;
				/** String resource ID */
				public static int month_for_format_short_11 = 2132018380;
				/** String resource ID */
				public static int month_for_format_short_12 = 2132018381;
				/** String resource ID */
				public static int month_for_format_short_2 = 2132018382;
				/** String resource ID */
				public static int month_for_format_short_3 = 2132018383;
				/** String resource ID */
				public static int month_for_format_short_4 = 2132018384;
				/** String resource ID */
				public static int month_for_format_short_5 = 2132018385;
				/** String resource ID */
				public static int month_for_format_short_6 = 2132018386;
				/** String resource ID */
				public static int month_for_format_short_7 = 2132018387;
				/** String resource ID */
				public static int month_for_format_short_8 = 2132018388;
				/** String resource ID */
				public static int month_for_format_short_9 = 2132018389;
				/** String resource ID */
				public static int month_for_format_tiny_1 = 2132018390;
				/** String resource ID */
				public static int month_for_format_tiny_10 = 2132018391;
				/** String resource ID */
				public static int month_for_format_tiny_11 = 2132018392;
				/** String resource ID */
				public static int month_for_format_tiny_12 = 2132018393;
				/** String resource ID */
				public static int month_for_format_tiny_2 = 2132018394;
				/** String resource ID */
				public static int month_for_format_tiny_3 = 2132018395;
				/** String resource ID */
				public static int month_for_format_tiny_4 = 2132018396;
				/** String resource ID */
				public static int month_for_format_tiny_5 = 2132018397;
				/** String resource ID */
				public static int month_for_format_tiny_6 = 2132018398;
				/** String resource ID */
				public static int month_for_format_tiny_7 = 2132018399;
				/** String resource ID */
				public static int month_for_format_tiny_8 = 2132018400;
				/** String resource ID */
				public static int month_for_format_tiny_9 = 2132018401;
				/** String resource ID */
				public static int nd_AbortRegistration = 2132018465;
				/** String resource ID */
				public static int nd_AlreadyCode = 2132018466;
				/** String resource ID */
				public static int nd_AlreadyRegistered = 2132018467;
				/** String resource ID */
				public static int nd_ChangePhoneNumber = 2132018468;
				/** String resource ID */
				public static int nd_CodeNotComing = 2132018469;
				/** String resource ID */
				public static int nd_Complete = 2132018470;
				/** String resource ID */
				public static int nd_CouldNotFindCityQst = 2132018471;
				/** String resource ID */
				public static int nd_CountryRegionFmt = 2132018472;
				/** String resource ID */
				public static int nd_DetectingYourLocation = 2132018473;
				/** String resource ID */
				public static int nd_EnterCityName = 2132018474;
				/** String resource ID */
				public static int nd_EnterFullPhoneNumber = 2132018475;
				/** String resource ID */
				public static int nd_EnterPhoneNumber = 2132018476;
				/** String resource ID */
				public static int nd_EnterValidPhoneNumber = 2132018477;
				/** String resource ID */
				public static int nd_Exit = 2132018478;
				/** String resource ID */
				public static int nd_FailedOpenWebPage = 2132018479;
				/** String resource ID */
				public static int nd_Get = 2132018480;
				/** String resource ID */
				public static int nd_GetCode = 2132018481;
				/** String resource ID */
				public static int nd_HowConvenientGetCode = 2132018482;
				/** String resource ID */
				public static int nd_ItHelpUs = 2132018483;
				/** String resource ID */
				public static int nd_NearestToYou = 2132018484;
				/** String resource ID */
				public static int nd_NotFindNearbyCity = 2132018485;
				/** String resource ID */
				public static int nd_NotWorkHereTitle = 2132018486;
				/** String resource ID */
				public static int nd_PleaseTakeSurveyMessage = 2132018487;
				/** String resource ID */
				public static int nd_RequestCodeFailed = 2132018488;
				/** String resource ID */
				public static int nd_Resend = 2132018489;
				/** String resource ID */
				public static int nd_ResendVia = 2132018490;
				/** String resource ID */
				public static int nd_SelectCity = 2132018491;
				/** String resource ID */
				public static int nd_SelectCityAsCurrentQst = 2132018492;
				/** String resource ID */
				public static int nd_SentToDevelopmentDepartment = 2132018493;
				/** String resource ID */
				public static int nd_SomethingWentWrong = 2132018494;
				/** String resource ID */
				public static int nd_TakeSurvey = 2132018495;
				/** String resource ID */
				public static int nd_Thanks = 2132018496;
				/** String resource ID */
				public static int nd_TryAgain = 2132018497;
				/** String resource ID */
				public static int nd_UseMyLocation = 2132018498;
				/** String resource ID */
				public static int nd_WeWorkHere = 2132018499;
				/** String resource ID */
				public static int nd_WriteToUs = 2132018500;
				/** String resource ID */
				public static int new_order_price_hint = 2132018501;
				/** String resource ID */
				public static int orderAccusative = 2132018506;
				/** String resource ID */
				public static int orderDative = 2132018507;
				/** String resource ID */
				public static int orderGenitive = 2132018508;
				/** String resource ID */
				public static int orderInstrumental = 2132018509;
				/** String resource ID */
				public static int orderNominative = 2132018510;
				/** String resource ID */
				public static int orderPrepositional = 2132018511;
				/** String resource ID */
				public static int paid = 2132018512;
				/** String resource ID */
				public static int plus_minutes_for_format_wait = 2132018518;
				/** String resource ID */
				public static int plus_minutes_seconds_for_format_wait = 2132018519;
				/** String resource ID */
				public static int plus_minutes_seconds_for_format_wait_2 = 2132018520;
				/** String resource ID */
				public static int plus_minutes_seconds_for_format_wait_3 = 2132018521;
				/** String resource ID */
				public static int price_to_pay = 2132018522;
				/** String resource ID */
				public static int project_id = 2132018523;
				/** String resource ID */
				public static int rideAccusative = 2132018528;
				/** String resource ID */
				public static int rideDative = 2132018529;
				/** String resource ID */
				public static int rideGenitive = 2132018530;
				/** String resource ID */
				public static int rideInstrumental = 2132018531;
				/** String resource ID */
				public static int rideNominative = 2132018532;
				/** String resource ID */
				public static int ridePrepositional = 2132018533;
				/** String resource ID */
				public static int share_app_name = 2132018539;
				/** String resource ID */
				public static int share_app_name_accusative = 2132018540;
				/** String resource ID */
				public static int share_app_name_gifted = 2132018541;
				/** String resource ID */
				public static int share_app_name_prepositional = 2132018542;
				/** String resource ID */
				public static int sharedRideAccusative = 2132018543;
				/** String resource ID */
				public static int sharedRideDative = 2132018544;
				/** String resource ID */
				public static int sharedRideGenitive = 2132018545;
				/** String resource ID */
				public static int sharedRideInstrumental = 2132018546;
				/** String resource ID */
				public static int sharedRideNominative = 2132018547;
				/** String resource ID */
				public static int sharedRidePrepositional = 2132018548;
				/** String resource ID */
				public static int site_domain = 2132018551;
				/** String resource ID */
				public static int spaceEntrance = 2132018552;
				/** String resource ID */
				public static int tip = 2132018557;
				/** String resource ID */
				public static int today = 2132018558;
				/** String resource ID */
				public static int yesterday = 2132018583;
				/** String resource ID */
				public static int СallFmt = 2132018584;

}
