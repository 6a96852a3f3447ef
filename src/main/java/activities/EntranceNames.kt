package activities

import app.model.Address

// The names under which EntranceActivity reads an address of the address database.

/** The address's key, s=>street,h=>"house": its h part names the house. */
val Address.text: String?
    get() = itemId

/**
 * The address's display name, which the entrances found for it keep as their comment; empty when
 * it has none.
 */
val Address.subtitle: String
    get() = name.orEmpty()
