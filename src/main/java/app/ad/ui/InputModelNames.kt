package app.ad.ui

import ad_edit.ui.AdEditFormModel
import app.imagepager.FocusManager2

// The ad editor's state, under the names that ActionTask reads it by.

/** The editor's current fields. */
fun AdEditFormModel.state(): FocusManager2 = getUiState()

/** The ad's title, as typed. */
val FocusManager2.text: String?
    get() = shareText

/** The price field is shown, so it takes the focus after the title. */
val FocusManager2.focusFirst: Boolean
    get() = showEmpty
