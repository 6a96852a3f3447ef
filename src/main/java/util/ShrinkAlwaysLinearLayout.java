/*
 * A ShrinkLinearLayout that switches on its always-shrink mode by calling setMShrinkAlways(true)
 * as soon as it is constructed.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;

public final class ShrinkAlwaysLinearLayout extends ShrinkLinearLayout {
    public ShrinkAlwaysLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMShrinkAlways(true);
    }
}
