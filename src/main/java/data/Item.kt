package data

/**
 * The item that ActionTask (kind 2) hands to its item callback, or with none runs its plain
 * callback. Nothing reads a member of it.
 */
class Item
