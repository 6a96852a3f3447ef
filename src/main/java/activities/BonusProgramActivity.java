/*
 * Runs a screen in one of two modes, chosen by the intent's "id" extra (1 or 2). It shows the
 * bonus state held in AppState.bonusInfo and lets the user either type a code to activate or get a
 * code and share it. updateForm is the one renderer: it reads the info's flag bits, toggles the
 * panels of a BonusCodeForm, and closes the screen when the current mode has nothing to show. User
 * actions go through submitAction, which first gets an integrity payload and then sends a
 * BonusRequest. The payload comes directly, from a token, or later through showError,
 * showCheckError or refresh while pendingAction holds the action. Loads go through the throttled
 * loadBonusProgram, a shared Timer polls between onResumed/rescheduleTimer and cancelTimer, and
 * static fields share caches, request counters and a delayed cleanup task across instances.
 */
package activities;

import app.ui.BonusCodeForm;
import app.ui.BonusDialogListener;
import app.ui.BonusLifecycleCoroutine;
import app.ui.BonusViewTask;
import app.ui.CharacterFilterWatcher;
import app.ui.DelayedMainTask;
import app.ui.DialogActionHandler;
import app.ui.DialogCancelListener;
import ui.PackageGroup;
import app.ui.ParcelableReader;
import app.ui.ServiceCleanupTask;
import ui.ShareApps;
import app.ui.ShareTargetAdapter;
import app.ui.ShareTargetCollector;
import app.ui.DisabledItems;
import app.ui.UiActionRunnable;
import ui.ViewUtils;
import app.ui.AppUtils;

import app.model.BaseResponse;
import app.model.BonusInfo;
import app.model.KeyValue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import app.App;

import app.flow.AlertParams;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.flow.DrawableEntry;
import app.flow.DrawableItem;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;

import app.search.BonusProgramRequest;
import app.search.BonusRequest;
import app.search.CachedSafetyState;
import app.search.ChannelListener;
import app.search.PaymentUtils;
import app.search.TokenAwareClient;

import app.credential.ObjectUtils;

import app.ui2.MainHandlerHolder;
import app.ui2.TimerState;
import app.ui2.TypefaceUtils;

import kotlin.jvm.internal.Ref;

import common.DialogHelper;

import kotlinx.coroutines.GlobalScope;

import text2.StringUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered as the click listener for the form's buttons and as a ChannelListener. The base-class
 * hooks it overrides (onResumed, cancelTimer, showError, showCheckError, refresh and others) are
 * the paths that feed load and integrity results back into submitAction and updateForm.
 */
public final class BonusProgramActivity extends BaseActivity implements ChannelListener, View.OnClickListener {
    /**
     * Share targets gathered for mode 2 and shared by every instance. updateForm reuses them while
     * this instance has already asked for them or until shareTargetsExpiry, and the Gift click
     * needs them non-null.
     */
    public static DisabledItems[] shareTargets;
    /**
     * Deadline on the SystemClock.elapsedRealtime clock; after it, cached shareTargets are
     * gathered again unless this instance already requested them.
     */
    public static long shareTargetsExpiry;
    /**
     * True while the ServiceCleanupTask posted by onDestroy is waiting. onResumeFlow removes it
     * and clears the flag, and onDestroy posts no second copy while the flag is set.
     */
    public static boolean cleanupScheduled;
    /**
     * Earliest elapsedRealtime for a non-forced load, set 900 ms after each started load. Zero
     * means no limit, which onResumed restores.
     */
    public static long nextLoadTime;
    public static int shareTargetsRequestId;
    public static ServiceCleanupTask cleanupTask;
    /**
     * Incremented on every load attempt, including attempts where the client cannot request, and
     * handed to BonusProgramRequest as its id.
     */
    public static int loadRequestId;
    /**
     * Compiled removal patterns cached across instances and reset onto each new text, one per
     * input filter kind in updateForm.
     */
    public static Matcher textMatcher;
    public static Matcher codeMatcher;
    public static Matcher digitsMatcher;
    /**
     * Ids for new-code and activation requests, each incremented once per request that
     * submitAction sends.
     */
    public static int newCodeRequestId;
    public static int activateRequestId;
    /** The id of the latest bonus_program_share request; an older answer leaves the screen alone. */
    public static int pendingRequests;
    // Views are tagged with these exact instances and compared by identity.
    public static final Integer CONNECTION_ERROR = new Integer(StringResources.ConnectionError);
    public static final Integer UPDATE_SERVICES_MSG = new Integer(StringResources.SafetyNetUpdateServicesMsg);
    public static final Integer UPDATING_SERVICES_MSG = new Integer(StringResources.SafetyNetUpdatingServicesMsg);
    public static final Integer SAFETY_NET_ERROR_MSG = new Integer(StringResources.SafetyNetErrorMsgFmt);
    public static final Integer INCOMPATIBLE_MSG = new Integer(StringResources.BonusProgramIncompatibleMsg);
    public static final Integer GET_NEW_CODE_BTN = new Integer(StringResources.GetNewCodeBtn);
    public static final Integer NEW_CODE_BTN = new Integer(StringResources.NewCodeBtn);
    public static final Integer ALLOW_LOCATION_MSG = new Integer(StringResources.BonusProgramAllowLocationAccessMsg);
    public static final Integer ALLOW_BTN = new Integer(StringResources.Allow);
    public static final Integer NO_PROVIDERS_MSG = new Integer(StringResources.BonusProgramNoLocationProvidersMsg);
    public static final Integer ENABLE_PROVIDERS_MSG = new Integer(StringResources.BonusProgramEnableLocationProvidersMsg);
    public static final Integer LOCATION_ERROR_MSG = new Integer(StringResources.BonusProgramLocationListenError);
    public static final Integer REPEAT_BTN = new Integer(StringResources.Repeat);
    public static final Integer ENABLE_BTN = new Integer(StringResources.Enable);
    public static final Integer GETTING_LOCATION_MSG = new Integer(StringResources.GettingLocationMsg);
    public static final Integer REGISTRATION_BTN = new Integer(StringResources.Registration);
    public static final Integer REGISTER_MSG = new Integer(StringResources.BonusProgramRegisterMsg);
    /**
     * Set by onResumeFlow before a redraw; the activation branch of updateForm consumes it once to
     * focus the code field and show the keyboard.
     */
    public boolean focusInput;
    public BonusCodeForm form;
    /**
     * True while viewTask may still be queued; onPreLeave and each started load remove it from the
     * main handler and clear this flag.
     */
    public boolean viewTaskPending;
    /**
     * Posted by scheduleSendTask 2 s after a share starts; onResumeFlow removes it when the user
     * comes back.
     */
    public UiActionRunnable shareCheckTask;
    /**
     * Once a BonusProgramRequest has been sent, further non-forced loads from this instance are
     * refused.
     */
    public boolean loadStarted;
    /**
     * Guards against a second request of the same kind while one is in flight. The failure paths
     * of submitAction, showError and refresh clear it.
     */
    public boolean newCodeRequested;
    public boolean activateRequested;
    /**
     * elapsedRealtime until which the NewCode button is ignored. It is set 3 s ahead when a new
     * code appears and to 0 when no code shows.
     */
    public long newCodeLockedUntil;
    /**
     * Filter watchers created lazily by updateForm, one per allowed character set, and swapped on
     * the code field as the flags change.
     */
    public CharacterFilterWatcher digitsWatcher;
    public CharacterFilterWatcher codeWatcher;
    public CharacterFilterWatcher textWatcher;
    public BonusViewTask viewTask;
    /**
     * Whether this instance has started gathering share targets; when set, cached targets are used
     * even past shareTargetsExpiry.
     */
    public boolean shareTargetsRequested;
    public DelayedMainTask pollTask;
    /**
     * The action waiting on an integrity result: 1 for a new code, 2 for activation, 0 for none.
     * showError, showCheckError, refresh and onResumeFlow resubmit it.
     */
    public int pendingAction;
    /**
     * The action passed to startRegistration, kept across recreation. A RESULT_OK for request 100
     * turns 1 or 2 into resumeAction.
     */
    public int registerMode;
    /**
     * Action to submit on the next onResumeFlow after a registration returned RESULT_OK.
     */
    public int resumeAction;
    /**
     * 1 or 2 from the intent's id extra. It picks the title and which branch of updateForm may
     * show content.
     */
    public int mode;
    public boolean locationPrompted;

    @Override
    public final void onResumed() {
        super.onResumed();
        // Lifts the time throttle, so the first non-forced load after a resume is not refused for
        // timing.
        nextLoadTime = 0L;
        startPolling();
    }

    @Override
    public final void rescheduleTimer() {
        super.rescheduleTimer();
        startPolling();
    }

    @Override
    public final void cancelTimer() {
        super.cancelTimer();
        stopPolling();
    }

    @Override
    public final void onPreLeave() {
        // Removes the view task still queued on the shared main handler so it does not run after
        // leaving.
        if (this.viewTaskPending) {
            this.viewTaskPending = false;
            BonusViewTask bonusViewTask = this.viewTask;
            if (bonusViewTask != null) {
                Handler handler = MainHandlerHolder.handler;
                if (handler != null) {
                    handler.removeCallbacks(bonusViewTask);
                }
            }
        }
    }

    /**
     * Renders info into form for the current mode, touching only views whose visibility, text or
     * tag differ. The flag bits count only when 0x1 is set and 0x80 is clear; 0x100 or 0x4 then
     * ask for a code panel, 0x8 asks for an input panel, and 0x800 on top of 0x8 turns that panel
     * into a location prompt. For example, flags 0x109 give codeMode 1 and an input panel without
     * location.
     */
    public final void updateForm(BonusCodeForm form, BonusInfo info) {
        int flags = info.flags;
        String code = info.code;
        boolean codeShown = true;
        int visible = 0;
        int alwaysCode = (flags & 0x100) != 0 ? 1 : 0;
        int codeMode;
        int startable;
        boolean inputMode;
        boolean needsLocation;
        // (flags & 0x81) == 1 needs 0x1 set and 0x80 clear; flags 0x81 or 0x80 fall to the else
        // branch, which zeroes every switch.
        if ((flags & 0x81) == 1) {
            if (alwaysCode == 0 && (flags & 4) == 0) {
                codeMode = 0;
            } else {
                codeMode = 1;
            }
            if ((flags & 8) == 0) {
                startable = 1;
                inputMode = false;
                needsLocation = inputMode;
            } else if ((flags & 0x800) == 0) {
                inputMode = true;
                startable = 1;
                needsLocation = false;
            } else {
                // Once AppState.locationReady is true, neither the input panel nor the location
                // prompt is asked for.
                inputMode = !AppState.locationReady;
                startable = 1;
                needsLocation = inputMode;
            }
        } else {
            codeMode = 0;
            inputMode = false;
            needsLocation = false;
            startable = 0;
        }
        // Neither panel is wanted, so the intro and description show. The clear button (0 is
        // VISIBLE, 8 is GONE) appears only when the program bits passed the check above.
        if (codeMode == 0 && !inputMode) {
            AppUtils.setVisibilityIfChanged(0, form.introView);
            String description = info.description;
            TextView hintText = form.hintText;
            if (description != null && description.length() != 0) {
                AppUtils.setVisibilityIfChanged(0, hintText);
                if (!description.contentEquals(hintText.getText())) {
                    hintText.setText(description);
                }
            } else {
                AppUtils.setVisibilityIfChanged(8, hintText);
            }
            AppUtils.setVisibilityIfChanged(startable == 0 ? 8 : visible, form.clearButton);
            AppUtils.setVisibilityIfChanged(8, form.loadingView);
            AppUtils.setVisibilityIfChanged(8, form.inputPanel);
            AppUtils.setVisibilityIfChanged(8, form.codePanel);
            return;
        }
        // Mode 2 renders only the code panel and mode 1 only the input panel. Every other
        // combination falls through to the check at the end that closes the screen.
        int mode = this.mode;
        if (mode != 1) {
            if (mode == 2 && codeMode != 0) {
                DisabledItems[] targets = shareTargets;
                boolean requested = this.shareTargetsRequested;
                // Cached targets are used when this instance asked for them before or the cache is
                // still fresh; otherwise gathering starts and the code panel is not drawn on this
                // call.
                if (targets != null && (requested || SystemClock.elapsedRealtime() <= shareTargetsExpiry)) {
                    AppUtils.setVisibilityIfChanged(8, form.loadingView);
                    AppUtils.setVisibilityIfChanged(8, form.introView);
                    AppUtils.setVisibilityIfChanged(8, form.inputPanel);
                    AppUtils.setVisibilityIfChanged(0, form.codePanel);
                    String codeTitle = info.codeTitle;
                    int noTitle;
                    if (codeTitle != null && codeTitle.length() != 0) {
                        noTitle = 0;
                    } else {
                        noTitle = 1;
                    }
                    TextView codeLabel = form.codeLabel;
                    if (noTitle != 0) {
                        AppUtils.setVisibilityIfChanged(8, codeLabel);
                    } else {
                        AppUtils.setVisibilityIfChanged(0, codeLabel);
                        if (!StringUtils.contentEquals(codeTitle, codeLabel.getText())) {
                            codeLabel.setText(codeTitle);
                        }
                    }
                    boolean canRequest;
                    // Bit 0x200 is passed to showCode and showNoCode as their request switch, and
                    // it also picks the empty state below.
                    if ((flags & 0x200) != 0) {
                        canRequest = true;
                    } else {
                        canRequest = false;
                    }
                    TableLayout codeTable = form.codeTable;
                    Button submitButton = form.submitButton;
                    if (code != null && code.length() != 0) {
                        TextView codeText = form.codeText;
                        // The raw code is kept as the view's tag, so URL removal and the 3 s lock
                        // run only when the code changes.
                        if (!ObjectUtils.equalObjects(code, codeText.getTag())) {
                            // Matches of the shared URL matcher are removed before display; a code
                            // made only of such matches counts as no code.
                            Matcher matcher = DeviceConstants.getUrlMatcher();
                            matcher.reset(code);
                            String cleaned;
                            if (matcher.find()) {
                                cleaned = matcher.replaceAll("");
                            } else {
                                cleaned = code;
                            }
                            if (cleaned.length() == 0) {
                                if (canRequest) {
                                    form.showNoCode(submitButton, true);
                                } else if (noTitle != 0) {
                                    AppUtils.setVisibilityIfChanged(8, codeTable);
                                } else {
                                    form.showNoCode(submitButton, false);
                                }
                                newCodeLockedUntil = 0L;
                                codeShown = false;
                            } else {
                                form.showCode(codeText, submitButton, canRequest);
                                codeText.setText(cleaned);
                                // Example: a new code shown at elapsedRealtime 50000 locks the
                                // NewCode button until 53000, so onClick ignores a tap at 51000.
                                newCodeLockedUntil = SystemClock.elapsedRealtime() + 3000L;
                            }
                            codeText.setTag(code);
                        } else if (codeText.length() > 0) {
                            form.showCode(codeText, submitButton, canRequest);
                        } else {
                            if (canRequest) {
                                form.showNoCode(submitButton, true);
                            } else if (noTitle != 0) {
                                AppUtils.setVisibilityIfChanged(8, codeTable);
                            } else {
                                form.showNoCode(submitButton, false);
                            }
                            codeShown = false;
                        }
                    } else {
                        if (canRequest) {
                            form.showNoCode(submitButton, true);
                        } else if (noTitle != 0) {
                            AppUtils.setVisibilityIfChanged(8, codeTable);
                        } else {
                            form.showNoCode(submitButton, false);
                        }
                        newCodeLockedUntil = 0L;
                        codeShown = false;
                    }
                    String message = info.message;
                    TextView messageText = form.messageText;
                    if (message != null && message.length() != 0) {
                        AppUtils.setVisibilityIfChanged(0, messageText);
                        if (!message.contentEquals(messageText.getText())) {
                            messageText.setText(message);
                        }
                    } else {
                        AppUtils.setVisibilityIfChanged(8, messageText);
                    }
                    // The button is selected and reads GET_NEW_CODE_BTN while no code shows, and
                    // NEW_CODE_BTN once one does. The identity compare on the tag avoids resetting
                    // the same text.
                    submitButton.setSelected(!codeShown);
                    Integer label;
                    if (codeShown) {
                        label = NEW_CODE_BTN;
                    } else {
                        label = GET_NEW_CODE_BTN;
                    }
                    if (submitButton.getTag() != label) {
                        submitButton.setText(label.intValue());
                        submitButton.setTag(label);
                    }
                    AppUtils.setEnabledIfChanged(form.helpButton, codeShown);
                    return;
                }
                // 4 is INVISIBLE; any other visibility of the loading view means the status area
                // is reset before waiting.
                if (form.loadingView.getVisibility() != 4) {
                    form.resetStatus();
                }
                // Marks this instance as having asked, so targets present on later calls are used
                // regardless of shareTargetsExpiry.
                this.shareTargetsRequested = true;
                PackageGroup[] apps = ShareApps.groups;
                // When no shared list exists yet, a default of eight package groups is built and
                // stored in ShareApps.groups for later calls.
                if (apps == null) {
                    apps = new PackageGroup[]{new PackageGroup(new String[]{"com.whatsapp"}), new PackageGroup(new String[]{"com.viber.voip"}),
                            new PackageGroup(new String[]{"org.telegram.messenger", "org.thunderdog.challegram"}),
                            new PackageGroup(new String[]{"com.skype.raider", "com.skype.m2", "com.skype.insiders"}),
                            new PackageGroup(new String[]{"com.facebook.orca", "com.facebook.mlite"}),
                            new PackageGroup(new String[]{"com.vkontakte.android"}), new PackageGroup(new String[]{"ru.ok.android"}),
                            new PackageGroup(new String[]{"com.facebook.lite", "com.facebook.katana"})};
                    ShareApps.groups = apps;
                }
                // Gathering runs in GlobalScope through ShareTargetCollector, and this call
                // returns without drawing the code panel.
                app.market.ArrayUtils.launch(GlobalScope.INSTANCE, null, 0, new ShareTargetCollector(this, apps, null), 3);
                return;
            }
        } else if (inputMode) {
            AppUtils.setVisibilityIfChanged(0, form.inputPanel);
            AppUtils.setVisibilityIfChanged(8, form.codePanel);
            AppUtils.setVisibilityIfChanged(8, form.introView);
            View loadingView = form.loadingView;
            TextView amountText = form.amountText;
            TextView noteText = form.noteText;
            EditText codeInput = form.codeInput;
            Button confirmButton = form.confirmButton;
            // The location branch checks, in order: the permission (on Marshmallow or later),
            // whether any provider exists, whether one is enabled, and whether a fix is known.
            if (needsLocation) {
                AppUtils.setVisibilityIfChanged(8, codeInput);
                AppUtils.setVisibilityIfChanged(8, noteText);
                // A missing permission shows ALLOW_LOCATION_MSG with ALLOW_BTN, which onClick
                // turns into a permission request.
                if (DeviceConstants.isMarshmallowOrLater && !AppState.hasPermissions(this, App.locationPermissions)) {
                    AppUtils.setVisibilityIfChanged(8, loadingView);
                    Object tag = amountText.getTag();
                    Integer message = ALLOW_LOCATION_MSG;
                    if (tag != message) {
                        amountText.setText(message.intValue());
                        amountText.setTag(message);
                    }
                    AppUtils.setVisibilityIfChanged(0, amountText);
                    Object buttonTag = confirmButton.getTag();
                    Integer action = ALLOW_BTN;
                    if (buttonTag != action) {
                        confirmButton.setText(action.intValue());
                        confirmButton.setTag(action);
                    }
                    AppUtils.setVisibilityIfChanged(0, confirmButton);
                } else {
                    // No providers at all: locationState 3 shows NO_PROVIDERS_MSG with no button,
                    // and any other state offers REPEAT_BTN with LOCATION_ERROR_MSG.
                    boolean noProviders = AppState.locationProviders.isEmpty();
                    Integer action = REPEAT_BTN;
                    Integer message = LOCATION_ERROR_MSG;
                    if (noProviders) {
                        AppUtils.setVisibilityIfChanged(8, loadingView);
                        if (AppState.locationState == 3) {
                            AppUtils.setVisibilityIfChanged(8, confirmButton);
                            message = NO_PROVIDERS_MSG;
                        } else {
                            if (confirmButton.getTag() != action) {
                                confirmButton.setText(action.intValue());
                                confirmButton.setTag(action);
                            }
                            AppUtils.setVisibilityIfChanged(0, confirmButton);
                        }
                        if (message != amountText.getTag()) {
                            amountText.setText(message.intValue());
                            amountText.setTag(message);
                        }
                        AppUtils.setVisibilityIfChanged(0, amountText);
                    } else if (AppState.enabledProviders.isEmpty()) {
                        AppUtils.setVisibilityIfChanged(8, loadingView);
                        if (AppState.locationState == 3) {
                            message = ENABLE_PROVIDERS_MSG;
                            action = ENABLE_BTN;
                        }
                        if (message != amountText.getTag()) {
                            amountText.setText(message.intValue());
                            amountText.setTag(message);
                        }
                        AppUtils.setVisibilityIfChanged(0, amountText);
                        if (action != confirmButton.getTag()) {
                            confirmButton.setText(action.intValue());
                            confirmButton.setTag(action);
                        }
                        AppUtils.setVisibilityIfChanged(0, confirmButton);
                    } else {
                        // Providers are enabled. A known GPS location shows the spinner; with
                        // none, locationState 3 shows GETTING_LOCATION_MSG, and any other state
                        // falls back to the repeat prompt.
                        Location location = AppState.getLastGpsLocation(false);
                        TextView statusText = form.statusText;
                        if (location != null) {
                            AppUtils.setVisibilityIfChanged(0, loadingView);
                            // A null tag marks the PleaseWait text; any other tag means a
                            // different message has to be replaced.
                            if (statusText.getTag() != null) {
                                statusText.setText(StringResources.PleaseWait);
                                statusText.setTag(null);
                            }
                            AppUtils.setVisibilityIfChanged(8, amountText);
                            AppUtils.setVisibilityIfChanged(8, confirmButton);
                        } else if (AppState.locationState == 3) {
                            AppUtils.setVisibilityIfChanged(0, loadingView);
                            Object tag = statusText.getTag();
                            Integer waiting = GETTING_LOCATION_MSG;
                            if (tag != waiting) {
                                statusText.setText(waiting.intValue());
                                statusText.setTag(waiting);
                            }
                            AppUtils.setVisibilityIfChanged(8, amountText);
                            AppUtils.setVisibilityIfChanged(8, confirmButton);
                        } else {
                            AppUtils.setVisibilityIfChanged(8, loadingView);
                            if (amountText.getTag() != message) {
                                amountText.setText(message.intValue());
                                amountText.setTag(message);
                            }
                            AppUtils.setVisibilityIfChanged(0, amountText);
                            if (confirmButton.getTag() != action) {
                                confirmButton.setText(action.intValue());
                                confirmButton.setTag(action);
                            }
                            AppUtils.setVisibilityIfChanged(0, confirmButton);
                        }
                    }
                }
            } else if ((flags & 2) != 0 && AppState.pendingDeadline == 0L) {
                AppUtils.setVisibilityIfChanged(8, loadingView);
                Object tag = amountText.getTag();
                Integer message = REGISTER_MSG;
                if (tag != message) {
                    amountText.setText(message.intValue());
                    amountText.setTag(message);
                }
                AppUtils.setVisibilityIfChanged(0, amountText);
                Object buttonTag = confirmButton.getTag();
                Integer action = REGISTRATION_BTN;
                if (buttonTag != action) {
                    confirmButton.setText(action.intValue());
                    confirmButton.setTag(action);
                }
                AppUtils.setVisibilityIfChanged(0, confirmButton);
            } else {
                // Plain activation: a null button tag marks the Activate label, which onClick maps
                // to submitAction(2).
                AppUtils.setVisibilityIfChanged(8, loadingView);
                if (confirmButton.getTag() != null) {
                    confirmButton.setText(StringResources.Activate);
                    confirmButton.setTag(null);
                }
                AppUtils.setVisibilityIfChanged(0, codeInput);
                AppUtils.setVisibilityIfChanged(0, confirmButton);
                Object tag = codeInput.getTag();
                // Input rules are reapplied unless the field's tag is the Integer equal to flags &
                // 0x70. 0x40 wins over 0x20, which wins over 0x10, and none of them means digits
                // only.
                if (!(tag instanceof Integer) || !ObjectUtils.equalObjects(tag, flags & 0x70)) {
                    Editable text = codeInput.getText();
                    // 0x40 means free text: every filter watcher is detached and the filters are
                    // replaced with DeviceConstants.emptyFilters.
                    if ((flags & 0x40) != 0) {
                        CharacterFilterWatcher textWatcher = this.textWatcher;
                        if (textWatcher != null) {
                            codeInput.removeTextChangedListener(textWatcher);
                        }
                        CharacterFilterWatcher codeWatcher = this.codeWatcher;
                        if (codeWatcher != null) {
                            codeInput.removeTextChangedListener(codeWatcher);
                        }
                        CharacterFilterWatcher digitsWatcher = this.digitsWatcher;
                        if (digitsWatcher != null) {
                            codeInput.removeTextChangedListener(digitsWatcher);
                        }
                        codeInput.setRawInputType(65537);
                        codeInput.setFilters(DeviceConstants.emptyFilters);
                    } else if ((flags & 0x20) != 0) {
                        CharacterFilterWatcher codeWatcher = this.codeWatcher;
                        if (codeWatcher != null) {
                            codeInput.removeTextChangedListener(codeWatcher);
                        }
                        CharacterFilterWatcher digitsWatcher = this.digitsWatcher;
                        if (digitsWatcher != null) {
                            codeInput.removeTextChangedListener(digitsWatcher);
                        }
                        CharacterFilterWatcher textWatcher = this.textWatcher;
                        if (textWatcher == null) {
                            textWatcher = new CharacterFilterWatcher(codeInput,
                                    " 0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f");
                            this.textWatcher = textWatcher;
                        } else {
                            codeInput.removeTextChangedListener(textWatcher);
                        }
                        codeInput.addTextChangedListener(textWatcher);
                        codeInput.setRawInputType(1);
                        Matcher cached = textMatcher;
                        Matcher matcher;
                        // The static matcher is compiled on first use and reset onto the current
                        // text; text typed under the previous rule is then stripped of disallowed
                        // characters.
                        if (cached == null || (matcher = cached.reset(text)) == null) {
                            matcher = Pattern.compile("[^\\p{L}\\d ]++", 0).matcher(text);
                            textMatcher = matcher;
                        }
                        if (matcher.find()) {
                            codeInput.setText(matcher.replaceAll(""));
                        }
                    } else if ((flags & 0x10) != 0) {
                        CharacterFilterWatcher textWatcher = this.textWatcher;
                        if (textWatcher != null) {
                            codeInput.removeTextChangedListener(textWatcher);
                        }
                        CharacterFilterWatcher digitsWatcher = this.digitsWatcher;
                        if (digitsWatcher != null) {
                            codeInput.removeTextChangedListener(digitsWatcher);
                        }
                        CharacterFilterWatcher codeWatcher = this.codeWatcher;
                        if (codeWatcher == null) {
                            codeWatcher = new CharacterFilterWatcher(codeInput,
                                    " 2479acdefghkmnprtuvwxyzACDEFGHKMNPRTUVWXYZ\u0430\u0433\u0434\u0435\u0451\u0436\u0438\u0439\u043a\u043b\u043c\u043d\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0413\u0414\u0415\u0401\u0416\u0418\u0419\u041a\u041b\u041c\u041d\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f");
                            this.codeWatcher = codeWatcher;
                        } else {
                            codeInput.removeTextChangedListener(codeWatcher);
                        }
                        codeInput.addTextChangedListener(codeWatcher);
                        codeInput.setRawInputType(1);
                        Matcher cached = codeMatcher;
                        Matcher matcher;
                        if (cached == null || (matcher = cached.reset(text)) == null) {
                            matcher = Pattern.compile("[^2479acdefghkmnprtuvwxyzACDEFGHKMNPRTUVWXYZ\u0430\u0433\u0434\u0435\u0451\u0436\u0438\u0439\u043a\u043b\u043c\u043d\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0413\u0414\u0415\u0401\u0416\u0418\u0419\u041a\u041b\u041c\u041d\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f ]++",
                                    0).matcher(text);
                            codeMatcher = matcher;
                        }
                        if (matcher.find()) {
                            codeInput.setText(matcher.replaceAll(""));
                        }
                    } else {
                        CharacterFilterWatcher textWatcher = this.textWatcher;
                        if (textWatcher != null) {
                            codeInput.removeTextChangedListener(textWatcher);
                        }
                        CharacterFilterWatcher codeWatcher = this.codeWatcher;
                        if (codeWatcher != null) {
                            codeInput.removeTextChangedListener(codeWatcher);
                        }
                        CharacterFilterWatcher digitsWatcher = this.digitsWatcher;
                        if (digitsWatcher == null) {
                            digitsWatcher = new CharacterFilterWatcher(codeInput, " 0123456789");
                            this.digitsWatcher = digitsWatcher;
                        } else {
                            codeInput.removeTextChangedListener(digitsWatcher);
                        }
                        codeInput.addTextChangedListener(digitsWatcher);
                        codeInput.setRawInputType(3);
                        Matcher cached = digitsMatcher;
                        Matcher matcher;
                        if (cached == null || (matcher = cached.reset(text)) == null) {
                            matcher = Pattern.compile("[^\\d ]++", 0).matcher(text);
                            digitsMatcher = matcher;
                        }
                        if (matcher.find()) {
                            codeInput.setText(matcher.replaceAll(""));
                        }
                    }
                }
                // The prompt and note reuse amountText and noteText, the same views the location
                // and registration prompts write to, so each is set or hidden on every pass.
                String prompt = info.inputPrompt;
                if (prompt != null && prompt.length() != 0) {
                    AppUtils.setVisibilityIfChanged(0, amountText);
                    if (!prompt.contentEquals(amountText.getText())) {
                        amountText.setText(prompt);
                    }
                } else {
                    AppUtils.setVisibilityIfChanged(8, amountText);
                }
                String note = info.inputNote;
                if (note != null && note.length() != 0) {
                    AppUtils.setVisibilityIfChanged(0, noteText);
                    if (!note.contentEquals(noteText.getText())) {
                        noteText.setText(note);
                    }
                } else {
                    AppUtils.setVisibilityIfChanged(8, noteText);
                }
                // focusInput is cleared before focusing, so focus is requested once per resume; a
                // throw from requestFocus is logged and the keyboard is still requested.
                if (focusInput) {
                    focusInput = false;
                    try {
                        codeInput.requestFocus();
                    } catch (Throwable th) {
                        AppState.logException(th);
                    }
                    showSoftInput(codeInput);
                }
            }
            return;
        }
        // Stay open while a dialog flagged 0x1000 is still pending.
        ArrayList list = messages;
        for (int index = list.size() - 1; index >= 0; index--) {
            if ((((AlertParams) list.get(index)).flags & 0x1000) != 0) {
                return;
            }
        }
        // Nothing to render and no such dialog pending, so both ViewUtils pending timestamps are
        // zeroed and the screen closes.
        ViewUtils.pendingSince = 0L;
        ViewUtils.pendingUntil = 0L;
        finish();
    }

    /**
     * Sends action 1 (new code) or 2 (activate the typed code) once an integrity payload is
     * available. The payload is empty when AppState.errorCode is negative, otherwise the given
     * token or the cached result of PaymentUtils.checkIntegrity. When that result is not ready,
     * the action waits in pendingAction for a callback with a status and token. A null payload
     * means failure, which is shown on the status text.
     */
    public final void submitAction(int action, String message, int status, String token) {
        BonusCodeForm bonusCodeForm = this.form;
        // After onDestroy the form is null, so a late callback closes the screen instead of
        // drawing.
        if (bonusCodeForm == null) {
            finish();
            return;
        }
        int errorCode = AppState.errorCode;
        String inputCode;
        String payload;
        // A negative errorCode skips the integrity step: the payload is empty and status becomes
        // 0.
        if (errorCode < 0) {
            if (action == 2) {
                inputCode = bonusCodeForm.readInputCode();
                // An empty typed code ends activation here with no state change.
                if (inputCode.length() == 0) {
                    return;
                }
            } else {
                inputCode = null;
            }
            payload = "";
            status = 0;
        } else if (status == 0) {
            if (action == 2) {
                inputCode = bonusCodeForm.readInputCode();
                if (inputCode.length() == 0) {
                    return;
                }
            } else {
                inputCode = null;
            }
            if (token == null) {
                // No cached integrity result yet: the action waits in pendingAction and a later
                // callback resubmits it.
                CachedSafetyState cachedState = PaymentUtils.checkIntegrity(this);
                if (cachedState == null) {
                    this.pendingAction = action;
                    bonusCodeForm.resetStatus();
                    return;
                }
                status = cachedState.state;
                payload = cachedState.payload;
            } else {
                payload = token;
            }
        } else if (token == null || action != 2) {
            payload = token;
            inputCode = null;
        } else {
            inputCode = bonusCodeForm.readInputCode();
            if (inputCode.length() == 0) {
                return;
            }
            payload = token;
        }
        int done = 1;
        // Failure: the in-flight flag of the action is cleared, so a retry can send again.
        if (payload == null) {
            if (action != 1) {
                if (action == 2) {
                    this.activateRequested = false;
                }
            } else {
                this.newCodeRequested = false;
            }
            Integer errorMsg = SAFETY_NET_ERROR_MSG;
            Integer statusMsg;
            // -4 opens a Continue/Cancel dialog and shows UPDATE_SERVICES_MSG. -3 shows
            // UPDATING_SERVICES_MSG and keeps the action pending (done 0). Any other status shows
            // the given message, if any, and the error text.
            if (status != -4) {
                if (status != -3) {
                    if (message != null && message.length() != 0) {
                        dismissMessages();
                        AlertParams alertParams = new AlertParams();
                        alertParams.message = message;
                        alertParams.positiveText = getString(StringResources.OK);
                        alertParams.flags = 2048;
                        showDialog(alertParams);
                    }
                    statusMsg = errorMsg;
                } else {
                    statusMsg = UPDATING_SERVICES_MSG;
                    done = 0;
                }
            } else {
                dismissMessages();
                Resources resources = getResources();
                AlertParams alertParams = new AlertParams();
                alertParams.message = resources.getString(StringResources.SafetyNetUpdateServicesMsg);
                alertParams.positiveText = resources.getString(StringResources.Continue);
                alertParams.negativeText = resources.getString(StringResources.Cancel);
                alertParams.positiveListener = new BonusDialogListener(this, 0);
                alertParams.flags = 2080;
                showDialog(alertParams);
                statusMsg = UPDATE_SERVICES_MSG;
            }
            TextView textView = bonusCodeForm.statusText;
            if (textView.getTag() != statusMsg) {
                Resources resources = getResources();
                int resId = statusMsg;
                // The error string is a format that takes RebootAndTryAgain as its argument; the
                // other strings take none.
                textView.setText(statusMsg == errorMsg
                        ? resources.getString(resId, resources.getString(StringResources.RebootAndTryAgain))
                        : resources.getString(resId));
                textView.setTag(Integer.valueOf(resId));
            }
            // On a final failure the action is dropped and the form is redrawn from the current
            // info.
            if (done != 0) {
                this.pendingAction = 0;
                BonusInfo bonusInfo = AppState.bonusInfo;
                if (bonusInfo != null) {
                    updateForm(bonusCodeForm, bonusInfo);
                }
                return;
            }
            // After -3 the action stays pending, and onResumeFlow submits it again.
            this.pendingAction = action;
        } else {
            this.pendingAction = 0;
            // Success path: the new-code request carries the currently shown code, the payload and
            // a GPS location, with its id from ++newCodeRequestId.
            if (action == 1) {
                if (!this.newCodeRequested) {
                    this.newCodeRequested = true;
                    TokenAwareClient tokenAwareClient = new TokenAwareClient(this);
                    int requestId = ++newCodeRequestId;
                    BonusInfo bonusInfo2 = AppState.bonusInfo;
                    String currentCode = bonusInfo2 != null ? bonusInfo2.code : null;
                    new BonusRequest(tokenAwareClient, requestId, currentCode, payload, AppState.getLastGpsLocation(true), 1).execute();
                }
            } else if (action == 2 && inputCode != null && !this.activateRequested) {
                this.activateRequested = true;
                hideSoftInput(bonusCodeForm.codeInput);
                TokenAwareClient tokenAwareClient2 = new TokenAwareClient(this);
                int requestId = ++activateRequestId;
                new BonusRequest(tokenAwareClient2, requestId, inputCode, payload, AppState.getLastGpsLocation(true), 0).execute();
            }
        }
        // Every path that reaches here resets the status area, including when a duplicate request
        // was skipped.
        bonusCodeForm.resetStatus();
    }

    /** updateForm, under the name that the bonus requests call it by. */
    public final void updateViews(BonusCodeForm form, BonusInfo info) {
        updateForm(form, info);
    }

    /** The bonus requests' reload after an answer: reload. */
    public final void refreshLocation(boolean force) {
        reload(force);
    }

    /** Gifting without a code yet: the program is started for one (requestNewCode). */
    public final void startAction() {
        requestNewCode();
    }

    public final void showAlertDialog(AlertParams params) {
        showAlert(params);
    }

    /**
     * Passes false to getLastGpsLocation, where the request paths in submitAction pass true.
     */
    public final void reload(boolean force) {
        loadBonusProgram(force, AppState.getLastGpsLocation(false));
    }

    /** A location from the bonus flow (LocationCollector): a load with it. */
    public final void requestLocationUpdate(boolean force, Location location) {
        loadBonusProgram(force, location);
    }

    /**
     * Starts one BonusProgramRequest. Without force it runs only before this instance's first
     * started load and not before nextLoadTime. Example: a load at elapsedRealtime 10000 sets
     * nextLoadTime to 10900, so a fresh instance's non-forced call at 10500 returns. When the
     * client cannot request, loadStarted stays false, so a later call can try again.
     */
    public final void loadBonusProgram(boolean force, Location location) {
        if (!this.loadStarted || force) {
            long elapsedTime = SystemClock.elapsedRealtime();
            if (!force) {
                long next = nextLoadTime;
                if (next != 0L && elapsedTime < next) {
                    return;
                }
            }
            TokenAwareClient tokenAwareClient = new TokenAwareClient(this);
            int requestId = ++loadRequestId;
            if (tokenAwareClient.canRequest()) {
                new BonusProgramRequest(tokenAwareClient, requestId, location).execute();
                // A started load cancels the queued view task.
                if (this.viewTaskPending) {
                    this.viewTaskPending = false;
                    BonusViewTask bonusViewTask = this.viewTask;
                    if (bonusViewTask != null) {
                        Handler handler = MainHandlerHolder.handler;
                        if (handler != null) {
                            handler.removeCallbacks(bonusViewTask);
                        }
                    }
                }
                nextLoadTime = SystemClock.elapsedRealtime() + 900;
                this.loadStarted = true;
            }
        }
    }

    /**
     * Shares str4 as plain text: directly to package str2 when one is given, otherwise through a
     * chooser titled str3. If the chooser cannot be built, the plain intent is started. After a
     * successful start, str and str2 go to scheduleSendTask; a failure is logged, shows
     * ErrorTryAgain and hides the loading state.
     */
    public final void shareText(String str, String str2, String str3, String str4) {
        StringBuilder sb = AppUtils.builder;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", str4);
        if (str2 != null && str2.length() != 0) {
            intent.setPackage(str2);
        } else {
            try {
                intent = Intent.createChooser(intent, str3);
            } catch (Throwable th) {
                AppState.logException(th);
            }
        }
        intent.setFlags(270565376);
        try {
            startActivity(intent);
            scheduleSendTask(str, str2);
        } catch (Throwable th2) {
            AppState.logException(th2);
            showStringRes(StringResources.ErrorTryAgain);
            hideLoading();
        }
    }

    /**
     * With no info loaded it forces a reload. With bit 0x2 and no pending deadline it hands off to
     * showLocationPrompt(1, true); otherwise it submits action 1 directly.
     */
    public final void requestNewCode() {
        BonusInfo bonusInfo = AppState.bonusInfo;
        if (bonusInfo == null) {
            reload(true);
            BonusCodeForm bonusCodeForm = this.form;
            if (bonusCodeForm != null) {
                bonusCodeForm.resetStatus();
                return;
            }
            return;
        }
        if ((bonusInfo.flags & 2) == 0 || AppState.pendingDeadline != 0) {
            submitAction(1, null, 0, null);
        } else {
            showLocationPrompt(1, true);
        }
    }

    @Override
    public final void onResumeFlow() {
        super.onResumeFlow();
        if (!isFinishing()) {
            if (cleanupScheduled) {
                cleanupScheduled = false;
                ServiceCleanupTask serviceCleanupTask = cleanupTask;
                if (serviceCleanupTask != null) {
                    Handler handler = MainHandlerHolder.handler;
                    if (handler != null) {
                        handler.removeCallbacks(serviceCleanupTask);
                    }
                }
            }
            int i = this.pendingAction;
            if (i > 0) {
                this.resumeAction = 0;
                submitAction(i, null, 0, null);
            } else if (this.resumeAction > 0) {
                int resume = this.resumeAction;
                this.resumeAction = 0;
                submitAction(resume, null, 0, null);
            } else if (i == 0 && !this.newCodeRequested && !this.activateRequested) {
                BonusInfo bonusInfo = AppState.bonusInfo;
                if (bonusInfo != null) {
                    BonusCodeForm bonusCodeForm = this.form;
                    if (bonusCodeForm != null) {
                        this.focusInput = true;
                        updateForm(bonusCodeForm, bonusInfo);
                    }
                }
            }
            UiActionRunnable uiActionRunnable = this.shareCheckTask;
            if (uiActionRunnable != null) {
                Handler handler2 = MainHandlerHolder.handler;
                if (handler2 != null) {
                    handler2.removeCallbacks(uiActionRunnable);
                }
                this.shareCheckTask = null;
            }
            this.registerMode = 0;
        }
    }

    /**
     * Replaces any earlier check task and posts the new one 2 s later on the shared main-thread
     * handler. It creates that handler under MainHandlerHolder.lock when it is missing or bound to
     * another looper; the second check inside the lock keeps two threads from each installing one.
     */
    public final void scheduleSendTask(String str, String str2) {
        UiActionRunnable previous = this.shareCheckTask;
        if (previous != null) {
            Handler handler = MainHandlerHolder.handler;
            if (handler != null) {
                handler.removeCallbacks(previous);
            }
        }
        UiActionRunnable task = this.shareCheckTask = new UiActionRunnable(this, str, str2, 0);
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = MainHandlerHolder.handler;
        if (handler != null && handler.getLooper() == mainLooper) {
            handler.postDelayed(task, 2000L);
            return;
        }
        synchronized (MainHandlerHolder.lock) {
            Handler current = MainHandlerHolder.handler;
            if (current != null && current.getLooper() == mainLooper) {
                handler = current;
            } else {
                handler = new Handler(mainLooper);
                MainHandlerHolder.handler = handler;
            }
        }
        handler.postDelayed(task, 2000L);
    }

    /**
     * Keeps at most one poll task: it stops first and schedules only while AppState.pollIntervalMs
     * is positive. The shared daemon Timer is created on first use, checked again inside
     * TimerState.lock. The task runs after 1 ms and then every 60000 ms, whatever the value of
     * pollIntervalMs.
     */
    public final void startPolling() {
        stopPolling();
        if (AppState.pollIntervalMs > 0L) {
            DelayedMainTask delayedMainTask = this.pollTask = new DelayedMainTask(this);
            Timer timer = TimerState.timer;
            if (timer == null) {
                synchronized (TimerState.lock) {
                    timer = TimerState.timer;
                    if (timer == null) {
                        timer = new Timer(true);
                        TimerState.timer = timer;
                    }
                }
            }
            timer.schedule(delayedMainTask, 1L, 60000L);
        }
    }

    @Override
    public final void showError(int i, String str, BaseResponse baseResponse) {
        int i2 = this.pendingAction;
        if (i2 > 0) {
            if (str == null && i == 0) {
                if (AppState.bonusInfo == null) {
                    this.pendingAction = 0;
                    if (i2 == 1) {
                        this.newCodeRequested = false;
                    } else if (i2 == 2) {
                        this.activateRequested = false;
                    }
                    BonusCodeForm bonusCodeForm = this.form;
                    if (bonusCodeForm != null) {
                        bonusCodeForm.resetStatus();
                    }
                    reload(true);
                    return;
                }
                i = -1;
            }
            submitAction(i2, baseResponse != null ? baseResponse.message : null, i, str);
        }
    }

    /**
     * Cancelling leaves the task in the Timer's queue; purge removes cancelled tasks from it.
     */
    public final void stopPolling() {
        TimerTask timerTask = this.pollTask;
        if (timerTask != null) {
            this.pollTask = null;
            timerTask.cancel();
            Timer timer = TimerState.timer;
            if (timer != null) {
                timer.purge();
            }
        }
    }

    @Override
    public final void refresh() {
        int i = this.pendingAction;
        if (i > 0) {
            if (i == 1) {
                this.newCodeRequested = false;
            } else if (i == 2) {
                this.activateRequested = false;
            }
            submitAction(i, null, -1, null);
        }
    }

    @Override
    public final void onOrdersUpdated(int i) {
        super.onOrdersUpdated(i);
        BonusInfo bonusInfo = AppState.bonusInfo;
        if (bonusInfo == null) {
            reload(false);
            return;
        }
        int i2 = bonusInfo.flags;
        if ((i2 & 1) == 0) {
            BonusCodeForm bonusCodeForm = this.form;
            if (bonusCodeForm != null) {
                updateForm(bonusCodeForm, bonusInfo);
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (i != 100) {
            super.onActivityResult(i, i2, intent);
        } else if (i2 == Activity.RESULT_OK) {
            int i3 = this.registerMode;
            if (i3 == 1 || i3 == 2) {
                this.resumeAction = i3;
            }
            this.registerMode = 0;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == ViewIds.LoadingRetry) {
            reload(true);
            BonusCodeForm bonusCodeForm = this.form;
            if (bonusCodeForm != null) {
                bonusCodeForm.resetStatus();
            }
        } else if (id == ViewIds.NewCode) {
            // Taps inside the 3 s lock that follows a newly shown code are ignored.
            long j = this.newCodeLockedUntil;
            if (j == 0 || SystemClock.elapsedRealtime() >= j) {
                requestNewCode();
            }
        } else if (id == ViewIds.StartButton) {
            requestNewCode();
        } else if (id == ViewIds.InputAction) {
            BonusInfo bonusInfo = AppState.bonusInfo;
            if (bonusInfo == null) {
                reload(true);
                BonusCodeForm bonusCodeForm = this.form;
                if (bonusCodeForm != null) {
                    bonusCodeForm.resetStatus();
                }
            } else {
                Object tag = view.getTag();
                if (tag == null) {
                    submitAction(2, null, 0, null);
                } else if (ObjectUtils.equalObjects(tag, REGISTRATION_BTN)) {
                    startRegistration(2);
                } else if (ObjectUtils.equalObjects(tag, ALLOW_BTN)) {
                    // On Marshmallow or later, when the rationale applies to both location
                    // permissions they are requested with a rationale. Otherwise, or on an error,
                    // showPermissionDialog runs. Earlier versions do nothing here.
                    if (DeviceConstants.isMarshmallowOrLater) {
                        try {
                            if (shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")
                                    && shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                                requestPermissionsWithRationale(App.locationPermissions, 4, false);
                                return;
                            }
                        } catch (Throwable th) {
                            AppState.logException(th);
                        }
                        showPermissionDialog(App.locationPermissions, 4, true, true);
                    }
                } else if (ObjectUtils.equalObjects(tag, ENABLE_BTN)) {
                    startActivitySafely((Intent) ViewUtils.locationSettingsIntent.getValue());
                } else if (ObjectUtils.equalObjects(tag, REPEAT_BTN)) {
                    // Asks AppState for location again, then redraws so the location branch picks
                    // the new state.
                    AppState.requestLocation(this, true);
                    BonusCodeForm bonusCodeForm2 = this.form;
                    if (bonusCodeForm2 != null) {
                        updateForm(bonusCodeForm2, bonusInfo);
                    }
                }
            }
        } else if (id == ViewIds.Gift) {
            // Sharing needs share text, cached targets and a code that stays non-empty after URL
            // matches are removed; every other case ends in ErrorTryAgainLater.
            BonusInfo bonusInfo2 = AppState.bonusInfo;
            if (bonusInfo2 != null) {
                String text = bonusInfo2.shareText;
                if (text != null && text.length() != 0) {
                    DisabledItems[] targets = shareTargets;
                    if (targets != null) {
                        // The Ref is a mutable box handed to the dialog listener, which reads
                        // the cleaned code from it.
                        Ref.ObjectRef cardsHolder = new Ref.ObjectRef();
                        CharSequence code = bonusInfo2.code;
                        cardsHolder.element = code;
                        if (code != null && code.length() != 0) {
                            CharSequence value = (CharSequence) cardsHolder.element;
                            // Same URL removal as in updateForm, so the shared code equals the
                            // displayed one.
                            Matcher urlMatcher = DeviceConstants.getUrlMatcher();
                            urlMatcher.reset(value);
                            CharSequence cleaned;
                            if (urlMatcher.find()) {
                                cleaned = urlMatcher.replaceAll("");
                            } else if (value instanceof String) {
                                cleaned = (String) value;
                            } else {
                                cleaned = value.toString();
                            }
                            cardsHolder.element = cleaned;
                            if (cleaned.length() > 0) {
                                int length = targets.length;
                                // With no target groups at all, the code goes straight to the
                                // chooser.
                                if (length > 0) {
                                    dismissCurrentDialog();
                                    try {
                                        XAlertDialog.Builder builder = createBuilder();
                                        XAlertController.AlertParams alertParams = builder.b;
                                        ArrayList list = new ArrayList<>();
                                        // Flattens the groups into one entry per icon, using the
                                        // same index into labels and packages.
                                        for (int i = 0; i < length; i++) {
                                            DisabledItems group = targets[i];
                                            Drawable[] icons = group.icons;
                                            String[] labels = group.labels;
                                            String[] packages = group.packages;
                                            int count = icons.length;
                                            for (int j = 0; j < count; j++) {
                                                list.add(new DrawableEntry(icons[j], labels[j], packages[j]));
                                            }
                                        }
                                        int size = list.size();
                                        String string = getString(StringResources.GiftPromoCode);
                                        if (size > 0) {
                                            // An entry from moreShareItem is appended after the
                                            // collected ones. When none were collected, the
                                            // chooser is used instead of a dialog.
                                            list.add((DrawableItem) moreShareItem.getValue());
                                            DrawableEntry[] drawableEntryArr = (DrawableEntry[]) list.toArray(new DrawableEntry[0]);
                                            builder.b(new ShareTargetAdapter(alertParams.a, drawableEntryArr, string, 0),
                                                    new DialogActionHandler(this, drawableEntryArr, cardsHolder, string, text, 1));
                                            builder.g(StringResources.Cancel, new BonusDialogListener(this, 1));
                                            alertParams.m = new DialogCancelListener(this, 1);
                                            alertParams.l = true;
                                            XAlertDialog dialog = builder.p();
                                            this.currentDialog = dialog;
                                            DialogHelper.setupDialog(dialog);
                                            DialogHelper.applyStyle(dialog);
                                            DialogHelper.applyButtons(dialog);
                                            return;
                                        }
                                        shareText((String) cardsHolder.element, null, string, text);
                                        return;
                                    } catch (Throwable th2) {
                                        AppState.logException(th2);
                                        hideLoading();
                                        showStringRes(StringResources.ErrorTryAgain);
                                    }
                                } else {
                                    shareText((String) cardsHolder.element, null, getString(StringResources.GiftPromoCode), text);
                                }
                                return;
                            }
                        }
                    }
                }
            }
            showStringRes(StringResources.ErrorTryAgainLater);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int intExtra = getIntent().getIntExtra("id", 0);
        if (intExtra > 0 && intExtra <= 2) {
            applyWindowFlags();
            this.mode = intExtra;
            setContentView(LayoutIds.bonus_program);
            app.market.ArrayUtils.launch(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new BonusLifecycleCoroutine(this, null), 3);
            return;
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.form = null;
        if (!cleanupScheduled) {
            ServiceCleanupTask serviceCleanupTask = cleanupTask;
            if (serviceCleanupTask == null) {
                serviceCleanupTask = new ServiceCleanupTask(0);
                cleanupTask = serviceCleanupTask;
            }
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = MainHandlerHolder.handler;
            if (handler == null || handler.getLooper() != mainLooper) {
                handler = null;
            }
            if (handler == null) {
                synchronized (MainHandlerHolder.lock) {
                    Handler handler2 = MainHandlerHolder.handler;
                    if (handler2 == null || handler2.getLooper() != mainLooper) {
                        handler2 = null;
                    }
                    if (handler2 == null) {
                        handler2 = new Handler(mainLooper);
                        MainHandlerHolder.handler = handler2;
                    }
                    handler = handler2;
                }
            }
            handler.postDelayed(serviceCleanupTask, 10000L);
            cleanupScheduled = true;
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        if (isFinishing()) {
            return;
        }
        setTitleRes(this.mode == 1 ? StringResources.GetBonuses : StringResources.GiftBonuses);
        BonusCodeForm bonusCodeForm = new BonusCodeForm(this, (ViewGroup) findViewById(ViewIds.Container));
        Button button3 = bonusCodeForm.retryButton;
        Button button4 = bonusCodeForm.submitButton;
        TextView textView2 = bonusCodeForm.codeText;
        EditText editText = bonusCodeForm.codeInput;
        Button button5 = bonusCodeForm.confirmButton;
        button5.setOnClickListener(this);
        Button button6 = bonusCodeForm.clearButton;
        Button button7 = bonusCodeForm.helpButton;
        button6.setOnClickListener(this);
        TypefaceUtils.setRegularAll(bonusCodeForm.statusText, bonusCodeForm.hintText, bonusCodeForm.titleText, bonusCodeForm.subtitleText, bonusCodeForm.messageText, bonusCodeForm.amountText, editText, bonusCodeForm.noteText);
        TypefaceUtils.setMediumAll(button3, button6, button4, button5, button7);
        TypefaceUtils.setBoldAll(bonusCodeForm.codeLabel, textView2);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button7.setOnClickListener(this);
        this.form = bonusCodeForm;
        if (AppState.bonusInfo == null && bundle != null) {
            int sdk = Build.VERSION.SDK_INT;
            Parcelable parcelable;
            // From SDK 34 the reads go through ParcelableReader. Before that, getParcelable is
            // checked with instanceof, so a value of the wrong type yields null.
            if (sdk >= 34) {
                parcelable = (Parcelable) ParcelableReader.getBonusProgram(bundle);
            } else {
                Parcelable stored = bundle.getParcelable("bonus_program");
                parcelable = stored instanceof BonusInfo ? stored : null;
            }
            BonusInfo bonusInfo = (BonusInfo) parcelable;
            if (parcelable != null) {
                AppState.bonusInfo = bonusInfo;
                Parcelable oldCode;
                if (sdk >= 34) {
                    oldCode = (Parcelable) ParcelableReader.getOldCode(bundle);
                } else {
                    Parcelable stored = bundle.getParcelable("old_code");
                    oldCode = stored instanceof KeyValue ? stored : null;
                }
                KeyValue keyValue = (KeyValue) oldCode;
                if (keyValue != null) {
                    AppState.bonusKeyValue = keyValue;
                }
            }
        }
        if (bundle != null) {
            this.registerMode = bundle.getInt("register_mode", 0);
            String str = bundle.getString("code", null);
            if (str != null && str.length() != 0) {
                editText.setText(str);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        BonusInfo bonusInfo = AppState.bonusInfo;
        BonusCodeForm bonusCodeForm = this.form;
        if (this.mode == 1 && bonusInfo != null && (bonusInfo.flags & 0x808) == 2056 && bonusCodeForm != null) {
            updateForm(bonusCodeForm, bonusInfo);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        BonusInfo bonusInfo = AppState.bonusInfo;
        if (bonusInfo != null) {
            bundle.putParcelable("bonus_program", bonusInfo);
            KeyValue keyValue = AppState.bonusKeyValue;
            if (keyValue != null) {
                bundle.putParcelable("old_code", keyValue);
            }
        }
        BonusCodeForm bonusCodeForm = this.form;
        if (bonusCodeForm != null) {
            Editable text = bonusCodeForm.codeInput.getText();
            if (text.length() > 0) {
                bundle.putString("code", text.toString());
            }
        }
        int i = this.registerMode;
        if (i > 0) {
            bundle.putInt("register_mode", i);
        }
    }

    @Override
    public final void showCheckError(int i, String str) {
        int i2 = this.pendingAction;
        if (i2 > 0) {
            BonusCodeForm bonusCodeForm = this.form;
            if (bonusCodeForm != null) {
                AppUtils.setVisibilityIfChanged(8, bonusCodeForm.resultView);
                AppUtils.setVisibilityIfChanged(i >= 0 ? 0 : 8, bonusCodeForm.retryButton);
                TextView textView = bonusCodeForm.hintText;
                if (str != null && str.length() != 0) {
                    if (!str.contentEquals(textView.getText())) {
                        textView.setTag(str);
                        textView.setText(str);
                    }
                } else {
                    Integer errorMsg = SAFETY_NET_ERROR_MSG;
                    Integer num;
                    if (i < 0) {
                        num = INCOMPATIBLE_MSG;
                    } else {
                        num = errorMsg;
                    }
                    if (textView.getTag() != num) {
                        Resources resources = getResources();
                        int resId = num;
                        textView.setText(ObjectUtils.equalObjects(num, errorMsg)
                                ? resources.getString(resId, resources.getString(StringResources.RebootAndTryAgain))
                                : resources.getString(resId));
                        textView.setTag(num);
                    }
                }
            }
            submitAction(i2, null, -1, null);
            stopPolling();
        }
    }

    @Override
    public final boolean startRegistration(Object obj) {
        if (super.startRegistration(obj)) {
            this.registerMode = obj instanceof Integer ? ((Integer) obj).intValue() : 0;
            return true;
        }
        return false;
    }
}
