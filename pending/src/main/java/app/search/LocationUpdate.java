package app.search;

import activities.MainActivity;

import android.os.SystemClock;

import app.model.Alias;

import java.lang.ref.WeakReference;

/**
 * Coroutine step that delivers a geocode result to the main screen, but only while the search that
 * produced it is still current.
 */
public final class LocationUpdate extends v8.nul
		implements a9.new_ {
	public final WeakReference hostRef;
	public final LocaleSource source;
	public final boolean isRetry;
	public final int requestCode;
	public final int mode;
	public final double latitude;
	public final double longitude;
	public final Alias alias;

	public LocationUpdate(WeakReference hostRef, LocaleSource source, boolean isRetry, int requestCode, int mode,
			double latitude, double longitude, Alias alias, t8.new_ continuation) {
		super(2, continuation);
		this.hostRef = hostRef;
		this.source = source;
		this.isRetry = isRetry;
		this.requestCode = requestCode;
		this.mode = mode;
		this.latitude = latitude;
		this.longitude = longitude;
		this.alias = alias;
	}

	/**
	 * Returns a copy with the same captured values, bound to the given continuation.
	 */
	@Override
	public final t8.new_ create(Object scope, t8.new_ continuation) {
		return new LocationUpdate(this.hostRef, this.source, this.isRetry, this.requestCode, this.mode, this.latitude,
				this.longitude, this.alias, continuation);
	}

	/**
	 * Builds a bound copy, runs its body at once and always returns the unit value.
	 */
	@Override
	public final Object invoke(Object scope, Object continuation) {
		LocationUpdate locationUpdate = (LocationUpdate) this.create((r9.com8) scope, (t8.new_) continuation);
		p8.Byte unit = p8.Byte.a;
		locationUpdate.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		b9.Byte.u(result);
		ActivityHost activityHost = (ActivityHost) this.hostRef.get();
		if (activityHost != null) {
			if (!activityHost.isDestroyed()
					&& this.source.status == SearchState.currentStatus) {
				// A retry raises the count and delays the next tick by 60000 ms. Any other result
				// clears both.
				if (this.isRetry) {
					SearchState.spareCounter += 1;
					SearchState.lastTick = SystemClock.elapsedRealtime() + 60000L;
				} else {
					SearchState.spareCounter = 0;
					SearchState.lastTick = 0L;
				}
				MainActivity mainActivity = (MainActivity) activityHost;
				mainActivity.showGeocodeResult(this.requestCode, this.mode, this.latitude, this.longitude, this.alias);
			}
		}

		return p8.Byte.a;
	}
}
