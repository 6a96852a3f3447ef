/*
 * Reads the theme's colours, sizes and typography and the current TariffUiState, builds the top
 * bar and the body as composable function objects, and passes both to a Material 3 Scaffold. The
 * body receives the scaffold's inner padding, so its content is laid out below the top bar.
 */
package app.tariff

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import theme.ThemeValues

/**
 * The tariff screen: a top bar whose arrow goes back, the tariff's details, and the order button
 * when the view model shows it. onSurgeInfo answers a tap on the surge line.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TariffScreen(
    uiState: MutableState<TariffUiState>,
    onBack: () -> Unit,
    onMakeOrder: () -> Unit,
    onSurgeInfo: () -> Unit,
) {
    val colors = ThemeValues.colors(currentComposer)
    val sizes = ThemeValues.sizes(currentComposer)
    val typography = ThemeValues.typography(currentComposer)
    val resources = LocalContext.current.resources
    // Remembered so the top bar keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading the value here ties this composable to uiState, so a new state recomposes the screen
    // and rebuilds both function objects.
    val state = uiState.value
    val topBar = TariffDescriptionContent(onBack, colors, sizes, resources, colors.onSurfaceVariant, colors.surface,
        interactionSource, typography) as Function2<Composer, Int, Any?>
    val content = TariffScaffoldContent(state, sizes.horizontalPadding, sizes, colors, sizes.itemHeight,
        sizes.verticalPadding, sizes.spacingMedium, sizes.borderWidth, colors.outlineVariant, onSurgeInfo,
        colors.onSurface, typography.headlineLarge, typography.bodyMedium, colors.onSurfaceVariant, typography,
        onMakeOrder) as Function3<PaddingValues, Composer, Int, Any?>
    // Both function objects are called directly with the current composer and 0 as their changed
    // flags.
    Scaffold(
        topBar = { topBar.invoke(currentComposer, 0) },
        containerColor = Color(colors.background.toULong()),
    ) { padding -> content.invoke(padding, currentComposer, 0) }
}
