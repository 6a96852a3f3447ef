/*
 * Draws the mascot face as a Compose Image sized to the configured mascot height and scaled to
 * fill it.
 */
package app.ui3

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.resources2.DrawableIds
import app.theme.ComposableSizes
import androidx.compose.ui.unit.Dp

@Composable
fun ColumnScope.mascotImage(
    resources: Resources,
    sizes: ComposableSizes
) {
    val modifier = Modifier.height(Dp(sizes.mascotSize))
    val scale = ContentScale.FillHeight
    // The bitmap is converted once and reused across recompositions until the Resources instance
    // changes.
    val bitmap = remember(resources, DrawableIds.nd_mascot_face) {
        val drawable = resources.getDrawable(DrawableIds.nd_mascot_face, null)
        // Throws ClassCastException if the resource is not a BitmapDrawable, such as a vector
        // drawable.
        val bitmap = (drawable as BitmapDrawable).bitmap
        bitmap.asImageBitmap()
    }
    // A null content description leaves the image unannounced by accessibility services.
    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = modifier,
        contentScale = scale
    )
}
