/*
 * A lazy-list item lambda that builds a Box layout node by hand through the composer, draws the
 * caller's content inside it and then lays a FillGradientBox along its bottom edge. The node is
 * created on first insertion and reused afterward, and its measure policy, composition locals and
 * compound key are written to it. The strip's vertical offset and height are both taken from
 * horizontalPadding, converted with density, when the first entry in selectedCities equals
 * selectedCity; otherwise both are zero and the strip has no height.
 */
package app.ui3;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import app.theme.ColorScheme2;
import app.common.StableArray;
import app.ui4.GradientBoxes;
import app.ui.GeneralHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.jvm.UpdaterJvm;
import app.jvm.DensityJvm;
import app.jvm.OffsetKtJvm;
import app.jvm.SizeKtJvm;
import app.jvm.SkippableUpdaterJvm;

public final class CityItemBox extends Lambda implements Function3 {
   public final Function3 content;
   public final StableArray selectedCities;
   public final String selectedCity;
   public final Density density;
   public final ColorScheme2 onClick;
   public final float horizontalPadding;

   public CityItemBox(ComposableLambdaImpl content, StableArray selectedCities, String selectedCity, Density density, ColorScheme2 onClick, float horizontalPadding) {
      super(3);
      this.content = content;
      this.selectedCities = selectedCities;
      this.selectedCity = selectedCity;
      this.density = density;
      this.onClick = onClick;
      this.horizontalPadding = horizontalPadding;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      LazyItemScope itemScope = (LazyItemScope)scope;
      Composer currentComposer = (Composer)composer;
      int flags = ((Number)changed).intValue();
      // When the low bits are empty, no change information about itemScope came from the caller,
      // so the composer is asked: 4 is recorded if the scope changed and 2 if it did not.
      if ((flags & 14) == 0) {
         flags |= ((ComposerImpl)currentComposer).changed(itemScope) ? 4 : 2;
      }

      // The body runs unless the masked flags equal 18 and the composer is skipping; for example
      // flags = 2 gives 2 & 91 = 2, so the box is composed.
      if ((flags & 91) != 18 || !((ComposerImpl)currentComposer).getSkipping()) {
         ComposerImpl impl = (ComposerImpl)currentComposer;
         impl.startReplaceableGroup(733328855);
         Modifier.Companion modifier = Modifier.Companion;
         Alignment.Companion.getClass();
         // The children are aligned to the top start, and false leaves the minimum constraints
         // unpropagated.
         MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, impl, 0);
         impl.startReplaceableGroup(-1323940314);
         int compoundKey = impl.getCompoundKeyHash();
         PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) impl.getCurrentCompositionLocalMap();
         ComposeUiNode.Companion.getClass();
         Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
         ComposableLambdaImpl skippableContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifier);
         if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
         } else {
            impl.startReusableNode();
            // The node is constructed with nodeFactory only while inserting; on recomposition the
            // existing node is reused.
            if (impl.getInserting()) {
               impl.createNode(nodeFactory);
            } else {
               impl.useNode();
            }

            UpdaterJvm.set_impl(impl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(impl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompoundKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key is written only for a new node or when the remembered key differs,
            // so unchanged nodes are not updated again.
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), compoundKey)) {
               GeneralHelpers.recordCall(compoundKey, impl, compoundKey, setCompoundKey);
            }

            GeneralHelpers.invokeLambdaWithKey(0, skippableContent, SkippableUpdaterJvm.box_impl(impl), impl, 2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Only the item-scope bits are passed on, so with flags = 4 the content receives 4 and
            // also treats the scope as changed.
            Integer contentFlags = flags & 14;
            this.content.invoke(itemScope, impl, contentFlags);
            Object[] items = this.selectedCities.items;
            float offset;
            // Only the first selected city gets the highlight box
            if (items.length > 0 && Intrinsics.areEqual(items[0], this.selectedCity)) {
               // horizontalPadding is converted through density and reused for both the downward
               // offset and the strip height.
               offset = DensityJvm.toDp_u2uoSUM(this.density, this.horizontalPadding);
            } else {
               // The branch also covers an empty selectedCities array, because the length test
               // runs before items[0] is read.
               offset = 0.0F;
               Dp.Companion dpCompanion = Dp.Companion;
            }

            // The strip is aligned to the bottom center, moved down by offset and given height
            // offset, and it is painted with the scheme's background color.
            GradientBoxes.FillGradientBox(
               SizeKtJvm.height_3ABfNKs(OffsetKtJvm.offset_VpY3zN4(boxScope.align(modifier, Alignment.Companion.getBottomCenter()), 0.0f, offset), offset),
               false,
               false,
               this.onClick.background,
               0L,
               impl,
               0,
               22
            );
            GeneralHelpers.saveFourBools(impl, false, true, false, false);
         }
      } else {
         ((ComposerImpl)currentComposer).skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
