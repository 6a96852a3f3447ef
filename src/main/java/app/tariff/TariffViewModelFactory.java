/*
 * Builds TariffViewModel from the application, order type and possibly null route request captured
 * at construction.
 */
package app.tariff;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.model.OrderType;
import app.model.RouteRequest;

// Factory that passes the order data on to the tariff view model.
public final class TariffViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    public final Application application;

    public final OrderType requestParams;

    // May be null.
    public final RouteRequest tariffData;

    public TariffViewModelFactory(Application application, OrderType requestParams, RouteRequest tariffData) {
        super(application);
        this.application = application;
        this.requestParams = requestParams;
        this.tariffData = tariffData;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Ignores modelClass and always builds a TariffViewModel, cast unchecked to the requested
        // type, so callers must ask for that class.
        return (T) new TariffViewModel(application, requestParams, tariffData);
    }
}
