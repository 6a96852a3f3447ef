package data

/**
 * The item that ActionTask (kind 2) hands to its item callback, or with none runs its plain
 * callback: a city of the cities list, whose move action (ItemAction, kind 2) builds it.
 */
typealias Item = app.ui3.UiCity
