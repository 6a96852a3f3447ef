package app.ui4

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The decoration box colours of TextFieldContent2: material3's defaults with the text in the
 * field's own colours, focused and not (packed Compose colours).
 */
@Composable
fun textFieldDefaultColors(focusedTextColor: Long, unfocusedTextColor: Long): TextFieldColors =
    TextFieldDefaults.colors(
        focusedTextColor = Color(focusedTextColor.toULong()),
        unfocusedTextColor = Color(unfocusedTextColor.toULong()),
    )
