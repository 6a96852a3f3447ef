/*
 * Sends bonus program calls: requestType 1 asks start_bonus_program for a new code, and any other
 * type asks activate_promo_code with a code. onResponse handles type 0 as the activation answer
 * and other types as a start answer. Both paths clear the cached Tracker.integrityState when it
 * carries this request's nonce, mark location as ready when a real location was sent, and store
 * the BonusInfo in AppState. If the bonus screen's request id still matches, they update its form
 * or show an error. The activation path then lowers retryDelay and sends a payload through the
 * owner.
 */
package app.search;

import activities.BonusProgramActivity;

import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.widget.TextView;

import app.ui.BonusCodeForm;
import app.ui.BonusDialogListener;
import app.flow.AlertParams;
import app.flow.AppState;
import app.model.BonusInfo;
import app.model.StatusResponse;
import app.resources2.StringResources;
import app.credential.ObjectUtils;

public final class BonusRequest extends CellRequest {
    public final int requestType;
    public final Tracker owner;
    public final int requestId;
    public final String nonce;
    public final boolean shouldNotify;

    /**
     * City parameters come first, then code and nonce, both encoded.
     */
    private static String activateQuery(String code, String nonce, Location location) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        PaymentUtils.appendCity(builder, location);
        builder.append("&code=");
        builder.append(Uri.encode(code));
        builder.append("&nonce=");
        builder.append(Uri.encode(nonce));
        return builder.toString();
    }

    /**
     * Example: old code "AB" gives old_code=AB, then nonce= with the encoded nonce and an
     * ampersand, then the city parameters. A null or empty old code omits the first pair.
     */
    private static String startQuery(String oldCode, String nonce, Location location) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        if (oldCode != null && oldCode.length() != 0) {
            builder.append("old_code=");
            builder.append(Uri.encode(oldCode));
            builder.append('&');
        }
        builder.append("nonce=");
        builder.append(Uri.encode(nonce));
        builder.append('&');
        PaymentUtils.appendCity(builder, location);
        return builder.toString();
    }

    public BonusRequest(TokenAwareClient owner, int requestId, String code, String nonce, Location location, int requestType) {
        super(owner, requestType != 1 ? StatusResponse.class : BonusInfo.class, requestType != 1 ? "activate_promo_code" : "start_bonus_program", requestType != 1 ? activateQuery(code, nonce, location) : startQuery(code, nonce, location), 1);
        this.requestType = requestType;
        this.owner = owner;
        this.requestId = requestId;
        this.nonce = nonce;
        boolean shouldNotify = false;
        // A null or mock location leaves shouldNotify false, so the answer will not set
        // AppState.locationReady.
        if (location != null && !AppState.isMockLocation(location)) {
            shouldNotify = true;
        }
        this.shouldNotify = shouldNotify;
    }

    @Override
    public final void onResponse(Object result, RequestState state) {
        int responseType = requestType;
        int requestId = this.requestId;
        boolean shouldNotify = this.shouldNotify;
        String capturedToken = nonce;
        BonusProgramActivity target;
        switch (responseType) {
            case 0: {
                StatusResponse response = (StatusResponse) result;
                BonusInfo previousInfo = null;
                if (response != null) {
                    // The cached state is cleared only when ObjectUtils.equal holds for this request's nonce
                    // and its payload.
                    CachedSafetyState saved = Tracker.integrityState;
                    boolean tokensEqual = ObjectUtils.equal(capturedToken, saved != null ? saved.payload : null);
                    if (tokensEqual) {
                        Tracker.integrityState = null;
                    }
                    if (shouldNotify) {
                        AppState.locationReady = true;
                    }
                    // A status in the answer becomes the stored bonus info; an answer without one
                    // keeps the old value.
                    previousInfo = response.status;
                    if (previousInfo != null) {
                        AppState.bonusInfo = previousInfo;
                    }
                }
                Observer4 activity = AppState.getBonusProgramScreen();
                if (activity != null) {
                    target = (BonusProgramActivity) activity;
                    // An older activation, whose id no longer matches activateRequestId, changes
                    // only shared state and not the screen.
                    if (requestId == BonusProgramActivity.activateRequestId) {
                        target.activateRequested = false;
                        BonusInfo finalInfo = null;
                        // With no answer, the error is shown and the form falls back to the stored
                        // bonus info.
                        if (response == null) {
                            target.showStringRes(StringResources.ConnectionError);
                            finalInfo = AppState.bonusInfo;
                        } else {
                            String msg = response.message;
                            // Without a server message, a stock activated or not-activated text is
                            // chosen by whether success is positive. Only success attaches
                            // BonusDialogListener 3 and priority 4352.
                            if (msg == null) {
                                Resources res = target.getResources();
                                AlertParams alert = new AlertParams();
                                if (response.success > 0) {
                                    alert.message = res.getString(StringResources.PromoCodeActivatedMsg);
                                    alert.positiveListener = new BonusDialogListener(target, 3);
                                    alert.priority = 4352;
                                } else {
                                    alert.message = res.getString(StringResources.PromoCodeNotActivatedMsg);
                                }
                                alert.positiveText = res.getString(StringResources.OK);
                                target.showAlertDialog(alert);
                            } else if (msg.length() > 0) {
                                AlertParams alert = new AlertParams();
                                alert.message = msg;
                                alert.positiveText = target.getString(StringResources.OK);
                                if (response.success > 0) {
                                    alert.positiveListener = new BonusDialogListener(target, 4);
                                    alert.priority = 4352;
                                }
                                target.showAlertDialog(alert);
                            }
                            BonusInfo resultStatus = response.status;
                            if (resultStatus != null) {
                                finalInfo = resultStatus;
                            } else {
                                finalInfo = AppState.bonusInfo;
                            }
                        }
                        // With no bonus info known at all, the screen refreshes its location
                        // instead of drawing the form.
                        if (finalInfo == null) {
                            target.refreshLocation(true);
                        } else {
                            BonusCodeForm form = target.form;
                            if (form != null) {
                                // A rejected code is cleared from the input field
                                if (response != null) {
                                    // A success of 0 or less counts as rejection; a null answer
                                    // leaves the input as typed.
                                    if (response.success <= 0) {
                                        TextView card = form.codeInput;
                                        if (card.length() > 0) {
                                            card.setText("");
                                        }
                                    }
                                }
                                target.updateViews(form, finalInfo);
                            }
                        }
                    }
                }
                // Runs for every activation answer, including failed ones and those for a stale or
                // absent screen. A retryDelay above 1 drops to 1, and the owner sends a payload
                // built from its app context.
                if (AppState.retryDelay > 1L) {
                    AppState.retryDelay = 1L;
                }
                Tracker owner = this.owner;
                owner.trySend(AppState.buildSendPayload(owner.appContext));
                return;
            }
            default: {
                BonusInfo resultInfo = (BonusInfo) result;
                if (resultInfo != null) {
                    CachedSafetyState saved = Tracker.integrityState;
                    // The cached integrity state is dropped when its payload equals this request's
                    // nonce.
                    boolean tokensEqual = saved != null && ObjectUtils.equal(capturedToken, saved.payload);
                    if (tokensEqual) {
                        Tracker.integrityState = null;
                    }
                    if (shouldNotify) {
                        AppState.locationReady = true;
                    }
                    AppState.bonusInfo = resultInfo;
                }
                Observer4 activity = AppState.getBonusProgramScreen();
                if (activity != null) {
                    target = (BonusProgramActivity) activity;
                    // Only the screen's latest new-code request, matched by newCodeRequestId,
                    // updates it; a failure shows the error and refreshes location.
                    if (requestId == BonusProgramActivity.newCodeRequestId) {
                        target.newCodeRequested = false;
                        if (resultInfo == null) {
                            target.showStringRes(StringResources.ConnectionError);
                            target.refreshLocation(true);
                        } else {
                            BonusCodeForm form = target.form;
                            if (form != null) {
                                target.updateViews(form, resultInfo);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
