/*
 * One Function1 class serves several callbacks chosen by variant, with three captured Object
 * fields. Variants 0 and 1 refresh a payment order view on click, and 2 handles an entered text.
 * Variants 3 and 4 build new Compose UI states as copies, and 5 and above handle an undelivered
 * channel element.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.internal.UndeliveredElementException;

import app.model.DriverOrder;
import app.model.Order;
import app.ui3.CitiesState;
import app.ui3.CitySearchViewModel;
import app.ui3.SearchResult;
import register.SnackbarMessageID;
import register.RegisterUiState;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlinx.collections.immutable.PersistentMap;

public final class ViewActionLambda extends Lambda implements Function1 {
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;

   public ViewActionLambda(Object first, Object second, Object third, int variant) {
      super(1);
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public final void onViewClick(View view) {
      switch(this.variant) {
      case 0:
         // Mode 2 goes with a DriverOrder and mode 1 with an Order. No amount is passed, unlike
         // the mode 3 call in ComposeInputLambda.
         PaymentBaseActivity.updateOrderView((PaymentBaseActivity)this.first, null, (LinearLayout)this.second, (DriverOrder)this.third, 2);
         break;
      default:
         PaymentBaseActivity.updateOrderView((PaymentBaseActivity)this.first, null, (LinearLayout)this.second, (Order)this.third, 1);
      }

   }

   public final void onFailure(Throwable cause) {
      switch(this.variant) {
      case 5:
         // Nothing happens when the element is the closed-channel marker.
         if (this.first != kotlinx.coroutines.channels.BufferedChannelKt.getCHANNEL_CLOSED()) {
            Function1 handler = ((kotlinx.coroutines.channels.BufferedChannel)this.second).onUndeliveredElement;
            GeneralHelpers.checkNullObject(this.third);
            throw null;
         }

         return;
      default:
         // The handler is called with the element. An exception it throws comes back wrapped and
         // is passed to the coroutine context's exception handler instead of reaching the caller.
         UndeliveredElementException exception = kotlinx.coroutines.internal.OnUndeliveredElementKt.callUndeliveredElementCatchingException((Function1)this.first, this.second, null);
         if (exception != null) {
            kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException((CoroutineContext)this.third, exception);
         }

      }
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      switch(this.variant) {
      case 0:
         this.onViewClick((View)value);
         return unit;
      case 1:
         this.onViewClick((View)value);
         return unit;
      case 2:
         // Both states are reset before the callback gets the text, so the callback sees them
         // cleared.
         String text = (String)value;
         ((MutableState)this.second).setValue(null);
         ((MutableState)this.third).setValue(java.lang.Boolean.FALSE);
         ((Function1)this.first).invoke(text);
         return unit;
      case 3:
         // The incoming state is the base of the copy, and the current SearchResult supplies its
         // groups map as the cities.
         CitiesState state = (CitiesState)value;
         SearchResult selection = (SearchResult)this.first;
         PersistentMap cities = (PersistentMap)selection.groups;
         int selectedIndex = selection.index;
         boolean canShowBottomSheet = selection.canShowBottomSheet;
         boolean isFiltered = selection.isFiltered;
         boolean isDetectedInFilter = ((CitySearchViewModel)this.second).detectedInFilter;
         String query = (String)this.third;
         // The query, selected index and the filter and bottom sheet flags are copied from the current
         // selection and view model into the new state.
         return CitiesState.copy(state, cities, 0.0F, false, null, null, selectedIndex, 0, query, 0, 0, null, false, false, false, false, isDetectedInFilter, false, false, false, isFiltered, canShowBottomSheet, false, null, false, false, false, null, 265224030);
      case 4:
         // The flag, snackbar message and string are read from the Ref holders when this runs, so
         // values written to them after the lambda was built are the ones used.
         return RegisterUiState.copy((RegisterUiState)value, false, null, null, 0, null, null, 0, ((Ref.BooleanRef)this.first).element, false, false, false, false, false, null, null, (SnackbarMessageID)((Ref.ObjectRef)this.second).element, (String)((Ref.ObjectRef)this.third).element, false, false, false, 0L, null, null, null, null, 33449855);
      case 5:
         this.onFailure((Throwable)value);
         return unit;
      default:
         this.onFailure((Throwable)value);
         return unit;
      }
   }
}
