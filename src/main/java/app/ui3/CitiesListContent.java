/*
 * A lazy-list item lambda that renders CityScreenKt.CityErrorMessage with the visibility flag and
 * four theme objects. It also builds a CitySubmitAction from the same flag and the remaining
 * captured fields. The search text, resources, sheet state, focus objects and callbacks are held
 * only so that they can be passed into that action.
 */
package app.ui3;

import android.content.res.Resources;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class CitiesListContent extends Lambda implements Function3 {
   public final boolean isVisible;
   public final AppTypography2 onDismiss;
   public final ColorScheme2 onConfirm;
   public final AppShapes onCitySelected;
   public final ComposableSizes onDismissRequest;
   public final CoroutineScope focusState;
   public final Function0 onSearch;
   public final FocusRequester focusRequester;
   public final SoftwareKeyboardController keyboardController;
   public final Function1 onClear;
   public final String searchText;
   public final Resources resources;
   public final Function1 onItemClick;
   public final SheetState sheetState;
   public final FocusManager focusManager;
   public final Function1 onDone;

   public CitiesListContent(boolean isVisible, AppTypography2 onDismiss, ColorScheme2 onConfirm, AppShapes onCitySelected, ComposableSizes onDismissRequest, CoroutineScope focusState, Function0 onSearch, FocusRequester focusRequester, SoftwareKeyboardController keyboardController, Function1 onClear, String searchText, Resources resources, Function1 onItemClick, SheetState sheetState, FocusManager focusManager, Function1 onDone) {
      // Arity 3 matches invoke's arguments: item scope, composer and change flags.
      super(3);
      this.isVisible = isVisible;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.onCitySelected = onCitySelected;
      this.onDismissRequest = onDismissRequest;
      this.focusState = focusState;
      this.onSearch = onSearch;
      this.focusRequester = focusRequester;
      this.keyboardController = keyboardController;
      this.onClear = onClear;
      this.searchText = searchText;
      this.resources = resources;
      this.onItemClick = onItemClick;
      this.sheetState = sheetState;
      this.focusManager = focusManager;
      this.onDone = onDone;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      LazyItemScope itemScope = (LazyItemScope)scope;
      Composer currentComposer = (Composer)composer;
      // Skip recomposition when nothing changed and the composer allows skipping
      if ((((Number)changed).intValue() & 81) != 16 || !((ComposerImpl)currentComposer).getSkipping()) {
         // The item scope is cast but not used; only the captured fields reach the message.
         CityScreenKt.CityErrorMessage(
            this.isVisible,
            this.onDismiss,
            this.onConfirm,
            this.onCitySelected,
            this.onDismissRequest,
            new CitySubmitAction(
               this.isVisible,
               this.focusState,
               this.onSearch,
               this.focusRequester,
               this.keyboardController,
               this.onClear,
               this.searchText,
               this.resources,
               this.onItemClick,
               this.sheetState,
               this.focusManager,
               this.onDone
            ),
            currentComposer,
            0
         );
      } else {
         ((ComposerImpl)currentComposer).skipToGroupEnd();
      }
      // Unit is returned because Function3 must yield an Object.
      return Unit.INSTANCE;
   }
}
