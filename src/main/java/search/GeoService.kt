package search

/** The entrance screen's name for the address thread's front (app.search.AddressNormalizer). */
typealias GeoService = app.search.AddressNormalizer
