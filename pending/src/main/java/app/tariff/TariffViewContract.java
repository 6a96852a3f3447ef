package app.tariff;

import app.search.ResultProvider;
import app.search.ScreenCallbacks;

/**
 * Declares no members of its own; it only joins the screen callbacks, result provider and image
 * load callback into one type.
 */
public interface TariffViewContract extends ScreenCallbacks, ResultProvider, ImageLoadCallback {
}
