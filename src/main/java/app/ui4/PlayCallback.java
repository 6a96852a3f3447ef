/*
 * Text-layout callback that steps a font size by a factor of 1.1 toward a size that fits. While
 * needsResize is false, each result shrinks the size on overflow or grows it when it fits, clamps
 * it between the original size and maxSize, and writes back both the size and whether sizing is
 * done. The fontSize, attempts and needsResize states persist between layout passes. Every result
 * is then forwarded to onResult.
 */
package app.ui4;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.TextUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.jvm.TextLayoutResultJvm;
import app.jvm.TextUnitJvm;

public final class PlayCallback extends Lambda implements Function1 {
    public final long $originalSize;
    public final float $maxSize;
    public final Function1 $onResult;
    public final MutableState $needsResize;
    public final MutableFloatState $fontSize;
    public final MutableIntState $attempts;

    public PlayCallback(long originalSize, float maxSize, Function1 onResult, MutableState needsResize, MutableFloatState fontSize, MutableIntState attempts) {
        super(1);
        this.$originalSize = originalSize;
        this.$maxSize = maxSize;
        this.$onResult = onResult;
        this.$needsResize = needsResize;
        this.$fontSize = fontSize;
        this.$attempts = attempts;
    }

    @Override
    public final Object invoke(Object object) {
        TextLayoutResult result = (TextLayoutResult) object;
        MutableState needsResize = this.$needsResize;
        if (!(Boolean) needsResize.getValue()) {
            SnapshotMutableFloatStateImpl fontSize = (SnapshotMutableFloatStateImpl) this.$fontSize;
            float size = fontSize.getFloatValue();
            // The lower bound is the numeric value of the originalSize TextUnit.
            float minSize = TextUnitJvm.getValue_impl(this.$originalSize);
            MultiParagraph paragraph = result.getMultiParagraph();
            boolean exceeded = paragraph.getDidExceedMaxLines();
            boolean settled = false;
            boolean done = true;
            int overflow;
            // Overflow means the paragraph hit its line limit, or the laid-out height is smaller
            // than the paragraph's full height.
            if (!exceeded) {
                IntSize.Companion companion = IntSize.Companion;
                // Lower 32 bits of the layout size hold the height
                if (!((int) (0xFFFFFFFFL & TextLayoutResultJvm.getSize_YbymL2g(result)) < paragraph.getHeight())) {
                    overflow = 0;
                } else {
                    overflow = 1;
                }
            } else {
                overflow = 1;
            }
            float maxSize = this.$maxSize;
            if (overflow != 0) {
                size /= 1.1F;
                SnapshotMutableIntStateImpl attempts = (SnapshotMutableIntStateImpl) this.$attempts;
                int count = attempts.getIntValue();
                attempts.setIntValue(count + 1);
                // count is the value before the increment, so the first overflow only shrinks the
                // size, while any later overflow also settles it. Example: 22 shrinks to 20 with
                // attempts going from 0 to 1; a further overflow gives about 18.18 and settles.
                if (count > 0) {
                    settled = true;
                }
            } else {
                float floatValue = Float.valueOf(size).floatValue();
                // Growth happens only from inside [minSize, maxSize). With min 10 and max 30, a
                // fitting 20 becomes 22; that is neither clamped nor settled, so done is false and
                // another pass adjusts again.
                if (floatValue >= minSize && floatValue < maxSize) {
                    size *= 1.1F;
                }
            }
            if (size >= maxSize) {
                size = !(size > maxSize) ? size : maxSize;
                settled = true;
            }
            // At or below minSize the size is raised to minSize and done stays true; above it,
            // done follows settled, which is also set when maxSize was reached.
            if (size <= minSize) {
                size = !(size < minSize) ? size : minSize;
            } else {
                done = settled;
            }
            // The state is written only when the value differs.
            if (fontSize.getFloatValue() != size) {
                fontSize.setFloatValue(size);
            }
            needsResize.setValue(done);
        }
        this.$onResult.invoke(result);
        return Unit.INSTANCE;
    }
}
