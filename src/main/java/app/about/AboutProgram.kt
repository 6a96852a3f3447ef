/*
 * Draws the about screen from the view model's current state inside a Scaffold: a top bar whose
 * back icon calls onBack, then one scrolling column. The column holds the app's name, its
 * installed version and, below them, the license text or a spinner. It only reads the state;
 * starting the load is left to the view model.
 */
package app.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds
import app.resources2.StringResources

/**
 * The about screen: the app's name and version, then the license text once it has loaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutProgramContent(viewModel: AboutProgramViewModel, onBack: () -> Unit) {
    // Reading the state value during composition subscribes this function, so it redraws whenever
    // the view model stores a new state.
    val state = viewModel.uiState.value
    val context = LocalContext.current
    // A package with no versionName shows an empty version rather than the text null.
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(StringResources.AboutProgram)) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(painterResource(DrawableIds.nd_arrow_left), null) }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(stringResource(StringResources.app_name), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(StringResources.VersionFmt, version), style = MaterialTheme.typography.bodyMedium)
            // There are three cases: a present text is shown; no text while loading shows the
            // spinner; and no text after loading has ended shows nothing below the version.
            val text = state.licenseAgreementText
            if (text != null) {
                Text(text, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.bodyMedium)
            } else if (!state.licenseAgreementTextLoaded) {
                CircularProgressIndicator(Modifier.padding(top = 16.dp))
            }
        }
    }
}
