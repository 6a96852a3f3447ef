/*
 * Static helpers around PaymentMethod: translating between method names and codes through the
 * parallel arrays, building the shared method list once, finding a method by code, resolving card
 * drawable ids with a cache, filling a status TextView, and giving status codes text names. The
 * method list and the two lazy values are built on first use and then shared. setMessageText
 * writes the text and records what it showed, either in the given ListOptions or in a new one on
 * the view's tag.
 */
package app.search;

import android.content.Context;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.widget.TextView;
import app.model.ListOptions;
import app.resources2.ColorRes;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.ui.GeneralHelpers;
import payments.PaymentTexts;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PaymentMethodUtils {
   public static final Lazy sdkStatusNames;
   /**
    * Maps a card tag to its drawable id. getCardDrawableId fills it, including tags that resolved
    * to the default.
    */
   public static final Lazy drawableIdCache;

   static {
      // In NONE mode both initializers run without synchronization.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
      sdkStatusNames = LazyKt.lazy(mode, PaymentLambdas.STATUS_NAMES);
      drawableIdCache = LazyKt.lazy(mode, PaymentLambdas.DRAWABLE_CACHE);
   }

   public static final int parseMethodString(String value) {
      // Example: "card" sits at index 6, so it gives 4. An unknown name gives index -1 and so 0.
      int idx = ArraysKt.indexOf(PaymentMethod.names, value);
      return idx >= 0 ? PaymentMethod.codes[idx] : 0;
   }

   public static final List getPaymentMethods() {
      // The list is built once and stored in PaymentMethod.allMethods, so later calls return the
      // same list and its items' state is shared by all callers. Only six methods are added: the
      // names "google" and "samsung" (codes 2 and 3) have no entry here.
      ArrayList methods = PaymentMethod.allMethods;
      if (methods == null) {
         methods = new ArrayList<>();
         methods.add(new PaymentMethod(1, "sberbank", StringResources.PaymentMethodSberbank,
               StringResources.PaymentViaSberbank, 0, 0, 0, 0, null, 0, 0,
               0));
         methods.add(new PaymentMethod(8, "sbp", StringResources.SBP, StringResources.TransferViaSbp,
               DrawableIds.sbp_logo, 0, 0, 0, null, 0, 0, 0));
         methods.add(new PaymentMethod(6, "sberpay", StringResources.PaymentMethodSberPay, 0,
               DrawableIds.pay_sber_logo, DrawableIds.pay_sber_button_text,
               0, 24, null, 0, ColorRes.btn_payment_sber_light,
               ColorRes.btn_payment_sber_night));
         methods.add(new PaymentMethod(7, "yapay", StringResources.PaymentMethodYandexPay, 0,
               DrawableIds.pay_yandex_logo, DrawableIds.pay_yandex_button_text,
               0, 0, null, 0, 0, 0));
         methods.add(new PaymentMethod(5, "shared", StringResources.SharedAccount, 0,
               DrawableIds.shared_account_logo, 0, 0, 0, null,
               StringResources.SharedAccountInButtonName, 0, 0));
         methods.add(new PaymentMethod(4, "card", StringResources.card_genitive,
               StringResources.AddCard, 0, 0, StringResources.PayWithCard, 0, null, 0,
               0, 0));
         PaymentMethod.allMethods = methods;
      }

      return methods;
   }

   public static final int getCardDrawableId(Context context, String tag) {
      // A cache hit returns at once. A miss looks up the drawable named card_ plus the tag in the
      // app package.
      ArrayMap cache = (ArrayMap) drawableIdCache.getValue();
      Integer id = (Integer) cache.get(tag);
      int result;
      if (id != null) {
         result = id;
      } else {
         try {
            String drawableName = "card_" + tag;
            Resources res = context.getResources();
            // getIdentifier returns 0 when no such drawable exists, so an unknown tag such as "x"
            // falls back to card_default.
            result = res.getIdentifier(drawableName, "drawable",
                  context.getPackageName());
            if (result <= 0) {
               result = DrawableIds.card_default;
            }
         } catch (Throwable e) {
            result = DrawableIds.card_default;
         }

         // Every result is cached, including the default, so each tag is resolved only once.
         cache.put(tag, result);
      }

      return result;
   }

   /**
    * Like findPaymentMethod, but throws IllegalArgumentException naming the code when no method
    * matches.
    */
   public static final PaymentMethod requirePaymentMethod(int code, String bindingName) {
      PaymentMethod item = findPaymentMethod(code, bindingName);
      if (item == null) {
         throw new IllegalArgumentException(GeneralHelpers.concatWithInt("unknown payment method ", code));
      } else {
         return item;
      }
   }

   /** The payment screens' name for parseMethodString: the code of a method's name, 0 when unknown. */
   public static int getMethodCode(String value) {
      return parseMethodString(value);
   }

   /** The payment screens' name for methodToString: a method code's name, null when unknown. */
   public static String getMethodName(int methodCode) {
      return methodToString(methodCode);
   }

   public static final String methodToString(int methodCode) {
      // Example: 8 is at index 0 of codes, so it gives "sbp". An unlisted code gives null.
      int idx = ArraysKt.indexOf(PaymentMethod.codes, methodCode);
      return idx >= 0 ? PaymentMethod.names[idx] : null;
   }

   public static final boolean isCardOnly(String[] methods) {
      // True only for exactly one entry equal to "card". A null, empty or longer array gives
      // false.
      return methods != null && methods.length == 1 && Intrinsics.areEqual("card", methods[0]);
   }

   public static final PaymentMethod findPaymentMethod(int methodCode, String cardInfo) {
      List methods = getPaymentMethods();
      // Scans from the last item back, so if ids repeat, the later entry wins.
      int idx = methods.size() - 1;
      if (idx >= 0) {
         int next;
         do {
            next = idx - 1;
            PaymentMethod method = (PaymentMethod) methods.get(idx);
            if (method.id == methodCode) {
               // For code 2, a non-empty cardInfo is stored in details, which are created if
               // absent. A null or empty cardInfo clears the comment.
               if (methodCode == 2) {
                  app.model.PaymentMethod details = method.details;
                  if (cardInfo != null && cardInfo.length() != 0) {
                     if (details == null) {
                        details = new app.model.PaymentMethod();
                        method.details = details;
                     }

                     details.method = method.name;
                     details.comment = cardInfo;
                  } else if (details != null) {
                     details.comment = null;
                  }
               }

               return method;
            }

            idx = next;
         } while (next >= 0);
      }

      return null;
   }

   public static final PaymentMethod findPaymentMethodByName(String name, String cardInfo) {
      return findPaymentMethod(parseMethodString(name), cardInfo);
   }

   /**
    * Without sdkParams, a status message is shown as it is unless the display is external.
    * Otherwise the message resource is shown, formatted with the status resource's text when
    * statusResId is nonzero. With sdkParams, the message is formatted with the method's
    * description and, if given, the status text, and then its first letter is capitalized.
    */
   public static final void setMessageText(PaymentMethod method, ListOptions outState, Resources res, TextView target, int messageResId, String statusMessage, int statusResId, String[] sdkParams, boolean isExternalDisplay) {
      if (sdkParams == null) {
         if (!isExternalDisplay && statusMessage != null) {
            target.setText(statusMessage);
         } else if (statusResId == 0) {
            target.setText(res.getString(messageResId));
         } else {
            target.setText(res.getString(messageResId, res.getString(statusResId)));
         }
      } else {
         String methodText = PaymentTexts.describe(method, res);
         String result;
         if (statusResId == 0) {
            result = res.getString(messageResId, methodText);
         } else {
            result = res.getString(messageResId, methodText, res.getString(statusResId));
         }

         // Only the first character changes case. For example, a result starting with "c" is shown
         // starting with "C".
         char first = result.charAt(0);
         if (Character.isLowerCase(first)) {
            StringBuilder builder = new StringBuilder(result);
            builder.setCharAt(0, Character.toUpperCase(first));
            target.setText(builder.toString());
         } else {
            target.setText(result);
         }
      }

      // Without outState, a new ListOptions recording what was shown is put on the view's tag.
      // Otherwise the given one is updated in place and its flagged field is left as it was.
      if (outState == null) {
         target.setTag(new ListOptions(messageResId, statusMessage, false, statusResId,
               sdkParams, 4, null));
      } else {
         outState.type = messageResId;
         outState.label = statusMessage;
         outState.limit = statusResId;
         outState.tags = sdkParams;
      }
   }

   public static final String statusToString(int code) {
      String result;
      switch (code) {
         case -1:
            result = "low-sdk";
            break;
         case 0:
            result = "unknown";
            break;
         case 2:
            result = "unavailable";
            break;
         case 3:
            result = "not-supported";
            break;
         case 4:
            result = "not-configured";
            break;
         case 5:
            result = "no-cards";
            break;
         case 6:
            result = "not-installed";
            break;
         case 7:
            result = "need-update";
            break;
         case 8:
            result = "locked";
            break;
         case 9:
            result = "not-supported-region";
            break;
         case 10:
            result = "no-network";
            break;
         case 11:
            result = "broken";
            break;
         case 12:
            result = "failed";
            break;
         case 13:
            result = "temp-unavailable";
            break;
         case 14:
            result = "external-display";
            break;
         case 15:
            result = "services-updating";
            break;
         case 16:
            result = "services-needs-fix";
            break;
         case 17:
            result = "disabled-no-card-types";
            break;
         default:
            // Unlisted codes, such as 1, are named by GeneralHelpers.concatWithInt from "unknown-"
            // and the code.
            result = GeneralHelpers.concatWithInt("unknown-", code);
            break;
      }

      return result;
   }
}
