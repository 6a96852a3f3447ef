/*
 * Three constants with ordinals 0 to 2, in declared order.
 */
package app.ui4;

public enum EnqueueMode {
    ONLY_IF_NOT,
    ADD_TO_QUEUE,
    FORCED
}
