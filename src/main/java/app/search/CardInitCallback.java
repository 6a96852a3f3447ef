/*
 * Handles the reply to a signed card_init request. A positive success code sets Tracker.keyState
 * to 1 and makes sure the marker file exists; any other code drops the stored payment key. A code
 * of -2 from a signed request also resets the saved card and payment type and resends the active
 * order. In every case, including a null reply, the listener behind PaymentUtils.keyRequest then
 * receives the key actually used (or null), the reply and the state.
 */
package app.search;

import callbacks.KeyRequest;

import android.content.Context;

import app.flow.AppState;
import app.model.BaseResponse;
import app.model.CompleteResponse;
import app.model.PublicKeyHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.Key;
import java.security.KeyPair;

/**
 * Handles the card_init response. It signs with an RSA key pair and reports the outcome to the
 * listener held in PaymentUtils.keyRequest.
 */
public final class CardInitCallback extends RsaSignedRequest {

    /**
     * The tracker given to the constructor; its appContext and trySend are used when handling the
     * reply.
     */
    public final Tracker host;

    public CardInitCallback(Tracker tracker, KeyPair keyPair) {
        super(tracker, keyPair, CompleteResponse.class, "card_init", "");
        this.host = tracker;
    }

    /**
     * Empty body: the key pair passed in is ignored.
     */
    @Override
    public final void retryWithKey(KeyPair keyPair) {
    }

    @Override
    public final void onFailure(Object result) {
        CompleteResponse response = (CompleteResponse) result;
    }

    @Override
    public final void onResponse(Object result, RequestState state) {
        BaseResponse response = (CompleteResponse) result;
        // Cleared on every reply, including a null one, before any branch runs.
        Tracker.loaded = false;
        KeyPair usedKey;
        // A null reply skips all key handling, and the listener gets a null key.
        if (response != null) {
            int success = response.success;
            if (success > 0) {
                usedKey = this.keyPair;
                if (usedKey == null) {
                    // A success without a key pair still drops any stored payment key, and usedKey
                    // stays null, so the listener gets null.
                    PaymentUtils.deletePaymentKey();
                } else {
                    // On success with a key, the empty "payment" file in the app files directory
                    // acts as a marker. Its File object is cached in PaymentUtils.paymentFile.
                    Tracker.keyState = 1;
                    Context appCtx = this.host.appContext;
                    File paymentFile = PaymentUtils.paymentFile;
                    if (paymentFile == null) {
                        paymentFile = new File(appCtx.getFilesDir(), "payment");
                        PaymentUtils.paymentFile = paymentFile;
                    }
                    boolean fileReady = false;
                    try {
                        // An existing file counts as ready. A failed or throwing createNewFile
                        // leaves fileReady false and falls through to the second try below.
                        if (paymentFile.exists()) {
                            fileReady = true;
                        } else if (paymentFile.createNewFile()) {
                            fileReady = true;
                        }
                    } catch (Throwable e) {
                    }
                    // One more attempt when the file is still missing
                    if (!fileReady) {
                        // Unlike the first attempt, a failure here is logged.
                        try {
                            paymentFile.createNewFile();
                        } catch (Throwable e) {
                            AppState.logError(e);
                        }
                    }
                }
            } else {
                PaymentUtils.deletePaymentKey();
                // Only a signed request (keyPair set) with code -2 also resets the card id to 0
                // and the payment type to -1, and resends the active order when an account exists.
                // Example: success 0 only deletes the key; success -2 with a key does all of
                // these.
                if (this.keyPair != null && success == -2) {
                    Context ctx = this.host.appContext;
                    AppState.setCardId(ctx, 0L);
                    AppState.setPaymentType(-1, false);
                    if (AppState.getAccount() != null) {
                        this.host.trySend(AppState.getActiveOrder(ctx));
                    }
                }
                usedKey = null;
            }
        } else {
            usedKey = null;
        }
        // When signing failed, the listener gets a null state together with failed=true.
        boolean failed = this.signFailed;
        RequestState callbackState = failed ? null : state;
        KeyRequest holder = PaymentUtils.keyRequest;
        if (holder != null) {
            // contextRef is weak. If the listener has been collected, the holder is cleared, so
            // later replies skip notification.
            SecureChannelListener listener = (SecureChannelListener) holder.contextRef.get();
            if (listener != null) {
                listener.notifyConnected(PaymentUtils.keyRequestCode, usedKey, response, callbackState, failed,
                        holder.interactive, null);
            } else {
                PaymentUtils.keyRequest = null;
            }
        }
    }

    @Override
    public final Object wrapSignature(KeyPair keyPair, byte[] txnBytes) {
        // Returns null when the public key, its encoding or the encoded bytes are missing or
        // empty. Otherwise the transaction bytes are paired with the encoded public key.
        Key key = keyPair.getPublic();
        PublicKeyHolder holder = null;
        if (key != null) {
            byte[] publicKey = key.getEncoded();
            if (publicKey != null && publicKey.length > 0) {
                holder = new PublicKeyHolder(txnBytes, publicKey);
            }
        }
        return holder;
    }
}
