/*
 * Coroutine body that shows a geocoding result on the main screen. It acts only if the host
 * activity is alive and the launching handler's handlerId still matches
 * AddressNormalizer.startCount. A retry increments spareCounter and sets lastTick one minute
 * ahead. Any other result resets both to zero before being shown.
 */
package app.search;

import activities.MainActivity;

import android.os.SystemClock;

import app.model.Address;

import java.lang.ref.WeakReference;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LocationUpdate extends SuspendLambda
		implements Function2<Object, Object, Object> {
	/**
	 * Weak, so a collected or finished host turns the update into a no-op instead of being kept
	 * reachable.
	 */
	public final WeakReference hostRef;
	/**
	 * Its handlerId must equal AddressNormalizer.startCount, or the result is ignored as stale.
	 */
	public final AutocompleteHandler source;
	public final boolean isRetry;
	public final int requestCode;
	public final int mode;
	public final double latitude;
	public final double longitude;
	public final Address alias;

	public LocationUpdate(WeakReference hostRef, AutocompleteHandler source, boolean isRetry, int requestCode, int mode,
			double latitude, double longitude, Address alias, Continuation continuation) {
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

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new LocationUpdate(this.hostRef, this.source, this.isRetry, this.requestCode, this.mode, this.latitude,
				this.longitude, this.alias, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Runs the body at once and returns Unit.
		LocationUpdate locationUpdate = (LocationUpdate) this.create((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		locationUpdate.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		ActivityHost activityHost = (ActivityHost) this.hostRef.get();
		if (activityHost != null) {
			if (!activityHost.isDestroyed()
					&& this.source.handlerId == AddressNormalizer.startCount) {
				// Example: two retries in a row raise spareCounter by 2, with lastTick 60,000 ms
				// after the latest one. A following non-retry sets both back to 0.
				if (this.isRetry) {
					AddressNormalizer.spareCounter += 1;
					AddressNormalizer.lastTick = SystemClock.elapsedRealtime() + 60000L;
				} else {
					AddressNormalizer.spareCounter = 0;
					AddressNormalizer.lastTick = 0L;
				}
				// Throws ClassCastException if the host is not a MainActivity.
				MainActivity mainActivity = (MainActivity) activityHost;
				mainActivity.showGeocodeResult(this.requestCode, this.mode, this.latitude, this.longitude, this.alias);
			}
		}

		return Unit.INSTANCE;
	}
}
