/*
 * Static helpers shared by the app's screens cover text spans, share messages, date and digit
 * parsing, price rounding, and view setters that act only on a real change. Much of their state is
 * static and shared: string builders, cached regex matchers, and Lazy singletons that each hold
 * one object built by a ScheduledTask factory on first access. Because these values are reused
 * rather than rebuilt, parseDate returns the same TimedFlag on every call and getNonDigitMatcher
 * the same Matcher, and each is overwritten by the next call. The lazies use
 * LazyThreadSafetyMode.NONE, so their first access must not race between threads.
 */
package app.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.flow.AppState;
import app.model.PriceOption;
import app.model.PushNotification;
import app.model.TimedFlag;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.ui2.CalendarUtils;
import app.ui2.CommonUtils;
import app.ui2.DateFormatter;
import app.ui2.Listener;
import app.ui2.TypefaceUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class AppUtils {
   /**
    * Scratch buffer that each share-text method passes to Listener.formatMoneyInto and then reads
    * with toString; it is one static instance shared by every caller.
    */
   public static final StringBuilder sharedBuilder = new StringBuilder();
   public static final StringBuilder builder = new StringBuilder();
   /** builder, under the name the help screen reads. */
   public static final StringBuilder stringBuilder = builder;
   /**
    * Holds one StrikethroughSpan, built by ScheduledTask type 9 on the first getValue and reused
    * afterwards.
    */
   public static final Lazy lazyHashMap;
   /**
    * Holds an int array of three string resource ids, built by ScheduledTask type 5.
    */
   public static final Lazy lazyArrayList;
   /**
    * Holds a Message whose what is 14, built by ScheduledTask type 8; every access returns that
    * same Message object.
    */
   public static final Lazy lazyArrayMap;
   /**
    * Holds an IMAGE_CAPTURE camera Intent, built by ScheduledTask type 6.
    */
   public static final Lazy lazySparseArray;
   /**
    * Holds an empty ArrayMap, built by ScheduledTask type 10, which getResultMap hands out.
    */
   public static final Lazy lazyResultMap;
   /**
    * Holds a GET_CONTENT Intent for picking image content, built by ScheduledTask type 7.
    */
   public static final Lazy lazyHashSet;
   /**
    * Holds an Intent that opens the location source settings, built by ScheduledTask type 4.
    */
   public static final Lazy lazyView;
   public static long lastUpdate;
   public static long lastRefresh;
   public static boolean dirty;
   public static final Integer nightMarkerIconId;
   public static final Integer markerIconId;
   public static final Integer legacyMenuIconId;
   public static final Integer legacyArrowIconId;
   public static int[] tempIds;
   public static final int[] tmpPosition;
   /**
    * Holds the single TimedFlag, built by ScheduledTask type 3, that parseDate fills and returns.
    */
   public static final Lazy lazyDateValue;
   /**
    * Cached matchers for getNonDigitMatcher and parseDate; each stays null until the first call
    * compiles its pattern.
    */
   public static Matcher nonDigitMatcher;
   public static Matcher dateMatcher;
   public static long lastTime;
   /** Zeroed with lastTime when the history screen is to load its history anew. */
   public static long sentinelTime;
   /** The display's density (pixels per dp), set by the chat screen. */
   public static float screenScale;

   static {
      // NONE skips synchronization, so if two threads read one of these lazies for the first time
      // together, each may build its own value.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
      lazyHashMap = LazyKt.lazy(mode, ScheduledTask.strikeSpanFactory);
      lazyArrayList = LazyKt.lazy(mode, ScheduledTask.intArrayFactory);
      lazyArrayMap = LazyKt.lazy(mode, ScheduledTask.messageFactory);
      lazySparseArray = LazyKt.lazy(mode, ScheduledTask.cameraIntentFactory);
      lazyResultMap = LazyKt.lazy(mode, ScheduledTask.arrayMapFactory);
      lazyHashSet = LazyKt.lazy(mode, ScheduledTask.pickIntentFactory);
      lazyView = LazyKt.lazy(mode, ScheduledTask.locationIntentFactory);
      nightMarkerIconId = new Integer(DrawableIds.ic_actionbar_menu_marker_night);
      markerIconId = new Integer(DrawableIds.ic_actionbar_menu_marker);
      legacyMenuIconId = new Integer(DrawableIds.legacy_actionbar_menu);
      legacyArrowIconId = new Integer(DrawableIds.legacy_arrow_left);
      lazyDateValue = LazyKt.lazy(mode, ScheduledTask.timedFlagFactory);
      tmpPosition = new int[2];
      lastTime = Long.MIN_VALUE;
   }

   // Applies the accent typeface to the first occurrence of part inside text
   public static final CharSequence withTypefaceSpan(String text, String part) {
      Typeface typeface = TypefaceUtils.medium;
      int index = text.indexOf(part);
      // When no medium typeface is loaded or part is not found, text comes back unchanged as a
      // plain String. For example, text "Pay 100" with part "100" gives index 4 and a span over
      // 4..7, while an empty part matches at 0 and gives an empty span at the start.
      if (typeface != null && index >= 0) {
         SpannableString spannable = new SpannableString(text);
         spannable.setSpan(CommonUtils.createTypefaceSpan(typeface), index, part.length() + index, 33);
         return spannable;
      }
      return text;
   }

   /** withTypefaceSpan under the name that the city prompt (MainEmitter) calls it by. */
   public static final CharSequence highlightSubstring(String text, String part) {
      return withTypefaceSpan(text, part);
   }

   // Returns the first positive value of the option, but never less than AppState.minValue
   public static final long resolveValue(PriceOption option) {
      // Example with minValue 100. Primary 0, secondary -5 and fallback 300 give 300. Primary 50
      // gives 100, even when secondary is 500, because the first positive value wins before the
      // floor is applied. A null option also gives 100.
      // Primary is the option's hard minimum, secondary its minimum and fallback its price.
      long result = AppState.minValue;
      if (option != null) {
         long value = option.hardMinAmount;
         if (value <= 0L) {
            value = option.minAmount;
            if (value <= 0L) {
               value = option.amount;
               if (value <= 0L) {
                  return result;
               }
            }
         }
         if (value > result) {
            result = value;
         }
      }
      return result;
   }

   /** parseDate, under the ad screen's name. */
   public static final TimedFlag parseDateTime(String text) {
      return parseDate(text);
   }

   /**
    * Reads the first Y-M-D date in text, optionally followed by whitespace and H:M or H:M:S, into
    * the shared TimedFlag from lazyDateValue, using the time zone of CalendarUtils.calendar. It
    * returns null when nothing matches or a number fails to parse. The returned object is
    * overwritten by the next call, so callers that keep it must copy its fields first.
    */
   public static final TimedFlag parseDate(String text) {
      Matcher cached = dateMatcher;
      Matcher matcher;
      // Matcher.reset returns the matcher itself, so the pattern is compiled and cached only on
      // the first call, and later calls reuse it against the new text.
      if (cached == null || (matcher = cached.reset(text)) == null) {
         matcher = Pattern.compile("(\\d++)-(\\d++)-(\\d++)(?:\\s++(\\d++):(\\d++)(?::(\\d++))?)?", 0).matcher(text);
         dateMatcher = matcher;
      }
      // find is used rather than matches, so the date may sit anywhere inside text, as in "due
      // 2024-03-15 08:30".
      if (matcher.find()) {
         try {
            TimedFlag value = (TimedFlag) lazyDateValue.getValue();
            int[] fields = CalendarUtils.fields;
            long currentTimeMillis = System.currentTimeMillis();
            Calendar calendar = CalendarUtils.calendar;
            calendar.setTimeInMillis(currentTimeMillis);
            // Day 1 is set before the year and month so the month cannot roll over from today's
            // day of month; getActualMaximum then reports the length of the target month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            String year = matcher.group(1);
            kotlin.text.CharsKt.checkRadix(10);
            calendar.set(Calendar.YEAR, Integer.parseInt(year, 10));
            String month = matcher.group(2);
            kotlin.text.CharsKt.checkRadix(10);
            // The month in text is 1-based and is clamped to Calendar's 0..11, so "00" becomes
            // January and "13" becomes December; the year is not clamped.
            calendar.set(Calendar.MONTH, Math.max(0, Math.min(11, Integer.parseInt(month, 10) - 1)));
            int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            String day = matcher.group(3);
            kotlin.text.CharsKt.checkRadix(10);
            // The day is clamped to the month's length, so "2023-02-30" becomes 28 February 2023
            // and "2024-02-30" becomes 29 February.
            calendar.set(Calendar.DAY_OF_MONTH, Math.max(1, Math.min(actualMaximum, Integer.parseInt(day, 10))));
            String hours = matcher.group(4);
            String minutes = matcher.group(5);
            String seconds = matcher.group(6);
            // Date-only values are stored with second 1, values with hours and minutes only with second 2
            if (seconds != null && seconds.length() != 0) {
               kotlin.text.CharsKt.checkRadix(10);
               calendar.set(Calendar.HOUR_OF_DAY, Math.max(0, Math.min(23, Integer.parseInt(hours, 10))));
               kotlin.text.CharsKt.checkRadix(10);
               calendar.set(Calendar.MINUTE, Math.max(0, Math.min(59, Integer.parseInt(minutes, 10))));
               kotlin.text.CharsKt.checkRadix(10);
               int second = Math.max(0, Math.min(59, Integer.parseInt(seconds, 10)));
               calendar.set(Calendar.SECOND, second);
               // An explicit second of 1 reads as date-only, so "2024-03-15 08:30:01" gives
               // enabled false, while ":00" or ":02" gives true.
               value.enabled = second != 1;
            } else if (hours != null && hours.length() != 0 && minutes != null && minutes.length() != 0) {
               kotlin.text.CharsKt.checkRadix(10);
               calendar.set(Calendar.HOUR_OF_DAY, Math.max(0, Math.min(23, Integer.parseInt(hours, 10))));
               kotlin.text.CharsKt.checkRadix(10);
               calendar.set(Calendar.MINUTE, Math.max(0, Math.min(59, Integer.parseInt(minutes, 10))));
               calendar.set(Calendar.SECOND, 2);
               value.enabled = true;
            } else {
               calendar.set(Calendar.HOUR_OF_DAY, 0);
               calendar.set(Calendar.MINUTE, 0);
               calendar.set(Calendar.SECOND, 1);
               value.enabled = false;
            }
            calendar.set(Calendar.MILLISECOND, 0);
            value.timestamp = calendar.getTimeInMillis();
            return value;
         } catch (Throwable e) {
            AppState.logException(e);
            return null;
         }
      }
      return null;
   }

   /**
    * Returns one shared matcher for runs of non-digits, reset to text. A matcher obtained earlier
    * is reset by the next call, so it must be used up before then.
    */
   public static final Matcher getNonDigitMatcher(CharSequence text) {
      Matcher cached = nonDigitMatcher;
      Matcher matcher;
      if (cached != null) {
         matcher = cached.reset(text);
         if (matcher != null) {
            return matcher;
         }
      }
      matcher = Pattern.compile("\\D++").matcher(text);
      nonDigitMatcher = matcher;
      return matcher;
   }

   /** getNonDigitMatcher under the name that the shared account's phone check calls it by. */
   public static final Matcher phoneMatcher(CharSequence text) {
      return getNonDigitMatcher(text);
   }

   /**
    * Returns the same ArrayMap instance on every call; it is created on the first call.
    */
   public static final Map getResultMap() {
      return (Map) lazyResultMap.getValue();
   }

   /**
    * Rounds value up to the next step of 500, 1000, 5000 or 10000, chosen by its size, with a cap
    * of max(999 × scale, 9990000). A value already on a step still moves up one: 1000 gives 1500,
    * 1200 gives 1500, 12300 gives 13000, and 60000 gives 65000.
    */
   public static final long ceilToStep(long value, long scale) {
      long result = Math.max(999L * scale, 9990000L);
      // Values at or above the cap return the cap itself, without rounding.
      if (value < result) {
         long step;
         if (value < 9000L) {
            step = 500L;
         } else if (value < 50000L) {
            step = 1000L;
         } else if (value < 100000L) {
            step = 5000L;
         } else {
            step = 10000L;
         }

         result = step - value % step + value;
      }

      return result;
   }

   /**
    * Rounds value down to the previous step, mirroring ceilToStep but with inclusive bounds and a
    * floor of 500. Exact multiples move down a full step: 1000 gives 500, 1200 gives 1000, and
    * 9600 (step 1000) gives 9000.
    */
   public static final long floorToStep(long value, long scale) {
      long result = Math.max(999L * scale, 9990000L);
      if (value <= result) {
         long remainder = 0L;
         // Values up to 500 keep a remainder of 0 and are then raised to 500, so 300 gives 500.
         if (value > 500L) {
            long step;
            if (value <= 9500L) {
               step = 500L;
            } else if (value <= 50000L) {
               step = 1000L;
            } else if (value <= 100000L) {
               step = 5000L;
            } else {
               step = 10000L;
            }

            long rest = value % step;
            remainder = rest == 0L ? step : rest;
         }

         result = Math.max(500L, value - remainder);
      }

      return result;
   }

   /**
    * Returns false instead of throwing when the send fails, whether from the RemoteException that
    * Messenger.send raises or from a null messenger.
    */
   public static final boolean sendMessage(Messenger messenger, Message message) {
      try {
         messenger.send(message);
         return true;
      } catch (Throwable e) {
         return false;
      }
   }

   public static final void setCheckedIfChanged(Checkable checkable, boolean checked) {
      // The XOR is true only when the current and wanted states differ, so setChecked runs only on
      // a real change.
      if (checkable.isChecked() ^ checked) {
         checkable.setChecked(checked);
      }

   }

   public static final void setEnabledIfChanged(View view, boolean enabled) {
      // Uses the same change-only check as setCheckedIfChanged, here for the enabled state.
      if (view.isEnabled() ^ enabled) {
         view.setEnabled(enabled);
      }

   }

   public static final Intent createShareIntent(String text) {
      // Builds an ACTION_SEND intent that carries text as EXTRA_TEXT; setDataAndType sets the
      // mailto: data Uri and the text/plain type together.
      return (new Intent("android.intent.action.SEND")).addCategory("android.intent.category.DEFAULT").addFlags(8388608).setDataAndType(Uri.parse("mailto:"), "text/plain").putExtra("android.intent.extra.TEXT", text);
   }

   /**
    * Picks the message by the sign of amount. A negative amount gives the generic text, a positive
    * one gives the gift text with the amount formatted in AppState.currency, and zero gives the
    * cheaper-price text. Each template receives the site domain and the accusative app name as its
    * last arguments.
    */
   public static final String getShareText(Resources resources, long amount) {
      String domain = resources.getString(StringResources.site_domain);
      String appNameAccusative = resources.getString(StringResources.share_app_name_accusative);
      String text;
      if (amount < 0L) {
         text = resources.getString(StringResources.ShareGeneric, resources.getString(StringResources.app_name), domain, appNameAccusative);
      } else if (amount > 0L) {
         StringBuilder amountBuilder = sharedBuilder;
         Listener.formatMoneyInto(amountBuilder, amount, AppState.currency, AppState.currencyDigits);
         text = resources.getString(StringResources.ShareGift, resources.getString(StringResources.share_app_name_gifted), amountBuilder.toString(), domain, appNameAccusative);
      } else {
         text = resources.getString(StringResources.ShareCheaper, resources.getString(StringResources.app_name), domain, appNameAccusative);
      }

      return text;
   }

   /**
    * SMS variant of getShareText with the same sign rule. Its templates take no accusative name,
    * and the zero case uses the prepositional app name.
    */
   public static final String getSmsShareText(Resources resources, long amount) {
      String domain = resources.getString(StringResources.site_domain);
      String text;
      if (amount < 0L) {
         text = resources.getString(StringResources.ShareGenericSMS, resources.getString(StringResources.share_app_name), domain);
      } else if (amount > 0L) {
         StringBuilder amountBuilder = sharedBuilder;
         Listener.formatMoneyInto(amountBuilder, amount, AppState.currency, AppState.currencyDigits);
         text = resources.getString(StringResources.ShareGiftSMS, resources.getString(StringResources.share_app_name_gifted), amountBuilder.toString(), domain);
      } else {
         text = resources.getString(StringResources.ShareCheaperSMS, resources.getString(StringResources.share_app_name_prepositional), domain);
      }

      return text;
   }

   /**
    * Twitter variant with the same sign rule; each branch passes either the short app name or the
    * gifted name, plus the site domain.
    */
   public static final String getTwitterShareText(Resources resources, long amount) {
      String text;
      if (amount < 0L) {
         text = resources.getString(StringResources.ShareGenericTwitter, resources.getString(StringResources.share_app_name), resources.getString(StringResources.site_domain));
      } else if (amount > 0L) {
         StringBuilder amountBuilder = sharedBuilder;
         Listener.formatMoneyInto(amountBuilder, amount, AppState.currency, AppState.currencyDigits);
         text = resources.getString(StringResources.ShareGiftTwitter, resources.getString(StringResources.share_app_name_gifted), amountBuilder.toString(), resources.getString(StringResources.site_domain));
      } else {
         text = resources.getString(StringResources.ShareCheaperTwitter, resources.getString(StringResources.share_app_name), resources.getString(StringResources.site_domain));
      }

      return text;
   }

   /**
    * Sends a message with what 9 whose data bundle holds, under "message", a PushNotification with
    * item id and dialog type both -2 and the items array in its extras under "item". The send
    * result is ignored, so a failed send goes unnoticed.
    */
   public static final void sendItemRequest(int[] items, Messenger messenger) {
      Message message = new Message();
      message.what = 9;
      PushNotification notification = new PushNotification();
      notification.itemId = -2L;
      notification.dialogType = -2;
      Bundle extras = new Bundle();
      extras.putIntArray("item", items);
      notification.extras = extras;
      Bundle data = new Bundle();
      data.putParcelable("message", notification);
      message.setData(data);
      sendMessage(messenger, message);
   }

   public static final void setTextIfChanged(TextView view, CharSequence text) {
      // Compares characters with TextUtils.equals and sets text as a plain String, so spans in
      // text are dropped and a change of spans alone does not update the view. text must not be
      // null.
      if (!TextUtils.equals(view.getText(), text)) {
         view.setText(text.toString());
      }

   }

   /**
    * Returns true only when the visibility actually changed, which lets callers react to a real
    * show or hide.
    */
   public static final boolean setVisibilityIfChanged(int visibility, View view) {
      if (view.getVisibility() != visibility) {
         view.setVisibility(visibility);
         return true;
      } else {
         return false;
      }
   }
}
