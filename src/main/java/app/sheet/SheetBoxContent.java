/*
 * Composable lambda that emits a box layout node, marked as a popup in semantics and aligned
 * top-start, and renders inside it whatever composable the given state currently holds. It follows
 * the layout node sequence by hand. It opens groups, remembers a measure policy, starts a reusable
 * node and creates or reuses it. It then sets the policy, locals and key hash, runs the modifier
 * materializer, invokes the content and closes both groups. The state is read on each call, so a
 * new lambda stored there is used at the next composition.
 */
package app.sheet;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import app.ui.GeneralHelpers;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.UpdaterJvm;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.jvm.SkippableUpdaterJvm;

public final class SheetBoxContent extends Lambda implements Function2 {

    /**
     * Typed as State, so this class only reads it, though the constructor requires a MutableState.
     */
    public final State contentState;

    public SheetBoxContent(MutableState mutableState) {
        super(2);
        this.contentState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl impl;
        // Same skip test as the other lambdas: flag words whose bits masked by 11 equal 2 skip
        // only while the composer is skipping.
        if ((((Number) obj2).intValue() & 11) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // Uses SheetSemanticsConfigurator, which sets the isPopup property on this node.
            Modifier modifier = SemanticsModifierKt.semantics(Modifier.Companion, false, SheetSemanticsConfigurator.instance);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(733328855);
            Alignment.Companion.getClass();
            // Top-start alignment with propagateMinConstraints false.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int i = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 function0 = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl skippableContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifier);
            // Nodes are emitted only through a composer whose applier is an Applier; otherwise
            // invalidApplier is called and this call does not return normally.
            if (composerImpl.getApplier() instanceof Applier) {
                composerImpl.startReusableNode();
                // While inserting, a new node is built from the ComposeUiNode constructor;
                // otherwise the existing node at this slot is reused.
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(function0);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 function2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on insert or when the remembered value differs from
                // the current hash, which avoids a rewrite on every recomposition.
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), i)) {
                    GeneralHelpers.recordCall(i, composerImpl, i, function2);
                }
                GeneralHelpers.invokeLambdaWithKey(0, skippableContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
                // getValue is read here, during composition, so the state's current content lambda
                // is the one that runs.
                GeneralHelpers.invokeAndSaveFlags(0, (Function2) this.contentState.getValue(), composerImpl, false, true);
                // The two ends balance the two startReplaceableGroup calls above; removing or
                // reordering either one unbalances the composition's groups.
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
            } else {
                ComposablesKt.invalidApplier();
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
