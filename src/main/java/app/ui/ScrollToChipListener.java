/*
 * Click listener that keeps the arguments for PaymentBaseActivity.scrollToSelectedTip and forwards
 * them, together with the clicked view, when its chip is tapped. Each chip has its own instance,
 * so its values are fixed when it is created.
 */
package app.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class ScrollToChipListener implements View.OnClickListener
{
    public final PaymentBaseActivity owner;
    public final Resources resources;
    public final LinearLayout container;
    public final HorizontalScrollView scroller;
    public final String label;
    /**
     * first, second and third are passed through unchanged and in this order.
     */
    public final int first;
    public final int second;
    public final int third;

    public ScrollToChipListener(final PaymentBaseActivity owner, final Resources resources, final LinearLayout container, final HorizontalScrollView scroller, final String label, final int first, final int second, final int third) {
        this.owner = owner;
        this.resources = resources;
        this.container = container;
        this.scroller = scroller;
        this.label = label;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(final View view) {
        // null and 1 are fixed arguments that are not held in fields, and the clicked view goes
        // last.
        PaymentBaseActivity.scrollToSelectedTip(this.resources, this.container, this.scroller, null, this.label, this.first, this.second, this.third, 1, view);
    }
}
