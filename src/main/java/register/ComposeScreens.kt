/*
 * Draws the registration flow in Compose from the view model's state. ScreenScaffold hands its
 * callbacks to RegisterScreen, which collects the view model's state flow and rebuilds the
 * scaffold for each new state. The pages below it take plain values and report back through
 * lambdas. A method choice or a page change goes out through onChange or onUpdate as a value, such
 * as SelectMethod (a function from one RegisterUiState to the next) or a member of StateTransform.
 * Theme colors arrive as packed longs and pass through color before use.
 */
@file:JvmName("ComposeScreens")

package register

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.resources2.StringResources
import app.search.Tracker
import app.theme.AppShapes
import app.theme.AppTypography2
import app.theme.ColorScheme2
import app.theme.ComposableSizes
import kotlinx.coroutines.flow.StateFlow
import theme.ThemeValues
import time.TimeUnitUtil
import ui.ItemList

/*
 * The registration screen's composables: the scaffold with its top bar and snackbar, the page
 * header, and one page for each RegisterPage (phone number, way to get the code, the code).
 */

/** One builder for the countdown text of the code page, reused on every tick. */
@JvmField
val timeBuilder = StringBuilder()

/**
 * Theme colors are kept as the Long packing of a Compose Color. toULong keeps all 64 bits, so a
 * negative Long still maps back to the same Color.
 */
private fun color(value: Long) = Color(value.toULong())

/**
 * The activity's callbacks serve as the top bar handler, and the view model serves as the
 * ErrorClassifier that RegisterScreen expects.
 */
@Composable
fun ScreenScaffold(callbacks: ActivityCallbackAdapter, viewModel: RegisterViewModel) {
    RegisterScreen(callbacks, viewModel)
}

/**
 * The whole screen for the view model's current state: RegisterTopBarContent on top, the
 * snackbar host, and RegisterScreenContent for the page.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RegisterScreen(onHelp: TopBarHandler, mode: ErrorClassifier) {
    // The full view model is needed for its state flow. If the ErrorClassifier passed in is not a
    // RegisterViewModel, this cast throws ClassCastException.
    val viewModel = mode as RegisterViewModel
    // collectAsState makes this composable recompose for each new state the flow emits; value is
    // the state for this pass.
    val state = (viewModel.uiStateFlow as StateFlow<RegisterUiState>).collectAsState().value
    val colors = ThemeValues.colors(currentComposer)
    val typography = ThemeValues.typography(currentComposer)
    val shapes = ThemeValues.shapes(currentComposer)
    val context = LocalContext.current
    val density = LocalDensity.current
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Remembered, so the snackbar host and its queue survive recomposition instead of being made
    // again for every state.
    val snackbarState = remember { SnackbarHostState() }
    val overflow = remember { mutableStateOf(false) }
    // Keyed on the screen width. When the configuration changes, for example on rotation, the
    // remembered width starts over from the new width; otherwise it keeps whatever was stored in
    // it.
    val width = remember(screenWidth) { mutableStateOf(screenWidth) }
    val scrollState = rememberScrollState()
    val topBar = RegisterTopBarContent(colors, typography, shapes, onHelp) as Function2<Composer, Int, Any?>
    // The content receives the negation of Tracker.loginDisabled, so it gets false while login is
    // switched off. Both the content and the top bar are cast to Kotlin function types that take
    // the composer and change flags.
    val content = RegisterScreenContent(state.snackbarMessage, state.snackbarMessageString, density, 24f,
        context.resources, snackbarState, mode, overflow, width, !Tracker.loginDisabled, colors.surface,
        shapes.large, state.page, colors, shapes, scrollState, state, typography, onHelp, context,
    ) as Function3<PaddingValues, Composer, Int, Any?>
    // The scaffold's padding goes to the content, so the page sits below the top bar. The stored
    // lambdas are called by hand with the current composer.
    Scaffold(
        topBar = { topBar.invoke(currentComposer, 0) },
        snackbarHost = { SnackbarHost(snackbarState) },
        containerColor = color(colors.background),
    ) { padding -> content.invoke(padding, currentComposer, 0) }
}

/** The page's question above the form. */
@Composable
fun StepHeader(page: RegisterPage, modifier: Modifier = Modifier, colors: ColorScheme2, shapes: AppShapes) {
    Text(
        stringResource(page.titleRes),
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        color = color(colors.onBackground),
    )
}

/** Shown instead of a working form while logging in is switched off. */
@Composable
fun DisabledBanner(modifier: Modifier = Modifier) {
    // NoLoginMsg is formatted with the app name and the site domain as its two arguments.
    Text(stringResource(StringResources.NoLoginMsg, stringResource(StringResources.app_name), stringResource(StringResources.site_domain)),
        modifier.fillMaxWidth().padding(16.dp))
}

/**
 * The phone page: the number, formatted by the view model as it is typed, the hint for an
 * incomplete one, Next, the help link and the agreement that Next accepts.
 */
@Composable
fun ColumnScope.PhoneNumberField(
    phone: TextFieldValue,
    mask: String,
    placeholder: (String, String) -> String,
    hintRes: Int,
    isError: Boolean,
    alreadyRegistered: Boolean,
    loading: Boolean,
    onNext: () -> Unit,
    onHelp: () -> Unit,
    onPhoneChange: (TextFieldValue) -> Unit,
    canClear: Boolean,
    showAgreement: Boolean,
    agreementLabel1: String,
    agreementName: String,
    agreementLabel2: String,
    agreementUrl: String,
) {
    // placeholder gets the mask and the text typed so far, so it changes as the user types. The
    // clear button sends an empty value through onPhoneChange, the same path that typing takes. A
    // hintRes of -1 means there is no supporting text.
    OutlinedTextField(
        value = phone,
        onValueChange = onPhoneChange,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        enabled = !loading,
        placeholder = { Text(placeholder(mask, phone.text)) },
        trailingIcon = if (canClear) {
            { TextButton(onClick = { onPhoneChange(TextFieldValue()) }) { Text("\u2715") } }
        } else null,
        supportingText = if (hintRes != -1) {
            { Text(stringResource(hintRes)) }
        } else null,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        keyboardActions = KeyboardActions(onDone = { onNext() }),
        singleLine = true,
    )
    if (alreadyRegistered) {
        Text(stringResource(StringResources.nd_AlreadyRegistered), Modifier.padding(16.dp))
    }
    // Next is enabled only when hintRes is -1, the same value that hides the hint. While loading,
    // it is disabled and shows a spinner.
    ProgressButton(stringResource(StringResources.Next), loading, hintRes == -1, onNext)
    TextButton(onClick = onHelp) { Text(stringResource(StringResources.Help)) }
    if (showAgreement) {
        // The URI handler is read here, during composition, because a composition local cannot be
        // read from inside the click lambda.
        val uriHandler = LocalUriHandler.current
        // The agreement is clickable only when the URL is non-empty; with an empty URL it is plain
        // text.
        Text(
            agreementLabel1 + agreementName + agreementLabel2,
            Modifier.padding(16.dp).clickable(enabled = agreementUrl.isNotEmpty()) { uriHandler.openUri(agreementUrl) },
        )
    }
}

/**
 * The page that asks how the code should come: the ways the server offers, Get code, and a way
 * on to the code page for a code that came already.
 */
@Composable
fun CodePage(
    phone: String,
    isError: Boolean,
    loading: Boolean,
    methods: ItemList,
    onChange: (Any) -> Unit,
    onGetCode: () -> Unit,
    colors: ColorScheme2,
    typography: AppTypography2,
    sizes: ComposableSizes? = null,
) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(phone, Modifier.padding(16.dp), color = color(colors.onSurface), style = typography.bodyLarge)
        // A tapped row becomes a SelectMethod for that index, sent through onChange. The rows are
        // disabled while loading.
        RadioOptionList(methods, { index -> onChange(SelectMethod(index)) }, !loading, colors, typography, sizes)
        // Get code is disabled while isError is set.
        ProgressButton(stringResource(StringResources.nd_GetCode), loading, !isError, onGetCode)
        TextButton(onClick = { onChange(StateTransform.toInputPassword) }) {
            Text(stringResource(StringResources.nd_AlreadyCode))
        }
    }
}

/** Marks the method at index as the chosen one, and no other. */
private class SelectMethod(private val index: Int) : (Any?) -> Any? {
    /**
     * Rebuilds every method with selected set only for the one at index. With three methods and
     * index 1, the flags become false, true, false. An index outside the list leaves none
     * selected. The cast throws for any state that is not a RegisterUiState.
     */
    override fun invoke(state: Any?): Any? {
        state as RegisterUiState
        val values = state.passwordMethods.values
        val methods = Array<Any?>(values.size) { i ->
            val method = values[i] as PasswordMethod
            PasswordMethod(method.type, method.name, method.comment, i == index)
        }
        // All other fields keep their values; only passwordMethods is replaced, with a new list.
        return state.copy(passwordMethods = ItemList(methods))
    }
}

/** The ways to get the code, one radio row each, with the method's comment under its name. */
@Composable
fun RadioOptionList(
    methods: ItemList,
    onSelect: (Int) -> Unit,
    enabled: Boolean,
    colors: ColorScheme2,
    typography: AppTypography2,
    sizes: ComposableSizes?,
    shapes: AppShapes? = null,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The row and its radio button select the same index, so a tap anywhere on the row picks
        // the method.
        methods.values.forEachIndexed { index, value ->
            val method = value as PasswordMethod
            Row(
                Modifier.fillMaxWidth().clickable(enabled = enabled) { onSelect(index) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = method.selected, onClick = { onSelect(index) }, enabled = enabled)
                Column {
                    // A method with no name shows its type instead. The comment line appears only
                    // when the comment is non-empty.
                    Text(method.name ?: method.type, color = color(colors.onSurface), style = typography.bodyLarge)
                    val comment = method.comment
                    if (!comment.isNullOrEmpty()) {
                        Text(comment, color = color(colors.onSurfaceVariant), style = typography.bodySmall)
                    }
                }
            }
        }
    }
}

/**
 * The code page: where the code went, the code as it is typed over its mask, Complete, and
 * Resend once the wait for the next code is over.
 */
@Composable
fun CodeInputScreen(
    phone: String,
    code: String,
    mask: String,
    loginError: Boolean,
    checking: Boolean,
    loading: Boolean,
    retryTime: Long,
    canResend: Boolean,
    resending: Boolean,
    onUpdate: (Any) -> Unit,
    onCodeChange: (TextFieldValue) -> Unit,
    onLogin: () -> Unit,
    onResend: () -> Unit,
    colors: ColorScheme2,
    typography: AppTypography2 = ThemeValues.typography(currentComposer),
) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        LabeledRow(stringResource(StringResources.InputCodeHint), Modifier, phone, colors, typography)
        // The value is rebuilt from code on each recomposition with the cursor at the end, so any
        // cursor move is replaced by the end position on the next recomposition.
        OutlinedTextField(
            value = TextFieldValue(code, TextRange(code.length)),
            onValueChange = onCodeChange,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            enabled = !checking,
            placeholder = { Text(mask) },
            isError = loginError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            keyboardActions = KeyboardActions(onDone = { onLogin() }),
            singleLine = true,
        )
        // Complete shows a spinner while loading or checking, and it needs at least one typed
        // character to be enabled.
        ProgressButton(stringResource(StringResources.nd_Complete), loading || checking, code.isNotEmpty(), onLogin)
        // retryTime is converted to whole seconds. While any seconds remain, the countdown takes
        // the place of Resend.
        val seconds = TimeUnitUtil.wholeSeconds(retryTime)
        if (seconds > 0) {
            // The shared builder is cleared and refilled instead of building a new string. It
            // gives m:ss with the seconds zero-padded: 75 seconds gives 1:15, 65 gives 1:05 and 9
            // gives 0:09.
            val text = timeBuilder
            text.setLength(0)
            text.append(seconds / 60).append(':')
            if (seconds % 60 < 10) text.append('0')
            text.append(seconds % 60)
            Text(stringResource(StringResources.nd_CodeNotComing) + " " + text, Modifier.padding(16.dp),
                color = color(colors.onSurfaceVariant))
        } else {
            // Once the countdown reaches zero, Resend is always enabled; it only shows a spinner
            // while resending.
            ProgressButton(stringResource(StringResources.nd_Resend), resending, true, onResend)
        }
        // Goes back to the page for choosing how the code should come.
        TextButton(onClick = { onUpdate(StateTransform.toGetPassword) }) {
            Text(stringResource(StringResources.nd_ResendVia))
        }
    }
}

/** A title with its value under it. */
@Composable
fun LabeledRow(title: String, modifier: Modifier = Modifier, hint: String, colors: ColorScheme2, typography: AppTypography2) {
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        Text(title, color = color(colors.onSurfaceVariant), style = typography.bodySmall)
        Text(hint, color = color(colors.onSurface), style = typography.bodyLarge)
    }
}

/** The progress shown while a screen's content is loading. */
@Composable
fun ScreenContent(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

@Composable
private fun ProgressButton(text: String, loading: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // The button is disabled while loading, and a 20 dp spinner takes the place of its label.
    Button(onClick = onClick, enabled = enabled && !loading, modifier = Modifier.padding(16.dp)) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Text(text)
        }
    }
}
