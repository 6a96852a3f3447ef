package app.order

// The order panel's names for an offer row's views and tag (OfferListAdapter binds and sets them)
// and for an address row of the order's details.
typealias OfferHighlight = app.ui5.ItemStyle
typealias OfferTag = app.ui5.ItemState
typealias AddressRow = app.ui5.RowViews
typealias HideAnimation = app.ui5.InterpolatorWrapper
