/*
 * Adapts a column-scoped content lambda to a slot that supplies PaddingValues. Each call emits a
 * layout node by hand, padded by the given values and filling the available size, with a
 * top-arranged, start-aligned column measure policy, and runs the wrapped content inside it with
 * ColumnScopeInstance. The steps run in a fixed order: replaceable groups open, the node is
 * created or reused, its measure policy, composition locals and key hash are written, the modifier
 * is materialized, and then the content runs before the groups are closed.
 */
package app.imagepager;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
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

import app.ui.GeneralHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.UpdaterJvm;

/**
 * Content lambda taking a PaddingValues, a Composer and a changed mask. It lays the content out in
 * a column with the padding applied, and always returns Unit.INSTANCE.
 */
public final class ColumnContentLambda extends Lambda implements Function3 {
    /**
     * The wrapped content, invoked as (ColumnScope, Composer, Integer) once the node is set up.
     */
    public final Function3 content;

    public ColumnContentLambda(Function3 function3) {
        super(3);
        this.content = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        ComposerImpl skippingComposer;
        // When the caller leaves the padding bits (14) empty, the composer compares paddingValues
        // and adds 4 if it changed or 2 if not. Skipping needs the result masked by 91 to equal
        // 18. A caller mask of 16 with unchanged padding gives 18 and skips while the composer is
        // skipping, but a caller mask of 0 gives 2 and always recomposes.
        if ((((changed & 14) == 0 ? changed | (((ComposerImpl) composer).changed(paddingValues) ? 4 : 2) : changed) & 91) == 18
                && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            Modifier modifier = PaddingKt.padding(Modifier.Companion, paddingValues).then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(-483455358);
            Arrangement.INSTANCE.getClass();
            Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
            Alignment.Companion.getClass();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(vertical, Alignment.Companion.getStart(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            // The key hash and the current locals are read before the node starts, so they can be
            // written into it below.
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3 modifierMaterializerOf = LayoutKt.modifierMaterializerOf(modifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // A new node is built from the ComposeUiNode constructor only while inserting. On
            // recomposition the existing node is reused and only its properties are updated.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written when the node is new or when the remembered value differs
            // from the current hash; otherwise that write is left out.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                GeneralHelpers.recordCall(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, modifierMaterializerOf, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The content receives a fixed mask of 6, not anything derived from this call's
            // changed mask.
            Integer changedFlags = 6;
            this.content.invoke(columnScope, composerImpl, changedFlags);
            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
        }
        return Unit.INSTANCE;
    }
}
