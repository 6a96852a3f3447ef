/*
 * Composes the body of the registration screen for a lambda that receives PaddingValues, a
 * Composer and changed flags. It launches a snackbar job keyed on the current message and
 * placeholder, then emits an outer layout that is width-capped and padded by the received values.
 * That layout holds an optional DisabledBanner and a background column, which places
 * ComposeScreens.StepHeader above a vertically scrolling, centered column. The step's ordinal
 * picks which form fills that column; each form reads RegisterUiState fields and gets remembered
 * callbacks bound to mode, or to onHelp and context. hasFocus is shared state: it picks the
 * background shape and is also captured by the remembered TwoItemMeasurePolicy together with
 * isLoading.
 */
package register;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.internal.Intrinsics;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.ui.ActionDispatcher;
import app.ui.GeneralHelpers;
import ui.ItemList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.ScrollKt;
import app.jvm.SizeKtJvm;
import app.jvm.UpdaterJvm;
import app.jvm.BackgroundKtJvm;
import app.jvm.SkippableUpdaterJvm;

// 函数：注册屏幕内容
public final class RegisterScreenContent extends Lambda implements Function3 {

    // 来自函数的字段 or 参数
    public final SnackbarHostState snackbarState;
    /**
     * Read on each composition to pick the background shape, and also captured by the remembered
     * measure policy.
     */
    public final MutableState hasFocus;
    public final ColorScheme2 onNext;
    public final AppShapes onBack;
    public final boolean isEnabled;
    public final MutableState isLoading;
    public final TopBarHandler onHelp;
    /**
     * The current snackbar message; together with placeholder it keys the LaunchedEffect below.
     */
    public final SnackbarMessageID timeoutMillis;
    public final float fontScale;
    /**
     * context and onHelp are used only to build the help callback of the first step.
     */
    public final Context context;
    public final RegisterUiState formState;
    /**
     * Passed only to the snackbar job.
     */
    public final Resources resources;
    public final ScrollState scrollState;
    /**
     * Its ordinal selects the form, and StepHeader also receives it.
     */
    public final RegisterPage step;
    /**
     * Background color drawn behind the header and form, with either the supplied shape or a
     * rectangle.
     */
    public final long backgroundColor;
    public final Density density;
    public final AppTypography2 onFormChange;
    /**
     * Receives every form callback built below and is also handed to the snackbar job.
     */
    public final ErrorClassifier mode;
    public final String placeholder;
    public final Shape shape;

    // 构造函数
    public RegisterScreenContent(SnackbarMessageID timeoutMillis1, String placeholder1, Density density1, float fontScale1, Resources resources1, SnackbarHostState snackbarState1, ErrorClassifier mode1, MutableState hasFocus1, MutableState isLoading1, boolean isEnabled1, long backgroundColor1, Shape shape1, RegisterPage step1, ColorScheme2 onNext1, AppShapes onBack1, ScrollState scrollState1, RegisterUiState formState1, AppTypography2 onFormChange1, TopBarHandler onHelp1, Context context1) {
        super(3);
        this.timeoutMillis = timeoutMillis1;
        this.placeholder = placeholder1;
        this.density = density1;
        this.fontScale = fontScale1;
        this.resources = resources1;
        this.snackbarState = snackbarState1;
        this.mode = mode1;
        this.hasFocus = hasFocus1;
        this.isLoading = isLoading1;
        this.isEnabled = isEnabled1;
        this.backgroundColor = backgroundColor1;
        this.shape = shape1;
        this.step = step1;
        this.onNext = onNext1;
        this.onBack = onBack1;
        this.scrollState = scrollState1;
        this.formState = formState1;
        this.onFormChange = onFormChange1;
        this.onHelp = onHelp1;
        this.context = context1;
    }

    @Override
    public final Object invoke(Object paddingValues, Object composerObject, Object changedObject) {
        PaddingValues values = (PaddingValues) paddingValues;
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // When changed & 14 is 0, nothing is known about values, so composer.changed decides: 4
        // when the PaddingValues differ, 2 when they are equal. The body is skipped, keeping its
        // previous output and running effect, only if the masked result is 18 and the composer is
        // skipping. For example, changed 16 with equal values gives 18 and can skip, while
        // differing values give 20, which masks to 16 and composes again.
        if ((((changed & 14) == 0 ? changed | (((ComposerImpl) composer).changed(values) ? 4 : 2) : changed) & 91) != 18 || !((ComposerImpl) composer).getSkipping()) {
            SnackbarMessageID timeoutMillis = this.timeoutMillis;
            String placeholder = this.placeholder;
            // LaunchedEffect restarts SnackbarMessageJob whenever timeoutMillis or placeholder
            // changes, cancelling the previous run. The job also receives resources, snackbarState
            // and mode.
            EffectsKt.LaunchedEffect(timeoutMillis, placeholder, new SnackbarMessageJob(timeoutMillis, this.resources, placeholder, this.snackbarState, this.mode), composer, 0);
            Modifier modifier = Modifier.Companion;
            Dp.Companion dpCompanion = Dp.Companion;
            // Caps the width at 600 and leaves the minimum at its default, then applies the
            // received padding inside that width.
            Modifier modifier2 = PaddingKt.padding(SizeKtJvm.widthIn_VpY3zN4$default(modifier, 0.0f, 600, 1, null), values);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The measure policy is remembered in its own group. It is rebuilt only when density
            // or fontScale changes or the slot is still empty, and the hasFocus and isLoading
            // captured at creation stay inside the remembered policy.
            composerImpl.startReplaceableGroup(-90542548);
            Density density = this.density;
            boolean densityChanged = composerImpl.changed(density);
            float fontScale = this.fontScale;
            boolean changed2 = densityChanged | composerImpl.changed(fontScale);
            Object policyValue = composerImpl.rememberedValue();
            MutableState hasFocus = this.hasFocus;
            Composer.Companion composerCompanion = Composer.Companion;
            if (changed2 || policyValue == Composer.Companion.getEmpty()) {
                MutableState isLoading = this.isLoading;
                policyValue = new TwoItemMeasurePolicy(density, fontScale, hasFocus, isLoading);
                composerImpl.updateRememberedValue(policyValue);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) policyValue;
            composerImpl.endReplaceableGroup();
            RegisterPage step = this.step;
            ColorScheme2 onNext = this.onNext;
            AppShapes onBack = this.onBack;
            AppTypography2 onFormChange = this.onFormChange;
            ErrorClassifier mode = this.mode;
            // Emits the outer layout node. The applier type is checked first; then a node is
            // created when inserting, or the existing one is reused. Next the measure policy, the
            // composition locals and, if new or changed, the compound key hash are set before the
            // modifier is materialized.
            composerImpl.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap compositionLocalMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3 pageContent = LayoutKt.modifierMaterializerOf(modifier2);
            // Checked once and reused for the two nested layouts below, which emit through the
            // same composer.
            boolean hasApplier = composerImpl.getApplier() instanceof Applier;
            if (!hasApplier) {
                // invalidApplier throws, so nothing after it runs on this path.
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterJvm.set_impl(composerImpl, measurePolicy, setMeasurePolicy);
            Function2 setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterJvm.set_impl(composerImpl, compositionLocalMap, setCompositionLocalMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The hash is written only when the node is new or the remembered hash differs, which
            // avoids a repeated update on every recomposition.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), currentCompositeKeyHash)) {
                GeneralHelpers.recordCall(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash);
            }
            // Runs the materializer for this node's modifier through the composer; the same step
            // follows each of the three node setups.
            GeneralHelpers.invokeLambdaWithKey(0, pageContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            // The banner sits in its own group, so whether it is present does not shift the slots
            // of the layouts that follow.
            composerImpl.startReplaceableGroup(-1274505414);
            if (!this.isEnabled) {
                ComposeScreens.DisabledBanner(null, composerImpl, 0, 1);
            }
            composerImpl.endReplaceableGroup();
            // Reading hasFocus here subscribes this composition to it. While it is true the
            // background uses a rectangle; otherwise it uses the supplied shape.
            Shape shape = ((java.lang.Boolean) hasFocus.getValue()).booleanValue() ? RectangleShapeKt.getRectangleShape() : this.shape;
            // Combines the background with fillMaxSize for the column that holds the header and
            // the form.
            Modifier modifier3 = BackgroundKtJvm.background_bw27NRU(modifier, this.backgroundColor, shape).then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));
            composerImpl.startReplaceableGroup(-483455358);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            // A column with top arrangement and start alignment; its two children are the header
            // and the scrolling column.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getStart(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap columnLocalMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function3 composableLambdaImpl = LayoutKt.modifierMaterializerOf(modifier3);
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, columnPolicy, setMeasurePolicy);
            UpdaterJvm.set_impl(composerImpl, columnLocalMap, setCompositionLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                GeneralHelpers.recordCall(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, composableLambdaImpl, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            // Passed later to PhoneNumberField as its column scope.
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Defaults 2 is bit 1, the Modifier slot, so the null passed there takes that
            // parameter's default.
            ComposeScreens.StepHeader(step, null, onNext, onBack, composerImpl, 0, 2);
            // Scrolls with the shared scrollState, enabled, with the default fling behavior and
            // without reversed direction.
            Modifier modifier4 = ScrollKt.verticalScroll(modifier, this.scrollState, true, null, false);
            BiasAlignment.Horizontal centerHorizontally = (BiasAlignment.Horizontal) Alignment.Companion.getCenterHorizontally();
            composerImpl.startReplaceableGroup(-483455358);
            // Reuses the top arrangement but centers children horizontally, so each form below is
            // centered.
            MeasurePolicy scrollPolicy = ColumnKt.columnMeasurePolicy(top, centerHorizontally, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int scrollKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap compositionLocalMap2 = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function3 composableLambdaImpl2 = LayoutKt.modifierMaterializerOf(modifier4);
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, scrollPolicy, setMeasurePolicy);
            UpdaterJvm.set_impl(composerImpl, compositionLocalMap2, setCompositionLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), scrollKeyHash)) {
                GeneralHelpers.recordCall(scrollKeyHash, composerImpl, scrollKeyHash, setCompositeKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, composableLambdaImpl2, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            RegisterUiState formState = this.formState;
            // Each ordinal opens its own group with a distinct key. Moving to another step
            // therefore replaces the previous form's slots, including its remembered callbacks,
            // instead of reusing them.
            switch (step.ordinal()) {
                case 0: {
                    composerImpl.startReplaceableGroup(614451773);
                    TextFieldValue phoneInput = formState.phoneTransformed;
                    String placeholderText = formState.phoneMask;
                    // Every callback below is built only when its slot holds Composer's empty
                    // marker. So each is created once per entry into this branch and keeps the
                    // mode captured at that time.
                    Object placeholderValue = GeneralHelpers.startGroupRemembered(composerImpl, 614451920, composerCompanion);
                    Object empty = Composer.Companion.getEmpty();
                    if (placeholderValue == empty) {
                        // A function reference of arity 2 to mode.onPlaceholderChange, which takes
                        // two Strings and returns a String.
                        placeholderValue = new PlaceholderChangeReference(2, mode, ErrorClassifier.class, "onPlaceholderChange", "onPlaceholderChange(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", 0);
                        composerImpl.updateRememberedValue(placeholderValue);
                    }
                    Function2 placeholderFunction = (Function2) placeholderValue;
                    composerImpl.endReplaceableGroup();
                    boolean phoneError = formState.loginError;
                    boolean agreementChecked = formState.alreadyHavePhone;
                    boolean loading = formState.showLoadInputPhone;
                    int countryIndex = formState.phoneCorrectId;
                    boolean phoneValid = formState.isCleanablePhone;
                    // True only when agreementUrl has at least one character.
                    boolean agreementVisible = formState.agreementUrl.length() != 0;
                    composerImpl.startReplaceableGroup(614452321);
                    Object helpValue = composerImpl.rememberedValue();
                    if (helpValue == empty) {
                        Context context = this.context;
                        TopBarHandler onHelp = this.onHelp;
                        // Built from onHelp and context, then passed to PhoneNumberField in the
                        // onHelpClick position.
                        helpValue = new ActionDispatcher(11, onHelp, context);
                        composerImpl.updateRememberedValue(helpValue);
                    }
                    Function0 onHelpClick = (Function0) helpValue;
                    Object actionValue = GeneralHelpers.endAndStartGroupRemembered(composerImpl, false, 614452412);
                    if (actionValue == empty) {
                        // The DispatchAction and InputChangeHandler instances differ only by mode
                        // and the integer given, and each lives in its own remembered slot.
                        actionValue = new DispatchAction(mode, 1);
                        composerImpl.updateRememberedValue(actionValue);
                    }
                    Function0 onPhoneAction = (Function0) actionValue;
                    Object changeValue = GeneralHelpers.endAndStartGroupRemembered(composerImpl, false, 614452492);
                    if (changeValue == empty) {
                        changeValue = new InputChangeHandler(mode, 0);
                        composerImpl.updateRememberedValue(changeValue);
                    }
                    Function1 onPhoneChange = (Function1) changeValue;
                    composerImpl.endReplaceableGroup();
                    String agreementText = formState.agreementLabel1;
                    String agreementLink = formState.agreementName;
                    String privacyText = formState.agreementLabel2;
                    String privacyLink = formState.agreementUrl;
                    // Receives the centered column's scope first, followed by the values and
                    // remembered callbacks gathered above.
                    ComposeScreens.PhoneNumberField(columnScope, phoneInput, placeholderText, placeholderFunction, countryIndex, phoneError, agreementChecked, loading, onPhoneAction, onHelpClick, onPhoneChange, phoneValid, agreementVisible, agreementText, agreementLink, privacyText, privacyLink, composerImpl, 905972742, 6);
                    composerImpl.endReplaceableGroup();
                    break;
                }
                case 1: {
                    composerImpl.startReplaceableGroup(614452824);
                    // True when passwordMethods.values is empty; the same ItemList is then passed
                    // as codeInput.
                    boolean codeError = formState.passwordMethods.values.length == 0;
                    boolean loading = formState.showLoadGetPassword;
                    // The same TextFieldValue that the first step passes as phoneInput, here
                    // reduced to its text.
                    String phoneText = formState.phoneTransformed.getText();
                    ItemList codeInput = formState.passwordMethods;
                    Object changeValue = GeneralHelpers.startGroupRemembered(composerImpl, 614453139, composerCompanion);
                    Object empty = Composer.Companion.getEmpty();
                    if (changeValue == empty) {
                        changeValue = new InputChangeHandler(mode, 1);
                        composerImpl.updateRememberedValue(changeValue);
                    }
                    Function1 onCodeChange = (Function1) changeValue;
                    Object actionValue = GeneralHelpers.endAndStartGroupRemembered(composerImpl, false, 614453248);
                    if (actionValue == empty) {
                        actionValue = new DispatchAction(mode, 2);
                        composerImpl.updateRememberedValue(actionValue);
                    }
                    Function0 onCodeAction = (Function0) actionValue;
                    composerImpl.endReplaceableGroup();
                    // The ninth argument is null and defaults 256 is bit 8, so CodePage uses its
                    // own default for that parameter. onNext and onFormChange are the screen's
                    // shared objects.
                    ComposeScreens.CodePage(phoneText, codeError, loading, codeInput, onCodeChange, onCodeAction, onNext, onFormChange, null, composerImpl, 221184, 256);
                    composerImpl.endReplaceableGroup();
                    break;
                }
                case 2: {
                    composerImpl.startReplaceableGroup(614453369);
                    String phoneText = formState.phoneTransformed.getText();
                    String password = formState.password;
                    String passwordRepeat = formState.passwordMask;
                    boolean passwordVisible = formState.loginError;
                    boolean passwordError = formState.showLoadInputPassword;
                    boolean loading = formState.loading;
                    // retryTime is passed as the countdown value without conversion.
                    long countdown = formState.retryTime;
                    boolean resendEnabled = formState.showResendButton;
                    boolean codeSent = formState.showLoadResendButton;
                    // Four remembered callbacks follow: two InputChangeHandler and two
                    // DispatchAction instances, each in its own keyed group.
                    Object passwordChangeValue = GeneralHelpers.startGroupRemembered(composerImpl, 614453920, composerCompanion);
                    Object empty = Composer.Companion.getEmpty();
                    if (passwordChangeValue == empty) {
                        passwordChangeValue = new InputChangeHandler(mode, 2);
                        composerImpl.updateRememberedValue(passwordChangeValue);
                    }
                    Function1 onPasswordChange = (Function1) passwordChangeValue;
                    Object repeatChangeValue = GeneralHelpers.endAndStartGroupRemembered(composerImpl, false, 614454032);
                    if (repeatChangeValue == empty) {
                        repeatChangeValue = new InputChangeHandler(mode, 3);
                        composerImpl.updateRememberedValue(repeatChangeValue);
                    }
                    Function1 onRepeatChange = (Function1) repeatChangeValue;
                    Object firstActionValue = GeneralHelpers.endAndStartGroupRemembered(composerImpl, false, 614454122);
                    if (firstActionValue == empty) {
                        firstActionValue = new DispatchAction(mode, 3);
                        composerImpl.updateRememberedValue(firstActionValue);
                    }
                    Function0 onFirstAction = (Function0) firstActionValue;
                    Object secondActionValue = GeneralHelpers.endAndStartGroupRemembered(composerImpl, false, 614454189);
                    if (secondActionValue == empty) {
                        secondActionValue = new DispatchAction(mode, 0);
                        composerImpl.updateRememberedValue(secondActionValue);
                    }
                    Function0 onSecondAction = (Function0) secondActionValue;
                    composerImpl.endReplaceableGroup();
                    // onNext is the same object given to StepHeader, and onFormChange is the one
                    // the second step also receives.
                    ComposeScreens.CodeInputScreen(phoneText, password, passwordRepeat, passwordVisible, passwordError, loading, countdown, resendEnabled, codeSent, onPasswordChange, onRepeatChange, onFirstAction, onSecondAction, onNext, onFormChange, composerImpl, 805306368, 438, 0);
                    composerImpl.endReplaceableGroup();
                    break;
                }
                // Any other ordinal emits an empty group, which keeps the group structure balanced
                // and leaves the column empty.
                default:
                    composerImpl.startReplaceableGroup(614454264);
                    composerImpl.endReplaceableGroup();
                    break;
            }
            // These closing calls must mirror, in reverse order, the groups and nodes opened for
            // the outer layout, the background column and the scrolling column. Adding or removing
            // a start above needs a matching end here.
            GeneralHelpers.endGroups(composerImpl, false, true, false, false);
            GeneralHelpers.endGroups(composerImpl, false, true, false, false);
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
