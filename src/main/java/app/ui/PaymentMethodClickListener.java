/*
 * Handles clicks in the payment methods list, with the variant picking the action. Variants 0, 1
 * and 3 hand the click to the adapter, and 2 asks to confirm deleting a card. Variant 4 opens the
 * shared account screen, a card page URL or an external bank app, and the rest toggle
 * auto-payment, sometimes after a confirmation dialog. Most branches map the clicked view to a
 * child of the activity's list container, then to the adapter item at half that child index.
 */
package app.ui;

import common.CharMapper;
import activities.PaymentMethodsActivity;
import activities.SharedAccountActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.search.PaymentMethodUtils;
import app.search.PaymentMethodUtils;
import app.flow.AlertParams;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.PaymentMethod;
import app.pay.BankAppIntent;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import kotlin.jvm.internal.Ref;

public final class PaymentMethodClickListener implements View.OnClickListener {
   public final int variant;
   public final PaymentMethodsAdapter adapter;

   public PaymentMethodClickListener(PaymentMethodsAdapter adapter, int variant) {
      this.variant = variant;
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      PaymentMethodsAdapter adapter = this.adapter;
      switch(this.variant) {
      case 0:
         adapter.handleItemClick(view);
         return;
      case 1:
         adapter.handleItemClick(view);
         return;
      case 2: {
         if (view == null) {
            return;
         }

         PaymentMethodsActivity activity = adapter.activity;
         ViewGroup list = activity.listContainer;
         if (list == null) {
            return;
         }

         // If the row, item, details or a non-empty id cannot be resolved, the click ends with no
         // dialog.
         View itemView = PaymentItemViews.findItemView(view);
         boolean found;
         int index;
         if (itemView != null) {
            index = list.indexOfChild(itemView);
            if (index >= 0) {
               found = true;
            } else {
               found = false;
            }
         } else {
            index = 0;
            found = false;
         }

         ViewGroup container;
         if (found) {
            container = list;
         } else {
            container = null;
         }

         if (container == null) {
            return;
         }

         // The child index is halved to get the adapter position, so children 4 and 5 both map to
         // item 2.
         app.search.PaymentMethod item = adapter.getItem(index >> 1);
         if (item == null) {
            return;
         }

         PaymentMethod details = item.details;
         if (details == null) {
            return;
         }

         String methodId = details.itemId;
         if (methodId == null) {
            return;
         }

         String paymentId = null;
         // An empty id is treated like a missing one.
         if (methodId.length() > 0) {
            paymentId = methodId;
         }

         if (paymentId == null) {
            return;
         }

         String comment = details.comment;
         Resources resources = activity.getResources();
         CharSequence message;
         if (comment != null && comment.length() != 0) {
            int drawableId = PaymentMethodUtils.getCardDrawableId(activity, details.style);
            // For the default card drawable, the comment is formatted in as plain text with no
            // image span.
            if (drawableId == DrawableIds.card_default) {
               message = resources.getString(StringResources.DeleteCardQstFmt, comment);
            } else {
               // The shared builder is cleared before use. The comment is prefixed with the marker
               // character and a no-break space, so the formatted text can be searched for the
               // place the image goes.
               StringBuilder builder = AppUtils.sharedBuilder;
               builder.setLength(0);
               builder.append("\ud83d\udcb3").append('\u00a0').append(comment);
               String text = resources.getString(StringResources.DeleteCardQstFmt, builder.toString());
               // If the format string drops the marker, the text is shown without an image. The
               // span covers the marker's two UTF-16 chars.
               int iconIndex = text.indexOf("\ud83d\udcb3");
               if (iconIndex >= 0) {
                  SpannableString spannable = new SpannableString(text);
                  // the card emoji is replaced by the card's own icon; 2 = ALIGN_CENTER, 1 = ALIGN_BASELINE
                  spannable.setSpan(new ImageSpan(activity, drawableId, DeviceConstants.isAndroid10OrLater ? 2 : 1), iconIndex, iconIndex + 2, 33);
                  message = spannable;
               } else {
                  message = text;
               }
            }
         } else {
            message = resources.getString(StringResources.DeleteCardQst);
         }

         AlertParams params = new AlertParams();
         params.message = message;
         params.positiveText = resources.getString(StringResources.Delete);
         params.neutralText = resources.getString(StringResources.Back);
         // The positive listener carries the payment id; no listener is set for the neutral
         // button.
         params.positiveListener = new MultiActionClickListener(15, activity, paymentId);
         activity.showDialog(params);
         return;
      }
      case 3:
         adapter.handleItemClick(view);
         return;
      case 4: {
         if (view == null) {
            return;
         }

         PaymentMethodsActivity activity = adapter.activity;
         View current = view;

         // walk up from the clicked view to the payment method row
         do {
            int viewId = current.getId();
            // A row is recognised by its id. Reaching the List view, or a parent that is not a
            // View, ends the walk with nothing done.
            if (viewId == ViewIds.PaymentMethod) {
               ViewGroup list = activity.listContainer;
               if (list == null) {
                  return;
               }

               int index = list.indexOfChild(current);
               if (index < 0) {
                  return;
               }

               app.search.PaymentMethod item = adapter.getItem(index >> 1);
               if (item == null) {
                  return;
               }

               int type = item.id;
               // Type 5 opens the shared account screen; any type other than 5 and 6 does nothing.
               if (type == 5) {
                  activity.startActivitySafely(new Intent(activity, SharedAccountActivity.class));
                  return;
               }

               if (type != 6) {
                  return;
               }

               PaymentMethod details = item.details;
               // A non-empty card page URL takes precedence over launching the bank app.
               if (details != null) {
                  String url = details.myCardsUrl;
                  if (url != null) {
                     String cardsUrl = null;
                     if (url.length() > 0) {
                        cardsUrl = url;
                     }

                     if (cardsUrl != null) {
                        activity.handleUrl(0, cardsUrl);
                        return;
                     }
                  }
               }

               try {
                  // The launcher intent for the fixed package is built once and kept in
                  // BankAppIntent.cachedIntent for later clicks.
                  Intent intent = BankAppIntent.cachedIntent;
                  if (intent == null) {
                     intent = new Intent("android.intent.action.MAIN");
                     intent.addCategory("android.intent.category.LAUNCHER");
                     intent.removeCategory("android.intent.category.DEFAULT");
                     intent.setPackage("ru.sberbankmobile");
                     intent.addFlags(872415232);
                     BankAppIntent.cachedIntent = intent;
                  }

                  activity.startActivity(intent);
                  return;
               } catch (ActivityNotFoundException notFound) {
                  try {
                     // When the explicit intent has no matching activity, the package manager's
                     // launch intent is tried. It replaces the cached intent only after it has
                     // started.
                     Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("ru.sberbankmobile");
                     if (launchIntent != null) {
                        launchIntent.addFlags(872415232);
                        activity.startActivity(launchIntent);
                        BankAppIntent.cachedIntent = launchIntent;
                        return;
                     }
                  } catch (ActivityNotFoundException ignored) {
                  } catch (Throwable error) {
                     AppState.logError(error);
                  }
               } catch (Throwable error) {
                  AppState.logError(error);
               }

               // Reached when neither intent could be started or an error was logged.
               CharMapper.showToast(activity, StringResources.ErrorTryAgainReboot, true);
               return;
            }

            if (viewId == ViewIds.List) {
               return;
            }

            ViewParent parent = current.getParent();
            if (parent instanceof View) {
               current = (View)parent;
            } else {
               current = null;
            }
         } while (current != null);

         return;
      }
      default: {
         if (view == null) {
            return;
         }

         PaymentMethodsActivity activity = adapter.activity;
         // A current time of 0 skips every check and toggles auto-payment at once.
         long now = AppState.getCurrentTime();
         confirm: {
            if (now != 0L) {
               Ref.LongRef nextAutoPay = new Ref.LongRef();
               // The next allowed time is read from preferences only while the static cache is 0.
               // A missing key gives Long.MIN_VALUE, which is then cached, so the check below
               // passes until the cache changes.
               if ((nextAutoPay.element = PaymentMethodsActivity.lastUpdateTime) == 0L) {
                  PaymentMethodsActivity.lastUpdateTime = nextAutoPay.element = ((SharedPreferences)activity.retryListener.getValue()).getLong("next_auto_pay", java.lang.Long.MIN_VALUE);
               }

               // Before the stored time nothing is asked, and auto-payment is toggled directly.
               if (now >= nextAutoPay.element) {
                  int state = AppState.autoPayment;
                  // State 0 asks only when the clicked row's details have flag 0x10 set; a
                  // positive state always asks. A negative state toggles directly, and so does a
                  // row that cannot be resolved.
                  if (state == 0) {
                     View itemView = PaymentItemViews.findItemView(view);
                     if (itemView == null) {
                        break confirm;
                     }

                     ViewGroup list = activity.listContainer;
                     if (list == null) {
                        break confirm;
                     }

                     int index = list.indexOfChild(itemView);
                     if (index < 0) {
                        break confirm;
                     }

                     app.search.PaymentMethod item = adapter.getItem(index >> 1);
                     if (item == null) {
                        break confirm;
                     }

                     PaymentMethod details = item.details;
                     if (details == null || (details.flags & 0x10) == 0) {
                        break confirm;
                     }
                  } else if (state <= 0) {
                     break confirm;
                  }

                  // ask before auto-payment gets disabled
                  Resources resources = activity.getResources();
                  AlertParams params = new AlertParams();
                  params.message = resources.getString(StringResources.PaymentAutoDisableDialogMessage);
                  params.positiveText = resources.getString(StringResources.KeepEnabled);
                  params.negativeText = resources.getString(StringResources.Disable);
                  // The listener gets the same time and LongRef, so it sees the next auto-pay time
                  // used here. Only the negative, Disable, button gets a listener.
                  params.negativeListener = new ShareOrPayClickListener(activity, adapter, now, nextAutoPay, 1);
                  activity.showDialog(params);
                  return;
               }
            }
         }

         // Reached whenever no confirmation is needed.
         activity.toggleAutoPayment(adapter);
         return;
      }
      }

   }
}
