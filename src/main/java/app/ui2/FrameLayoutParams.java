/*
 * FrameLayout.LayoutParams with no added behavior; its constructors forward to the inflation,
 * width-and-height and copy forms.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FrameLayoutParams extends FrameLayout.LayoutParams {
    public FrameLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    public FrameLayoutParams(int i, int i2) {
        super(i, i2);
    }
    public FrameLayoutParams(ViewGroup.LayoutParams layoutParams) {
    super(layoutParams);
    }
}
