/*
 * Fetches a credential by copying this object's public fields (client, context, requestConfig,
 * networkCapability) into a fresh ClientConfig and handing it to a new CredentialRouter. Whatever
 * the outcome, it then stores in errorKind a tag derived from the router's applyFlag. The fields
 * must be assigned before fetchCredential is called, and capabilityHolder must also be an
 * UploadCallback.
 */
package app.credential;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;

import app.keycomponent.FileDownloadManager;
import app.upload.UploadCallback;
import crypto.cipher.ClientConfig;

public final class CredentialFetcher {

    public CredentialClient client;
    public FileDownloadManager requestConfig;
    public Context context;
    public String errorKind;
    public CapabilityProvider capabilityHolder;
    public NetworkCapability networkCapability;
    public String appId;

    /**
     * get credential and record the keystore kind reported by the router
     *
     * @return Credential
     */
    public Credential fetchCredential(int type, String kid, String accessToken) throws UcsException {
        String tag = "Kid";
        // A new config and router are built on every call, so no router state carries over between
        // fetches.
        ClientConfig config = new ClientConfig(1);
        config.credentialClient = client;
        config.context = context;
        config.fileDownloadManager = requestConfig;
        config.networkCapability = networkCapability;
        CredentialRouter proxy = new CredentialRouter(config);
        try {
            // The cast throws ClassCastException if capabilityHolder is not an UploadCallback, and
            // errorKind is still updated.
            return proxy.applyCredential(type, ((UploadCallback) capabilityHolder).getCapability(), appId, kid, accessToken, proxy);
        } finally {
            // Runs in finally, so errorKind reflects the router's applyFlag even when
            // applyCredential throws; for example, applyFlag 2 yields "AndroidKS_EC".
            switch (proxy.applyFlag) {
                case 3:
                    tag = "Huks_EC";
                    break;
                case 2:
                    tag = "AndroidKS_EC";
                    break;
                case 1:
                    tag = "AndroidKS";
                    break;
                // Flag 0 keeps the initial tag "Kid".
                case 0:
                    break;
                // Any unrecognised flag clears the tag to an empty string.
                default:
                    tag = "";
                    break;
            }
            errorKind = tag;
        }
    }
}
