/*
 * Serves as the restart lambda that re-invokes ComposeScreens.CodePage with nine stored arguments
 * plus the stored changed and default bits, then returns Unit.
 */
package register;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import ui.ItemList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart entry for ComposeScreens.CodePage. The field names do not describe the CodePage
 * parameters they feed; only argument position matters.
 */
public final class FieldsLambda extends Lambda implements Function2 {

    // 来自函数的字段 or 参数
    public final ComposableSizes onAction;
    public final Function0 trailingIcon;
    public final boolean readOnly;
    public final boolean enabled;

    /**
     * Forwarded unchanged. RegisterScreenContent calls CodePage with null as the ninth argument
     * and defaults 256, which is bit 8, so that slot keeps its default only while this value is
     * preserved.
     */
    public final int defaultBits;
    public final String text;
    public final AppTypography2 onChange;
    public final int changedBits;
    public final ColorScheme2 onClick;
    public final ItemList visualTransformation;
    public final Function1 leadingIcon;

    // 构造函数
    public FieldsLambda(String text, boolean enabled, boolean readOnly, ItemList visualTransformation, Function1 leadingIcon, Function0 trailingIcon, ColorScheme2 onClick, AppTypography2 onChange, ComposableSizes onAction, int changedBits1, int defaultBits1) {
        super(2);
        // Values are stored in the order CodePage takes them. changedBits1 and defaultBits1 are
        // the flags of the original call.
        this.text = text;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onAction = onAction;
        this.changedBits = changedBits1;
        this.defaultBits = defaultBits1;
    }

    // 方法
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int $changed;
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The changed value supplied by the caller is read and then discarded; the flags come from
        // the constructor instead. Setting bit 0 before updateChangedFlags follows the Compose
        // restart convention of forcing the re-invoked call to recompose.
        $changed = this.changedBits | 1;
        ComposeScreens.CodePage(this.text, this.enabled, this.readOnly, this.visualTransformation, this.leadingIcon, this.trailingIcon, this.onClick, this.onChange, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags($changed), this.defaultBits);
        return Unit.INSTANCE;
    }
}
