/*
 * Builds the composed Modifier that makes content zoomable. It remembers a coroutine scope tied to
 * the composition and a size-change callback keyed on the zoom state. It then adds pointer input
 * that runs the gesture loop, and a graphicsLayer block built from the same state. Both remembered
 * lambdas are CityRecord instances, told apart by the tags 1 and 2.
 */
package app.motion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;

public final class TransformModifier extends Lambda implements Function3 {
    public final ZoomState target;
    public final Function0 onGesture;
    public final Function2 onFling;
    public final boolean enabled;
    
    public TransformModifier(final ZoomState target, final Function0 onGesture, final Function2 onFling) {
        super(3);
        this.target = target;
        this.onGesture = onGesture;
        // Whatever the caller passes, enabled is always false here, and this value goes to the
        // gesture loop.
        this.enabled = false;
        this.onFling = onFling;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o1, final Object o2) {
        final Modifier composed = (Modifier)o;
        final ComposerImpl composer = (ComposerImpl)o1;
        ((Number)o2).intValue();
        Intrinsics.checkNotNullParameter((Object)composed, "$this$composed");
        // The start and end calls must pair up in this order so the composer's slot table stays
        // aligned. The outermost group is closed just before the return.
        composer.startReplaceableGroup(253113158);
        composer.startReplaceableGroup(773894976);
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        final Object empty = Composer.Companion.getEmpty();
        // The scope is made only the first time this slot is composed. The canceller then keeps it
        // across recompositions and cancels it when the slot leaves the composition.
        if (remembered == empty) {
            final CoroutineScope scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            final CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
            composer.updateRememberedValue(canceller);
            remembered = canceller;
        }
        composer.endReplaceableGroup();
        final CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller)remembered).getCoroutineScope();
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(1157296644);
        final ZoomState target = this.target;
        final boolean changed = composer.changed(target);
        Object remeasureCallback = composer.rememberedValue();
        // The callback is rebuilt whenever the ZoomState instance changes, so it never refers to a
        // stale state.
        if (changed || remeasureCallback == empty) {
            remeasureCallback = new CityRecord(target, 1);
            composer.updateRememberedValue(remeasureCallback);
        }
        composer.endReplaceableGroup();
        final Modifier remeasured = OnRemeasuredModifierKt.onSizeChanged(Modifier.Companion, (Function1)remeasureCallback);
        // The key is the target, so pointerInput restarts the gesture coroutine when the ZoomState
        // changes. The gesture loop gets the remembered scope so it can launch animations that
        // outlive a single pointer event.
        final Modifier pointerInput = SuspendingPointerInputFilterKt.pointerInput(remeasured, this.target, new GestureLoopCoroutine(this.onGesture, this.enabled, this.target, coroutineScope, this.onFling, null));
        composer.startReplaceableGroup(1157296644);
        final boolean layerChanged = composer.changed(target);
        Object layerBlock = composer.rememberedValue();
        // The layer block follows the same keyed remember pattern as the size callback, using tag
        // 2.
        if (layerChanged || layerBlock == empty) {
            layerBlock = new CityRecord(target, 2);
            composer.updateRememberedValue(layerBlock);
        }
        composer.endReplaceableGroup();
        final Modifier modifier = GraphicsLayerModifierKt.graphicsLayer(pointerInput, (Function1)layerBlock);
        composer.endReplaceableGroup();
        return modifier;
    }
}
