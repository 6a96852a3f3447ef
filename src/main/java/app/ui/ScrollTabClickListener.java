/*
 * Click listener that captures resources, a layout, a scroll view, a text view, a string and three
 * integers at construction. On each click it passes them, with the fixed code 2 and the clicked
 * view, to the static PaymentBaseActivity.scrollToSelectedTip.
 */
package app.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ScrollTabClickListener implements View.OnClickListener {
    public final TextView callback;
    public final PaymentBaseActivity owner;
    public final LinearLayout arg1;
    public final String arg2;
    public final int arg5;
    public final int arg6;
    public final int arg7;
    public final Resources arg3;
    public final HorizontalScrollView arg4;

    @Override
    public final void onClick(View view) {
        Resources resources = this.arg3;
        LinearLayout layout = this.arg1;
        HorizontalScrollView scrollView = this.arg4;
        TextView textView = this.callback;
        String text = this.arg2;
        int arg5 = this.arg5;
        int arg6 = this.arg6;
        int arg7 = this.arg7;
        this.owner.getClass();
        // The static call takes the values in the order resources, layout, scroll view, text view,
        // text, arg5, arg6, arg7, which differs from the constructor's order. The clicked view
        // goes last.
        PaymentBaseActivity.scrollToSelectedTip(resources, layout, scrollView, textView, text, arg5, arg6, arg7, 2, view);
    }

    public ScrollTabClickListener(PaymentBaseActivity owner, Resources resources, LinearLayout layout, HorizontalScrollView scrollView, TextView textView, String text, int arg5, int arg6, int arg7) {
        this.owner = owner;
        this.arg3 = resources;
        this.arg1 = layout;
        this.arg4 = scrollView;
        this.callback = textView;
        this.arg2 = text;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
    }
}
