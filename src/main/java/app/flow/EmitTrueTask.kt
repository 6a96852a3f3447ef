package app.flow

import app.search.PaymentUtils

/**
 * Emits a constant true into the flow from PaymentUtils.getSerializer().
 */
suspend fun emitTrue() {
    PaymentUtils.getSerializer().emit(true)
}
