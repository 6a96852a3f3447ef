/*
 * Builds a table from integer apply flags 0 to 3 to credential handlers and sends each
 * applyCredential call to the handler for its flag. Every handler gets the same client, context
 * and network capability, all taken from the ClientParams given to the constructor. Flag 0 gets a
 * ScrollRunnables with the download manager attached. Flags 1 to 3 each get a DatabaseHandle.
 */
package app.credential;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;

import java.util.HashMap;

import app.keycomponent.FileDownloadManager;
import crypto.cipher.ClientParams;

public final class CredentialRouter {
    public final NetworkCapability networkCapability;
    public final HashMap<Integer, CredentialHandler> handlers;
    public int applyFlag;

    public CredentialRouter(ClientParams data) {
        this.handlers = new HashMap<>();
        // Each field of ClientParams is cast to its expected type, so a field holding another type
        // fails here with ClassCastException.
        CredentialClient credentialClient = (CredentialClient) data.client;
        Context context = (Context) data.context;
        this.networkCapability = (NetworkCapability) data.networkCapability;
        FileDownloadManager fileDownload = (FileDownloadManager) data.downloadManager;
        ScrollRunnables hHandle = new ScrollRunnables(
                credentialClient, context, this.networkCapability);
        hHandle.enabled = true;
        hHandle.fileDownloadManager = fileDownload;
        this.handlers.put(0, hHandle);
        // The last argument does not follow the flag: flag 1 passes 0, flag 2 passes 2 and flag 3
        // passes 1.
        this.handlers.put(1, new DatabaseHandle(credentialClient, context, this.networkCapability, 0));
        this.handlers.put(2, new DatabaseHandle(credentialClient, context, this.networkCapability, 2));
        this.handlers.put(3, new DatabaseHandle(credentialClient, context, this.networkCapability, 1));
    }

    public final Credential applyCredential(int applyFlag, String tid, String password, String credentialVersion, String credentialFromScene, CredentialRouter OnCredentialFile) throws UcsException {
        // The flag is stored before the lookup, so applyFlag keeps the last requested flag even
        // when that lookup fails.
        this.applyFlag = applyFlag;
        CredentialHandler apply = this.handlers.get(applyFlag);
        // A flag outside 0 to 3, such as 4, has no entry and ends in UcsException with code 2001.
        if (apply == null) {
            throw new UcsException(2001L, "applyCredential get inner error, apply flag not found.");
        }
        return apply.apply(tid, password, credentialVersion, credentialFromScene, OnCredentialFile);
    }
}
