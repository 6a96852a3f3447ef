package app.search

suspend fun TrueEmitter() {
    // Takes no input and always emits the constant true on PaymentUtils' serializer.
    PaymentUtils.getSerializer().emit(true)
}
