/*
 * Coroutine body that shows a page of search results on the main screen, with the given aliases,
 * selected key and flags. It acts only if the host is alive and the launching handler's handlerId
 * still equals AddressNormalizer.startCount. Showing the page resets spareCounter and lastTick to
 * zero. When aliases is null, the toggle slot is disabled first, even if the host is gone or the
 * handler is stale.
 */
package app.search;

import activities.MainActivity;

import app.model.Address;

import java.lang.ref.WeakReference;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScheduledUpdate extends SuspendLambda
		implements Function2<Object, Object, Object> {
	public final Address[] aliases;
	/**
	 * Optional; it is disabled only when aliases is null.
	 */
	public final Slot toggle;
	/**
	 * Weak, so a collected host turns the update into a no-op.
	 */
	public final WeakReference hostRef;
	public final AutocompleteHandler source;
	public final int currentPage;
	public final int pageSize;
	public final String currentQuery;
	public final String languageCode;
	public final String highlightKeywords;
	public final String selectedKey;
	public final boolean showErrors;
	public final boolean append;

	public ScheduledUpdate(Address[] aliases, Slot toggle, WeakReference hostRef, AutocompleteHandler source,
			int currentPage, int pageSize, String currentQuery, String languageCode, String highlightKeywords,
			String selectedKey, boolean showErrors, boolean append, Continuation continuation) {
		super(2, continuation);
		this.aliases = aliases;
		this.toggle = toggle;
		this.hostRef = hostRef;
		this.source = source;
		this.currentPage = currentPage;
		this.pageSize = pageSize;
		this.currentQuery = currentQuery;
		this.languageCode = languageCode;
		this.highlightKeywords = highlightKeywords;
		this.selectedKey = selectedKey;
		this.showErrors = showErrors;
		this.append = append;
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new ScheduledUpdate(this.aliases, this.toggle, this.hostRef, this.source, this.currentPage,
				this.pageSize, this.currentQuery, this.languageCode, this.highlightKeywords, this.selectedKey,
				this.showErrors, this.append, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Runs the body at once and returns Unit.
		ScheduledUpdate scheduledUpdate = (ScheduledUpdate) this.create((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		scheduledUpdate.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		// Runs before the host check, so a missing result always disables the toggle, even when
		// nothing is shown.
		if (this.aliases == null && this.toggle != null) {
			this.toggle.enabled = false;
		}
		ActivityHost activityHost = (ActivityHost) this.hostRef.get();
		if (activityHost != null) {
			if (!activityHost.isDestroyed()
					&& this.source.handlerId == AddressNormalizer.startCount) {
				// Resets the cooldown that CooldownUpdate and a retrying LocationUpdate push
				// forward.
				AddressNormalizer.spareCounter = 0;
				AddressNormalizer.lastTick = 0L;
				// Throws ClassCastException if the host is not a MainActivity.
				MainActivity mainActivity = (MainActivity) activityHost;
				// A null aliases array is passed on as it is.
				mainActivity.showSearchResults(this.currentPage, this.pageSize, this.currentQuery, this.languageCode,
						this.highlightKeywords, this.aliases, this.selectedKey, this.showErrors, this.append);
			}
		}

		return Unit.INSTANCE;
	}
}
