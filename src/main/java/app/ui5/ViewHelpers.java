/*
 * Offers two static view helpers. setPriceText turns an integer price into text in a shared
 * StringBuilder, using the decimal separator cached on the activity, and makes the view visible.
 * setCheckedCount shows a group and checks a leading run of its checkable children. When the count
 * is zero or less, it hides the group instead.
 */
package app.ui5;

import activities.MainActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import app.search.OrderActionListener;
import app.ui.AppUtils;

import java.text.DecimalFormatSymbols;

public abstract class ViewHelpers {
    /**
     * Shared by every setPriceText call and cleared at the start of each one.
     */
    public static final StringBuilder sharedBuilder = new StringBuilder();

    // Shows the value divided by 1000 with a single decimal digit, followed by the suffix
    public static final void setPriceText(final OrderActionListener listener, final TextView view, int price, final String suffix) {
        AppUtils.setVisibilityIfChanged(0, view);
        final StringBuilder builder = sharedBuilder;
        builder.setLength(0);
        // Worked through, price 12345 gives whole 123, so the text is "12", then the separator,
        // "3", a U+00A0 no-break space and the suffix.
        final int whole = price / 100;
        builder.append(whole / 10);
        final int fraction = whole % 10;
        char separator = ((MainActivity) listener).decimalSeparator;
        // 0 marks the separator as not yet known; it is then read once from the default locale and
        // cached on the activity.
        if (separator == 0) {
            separator = new DecimalFormatSymbols().getDecimalSeparator();
            ((MainActivity) listener).decimalSeparator = separator;
        }
        builder.append(separator);
        // Prices from -99 to 99 make whole 0 and are shown with fraction digit 1, so 50 reads as
        // 0, the separator, then 1.
        if (whole == 0) {
            builder.append('1');
        } else {
            builder.append(fraction);
        }
        builder.append((char) 0xA0);
        builder.append(suffix);
        view.setText(builder.toString());
    }

    public static final void setCheckedCount(final ViewGroup group, final int checkedCount) {
        if (checkedCount <= 0) {
            AppUtils.setVisibilityIfChanged(8, group);
        } else {
            AppUtils.setVisibilityIfChanged(0, group);
            // Walks from the last child down to index 1, so child 0 is never touched. With five
            // checkable children and a count of 3, children 1 and 2 are checked and children 3 and
            // 4 unchecked.
            for (int index = group.getChildCount() - 1; index > 0; index--) {
                final View childAt = group.getChildAt(index);
                if (childAt instanceof Checkable) {
                    ((Checkable) childAt).setChecked(index < checkedCount);
                } else if (childAt != null) {
                    // Children that can't be checked are hidden rather than left as they were.
                    AppUtils.setVisibilityIfChanged(8, childAt);
                }
            }
        }
    }
}
