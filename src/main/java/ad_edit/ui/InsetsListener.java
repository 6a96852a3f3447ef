/*
 * Copies window inset heights into three Compose int states whenever the view receives insets, so
 * composables reading those states recompose with the new values. Each state is paired with one
 * type mask given at construction.
 */
package ad_edit.ui;

import android.view.View;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int bottomType;
    public final MutableIntState bottomInset;
    public final int sideType;
    public final MutableIntState sideInset;
    public final int topType;
    public final MutableIntState topInset;

    public InsetsListener(int topType, int bottomType, int sideType, MutableIntState topInset, MutableIntState bottomInset, MutableIntState sideInset) {
        super();
        this.topType = topType;
        this.bottomType = bottomType;
        this.sideType = sideType;
        this.topInset = topInset;
        this.bottomInset = bottomInset;
        this.sideInset = sideInset;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // topInset takes the bottom edge of the topType insets, bottomInset the bottom edge of
        // bottomType, and sideInset the top edge of sideType; each write replaces the previous
        // value.
        int top = insets.getInsets(this.topType).bottom;
        ((SnapshotMutableIntStateImpl) this.topInset).setIntValue(top);
        int bottom = insets.getInsets(this.bottomType).bottom;
        ((SnapshotMutableIntStateImpl) this.bottomInset).setIntValue(bottom);
        int side = insets.getInsets(this.sideType).top;
        ((SnapshotMutableIntStateImpl) this.sideInset).setIntValue(side);
        // The insets are returned exactly as received.
        return insets;
    }
}
