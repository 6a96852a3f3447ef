@file:JvmName("LinkTextKt")

package app.ui4

import android.util.Patterns
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.jvm.TextUnitJvm

// Colours and text units are packed longs, and the style parameters whose types are inline classes
// (FontStyle, TextAlign) are typed Any?, so that Java callers reach these functions by their plain
// names. 0 and null take the style's value.

/** The tag of the URL annotations that LinkText puts on the web addresses in its text. */
const val URL_TAG = "URL"

/**
 * Text whose web addresses show in linkColor, underlined, and open on a tap: onClick gets the
 * address, or, without onClick, the platform opens it. With linkEnabled false the text shows
 * plain; with clickable false taps are ignored.
 */
@Composable
fun LinkText(
    text: String,
    modifier: Modifier = Modifier,
    color: Long = 0L,
    linkEnabled: Boolean = true,
    linkColor: Long = 0L,
    fontSize: Long = 0L,
    fontStyle: Any? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = 0L,
    textDecoration: TextDecoration? = null,
    textAlign: Any? = null,
    lineHeight: Long = 0L,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = TextStyle.Default,
    clickable: Boolean = true,
    onClick: ((String) -> Unit)? = null,
) {
    val annotated = remember(text, linkEnabled, linkColor) {
        buildAnnotatedString {
            append(text)
            if (linkEnabled) {
                val matcher = Patterns.WEB_URL.matcher(text)
                while (matcher.find()) {
                    addStyle(
                        SpanStyle(color = if (linkColor == 0L) Color.Unspecified else Color(linkColor.toULong()), textDecoration = TextDecoration.Underline),
                        matcher.start(), matcher.end()
                    )
                    addStringAnnotation(URL_TAG, matcher.group(), matcher.start(), matcher.end())
                }
            }
        }
    }
    val uriHandler = LocalUriHandler.current
    val onOffset = remember(annotated, clickable, onClick, uriHandler) {
        LinkClickHandler(annotated, !clickable, onClick, { url: String ->
            uriHandler.openUri(if (Regex("^[A-Za-z][A-Za-z0-9+.-]*://").containsMatchIn(url)) url else "http://$url")
        })
    }
    AnnotatedText(
        annotated, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style,
        { offset: Int -> onOffset.invoke(offset) }
    )
}

/** Annotated text that reports the character offset of a tap to onClick. */
@Composable
fun AnnotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Long = 0L,
    fontSize: Long = 0L,
    fontStyle: Any? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = 0L,
    textDecoration: TextDecoration? = null,
    textAlign: Any? = null,
    lineHeight: Long = 0L,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = TextStyle.Default,
    onClick: ((Int) -> Unit)? = null,
) {
    val merged = style.merge(
        TextStyle(
            color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
            fontSize = TextUnitJvm.box_impl(fontSize),
            fontStyle = fontStyle as FontStyle?,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = TextUnitJvm.box_impl(letterSpacing),
            textDecoration = textDecoration,
            textAlign = textAlign as TextAlign? ?: TextAlign.Unspecified,
            lineHeight = TextUnitJvm.box_impl(lineHeight),
        )
    )
    ClickableText(
        text = text,
        modifier = modifier,
        style = merged,
        softWrap = softWrap,
        overflow = if (overflow == 2) TextOverflow.Ellipsis else if (overflow == 3) TextOverflow.Visible else TextOverflow.Clip,
        maxLines = maxLines,
        onTextLayout = onTextLayout ?: {},
        onClick = { offset -> onClick?.invoke(offset) },
    )
}
