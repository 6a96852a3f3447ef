/*
 * Receives a chain's end result: output data on success, or a reason on failure.
 */
package location.chain;

import com.huawei.location.lite.common.chain.do_;

public interface TaskCallback {
    void onSuccess(do_ data);

    void onFailure(do_ reason);
}
