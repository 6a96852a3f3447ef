package app.search

import app.model.ConfigResponse

/**
 * Always emits false on the serializer before the regions and settings pair.
 */
class CellInfoEmitter(private val source: ConfigResponse, private val settings: RequestState) {
    suspend fun emit() {
        PaymentUtils.getSerializer().emit(false)
        PaymentUtils.getDeserializer().emit(ResultPair(source.regions, settings))
    }
}
