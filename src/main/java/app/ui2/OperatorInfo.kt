package app.ui2

/** common.CharMapper, under the name that CellInfoCollector reads the CDMA operator prefix by. */
typealias OperatorInfo = common.CharMapper
