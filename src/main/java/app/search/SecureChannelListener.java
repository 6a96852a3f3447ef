/*
 * ScreenCallbacks that also receive notifyConnected with a code, key pair, response, request
 * state, two flags and a message.
 */
package app.search;

import app.model.BaseResponse;

import java.security.KeyPair;

public interface SecureChannelListener extends ScreenCallbacks {
    void notifyConnected(int code, KeyPair keyPair, BaseResponse response, RequestState requestState, boolean reconnect, boolean silent, String message);
}
