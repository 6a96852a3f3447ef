/*
 * Semantics block, shared through one static instance, that marks the receiving node as a popup by
 * setting the isPopup property to Unit. SheetBoxContent passes it to the semantics modifier of its
 * box.
 */
package app.sheet;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SheetSemanticsConfigurator extends Lambda implements Function1 {

    /**
     * Arity 1 goes to the Lambda base, matching the single receiver argument.
     */
    public static final SheetSemanticsConfigurator instance = new SheetSemanticsConfigurator(1);

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
        // A null receiver fails here with the Kotlin null-check exception, before any property is
        // set.
        Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
        SemanticsProperties.INSTANCE.getClass();
        SemanticsPropertyKey key = SemanticsProperties.INSTANCE.getIsPopup();
        Unit unit = Unit.INSTANCE;
        semanticsPropertyReceiver.set(key, unit);
        return unit;
    }

    public SheetSemanticsConfigurator(int i) {
        super(i);
    }
}
