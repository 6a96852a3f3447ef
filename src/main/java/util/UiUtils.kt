package util

/** The chat screen's name for the toast and main-thread helpers of common.CharMapper. */
typealias UiUtils = common.CharMapper
