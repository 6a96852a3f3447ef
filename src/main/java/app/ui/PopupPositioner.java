/*
 * Function2 lambda whose behavior is picked by `kind`. Kind 0 takes a popup's IntSize and its
 * anchor Offset, works out where a toast should appear relative to the activity window, and
 * launches ToastWithGravity on the main dispatcher. Kind 1 composes the city route screen for a
 * CitySearchViewModel, and any other kind composes a PopupComposeView's content. For kind 0 the
 * int `offset` is passed to the toast; for the composing kinds it is used as the composable's
 * changed flags.
 */
package app.ui;

import android.view.View;
import android.view.Window;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;

import app.sheet.PopupComposeView;

import app.ui2.ToastWithGravity;

import app.ui3.CitySearchViewModel;
import app.ui3.CityScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.jvm.OffsetJvm;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.jvm.IntSizeJvm;

public final class PopupPositioner extends Lambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int offset;

    public PopupPositioner(int i, int i2, Object obj) {
        super(2);
        this.kind = i2;
        this.target = obj;
        this.offset = i;
    }

    public final void composeContent(Composer composer, int i) {
        switch (this.kind) {
            case 1:
                // offset | 1 sets the lowest changed-flag bit before Compose recalculates the
                // flags with updateChangedFlags.
                CityScreenKt.CityRoute((CitySearchViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.offset | 1));
                return;
            default:
                ((PopupComposeView) this.target).Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.offset | 1));
                return;
        }
    }

    @Override // a9.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // An IntSize packs width in the high 32 bits and height in the low 32 bits of the
                // long, and the lines below unpack them that way.
                long j = IntSizeJvm.unbox_impl(((IntSize) obj));
                long j2 = OffsetJvm.unbox_impl(((Offset) obj2));
                int[] iArr = new int[2];
                BaseOrderActivity baseOrderActivity = (BaseOrderActivity) this.target;
                Window window = baseOrderActivity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        // If there is no window or decor view, the array stays {0, 0} and
                        // positions are measured from the screen edge.
                        decorView.getLocationOnScreen(iArr);
                    }
                }
                int i = iArr[0];
                int i2 = iArr[1];
                // The x value is a distance from the right edge: display width, minus the window's
                // left offset, minus the anchor x, minus half the popup width. For example, width
                // 1080, decor x 0, anchor x 900 and popup width 200 give 1080-0-900-100 = 80.
                int i3 = (baseOrderActivity.getDisplaySize().x - i) - ((int) OffsetJvm.getX_impl(j2));
                IntSize.Companion companion = IntSize.Companion;
                int i5 = i3 - (((int) (j >> 32)) / 2);
                // The y value is the popup height plus the window's top offset. For example,
                // height 80 with decor y 63 gives 143.
                int i6 = (int) (j & 4294967295L);
                int i7 = this.offset;
                GlobalScope scope = GlobalScope.INSTANCE;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // Gravity 53 is TOP (48) | RIGHT (5), which is why x is measured from the right.
                // GlobalScope means the launch is not cancelled with the activity.
                BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ToastWithGravity(baseOrderActivity, i7, true, 53, i5, i6 + i2, null));
                break;
            case 1:
                composeContent((Composer) obj, ((Number) obj2).intValue());
                break;
            default:
                composeContent((Composer) obj, ((Number) obj2).intValue());
                break;
        }
        return unit;
    }
}
