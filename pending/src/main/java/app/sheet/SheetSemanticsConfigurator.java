package app.sheet;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import a9.for_;
import b9.case_;
import app.credential.aux;
import i9.nul;
import p8.Byte;

public final class SheetSemanticsConfigurator extends case_ implements for_ {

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
        Byte unit = Byte.a;
        ((SemanticsConfiguration) semanticsPropertyReceiver).e(key, unit);
        return unit;
    }

    public SheetSemanticsConfigurator(int i) {
        super(i);
    }
}
