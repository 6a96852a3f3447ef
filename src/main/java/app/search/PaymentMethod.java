/*
 * Describes one payment method: its numeric id and name, resource ids for its title, logo and
 * button, server details, and a mutable status code and message set by checks. The static codes
 * and names arrays are parallel, and allMethods holds the shared list built by
 * PaymentMethodUtils.getPaymentMethods. buildDisplayState turns the method and its status into a
 * ListOptions that tells a screen which message resource to show, whether it is a format message,
 * an optional note and optional card tags. It returns null when the status needs no message.
 */
package app.search;

import app.flow.AppState;

import android.content.res.ColorStateList;
import app.model.ListOptions;
import app.resources2.StringResources;
import app.flow.DeviceConstants;
import app.ui.DispatchLambda;

import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class PaymentMethod {

   public static ArrayList allMethods;
   /**
    * Parallel to names: codes[i] is the code for names[i]. For example, index 6 pairs 4 with
    * "card".
    */
   public static final int[] codes = {8, 1, 2, 3, 6, 7, 4, 5};
   public static final String[] names = {"sbp", "sberbank", "google", "samsung", "sberpay", "yapay", "card", "shared"};
   /**
    * Status from the last check, which buildDisplayState maps to a message. It is read only for
    * methods other than 1 and 8.
    */
   public int statusCode;
   /**
    * Error text from the check. setStatusCode clears it, and onAttachFailed sets it.
    */
   public String statusMessage;
   public int statusExtra;
   public final int titleRes;
   public final int subtitleRes;
   public final int logoRes;
   public final int buttonTextRes;
   public final int buttonLabelRes;
   public final int minSdk;
   public ColorStateList iconTint;
   public ColorStateList textColor;
   public final int id;
   public final String name;
   public app.model.PaymentMethod details;
   public final int buttonNameRes;
   public final int lightColorRes;
   public final int darkColorRes;
   public final Lazy lazyValue;

   public static ListOptions cachedState;

   public PaymentMethod(int id, String name, int titleRes, int subtitleRes, int logoRes, int buttonTextRes, int buttonLabelRes, int minSdk, app.model.PaymentMethod details, int buttonNameRes, int lightColorRes, int darkColorRes) {
      this.id = id;
      this.name = name;
      this.titleRes = titleRes;
      this.subtitleRes = subtitleRes;
      this.logoRes = logoRes;
      this.buttonTextRes = buttonTextRes;
      this.buttonLabelRes = buttonLabelRes;
      this.minSdk = minSdk;
      this.details = details;
      this.buttonNameRes = buttonNameRes;
      this.lightColorRes = lightColorRes;
      this.darkColorRes = darkColorRes;
      // Built on first access by DispatchLambda with this method. NONE mode skips synchronization.
      this.lazyValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DispatchLambda(this, 10));
   }

   public final ListOptions buildDisplayState() {
      int statusRes;
      boolean displayFlags;
      String headerText;
      String[] bulletTags;

      // Method 8 ("sbp") and method 1 ("sberbank") always show their note from details, whatever
      // the status code.
      int code = this.statusCode;
      if (this.id == 8) {
         statusRes = StringResources.PaymentMethodSbpNote;
         displayFlags = false;
         app.model.PaymentMethod details = this.details;
         headerText = details != null ? details.note : null;
         bulletTags = null;
      } else if (this.id != 1) {
         // Example: code 5 gives the no-compatible-cards message with flagged set and the cards
         // from details as tags. Codes 0, 1, 6, 15, 16 and any other unlisted code return null.
         switch (code) {
            case 2:
               statusRes = StringResources.PaymentMethodNotAvailable;
               displayFlags = false;
               headerText = null;
               bulletTags = null;
               break;
            case -1:
            case 3:
            case 9:
            case 11:
               statusRes = StringResources.PaymentMethodNotSupported;
               displayFlags = false;
               headerText = null;
               bulletTags = null;
               break;
            case 4:
               statusRes = StringResources.PaymentMethodNotConfiguredFmt;
               displayFlags = true;
               headerText = null;
               bulletTags = null;
               break;
            case 5:
               statusRes = StringResources.PaymentMethodNoCompatibleCardsFmt;
               displayFlags = true;
               app.model.PaymentMethod details2 = this.details;
               String[] strArr = details2 != null ? details2.cards : null;
               headerText = null;
               // Missing cards become an empty array, so tags are never null in this case.
               if (strArr == null) {
                  strArr = DeviceConstants.emptyStrings;
               }
               bulletTags = strArr;
               break;
            default:
               return null;
            case 7:
               statusRes = StringResources.PaymentMethodNeedUpdateFmt;
               displayFlags = true;
               headerText = null;
               bulletTags = null;
               break;
            case 8:
               statusRes = StringResources.PaymentMethodLockedFmt;
               displayFlags = true;
               headerText = null;
               bulletTags = null;
               break;
            case 10:
               statusRes = StringResources.ConnectionError;
               displayFlags = false;
               headerText = null;
               bulletTags = null;
               break;
            case 12:
               statusRes = StringResources.PaymentMethodCheckFailed;
               displayFlags = false;
               headerText = null;
               bulletTags = null;
               break;
            case 13:
               statusRes = StringResources.PaymentMethodTemporarilyUnavailable;
               displayFlags = false;
               headerText = null;
               bulletTags = null;
               break;
            case 14:
               statusRes = StringResources.PaymentMethodTemporarilyUnavailableExternalDisplay;
               displayFlags = false;
               headerText = null;
               bulletTags = null;
               break;
            case 17:
               statusRes = StringResources.PaymentMethodTemporarilyDisabled;
               displayFlags = false;
               headerText = null;
               bulletTags = null;
               break;
         }
      } else {
         statusRes = StringResources.PaymentMethodSberbankNote;
         displayFlags = false;
         app.model.PaymentMethod details3 = this.details;
         headerText = details3 != null ? details3.note : null;
         bulletTags = null;
      }

      // a single shared instance is reused for every call
      ListOptions state = cachedState;
      // The instance is created once with defaults. Every field used is overwritten below, so the
      // result reflects only this call and is changed by the next one, and callers should read it
      // before calling again.
      if (state == null) {
         state = new ListOptions(0, null, false, 0, null, 31, null);
         cachedState = state;
      }

      state.type = statusRes;
      state.label = headerText;
      state.flagged = displayFlags;
      // limit is reset to -1 on every call, so a value left by setMessageText does not carry over.
      state.limit = -1;
      state.tags = bulletTags;
      return state;
   }

   public final void setStatusCode(int statusCode) {
      // Setting a new code discards any message from an earlier check.
      this.statusCode = statusCode;
      this.statusMessage = null;
   }

   /** setStatusCode, under the payment screen's name. */
   public final void updateStatus(int statusCode) {
      setStatusCode(statusCode);
   }

   /**
    * The outcome of the bank app check (BankAppChecker): its status and error, which the payment
    * screens then show.
    */
   public final void onAttachFailed(int status, String error) {
      // Unlike setStatusCode, this keeps the error text, then asks AppState to refresh the payment
      // methods.
      this.statusCode = status;
      this.statusMessage = error;
      AppState.refreshPaymentMethods();
   }
}
