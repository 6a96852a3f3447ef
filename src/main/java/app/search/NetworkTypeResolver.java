/*
 * Coroutine body that reads the active network from ConnectivityManager and writes a short name
 * for its type into the given holder. The name is "vpn", "wifi", "bluetooth", "dummy", "ethernet",
 * a mobile subtype name from PaymentUtils.rtType, or "unknown-" plus the number. The holder is
 * left unchanged when the service is missing, the scope is no longer active or there is no active
 * network. It is also unchanged when any call throws, in which case the error is logged.
 */
package app.search;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.flow.AppState;
import app.ui2.ValueHolder2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class NetworkTypeResolver extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * The scope given to create, kept so invokeSuspend can check it is still active.
	 */
	public Object scope;
	public final Context context;
	public final ValueHolder2 holder;

	public NetworkTypeResolver(Context context, ValueHolder2 holder, Continuation continuation) {
		super(2, continuation);
		this.context = context;
		this.holder = holder;
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		NetworkTypeResolver networkTypeResolver = new NetworkTypeResolver(this.context, this.holder, continuation);
		networkTypeResolver.scope = scope;
		return networkTypeResolver;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Unlike the other lambdas here, invoke returns what invokeSuspend returns, which is
		// always Unit.
		return ((NetworkTypeResolver) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Unit unit = Unit.INSTANCE;
		ResultKt.throwOnFailure(result);
		CoroutineScope scope = (CoroutineScope) this.scope;

		try {
			ConnectivityManager connectivityService = (ConnectivityManager) this.context.getSystemService("connectivity");
			if (connectivityService == null) {
				return unit;
			}

			// Stops before querying the network if the scope was cancelled in the meantime.
			if (!CoroutineScopeKt.isActive(scope)) {
				return unit;
			}

			NetworkInfo activeNetworkInfo = connectivityService.getActiveNetworkInfo();
			if (activeNetworkInfo != null) {
				ValueHolder2 holder = this.holder;
				String typeName;
				int type = activeNetworkInfo.getType();
				// Type 17 is ConnectivityManager.TYPE_VPN. Types 0 and 2 to 5 are the mobile types
				// and are named by subtype, while 1 and 6 (wifi and WiMAX) are both reported as
				// "wifi".
				if (type != 17) {
					switch (type) {
						case 0:
						case 2:
						case 3:
						case 4:
						case 5:
						   typeName = PaymentUtils.rtType(activeNetworkInfo.getSubtype());
						   break;
						case 1:
						case 6:
						   typeName = "wifi";
					   break;
						case 7:
						   typeName = "bluetooth";
					   break;
						case 8:
						   typeName = "dummy";
					   break;
						case 9:
						   typeName = "ethernet";
					   break;
						default:
						   // Example: type 11 gives "unknown-11".
						   typeName = "unknown-" + type;
					}
				} else {
					typeName = "vpn";
				}

				holder.value = typeName;
			}
		} catch (Throwable e) {
			AppState.logError(e);
		}

		return unit;
	}
}
