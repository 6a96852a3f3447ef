/*
 * Holds boxed string resource ids for ride and order notification texts, paired as order or ride
 * and as driver or companion, plus a mutable static enabled flag that starts false.
 */
package app.search;

import app.resources2.StringResources;

public abstract class NotificationTypes {
    /**
     * new Integer makes a separate object for each field, so these must be compared with equals,
     * not ==, against other Integer values.
     */
    public static final Integer barRateRide = new Integer(StringResources.BarRateRide);
    public static final Integer barCloseRide = new Integer(StringResources.BarCloseRide);
    public static final Integer orderInProgress = new Integer(StringResources.OrderIsInProgress);
    public static final Integer rideInProgress = new Integer(StringResources.RideIsInProgress);
    public static final Integer yourOrder = new Integer(StringResources.YourOrder);
    public static final Integer yourRide = new Integer(StringResources.YourRide);
    public static final Integer orderCompleted = new Integer(StringResources.OrderIsCompleted);
    public static final Integer rideCompleted = new Integer(StringResources.RideCompleted);
    public static final Integer offerOrderToDriver = new Integer(StringResources.OfferOrderToDriver);
    public static final Integer offerRide = new Integer(StringResources.OfferRide);
    public static final Integer goOut = new Integer(StringResources.GoOut);
    public static final Integer driverAssigned = new Integer(StringResources.DriverIsAssigned);
    public static final Integer companionAssigned = new Integer(StringResources.CompanionIsAssigned);
    public static final Integer driverOnHisWay = new Integer(StringResources.DriverIsOnHisWay);
    public static final Integer companionOnHisWay = new Integer(StringResources.CompanionIsOnHisWay);
    public static final Integer searchingForDriver = new Integer(StringResources.SearchingForDriver);
    public static final Integer searchingForCompanion = new Integer(StringResources.SearchingForCompanion);
    public static boolean enabled = false;
}
