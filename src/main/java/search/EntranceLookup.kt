package search

/** The entrance screen's name for its request of a house's entrances (message 405). */
typealias EntranceLookup = app.search.AddressesRequest
