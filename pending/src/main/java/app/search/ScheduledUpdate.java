package app.search;

import activities.MainActivity;

import app.model.Alias;

import java.lang.ref.WeakReference;

/**
 * Coroutine step that delivers a finished search page to the main screen, but only while the
 * search that produced it is still current.
 */
public final class ScheduledUpdate extends v8.nul
		implements a9.new_ {
	public final Alias[] aliases;
	public final ToggleState toggle;
	public final WeakReference hostRef;
	public final LocaleSource source;
	public final int currentPage;
	public final int pageSize;
	public final String currentQuery;
	public final String languageCode;
	public final String highlightKeywords;
	public final String selectedKey;
	public final boolean showErrors;
	public final boolean append;

	public ScheduledUpdate(Alias[] aliases, ToggleState toggle, WeakReference hostRef, LocaleSource source,
			int currentPage, int pageSize, String currentQuery, String languageCode, String highlightKeywords,
			String selectedKey, boolean showErrors, boolean append, t8.new_ continuation) {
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

	/**
	 * Returns a fresh copy with the same captured values, bound to the given continuation.
	 */
	@Override
	public final t8.new_ create(Object scope, t8.new_ continuation) {
		return new ScheduledUpdate(this.aliases, this.toggle, this.hostRef, this.source, this.currentPage,
				this.pageSize, this.currentQuery, this.languageCode, this.highlightKeywords, this.selectedKey,
				this.showErrors, this.append, continuation);
	}

	/**
	 * Builds a bound copy, runs its body at once and always returns the unit value.
	 */
	@Override
	public final Object invoke(Object scope, Object continuation) {
		ScheduledUpdate scheduledUpdate = (ScheduledUpdate) this.create((r9.com8) scope, (t8.new_) continuation);
		p8.Byte unit = p8.Byte.a;
		scheduledUpdate.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		b9.Byte.u(result);
		// A null alias array with a toggle present turns the toggle off, even when the host is
		// gone.
		if (this.aliases == null && this.toggle != null) {
			this.toggle.enabled = false;
		}
		// The host is held weakly, so a collected or destroyed activity makes this a no-op.
		ActivityHost activityHost = (ActivityHost) this.hostRef.get();
		if (activityHost != null) {
			if (!activityHost.isDestroyed()
					&& this.source.status == SearchState.currentStatus) {
				// A delivered result clears the retry counter and its tick, unlike CooldownUpdate,
				// which raises them.
				SearchState.spareCounter = 0;
				SearchState.lastTick = 0L;
				MainActivity mainActivity = (MainActivity) activityHost;
				mainActivity.showSearchResults(this.currentPage, this.pageSize, this.currentQuery, this.languageCode,
						this.highlightKeywords, this.aliases, this.selectedKey, this.showErrors, this.append);
			}
		}

		return p8.Byte.a;
	}
}
