/*
 * Makes a list of CheckedTextViews act as a single-choice group. A click checks only the clicked
 * view and unchecks the rest. It also enables the continue button and relabels it in the language
 * named by the clicked view's String tag.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import app.resources2.StringResources;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class OptionGroupClickListener implements View.OnClickListener {
    public final ArrayList checkables;
    /**
     * Assigned after construction. While it is null, clicks only update the checked states.
     */
    public Button continueButton;

    public OptionGroupClickListener(ArrayList arrayList) {
        this.checkables = arrayList;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        int i;
        ArrayList arrayList = this.checkables;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CheckedTextView checkedTextView = (CheckedTextView) it.next();
            // Intrinsics.areEqual falls back to View equality, which is identity, so exactly the
            // clicked view ends checked. A click from a view outside the list leaves none checked.
            AppUtils.setCheckedIfChanged(checkedTextView, Intrinsics.areEqual(checkedTextView, view));
        }
        Button button = this.continueButton;
        if (button != null) {
            AppUtils.setEnabledIfChanged(button, true);
            // A null view or a non-String tag gives a null str, and then the button is enabled but
            // its label is left as it is.
            Object tag = view != null ? view.getTag() : null;
            if (!(tag instanceof String)) {
                tag = null;
            }
            str = (String) tag;
            if (str != null) {
                // The numbers are the hash codes of the tags: "en" is 101*31+110 = 3241, "kk" is
                // 107*31+107 = 3424 and "tr" is 116*31+114 = 3710. The equals checks guard against
                // other strings with the same hash. Any other tag gets the Russian label.
                int hashCode = str.hashCode();
                if (hashCode != 3241) {
                    if (hashCode != 3424) {
                        if (hashCode == 3710 && str.equals("tr")) {
                            i = StringResources.Continue_TR;
                        } else {
                            i = StringResources.Continue_RU;
                        }
                    } else if (str.equals("kk")) {
                        i = StringResources.Continue_KK;
                    } else {
                        i = StringResources.Continue_RU;
                    }
                } else if (str.equals("en")) {
                    i = StringResources.Continue_EN;
                } else {
                    i = StringResources.Continue_RU;
                }
                Object tag2 = button.getTag();
                if (!(tag2 instanceof Integer)) {
                    tag2 = null;
                }
                Integer num = (Integer) tag2;
                // The button's Integer tag is compared with the chosen string resource id, and
                // setText runs only when no Integer tag is present or it differs.
                if (num == null || num.intValue() != i) {
                    button.setText(i);
                }
            }
        }
    }
}
