/*
 * Flow collector that forwards only some values upstream, chosen by kind: kind 0 passes just false
 * Booleans, and every other kind passes any non-null value.
 */
package app.ui3

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringEmitter(
    private val upstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // For kind 0 every value must be a Boolean, or the cast throws.
                if (!(value as Boolean)) {
                    upstream.emit(value)
                }
            }

            else -> {
                if (value != null) {
                    upstream.emit(value)
                }
            }
        }
    }
}
