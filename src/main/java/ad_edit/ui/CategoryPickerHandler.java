/*
 * Handles a picker choice, given as a boxed Number, in one of two modes fixed at construction. In
 * mode 0 it maps position k to the model's categories[k+1], records that item on the activity and
 * recomputes the form through showSummary with k as the category index. Any other mode passes the
 * position and the activity's ownerInfo to showImage.
 */
package ad_edit.ui;

import activities.ad_edit.AdEditActivity;

import app.model.AdItem;
import app.model.FeedbackResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryPickerHandler extends Lambda implements Function1 {
    public final AdEditActivity activity;
    public final AdEditFormModel owner;
    public final int mode;

    public final void onCategorySelected(int index) {
        if(mode ==0) {
            AdItem[] categories = this.owner.categories;
            if(categories==null) {
                Intrinsics.throwUninitializedPropertyAccessException("categories");
                throw null;
            }
            // The +1 skips entry 0, as setup's list of names does; a null entry leaves the form
            // untouched.
            AdItem adItem = categories[index+1];
            if (adItem == null) return ;
            this.activity.fromAd = adItem;
            this.owner.showSummary(this.activity, adItem, (FeedbackResponse) this.activity.ownerInfo, index);
        } else {
            this.owner.showImage((FeedbackResponse) this.activity.ownerInfo, index);
        }
    }

    public CategoryPickerHandler(AdEditFormModel currentTitle, AdEditActivity adEditmode, int adEditcount) {
        super(1);
        this.mode= adEditcount;
        this.owner = currentTitle;
        this.activity = adEditmode;
    }

    @Override
    public final Object invoke(Object index) {
        this.onCategorySelected(((Number)index).intValue());
        return Unit.INSTANCE;
    }
}
