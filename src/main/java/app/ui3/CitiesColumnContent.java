/*
 * A Compose content lambda for a column that reads the add-city fields from listState and hands
 * them, together with its captured callbacks and theme objects, to
 * CityEntryScreens.CityEntryContent. One ActionDispatcher is kept in the composer's remembered
 * slot, so later passes reuse the same action object. When the change bits show nothing new and
 * the composer is skipping, the whole group is skipped.
 */
package app.ui3;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui4.ToggleStateKey;
import app.ui.ActionDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class CitiesColumnContent extends Lambda implements Function3 {
   public final CitiesState listState;
   public final ToggleStateKey cityData;
   public final Function1 onQueryChange;
   public final Function0 onCityClick;
   public final AppTypography2 onSelectAll;
   public final ColorScheme2 onRemove;
   public final ComposableSizes onSubmit;
   public final FocusManager focusManager;
   public final SoftwareKeyboardController keyboardController;
   public final Function0 onBack;
   public final Function1 onLocate;

   public CitiesColumnContent(CitiesState listState, ToggleStateKey cityData, Function1 onQueryChange, Function0 onCityClick, AppTypography2 onSelectAll, ColorScheme2 onRemove, ComposableSizes onSubmit, FocusManager focusManager, SoftwareKeyboardController keyboardController, Function0 onBack, Function1 onLocate) {
      // Arity 3 matches invoke's three arguments: the scope, the composer and the change flags.
      super(3);
      this.listState = listState;
      this.cityData = cityData;
      this.onQueryChange = onQueryChange;
      this.onCityClick = onCityClick;
      this.onSelectAll = onSelectAll;
      this.onRemove = onRemove;
      this.onSubmit = onSubmit;
      this.focusManager = focusManager;
      this.keyboardController = keyboardController;
      this.onBack = onBack;
      this.onLocate = onLocate;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      ColumnScope columnScope = (ColumnScope)scope;
      Composer currentComposer = (Composer)composer;
      // The body runs unless the masked flags equal 16 and the composer is skipping; for example
      // changed = 0 gives 0 & 81 = 0, which is not 16, so the content is composed.
      if ((((Number)changed).intValue() & 81) != 16 || !((ComposerImpl)currentComposer).getSkipping()) {
         boolean send = this.listState.addCitySend;
         boolean search = this.listState.addCitySearch;
         String text = this.listState.addCityText;
         ComposerImpl impl = (ComposerImpl)currentComposer;
         // This group key pairs with endReplaceableGroup below, and the two calls must stay
         // balanced around the remembered lookup.
         impl.startReplaceableGroup(302801957);
         Object action = impl.rememberedValue();
         Composer.Companion.getClass();
         // Create the remembered action only on first composition
         if (action == Composer.Companion.getEmpty()) {
            // Because the action is built only once, it keeps the onBack and onLocate values seen
            // on the first composition.
            action = new ActionDispatcher(3, this.onBack, this.onLocate);
            impl.updateRememberedValue(action);
         }

         impl.endReplaceableGroup();
         // The remembered action is passed as a Function0 between onQueryChange and onCityClick,
         // and the trailing two integers are passed through unchanged.
         CityEntryScreens.CityEntryContent(
            this.cityData,
            send,
            search,
            this.listState.addCityFound,
            text,
            this.onQueryChange,
            (Function0)action,
            this.onCityClick,
            this.onSelectAll,
            this.onRemove,
            this.onSubmit,
            this.focusManager,
            this.keyboardController,
            impl,
            1572864,
            64
         );
      } else {
         ((ComposerImpl)currentComposer).skipToGroupEnd();
      }
      // Function3 must return an Object, so Unit stands for no result.
      return Unit.INSTANCE;
   }
}
