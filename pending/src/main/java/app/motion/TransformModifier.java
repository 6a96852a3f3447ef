package app.motion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;

/**
 * The composed modifier body builds the pointer input and graphics layer for target, caching
 * remembered values in composer slots.
 */
public final class TransformModifier extends b9.case_ implements a9.try_ {
    public final ZoomState target;
    public final a9.do_ onGesture;
    public final a9.new_ onFling;
    public final boolean enabled;
    
    public TransformModifier(final ZoomState target, final a9.do_ onGesture, final a9.new_ onFling) {
        super(3);
        this.target = target;
        this.onGesture = onGesture;
        // enabled is always false, because this constructor never takes it as an argument.
        this.enabled = false;
        this.onFling = onFling;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o1, final Object o2) {
        final Modifier composed = (Modifier)o;
        final ComposerImpl composer = (ComposerImpl)o1;
        ((Number)o2).intValue();
        f8.aux.x((Object)composed, "$this$composed");
        // Each d0 here is balanced by a later u(false); keep the counts equal when adding or
        // removing steps.
        composer.d0(253113158);
        composer.d0(773894976);
        composer.d0(-492369756);
        Object remembered = composer.R();
        final Object empty = Composer.Companion.b;
        // The canceller is stored only while the slot still holds the empty marker, so one
        // coroutine scope outlives recompositions.
        if (remembered == empty) {
            final w9.new_ scope = EffectsKt.g(composer);
            final CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
            composer.p0(canceller);
            remembered = canceller;
        }
        composer.u(false);
        final r9.com8 coroutineScope = ((CompositionScopedCoroutineScopeCanceller)remembered).a;
        composer.u(false);
        composer.d0(1157296644);
        final ZoomState target = this.target;
        final boolean changed = composer.g(target);
        Object remeasureCallback = composer.R();
        // Both callbacks are rebuilt whenever target changes, so they never hold a stale
        // ZoomState.
        if (changed || remeasureCallback == empty) {
            remeasureCallback = new CityRecord(target, 1);
            composer.p0(remeasureCallback);
        }
        composer.u(false);
        final Modifier remeasured = OnRemeasuredModifierKt.a(Modifier.a_4, (a9.for_)remeasureCallback);
        final Modifier pointerInput = SuspendingPointerInputFilterKt.a(remeasured, this.target, new GestureLoopCoroutine(this.onGesture, this.enabled, this.target, coroutineScope, this.onFling, null));
        composer.d0(1157296644);
        final boolean layerChanged = composer.g(target);
        Object layerBlock = composer.R();
        if (layerChanged || layerBlock == empty) {
            layerBlock = new CityRecord(target, 2);
            composer.p0(layerBlock);
        }
        composer.u(false);
        // The layer comes after the pointer input in the chain, so gesture positions are read
        // outside the zoom and pan transform.
        final Modifier modifier = GraphicsLayerModifierKt.a(pointerInput, (a9.for_)layerBlock);
        composer.u(false);
        return modifier;
    }
}
