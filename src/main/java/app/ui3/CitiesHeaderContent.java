/*
 * A lazy-list item lambda that draws CityScreenKt.CityPanel from its captured theme objects, the
 * country list held in state and the onNavigate callback. The enabled flag is passed inverted.
 * When the change bits show nothing new and the composer is skipping, the group is skipped.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class CitiesHeaderContent extends Lambda implements Function3 {
   public final CitiesState state;
   public final boolean enabled;
   public final ColorScheme2 onBack2;
   public final AppShapes onCityChosen;
   public final ComposableSizes onRetry;
   public final Function1 onNavigate;
   public final AppTypography2 onReset;

   public CitiesHeaderContent(CitiesState state, boolean enabled, ColorScheme2 onBack2, AppShapes onCityChosen, ComposableSizes onRetry, Function1 onNavigate, AppTypography2 onReset) {
      super(3);
      this.state = state;
      this.enabled = enabled;
      this.onBack2 = onBack2;
      this.onCityChosen = onCityChosen;
      this.onRetry = onRetry;
      this.onNavigate = onNavigate;
      this.onReset = onReset;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      LazyItemScope itemScope = (LazyItemScope)scope;
      Composer currentComposer = (Composer)composer;
      // The panel is redrawn unless the masked flags equal 16 and the composer is skipping.
      if ((((Number)changed).intValue() & 81) != 16 || !((ComposerImpl)currentComposer).getSkipping()) {
         // enabled ^ true is plain negation, so enabled = true reaches the panel as false and
         // enabled = false as true.
         CityScreenKt.CityPanel(
            this.onBack2,
            this.onCityChosen,
            this.onRetry,
            this.state.countries,
            this.onNavigate,
            this.onReset,
            this.enabled ^ true,
            currentComposer,
            0
         );
      } else {
         ((ComposerImpl)currentComposer).skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
