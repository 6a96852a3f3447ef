/*
 * Ten order stages; their ordinals follow declaration order, with REVIEW at 0.
 */
package app.ui;

public enum OrderStage {
    REVIEW,
    YOUR_ORDER,
    NEW_ORDER,
    ORDER_COMPLETE,
    ORDER_PROGRESS,
    DRIVER_ON_WAY,
    BAR_DRIVERS,
    GO_OUT,
    DRIVER_IS_ASSIGNED,
    SEARCHING_FOR_DRIVER
}
