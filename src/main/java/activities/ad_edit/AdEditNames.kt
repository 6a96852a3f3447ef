package activities.ad_edit

import app.model.TimedFlag

// The names under which AdEditActivity reads a date parsed by AppUtils.parseDate.

/** The text gave a time of day, not only a date. */
val TimedFlag.hasTime: Boolean
    get() = enabled

/** The date (and time) in milliseconds. */
val TimedFlag.time: Long
    get() = timestamp
