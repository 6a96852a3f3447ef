package app.ui2

/** common.CharMapper, under the name that AddressParser and OrderRequest2 import it by. */
typealias TextNormalizer = common.CharMapper
