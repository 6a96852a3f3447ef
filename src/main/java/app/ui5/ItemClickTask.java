/*
 * Runs on the main thread for one accepted list tap. If no newer tap has been counted since, it
 * looks up the tapped RatingInfo and passes it to the controller's refreshSuggestion.
 */
package app.ui5;

import app.model.RatingInfo;
import app.ui.AddressSearchController;

public final class ItemClickTask implements Runnable {
    public final int requestId;
    public final ItemClickListener owner;
    public final int position;

    public ItemClickTask(int requestId_, ItemClickListener owner_, int position_) {
        this.requestId = requestId_;
        this.owner = owner_;
        this.position = position_;
    }

    @Override
    public final void run() {
        ItemClickListener owner_ = this.owner;
        int clickCount_ = owner_.clickCount;
        // A newer tap raised clickCount after this task was posted, so this stale task does
        // nothing.
        if (this.requestId == clickCount_) {
            // The listener's adapter must be an AddressSearchController, or this cast throws.
            AddressSearchController controller_ = (AddressSearchController) owner_.adapter;
            DriverAdapter addressPicker_ = controller_.addressPicker;
            if (addressPicker_ != null) {
                RatingInfo item_ = addressPicker_.getItem(this.position);
                if (item_ != null) {
                    controller_.refreshSuggestion(item_);
                }
            }
        }
    }
}
