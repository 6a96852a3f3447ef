/*
 * Backs the phone registration and login screen. It keeps the UI state in a StateFlow and
 * reformats typed phone numbers against per-country masks. It also starts get-password, login and
 * retry-timer work in the view model scope. Nearly every piece of state is mirrored into the
 * SavedStateHandle under a string tag. Each is restored with a default in the constructor and
 * written back at once, so the handle holds a value for each tag. Request ids come from static
 * counters and are saved as well. The constructor ends by launching RegisterFlowSuspend over the
 * listener's flows, passing it this view model.
 */
package register;

import okhttp3.internal.Util;
import android.os.SystemClock;

import androidx.collection.ArrayMap;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ui4.StaticHelpers;

import app.search.ProgressListener;
import app.search.Tracker;
import app.search.LoginTask2;

import app.cache.TileCacheManager;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.jvm.TextFieldValueJvm;

public final class RegisterViewModel extends ViewModel implements ErrorClassifier, RegisterMarker {
	/**
	 * Process-wide request id counters shared by every instance. Each next*RequestId method bumps
	 * one and saves it, so ids keep rising across recreated view models in the same process.
	 */
	public static int updatePasswordMethodsCounter;
	public static int getPasswordCounter;
	public static int loginCounter;
	public static int deleteAccountCounter;
	public static int extraRequestCounter;
	/**
	 * Compiled on the first phone change and reused, with reset() pointing it at each new input.
	 * It removes zeros right after any leading non-digits, so "0012345" becomes "12345". An
	 * all-zero string such as "000" is left as it is, because the possessive zero run leaves no
	 * digit for the last group.
	 */
	public static Matcher leadingZeroMatcher;
	/**
	 * Countdown job started by scheduleRetryTimer.
	 */
	public kotlinx.coroutines.Job retryJob;
	/**
	 * Passed to LoginCollectScope when the tracker cannot send a get-password request at once.
	 */
	public long retryDelay;
	public final SavedStateHandle savedState;
	public final kotlinx.coroutines.flow.MutableSharedFlow phoneState;
	public final kotlinx.coroutines.flow.MutableSharedFlow passwordState;
	public final kotlinx.coroutines.flow.MutableSharedFlow loginState;
	public final kotlinx.coroutines.flow.MutableStateFlow uiState;
	public final RegisterRepository repository;
	public final RegisterListener dependencies;
	public final ProgressListener accountApi;
	/**
	 * Digits of the phone as last entered, without mask characters, saved under
	 * PHONE_FILTERED_TAG. onLoginClick parses them as the login number.
	 */
	public String filteredPhone;
	/**
	 * Digit-only country prefix chosen for the current input, saved under PHONE_PREFIX_TAG.
	 */
	public String phonePrefix;
	/**
	 * In-flight guards, each written through its setter to a STARTED_* tag. submitRegistration and
	 * onLoginClick check them before starting work.
	 */
	public boolean getPasswordStarted;
	public boolean updatePasswordMethodsStarted;
	public boolean loginStarted;
	public boolean autoLoginStarted;
	public boolean deletingAccountStarted;
	/**
	 * Set when login is clicked while auto-login runs; saved under CALL_LOGIN_AFTER_AUTO_FAIL_TAG.
	 */
	public boolean callLoginAfterAutoFail;
	/**
	 * Elapsed-realtime mark of the last retry timer start, held as a kotlin Duration value and
	 * saved as its formatted string.
	 */
	public long retryTimerDelay;
	public String phoneForPasswordMethodsRequest;
	public app.model.City defaultCountry;
	/**
	 * Maps a phone prefix to its input mask; onPhoneChanged treats null and empty the same, as no
	 * masks.
	 */
	public ArrayMap countryCodeMap;
	/**
	 * Country list used to find a calling code while the field holds no digits.
	 */
	public app.model.Country[] countries;
	public final kotlinx.coroutines.flow.SharedFlow phoneStateFlow;
	public final kotlinx.coroutines.flow.SharedFlow passwordStateFlow;
	public final kotlinx.coroutines.flow.SharedFlow loginStateFlow;
	public final kotlinx.coroutines.flow.StateFlow uiStateFlow;
	
	public RegisterViewModel(SavedStateHandle savedState, StateHolderAdapter dependencies, RegisterRepository repository, TileCacheManager accountApi) {
		super();
		this.savedState = savedState;
		this.dependencies = dependencies;
		this.repository = repository;
		this.accountApi = accountApi;
		String passwordMethodsPhone = "";
		filteredPhone = "";
		phonePrefix = "";
		phoneForPasswordMethodsRequest = "";
		retryTimerDelay = 0L;
		// A replay of 1 hands a late collector the latest value, and with SUSPEND an emitter waits
		// instead of dropping values when collectors lag.
		this.phoneState = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
		this.passwordState = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
		this.loginState = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
		this.phoneStateFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.phoneState);
		this.passwordStateFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.passwordState);
		this.loginStateFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.loginState);
		// Each restore reads the tag, falls back to a default and writes the value straight back.
		String phone = (String) savedState.get("PHONE_FILTERED_TAG");
		if (phone == null) {
			phone = "";
		}
		savedState.set("PHONE_FILTERED_TAG", phone);
		this.filteredPhone = phone;
		String prefix = (String) savedState.get("PHONE_PREFIX_TAG");
		if (prefix == null) {
			prefix = "";
		}
		savedState.set("PHONE_PREFIX_TAG", prefix);
		this.phonePrefix = prefix;
		java.lang.Boolean callLogin = (java.lang.Boolean) savedState.get("CALL_LOGIN_AFTER_AUTO_FAIL_TAG");
		boolean flag = false;
		if (callLogin != null) {
			flag = callLogin;
		}
		savedState.set("CALL_LOGIN_AFTER_AUTO_FAIL_TAG", flag);
		this.callLoginAfterAutoFail = flag;
		String requestPhone = (String) savedState.get("PHONE_FOR_PASSWORD_METHODS_REQUEST_TAG");
		if (requestPhone != null) {
			passwordMethodsPhone = requestPhone;
		}
		savedState.set("PHONE_FOR_PASSWORD_METHODS_REQUEST_TAG", passwordMethodsPhone);
		this.phoneForPasswordMethodsRequest = passwordMethodsPhone;
		// The retry start is saved as an ISO duration string, and null or empty means 0. A
		// malformed string fails construction with an IllegalArgumentException that quotes the
		// text.
		String timer = (String) savedState.get("START_JOB_RETRY_TIMER_TAG");
		long startTime;
		if (timer != null) {
			if (timer.length() <= 0) {
				timer = null;
			}
			if (timer != null) {
				try {
					startTime = app.market.ArrayUtils.parseIsoDuration(timer);
				} catch (IllegalArgumentException e) {
					throw new IllegalArgumentException(StaticHelpers.concat3("Invalid ISO duration string format: '", timer, "'."), e);
				}
			} else {
				startTime = 0L;
			}
		} else {
			startTime = 0L;
		}
		savedState.set("START_JOB_RETRY_TIMER_TAG", time.TimeUnitUtil.format(startTime));
		this.retryTimerDelay = startTime;
		// A saved id means an earlier instance ran, so its started flag is restored. Otherwise a
		// fresh id is allocated and the flag stays false.
		Integer updateId = (Integer) savedState.get("UPDATE_PASSWORD_METHODS_TAG");
		if (updateId != null) {
			java.lang.Boolean started = (java.lang.Boolean) savedState.get("STARTED_UPDATE_PASSWORD_METHODS_TAG");
			setUpdatePasswordMethodsStarted(started != null ? started.booleanValue() : false);
		} else {
			nextUpdatePasswordMethodsRequestId();
		}
		Integer passwordId = (Integer) savedState.get("GET_PASSWORD_TAG");
		if (passwordId != null) {
			java.lang.Boolean started = (java.lang.Boolean) savedState.get("STARTED_GET_PASSWORD_TAG");
			setGetPasswordStarted(started != null ? started.booleanValue() : false);
		} else {
			nextGetPasswordRequestId();
		}
		Integer loginId = (Integer) savedState.get("LOGIN_TAG");
		if (loginId != null) {
			java.lang.Boolean started = (java.lang.Boolean) savedState.get("STARTED_LOGIN_TAG");
			setLoginStarted(started != null ? started.booleanValue() : false);
			java.lang.Boolean autoStarted = (java.lang.Boolean) savedState.get("STARTED_AUTO_LOGIN_TAG");
			setAutoLoginStarted(autoStarted != null ? autoStarted.booleanValue() : false);
		} else {
			nextLoginRequestId();
		}
		// Deletion restores its flag directly instead of through a setter, but it saves the value
		// the same way.
		Integer deleteId = (Integer) savedState.get("DELETE_ACCOUNT_TAG");
		if (deleteId != null) {
			java.lang.Boolean deleting = (java.lang.Boolean) savedState.get("STARTED_DELETING_ACCOUNT_TAG");
			boolean started = false;
			if (deleting != null) {
				started = deleting;
			}
			savedState.set("STARTED_DELETING_ACCOUNT_TAG", started);
			this.deletingAccountStarted = started;
		} else {
			nextDeleteAccountRequestId();
		}
		// The default state opens the INPUT_PHONE page with "+" in the field and no password
		// methods.
		RegisterUiState r = (RegisterUiState) savedState.get("REGISTER_UI_STATE_TAG");
		if (r == null) {
			r = new RegisterUiState(
					false, "+",
					RegisterUiStates.emptyText(),
					-1, "", "_ _ _ _ _", 5,
					false, false, false, false, false, false,
					RegisterPage.INPUT_PHONE,
					new ui.ItemList(new PasswordMethod[0]),
					new SnackbarMessageID(0, new int[0], new String[0]),
					"", false, false, false, 0L, "", "", "", ""
			);
		}
		this.uiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(r);
		this.uiStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.uiState);
		// Restarts the countdown only if both the restored start mark and the state's retry time
		// are positive.
		this.scheduleRetryTimer(this.retryTimerDelay, r.retryTime);
		final kotlinx.coroutines.flow.SharedFlow collector = dependencies.controller;
		final kotlinx.coroutines.flow.Flow onClick = dependencies.onClick;
		final kotlinx.coroutines.flow.Flow onValueChange = dependencies.onValueChange;
		final kotlinx.coroutines.flow.Flow onFocus = dependencies.onFocus;
		final kotlinx.coroutines.flow.Flow onDismiss = dependencies.onDismiss;
		// Collects the listener's controller, click, value-change, focus and dismiss flows in the
		// view model scope under ErrorHandlingContext.
		app.market.ArrayUtils.launch(ViewModelKt.getViewModelScope(this), new ErrorHandlingContext(1), 0, new RegisterFlowSuspend(this, dependencies, collector, onClick, onValueChange, onFocus, onDismiss, null), 2);
	}
	
	/**
	 * Returns the next get-password id and saves it under GET_PASSWORD_TAG. The three methods
	 * below do the same for login, password-method and delete-account ids.
	 */
	public final int nextGetPasswordRequestId() {
		++getPasswordCounter;
		this.savedState.set("GET_PASSWORD_TAG", getPasswordCounter);
		return getPasswordCounter;
	}
	
	public final int nextLoginRequestId() {
		++loginCounter;
		this.savedState.set("LOGIN_TAG", loginCounter);
		return loginCounter;
	}
	
	public final int nextUpdatePasswordMethodsRequestId() {
		++updatePasswordMethodsCounter;
		this.savedState.set("UPDATE_PASSWORD_METHODS_TAG", updatePasswordMethodsCounter);
		return updatePasswordMethodsCounter;
	}
	
	public final int nextDeleteAccountRequestId() {
		++deleteAccountCounter;
		this.savedState.set("DELETE_ACCOUNT_TAG", deleteAccountCounter);
		return deleteAccountCounter;
	}
	
	/**
	 * Each setter writes the saved state before the field, so the two agree once it returns.
	 */
	public final void setUpdatePasswordMethodsStarted(boolean started) {
		this.savedState.set("STARTED_UPDATE_PASSWORD_METHODS_TAG", java.lang.Boolean.valueOf(started));
		this.updatePasswordMethodsStarted = started;
	}
	
	public final void setGetPasswordStarted(boolean started) {
		this.savedState.set("STARTED_GET_PASSWORD_TAG", java.lang.Boolean.valueOf(started));
		this.getPasswordStarted = started;
	}
	
	public final void setLoginStarted(boolean started) {
		this.savedState.set("STARTED_LOGIN_TAG", java.lang.Boolean.valueOf(started));
		this.loginStarted = started;
	}
	
	public final void setAutoLoginStarted(boolean started) {
		this.savedState.set("STARTED_AUTO_LOGIN_TAG", java.lang.Boolean.valueOf(started));
		this.autoLoginStarted = started;
	}
	
	/**
	 * Lock-free update that rereads the value and retries until compareAndSet succeeds. Because of
	 * the retries, onUpdate may run more than once and should only compute a new state. The saved
	 * copy is read after the loop, so it holds the newest value.
	 */
	public final void updateUiState(kotlin.jvm.functions.Function1 onUpdate) {
		kotlinx.coroutines.flow.MutableStateFlow msg;
		Object value;
		do {
			msg = this.uiState;
			value = msg.getValue();
		} while (!msg.compareAndSet(value, onUpdate.invoke(value)));
		this.savedState.set("REGISTER_UI_STATE_TAG", this.uiStateFlow.getValue());
	}
	
	/**
	 * Starts a get-password request unless one is already flagged as started. The name of the
	 * first selected password method is sent, or null if none is selected. If the tracker can send
	 * requests, ApiRequest2 runs at once; otherwise LoginCollectScope receives the retry delay,
	 * the phone and the method holder. DelayedStateReset is launched in both cases.
	 */
	public final void submitRegistration() {
		final RegisterUiState v = (RegisterUiState) this.uiStateFlow.getValue();
		if (!this.getPasswordStarted) {
			this.setGetPasswordStarted(true);
			kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(this);
			long delay = this.retryDelay;
			final kotlin.jvm.internal.Ref.ObjectRef restSps = new kotlin.jvm.internal.Ref.ObjectRef();
			java.util.Iterator iterator2 = app.market.ArrayUtils.iterate(v.passwordMethods.values);
			while (iterator2.hasNext()) {
				PasswordMethod item = (PasswordMethod) iterator2.next();
				if (item.selected) {
					restSps.element = item.name;
					break;
				}
			}
			this.updateUiState(StateTransform.startLoading);
			String phone = this.filteredPhone;
			String methodName = (String) restSps.element;
			int requestId = this.nextGetPasswordRequestId();
			StateHolderAdapter adapter = (StateHolderAdapter) this.dependencies;
			Tracker tracker = (Tracker) adapter.owner.invoke();
			if (tracker.canRequest()) {
				new app.search.ApiRequest2(tracker, phone, requestId, methodName).execute();
			} else {
				app.market.ArrayUtils.launch(scope, null, 0, new LoginCollectScope(delay, this, adapter, phone, restSps), 3);
			}
			app.market.ArrayUtils.launch(scope, null, 0, new DelayedStateReset(this), 3);
		}
	}
	
	/**
	 * Does nothing unless both durations are positive. The countdown job gets their combination,
	 * and the current elapsed realtime becomes the new saved start mark.
	 */
	public final void scheduleRetryTimer(long startTime, long retryTime) {
		if (time.TimeUnitUtil.isPositive(startTime) && time.TimeUnitUtil.isPositive(retryTime)) {
			final long rule = time.TimeUnitUtil.combine(startTime, retryTime);
			final kotlinx.coroutines.Job status = app.market.ArrayUtils.launch(ViewModelKt.getViewModelScope(this), null, 0, TickingCountdownJob.of(rule, this), 3);
			// elapsedRealtime counts from boot and keeps running in deep sleep, unlike wall-clock
			// time.
			long now = kotlin.time.DurationKt.toDuration(SystemClock.elapsedRealtime(), kotlin.time.DurationUnit.MILLISECONDS);
			String date = time.TimeUnitUtil.format(now);
			savedState.set("START_JOB_RETRY_TIMER_TAG", date);
			retryTimerDelay = now;
			retryJob = status;
		}
	}
	
	/**
	 * Normalises a typed phone number. It strips the text to digits and drops leading zeros, then
	 * picks a prefix and mask from countryCodeMap and caps the digit count. It lays the digits
	 * into the mask and fixes the cursor. Finally it saves digits and prefix and pushes the new
	 * text, hint and has-number flag into the UI state. Example: with mask "+0 000 000", typed "+1
	 * 2345" gives digits "12345", a limit of seven and text "+1 234 5".
	 */
	public final void onPhoneChanged(TextFieldValue newValue) {
		Matcher matcher = leadingZeroMatcher;
		String formatted = "";
		if (matcher == null) {
			matcher = Pattern.compile("(^\\D*+)0++(\\d++$)").matcher("");
			leadingZeroMatcher = matcher;
		}
		// A shared static buffer cleared before each use, so this method must not run on two
		// threads at once.
		final StringBuilder stringBuilder = TextBuffers.buffer;
		stringBuilder.setLength(0);
		// keep digits only and drop leading zeros
		String digits = newValue.getText();
		Matcher nonDigits = app.ui.AppUtils.getNonDigitMatcher(digits);
		if (nonDigits.find()) {
			digits = nonDigits.replaceAll("");
		}
		Matcher leadingZeros = matcher.reset(digits);
		if (leadingZeros.find()) {
			digits = leadingZeros.replaceAll("$1$2");
		}
		ArrayMap arrayMap = this.countryCodeMap;
		String mask;
		String prefix;
		if (arrayMap != null) {
			int size = arrayMap.size();
			// An empty map counts as no map, which means no mask and no prefix.
			if (size <= 0) {
				arrayMap = null;
			}
			if (arrayMap != null) {
				String callingCode;
				if (digits.length() == 0) {
					// without input, use the calling code of the selected or local country
					app.model.Country[] countries = this.countries;
					if (countries != null) {
						int count = countries.length;
						if (count > 0) {
							// The city picked in AppState wins over defaultCountry. Only when
							// neither exists does the locale choose the country, first by its ISO3
							// code, otherwise by its two-letter country.
							app.model.City selected = app.flow.AppState.selectedCity;
							if (selected == null) {
								selected = defaultCountry;
							}
							found: {
								if (selected != null) {
									int countryId = selected.countryId;
									for (int i = 0; i < count; i++) {
										app.model.Country country = countries[i];
										if (country != null && country.id == countryId) {
											callingCode = country.callingCode;
											break found;
										}
									}
								} else {
									Locale locale = app.flow.AppState.locale;
									if (locale != null) {
										String iso3Country = locale.getISO3Country();
										boolean hasIso3 = iso3Country != null && iso3Country.length() != 0;
										String countryCode;
										boolean hasCountryCode;
										if (!hasIso3) {
											countryCode = locale.getCountry();
											hasCountryCode = countryCode != null && countryCode.length() != 0;
										} else {
											countryCode = null;
											hasCountryCode = false;
										}
										if (hasIso3 || hasCountryCode) {
											for (int i = 0; i < count; i++) {
												app.model.Country country = countries[i];
												if (country != null && (hasIso3 && kotlin.jvm.internal.Intrinsics.areEqual(country.iso3Code, iso3Country)
														|| hasCountryCode && kotlin.jvm.internal.Intrinsics.areEqual(country.countryCode, countryCode))) {
													callingCode = country.callingCode;
													break found;
												}
											}
										}
									}
								}
								// Reached only when no country matched.
								callingCode = null;
							}
							// A list with exactly one country falls back to that country's calling
							// code, treating an empty code as none.
							if (callingCode == null && count == 1) {
								app.model.Country country = countries[0];
								if (country != null) {
									callingCode = country.callingCode;
									if (callingCode != null && callingCode.length() <= 0) {
										callingCode = null;
									}
								} else {
									callingCode = null;
								}
							}
						} else {
							callingCode = null;
						}
					} else {
						callingCode = null;
					}
					// With no calling code and a single map entry, that entry's key and mask are
					// used directly.
					if (callingCode == null && size == 1) {
						prefix = (String) arrayMap.keyAt(0);
						if (prefix != null && prefix.length() <= 0) {
							prefix = null;
						}
						mask = (String) arrayMap.valueAt(0);
						if (mask != null && mask.length() <= 0) {
							mask = null;
						}
					} else {
						mask = null;
						prefix = null;
					}
				} else {
					// The typed digits themselves are the code to search for.
					callingCode = digits;
					mask = null;
					prefix = null;
				}
				// match ever longer beginnings of the number against the known prefixes
				if ((prefix == null || mask == null) && callingCode != null) {
					int codeLength = callingCode.length();
					if (codeLength > 0 && 1 <= codeLength) {
						int matchLength = 1;
						// Each pass compares one more leading character. A hit with a non-empty
						// mask replaces the previous one, so a longer matching key wins. Once a
						// mask is known, the first pass without a hit ends the search; otherwise
						// the search stops at the code's full length.
						search: while (true) {
							final Iterator iterator3 = arrayMap.keySet().iterator();
							while (true) {
								if (!iterator3.hasNext()) {
									if (mask != null) {
										break search;
									}
									break;
								}
								String key = (String) iterator3.next();
								if (key == null) {
									continue;
								}
								if (!text2.StringUtils.regionMatches(0, 0, matchLength, key, callingCode, true)) {
									continue;
								}
								String keyMask = (String) arrayMap.get(key);
								if (keyMask != null && keyMask.length() != 0) {
									mask = keyMask;
									prefix = key;
									break;
								}
							}
							if (matchLength == codeLength) {
								break;
							}
							matchLength++;
						}
					}
				}
			} else {
				mask = null;
				prefix = null;
			}
		} else {
			mask = null;
			prefix = null;
		}
		// Holds the mask, or "+" when there is none, for the formatting below and for the state
		// updater.
		final kotlin.jvm.internal.Ref.ObjectRef noPlusStart = new kotlin.jvm.internal.Ref.ObjectRef();
		noPlusStart.element = mask;
		// digit limit when no mask is known
		int maxDigits = 17;
		boolean hasMask;
		int maskLength;
		// Without a mask, the lone "+" only opens the text and the digits follow it unformatted,
		// so "12345" becomes "+12345".
		if (mask == null) {
			noPlusStart.element = "+";
			hasMask = false;
			maskLength = 1;
		} else {
			maskLength = mask.length();
			if (maskLength > 0) {
				CharSequence maskText = (CharSequence) noPlusStart.element;
				maxDigits = 0;
				// Each letter or digit in the mask is one digit slot, so their count is the digit
				// limit.
				for (int i = 0; i < maskText.length(); i++) {
					if (Character.isLetterOrDigit(maskText.charAt(i))) {
						maxDigits++;
					}
				}
				hasMask = true;
			} else {
				noPlusStart.element = "+";
				hasMask = false;
				maskLength = 1;
			}
		}
		int prefixLength;
		if (prefix == null) {
			prefix = "";
			prefixLength = 0;
		} else {
			prefixLength = prefix.length();
			if (prefixLength <= 0) {
				prefix = "";
			} else {
				// The prefix is cut down to digits so it compares equal to the filtered phone.
				final Matcher matcher2 = app.ui.AppUtils.getNonDigitMatcher(prefix);
				if (matcher2.find()) {
					prefix = matcher2.replaceAll("");
				}
				prefixLength = prefix.length();
			}
		}
		// Prefix and digits are both cut to the limit; for example, 20 digits typed without a mask
		// keep their first 17.
		if (prefixLength > maxDigits) {
			prefix = prefix.substring(0, maxDigits);
			prefixLength = maxDigits;
		}
		int length = digits.length();
		if (length > maxDigits) {
			digits = digits.substring(0, maxDigits);
			length = maxDigits;
		}
		int formattedLength;
		if (length <= 0) {
			// keep the typed characters that match the start of the mask
			String rawText = newValue.getText();
			int rawLength = rawText.length();
			if (rawLength > 0) {
				int index = 0;
				while (true) {
					// A character survives only if it matches the mask at the same position. With
					// no mask, a lone "+" is kept and anything else is dropped.
					char ch = rawText.charAt(index);
					if (ch == ((String) noPlusStart.element).charAt(index)) {
						stringBuilder.append(ch);
					}
					if (++index >= rawLength || index >= maskLength) {
						formatted = stringBuilder.toString();
						formattedLength = formatted.length();
						break;
					}
				}
			} else {
				formattedLength = 0;
			}
			// An empty field with a known prefix is filled with the prefix laid into the mask, and
			// that prefix becomes the filtered digits.
			if (formattedLength <= 0 && prefixLength > 0) {
				stringBuilder.setLength(0);
				int digitIndex = 0;
				int maskIndex = 0;
				while (digitIndex < prefixLength) {
					char digit = prefix.charAt(digitIndex);
					while (true) {
						if (maskIndex < maskLength) {
							String maskText = (String) noPlusStart.element;
							char maskChar = maskText.charAt(maskIndex);
							maskIndex++;
							if (!Character.isLetterOrDigit(maskChar)) {
								stringBuilder.append(maskChar);
								continue;
							}
							stringBuilder.append(digit);
						} else {
							stringBuilder.append(digit);
						}
						digitIndex++;
						break;
					}
				}
				formatted = stringBuilder.toString();
				formattedLength = formatted.length();
				length = prefix.length();
				digits = prefix;
			}
		} else {
			// put the digits into the mask
			int digitIndex = 0;
			int maskIndex = 0;
			while (digitIndex < length) {
				char digit = digits.charAt(digitIndex);
				// Mask characters that are not letters or digits are copied up to the next slot.
				// Past the mask's end, digits are simply appended. Mask characters after the last
				// digit are not added.
				while (true) {
					if (maskIndex < maskLength) {
						String maskText = (String) noPlusStart.element;
						char maskChar = maskText.charAt(maskIndex);
						maskIndex++;
						if (!Character.isLetterOrDigit(maskChar)) {
							stringBuilder.append(maskChar);
							continue;
						}
						stringBuilder.append(digit);
					} else {
						stringBuilder.append(digit);
					}
					digitIndex++;
					break;
				}
			}
			formatted = stringBuilder.toString();
			formattedLength = formatted.length();
		}
		final SavedStateHandle handle = this.savedState;
		handle.set("PHONE_FILTERED_TAG", digits);
		this.filteredPhone = digits;
		// The selection is packed into a long, with the start in the high 32 bits and the end in
		// the low 32.
		long selection = TextFieldValueJvm.getSelection_d9O1mEE(newValue);
		int selectionEnd = (int) (selection & 0xffffffffL);
		// If the end no longer equals the new text length, a collapsed cursor jumps to the end. A
		// selected range keeps its start but now ends at the end.
		if (selectionEnd != formattedLength) {
			int selectionStart = (int) (selection >> 32);
			if (selectionStart == selectionEnd) {
				selection = TextRangeKt.TextRange(formattedLength, formattedLength);
			} else {
				selection = TextRangeKt.TextRange(selectionStart, formattedLength);
			}
		}
		handle.set("PHONE_PREFIX_TAG", prefix);
		this.phonePrefix = prefix;
		TextFieldValue updated = TextFieldValueJvm.copy_3r_uNRQ$default(newValue, formatted, selection, null, 4, null);
		int hintRes;
		// If only the prefix is present, the hint asks for a number. With a mask, too few digits
		// ask for the full number. Without a mask but with codes loaded, the number is marked
		// invalid. An empty field with no codes asks for a number, and -1 means no hint.
		if (kotlin.jvm.internal.Intrinsics.areEqual(digits, prefix)) {
			hintRes = app.resources2.StringResources.nd_EnterPhoneNumber;
		} else {
			hintRes = -1;
			if (hasMask) {
				if (length != maxDigits) {
					hintRes = app.resources2.StringResources.nd_EnterFullPhoneNumber;
				}
			} else {
				Map codeMap = this.countryCodeMap;
				if (codeMap != null && !codeMap.isEmpty()) {
					hintRes = app.resources2.StringResources.nd_EnterValidPhoneNumber;
				} else if (length <= 0) {
					hintRes = app.resources2.StringResources.nd_EnterPhoneNumber;
				}
			}
		}
		// True only when the digits go beyond the bare prefix.
		boolean hasNumber = length > 0 && !kotlin.jvm.internal.Intrinsics.areEqual(digits, prefix);
		updateUiState(new RegisterStateUpdater(noPlusStart, updated, hintRes, hasNumber));
	}
	
	/**
	 * Fills each '_' in the mask with the next character of text and leaves other characters and
	 * unfilled slots as they are; extra text is dropped. Example: "_ _ _ _ _" with "12" gives "1 2
	 * _ _ _".
	 */
	@Override
	public final String onPlaceholderChange(String mask, String text) {
		final StringBuilder placeholder = new StringBuilder(mask.length());
		int next = 0;
		for (int i = 0; i < mask.length(); i++) {
			final char slot = mask.charAt(i);
			placeholder.append(slot == '_' && next < text.length() ? text.charAt(next++) : slot);
		}
		return placeholder.toString();
	}

	/**
	 * During auto-login, a click only records that a normal login should follow and shows loading.
	 * Otherwise, if no login has started, an empty password marks an error. A non-empty password
	 * flags the login and parses the phone as a long, using 0 if it is not a number. It then takes
	 * a new id, runs LoginTask2 unless Tracker.loginDisabled, and schedules
	 * DelayedSuccessModeUpdate. Clicks after a login has started do nothing.
	 */
	public final void onLoginClick() {
		if (this.autoLoginStarted) {
			this.savedState.set("CALL_LOGIN_AFTER_AUTO_FAIL_TAG", java.lang.Boolean.TRUE);
			this.callLoginAfterAutoFail = true;
			this.updateUiState(StateTransform.beginLoading);
			app.market.ArrayUtils.launch(ViewModelKt.getViewModelScope(this), null, 0, new DelayedFocusModeUpdate(this), 3);
		} else if (!this.loginStarted) {
			final String anum2 = ((RegisterUiState) this.uiStateFlow.getValue()).password;
			if (anum2.length() == 0) {
				this.updateUiState(StateTransform.markPasswordError);
			} else {
				this.setLoginStarted(true);
				long y = Util.toLongOrDefault(this.filteredPhone, 0L);
				final int nextLoginRequestId = this.nextLoginRequestId();
				Tracker tracker = (Tracker) ((StateHolderAdapter) this.dependencies).owner.invoke();
				if (!Tracker.loginDisabled) {
					new LoginTask2(tracker, nextLoginRequestId, y, anum2, false).execute();
				}
				app.market.ArrayUtils.launch(ViewModelKt.getViewModelScope(this), null, 0, new DelayedSuccessModeUpdate(this), 3);
				this.updateUiState(StateTransform.showLoading);
			}
		}
	}
}
