package register

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun StateCollectorJob(
    viewModel: RegisterViewModel,
    config: RegisterListener,
) {
    // Suspends until cancelled or the flow completes, forwarding every state to config.
    viewModel.events.state.collect { stateAction ->
        config.onStateChanged(stateAction)
    }
}
