package app.search

suspend fun TrueEmitter() {
    // Takes no input and always emits the constant true on CellUtils' serializer.
    CellUtils.getSerializer().emit(true)
}
