/*
 * Maps attribute names to int IDs in public static fields. Every value begins 0x7f04 and none
 * repeats. Values rise with the ASCII order of the names, mostly one apart among the X names and
 * unevenly among the lowercase ones. The fields aren't final, so they aren't compile-time
 * constants and can't serve as switch case labels. StyleableIds writes eight of these values again
 * as decimal literals, so a change here has to be matched there.
 */
package app.resources2;

/**
 * Abstract with only static members, so it is read through the class and never instantiated
 * directly.
 */
public abstract class AttrIds {
  public static int XActionBarBackground = 0x7f040003;
  public static int XActionBarForeground = 0x7f040004;
  public static int XAddressesTabShadow = 0x7f040005;
  public static int XAlertDialogMessage = 0x7f040006;
  public static int XAlphaCarNumber = 0x7f040007;
  /**
   * XBGButtonLocation and the XBGOrderAddress pair (0x08 to 0x0a) come before XBackground (0x0b)
   * because 'G' (0x47) sorts below 'a' (0x61).
   */
  public static int XBGButtonLocation = 0x7f040008;
  public static int XBGOrderAddress0 = 0x7f040009;
  public static int XBGOrderAddress1 = 0x7f04000a;
  public static int XBackground = 0x7f04000b;
  public static int XBackgroundOffers = 0x7f04000c;
  public static int XBackgroundTab = 0x7f04000d;
  public static int XBgNotepadOverlayText = 0x7f04000e;
  public static int XBtnAddPriceSelector = 0x7f04000f;
  public static int XBubbleOpaque = 0x7f040010;
  public static int XCarNumber = 0x7f040011;
  public static int XChatBackground = 0x7f040012;
  public static int XChatIn = 0x7f040013;
  public static int XChatOut = 0x7f040014;
  /**
   * XColorActionBarTitle2 (0x7f040015) precedes XColorActionbarTimer (0x7f040016) since 'B' sorts
   * below 'b'.
   */
  public static int XColorActionBarTitle2 = 0x7f040015;
  public static int XColorActionbarTimer = 0x7f040016;
  public static int XColorBGFreeWait = 0x7f040017;
  public static int XColorBGFreeWaitEnding = 0x7f040018;
  public static int XColorBGPaidWait = 0x7f040019;
  public static int XColorBonusCode = 0x7f04001a;
  public static int XColorButtonAddPrice1 = 0x7f04001b;
  public static int XColorCities = 0x7f04001c;
  public static int XColorEdit = 0x7f04001d;
  public static int XColorIconSecondary = 0x7f04001e;
  public static int XColorImageBorder = 0x7f04001f;
  public static int XColorListSelector = 0x7f040020;
  public static int XColorMessagesBackground = 0x7f040021;
  public static int XColorNewOrderCreate = 0x7f040022;
  public static int XColorNickname = 0x7f040023;
  public static int XColorNotepadOverlay = 0x7f040024;
  public static int XColorOrderText = 0x7f040025;
  public static int XColorPaymentButton = 0x7f040026;
  public static int XColorPaymentButtonDisabled = 0x7f040027;
  public static int XColorPoint1 = 0x7f040028;
  public static int XColorPopupBackground = 0x7f040029;
  public static int XColorPriceLessonBackground = 0x7f04002a;
  public static int XColorRed = 0x7f04002b;
  public static int XColorSamsungPayLogo = 0x7f04002c;
  public static int XColorShadowEnd = 0x7f04002d;
  public static int XColorSubtle = 0x7f04002e;
  public static int XColorTextAddCard = 0x7f04002f;
  public static int XColorTextAutocomplete = 0x7f040030;
  public static int XColorTextBlue = 0x7f040031;
  public static int XColorTextBlueDim = 0x7f040032;
  public static int XColorTextFreeDriversButton = 0x7f040033;
  public static int XColorTextOrderChat = 0x7f040034;
  public static int XColorTextOrderPrice = 0x7f040035;
  public static int XColorTextPaymentButton = 0x7f040036;
  public static int XColorTextPrimary2 = 0x7f040037;
  public static int XColorTextRed = 0x7f040038;
  public static int XColorTextSelectable = 0x7f040039;
  public static int XColorTextTariffName = 0x7f04003a;
  public static int XColorYandexPayLogoText = 0x7f04003b;
  public static int XCounterBackground = 0x7f04003c;
  public static int XDeleteImageIcon = 0x7f04003d;
  public static int XDeleteTag = 0x7f04003e;
  /**
   * XDivider is 0x7f040040, two above XDeleteTag; 0x7f04003f belongs to no field in this class.
   */
  public static int XDivider = 0x7f040040;
  public static int XDownArrow = 0x7f040041;
  public static int XDriverInfoBackground = 0x7f040042;
  public static int XEditText = 0x7f040043;
  /**
   * XEditTextFit1 to XEditTextFit5 hold 0x7f040044 to 0x7f040048, so the digit and the value step
   * together.
   */
  public static int XEditTextFit1 = 0x7f040044;
  public static int XEditTextFit2 = 0x7f040045;
  public static int XEditTextFit3 = 0x7f040046;
  public static int XEditTextFit4 = 0x7f040047;
  public static int XEditTextFit5 = 0x7f040048;
  public static int XHighlight = 0x7f040049;
  public static int XIcCircleAdd = 0x7f04004a;
  public static int XIcPhone = 0x7f04004b;
  public static int XIconSend = 0x7f04004c;
  public static int XListDividerAutocomplete = 0x7f04004d;
  public static int XListForward = 0x7f04004e;
  /**
   * A name that extends another sorts directly after it: XListForward is 0x7f04004e,
   * XListForward_nd 0x7f04004f.
   */
  public static int XListForward_nd = 0x7f04004f;
  public static int XListSelectorTablet = 0x7f040050;
  public static int XMenu = 0x7f040051;
  public static int XPriceLessonButtonLeft = 0x7f040052;
  public static int XPriceLessonFiller = 0x7f040053;
  public static int XSelectDialogItemStyle = 0x7f040054;
  public static int XShadow = 0x7f040055;
  public static int XSizeChatAuthor = 0x7f040056;
  public static int XStyleButtonRoundInset = 0x7f040057;
  public static int XTrackLocationTint = 0x7f040058;
  public static int XUpArrow = 0x7f040059;
  /**
   * Lowercase names sort after all X names; values jump from 0x7f040059 to 0x7f040247 and stay
   * unevenly spaced.
   */
  public static int good_color = 0x7f040247;
  /**
   * Also stored as 2130969182 at index 0 of StyleableIds.XFlowLayout.
   */
  public static int horizontalSpacing = 0x7f04025e;
  /**
   * icon01_color (0x261) and icon03_color (0x262) sit at indexes 1 and 2 of
   * StyleableIds.XThemeRoot.
   */
  public static int icon01_color = 0x7f040261;
  public static int icon03_color = 0x7f040262;
  /**
   * StyleableIds.MaxHeight holds this value as 2130969409; the two must stay equal.
   */
  public static int maxHeight = 0x7f040341;
  /**
   * Mirrored in StyleableIds.MaxWidth as 2130969413.
   */
  public static int maxWidth = 0x7f040345;
  public static int messageOutTextColor = 0x7f04034a;
  /**
   * Fourth element of StyleableIds.XThemeRoot, as 2130969575.
   */
  public static int secondary_color = 0x7f0403e7;
  public static int strokeButtonNormal = 0x7f040432;
  public static int typeface_tag = 0x7f0404f5;
  /**
   * The highest value here; StyleableIds.XFlowLayout[1] repeats it as 2130969853.
   */
  public static int verticalSpacing = 0x7f0404fd;
}
