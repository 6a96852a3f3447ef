package app.search

import app.model.ConfigResponse

/**
 * Always emits false on the serializer before the regions and settings pair.
 */
class CellInfoEmitter(private val source: ConfigResponse, private val settings: RequestState) {
    suspend fun emit() {
        CellUtils.getSerializer().emit(false)
        CellUtils.getDeserializer().emit(ResultPair(source.regions, settings))
    }
}
