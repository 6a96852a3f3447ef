package app.search

// Emits a true flag.
suspend fun emitTrueFlag() {
    // Always sends true; this function takes no value.
    PaymentUtils.getSerializer().emit(true)
}
