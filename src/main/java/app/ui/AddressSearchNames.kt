package app.ui

import app.model.RouteRequest

// The main screen's dialogs (DialogClickListener) read the route being edited under these names;
// each stands in the model under the name on the right.

/** The time the order is for; 0 for now. */
var RouteRequest.selectedTime: Long
    get() = time
    set(value) {
        time = value
    }
