package app.search;

import app.tariff.TariffViewContract;

/**
 * Adds no members of its own and combines the listed interfaces into one type.
 */
public interface ActivityHost extends SecureChannelListener, TariffViewContract, ScreenCallbacks, DestroyCheck, ActivityContext {

}
