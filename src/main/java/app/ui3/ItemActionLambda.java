/*
 * Restart lambda stored by IconButton. When its scope recomposes, the runtime passes the composer
 * as the first argument, and invoke calls IconButton again with the captured arguments and returns
 * Unit.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ItemActionLambda extends Lambda implements Function2 {
   public final ComposableSizes item;
   public final Function0 onAction;
   public final ColorScheme2 painterSource;
   public final float iconSize;
   public final boolean expanded;
   public final boolean enabled;
   public final Function3 content;
   public final int changed;
   /**
    * Holds the defaults mask IconButton received, passed back unchanged.
    */
   public final int changed1;

   public ItemActionLambda(ComposableSizes item, Function0 onAction, ColorScheme2 painterSource, float iconSize, boolean expanded, boolean enabled, Function3 content, int changed, int changed1) {
      super(2);
      this.item = item;
      this.onAction = onAction;
      this.painterSource = painterSource;
      this.iconSize = iconSize;
      this.expanded = expanded;
      this.enabled = enabled;
      this.content = content;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer)obj;
      ComposableSizes item = this.item;
      Function0 onAction = this.onAction;
      ColorScheme2 painterSource = this.painterSource;
      float iconSize = this.iconSize;
      boolean expanded = this.expanded;
      boolean enabled = this.enabled;
      Function3 content = this.content;
      // Setting bit 1 before updateChangedFlags marks this call as a restart, which IconButton
      // reads to keep its earlier default values. The second argument is ignored.
      ItemActionComposables.IconButton(item, onAction, painterSource, iconSize, expanded, enabled, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
      return Unit.INSTANCE;
   }
}
