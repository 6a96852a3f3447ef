package input

/** The ad editor's model, under the name ActionTask gives it. */
typealias InputModel = ad_edit.ui.AdEditFormModel
