package app.ui

import activities.ad.AdActivity
import app.model.AdItem
import app.model.FeedbackResponse
import app.model.ParcelableItem

// DispatchLambda (kind 3, the ad's editor) reads the ad screen and the ad under these names; each
// stands in the model under the name on the right.

/** The ad that the screen shows. */
val AdActivity.adItem: FeedbackResponse? get() = ownerInfo

/** The category that the ad list was opened in, if any. */
val AdActivity.fromCategory: AdItem? get() = fromSource

/** The id of the ad's category. */
val ParcelableItem.value: String? get() = categoryId
