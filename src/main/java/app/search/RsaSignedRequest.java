/*
 * Signs the part of a request from a given offset with SHA256withRSA, using the private key of
 * keyPair. The signature is wrapped by wrapSignature, turned into JSON with App.gson and returned
 * in a BufferState with data set and enabled true. When signing cannot complete, signFailed
 * becomes true and the returned state has visible set instead.
 */
package app.search;

import app.App;
import app.flow.AppState;
import app.model.Signature2;
import app.ui2.BufferState;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Signature;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public abstract class RsaSignedRequest extends ApiCall implements KeyPairCallback {
    /**
     * Set to true on a failed signing and never reset here; volatile makes the change visible to
     * other threads.
     */
    public volatile boolean signFailed;
    public final Tracker api;
    public final KeyPair keyPair;

    public RsaSignedRequest(Tracker api, KeyPair keyPair, Class responseClass, String method, String query) {
        super(api, responseClass, method, query, 1);
        this.api = api;
        this.keyPair = keyPair;
    }

    @Override
    public final BufferState signRequest(int offset, String request) {
        KeyPair keyPair = this.keyPair;
        if (keyPair == null) {
            // A missing key pair returns null, unlike a failed signing, which returns a state
            // marked visible.
            return null;
        }
        BufferState state = new BufferState();
        PrivateKey key = keyPair.getPrivate();
        if (key != null) {
            try {
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(key);
                // Only request[offset..] is signed; an offset past the end throws, which leads
                // into the second attempt.
                String signedPart = request.substring(offset);
                Charset charset = kotlin.text.Charsets.UTF_8;
                byte[] bytes = signedPart.getBytes(charset);
                signature.update(bytes);
                Object wrapped = this.wrapSignature(keyPair, signature.sign());
                // A null wrapper falls through to the failure path without any exception.
                if (wrapped != null) {
                    byte[] json = App.gson.toJson(wrapped).getBytes(charset);
                    state.data = json;
                    state.enabled = true;
                    return state;
                }
            } catch (Throwable e) {
                // Signing is tried a second time; only a failure of that attempt is reported
                try {
                    Signature signature = Signature.getInstance("SHA256withRSA");
                    signature.initSign(key);
                    String signedPart = request.substring(offset);
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    byte[] bytes = signedPart.getBytes(charset);
                    signature.update(bytes);
                    Object wrapped = this.wrapSignature(keyPair, signature.sign());
                    if (wrapped != null) {
                        byte[] json = App.gson.toJson(wrapped).getBytes(charset);
                        state.data = json;
                        state.enabled = true;
                        return state;
                    }
                } catch (InvalidKeyException e1) {
                    AppState.reportError(e1);
                    GlobalScope scope = GlobalScope.INSTANCE;
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // An invalid key in the second attempt also launches a KeyResetJob for api
                    // on the main thread, in addition to being reported.
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new KeyResetJob(this.api, null));
                } catch (Throwable e1) {
                    AppState.reportError(e1);
                }
            }
        }
        // Reached when the private key is null, when the wrapper is null, or when both attempts
        // throw.
        this.signFailed = true;
        state.visible = true;
        return state;
    }

    /**
     * Subclasses can override this to change what is sent; by default the raw signature bytes go
     * into a Signature2.
     */
    public Object wrapSignature(KeyPair keyPair, byte[] signature) {
        return new Signature2(signature);
    }
}
