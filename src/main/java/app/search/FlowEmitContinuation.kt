/*
 * Emits a FlagCount of whether the request ended and its action, paired with its state.
 */
package app.search

import app.model.FlagCount

suspend fun emitFlow(source: RequestState, target: ServerRequest) {
    PaymentUtils.emitFlowLazy.value.emit(ResultPair(FlagCount(source.done || source.failed, target.action), source))
}
