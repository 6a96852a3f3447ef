package app.flow

import app.search.CellUtils

/**
 * Emits a constant true into the flow from CellUtils.getSerializer().
 */
suspend fun emitTrue() {
    CellUtils.getSerializer().emit(true)
}
