package app.ui2

/** A view's click listener that delivers the click after the device's delay (DelayedClickListener). */
typealias ClickListener = DelayedClickListener

/** Builds the delayed click listeners that the lists (help, history, the order panel) share. */
object ClickListeners {
    /** A listener that hands each view click to onClick, one pending click at a time. */
    @JvmStatic
    fun create(onClick: Function1<*, *>): ClickListener = StepResult(onClick, 0)

    @JvmStatic
    fun createClickListener(onClick: Function1<*, *>): ClickListener = create(onClick)
}
