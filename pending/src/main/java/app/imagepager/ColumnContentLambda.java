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

/**
 * Content lambda taking a PaddingValues, a Composer and a changed mask. It lays the content out in
 * a column with the padding applied, and always returns p8.Byte.a.
 */
public final class ColumnContentLambda extends b9.case_ implements a9.try_ {
    public final a9.try_ content;

    public ColumnContentLambda(a9.try_ function3) {
        super(3);
        this.content = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        ComposerImpl skippingComposer;
        // When bits 1 to 3 of changed are all clear, g(paddingValues) fills them: 4 when it
        // returns true, 2 otherwise. E.g. changed 16 with g false gives 18, and 18 & 91 is 18, so
        // the H() check is reached. Changed 0 gives 2 or 4, so the column is always emitted.
        if ((((changed & 14) == 0 ? changed | (((ComposerImpl) composer).g(paddingValues) ? 4 : 2) : changed) & 91) == 18
                && (skippingComposer = (ComposerImpl) composer).H()) {
            skippingComposer.W();
        } else {
            Modifier modifier = PaddingKt.g(Modifier.a_4, paddingValues).k(SizeKt.c);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.d0(-483455358);
            Arrangement.a_4.getClass();
            Arrangement.Vertical vertical = Arrangement.d;
            Alignment.a_4.getClass();
            MeasurePolicy measurePolicy = ColumnKt.a(vertical, Alignment.Companion.n, composerImpl);
            composerImpl.d0(-1323940314);
            int compositeKeyHash = composerImpl.Q;
            PersistentCompositionLocalMap localMap = composerImpl.p();
            ComposeUiNode.G.getClass();
            a9.do_ nodeFactory = ComposeUiNode.Companion.b;
            ComposableLambdaImpl modifierMaterializerOf = LayoutKt.a(modifier);
            if (!(composerImpl.b instanceof Applier)) {
                ComposablesKt.c();
                throw null;
            }
            composerImpl.g0();
            if (composerImpl.P) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.s0();
            }
            Updater.a(composerImpl, measurePolicy, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, localMap, ComposeUiNode.Companion.d);
            a9.new_ setCompositeKeyHash = ComposeUiNode.Companion.f;
            if (composerImpl.P || !f8.aux.o(composerImpl.R(), compositeKeyHash)) {
                GeneralHelpers.recordCall(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, modifierMaterializerOf, new SkippableUpdater<>(composerImpl), composerImpl, 2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            // 6 sets bits 1 and 2, the slot of the first argument; columnScope is the same shared
            // instance on every call.
            Integer changedFlags = 6;
            this.content.invoke(columnScope, composerImpl, changedFlags);
            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
        }
        return p8.Byte.a;
    }
}
