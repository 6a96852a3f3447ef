package app.sheet;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import app.credential.aux;
import i9.nul;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SheetSemanticsConfigurator extends Lambda implements Function1 {

    /**
     * The configurator holds no state, so one shared instance is reused wherever these semantics
     * are applied.
     */
    public static final SheetSemanticsConfigurator instance = new SheetSemanticsConfigurator(1);

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
        aux.x(semanticsPropertyReceiver, "$this$semantics");
        nul[] properties = SemanticsPropertiesKt.a;
        SemanticsProperties.a.getClass();
        SemanticsPropertyKey key = SemanticsProperties.r;
        Unit unit = Unit.INSTANCE;
        ((SemanticsConfiguration) semanticsPropertyReceiver).e(key, unit);
        return unit;
    }

    public SheetSemanticsConfigurator(int i) {
        super(i);
    }
}
