package app.theme

import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

/**
 * RippleTheme for Java subclasses: Kotlin gives defaultColor a JVM name that Java can't declare,
 * so this implements it and asks the subclass for the packed colour through color(composer).
 */
abstract class RippleThemeBase : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color(color(currentComposer))

    abstract fun color(composer: Composer): Long
}
