/*
 * Asks the "address" endpoint to resolve a pair of coordinates into an Address. It hands the
 * reply, with the zoom level, page index and coordinates it was made for, to the main screen's
 * onAddressResolved. The query is built once in the constructor from the coordinates, the device's
 * last GPS fix and the current locales.
 */
package app.search;

import activities.MainActivity;

import android.location.Location;

import app.flow.AppState;
import app.model.Address;

import java.text.NumberFormat;

public final class AddressByCoordsRequest extends ApiCall {
    public final int zoomLevel;
    public final int pageIndex;
    public final double latitude;
    public final double longitude;

    /**
     * limit is sent as the city parameter and is left out when it is zero.
     */
    public AddressByCoordsRequest(TokenAwareClient client, int zoomLevel, int pageIndex, double latitude, double longitude, int limit) {
        super(client, Address.class, "address", buildQuery(latitude, longitude, limit), 2);
        this.zoomLevel = zoomLevel;
        this.pageIndex = pageIndex;
        this.latitude = latitude;
        this.longitude = longitude;
        this.requestFlags = 1;
    }

    /**
     * Reuses the shared PaymentUtils.queryBuilder, clearing it first; both coordinate pairs go
     * through AppState's coordinate format.
     */
    private static String buildQuery(double lat, double lon, int limit) {
        StringBuilder stringBuilder = PaymentUtils.queryBuilder;
        stringBuilder.setLength(0);
        stringBuilder.append("lat=");
        NumberFormat format = AppState.getCoordinateFormat();
        stringBuilder.append(format.format((double) lat));
        stringBuilder.append("&lon=");
        stringBuilder.append(format.format((double) lon));
        Location lastLocation = AppState.getLastGpsLocation(true);
        // With a mock fix the device keys become _my_lat and _my_lon and &_my_mock=1 is added,
        // giving for example "lat=…&lon=…&_my_lat=…&_my_lon=…&_my_mock=1". With no fix these keys
        // are left out.
        if (lastLocation != null) {
            boolean isMock = AppState.isMockLocation(lastLocation);
            stringBuilder.append('&');
            if (isMock) {
                stringBuilder.append('_');
            }
            stringBuilder.append("my_lat=");
            NumberFormat format1 = AppState.getCoordinateFormat();
            stringBuilder.append(format1.format(lastLocation.getLatitude()));
            stringBuilder.append('&');
            if (isMock) {
                stringBuilder.append('_');
            }
            stringBuilder.append("my_lon=");
            stringBuilder.append(format1.format(lastLocation.getLongitude()));
            if (isMock) {
                stringBuilder.append("&_my_mock=1");
            }
        }
        if (limit != 0) {
            stringBuilder.append("&city=");
            stringBuilder.append(limit);
        }
        PaymentUtils.appendLocales(stringBuilder);
        return stringBuilder.toString();
    }

    @Override
    public final void onResponse(Object obj, RequestState requestState) {
        Address listBuilder = (Address) obj;
        ActivityHost activityContext = AppState.getMainActivity();
        // The reply is dropped when no main screen is registered.
        if (activityContext != null) {
            int zoomLevel = this.zoomLevel;
            int pageIndex = this.pageIndex;
            double latitude = this.latitude;
            double longitude = this.longitude;
            ((MainActivity) activityContext).onAddressResolved(zoomLevel, pageIndex, latitude, longitude, listBuilder);
        }
    }
}
