package integrity;

import android.app.Activity;

import app.model.IntegrityResult;
import app.search.PaymentUtils;

/**
 * Device integrity through Huawei's SafetyDetect. That SDK isn't served and has no stand-in, so
 * the check ends at once as an error of this provider, and the next provider is asked
 * (PaymentUtils.onIntegrityToken).
 */
public final class HuaweiIntegrity {
    private HuaweiIntegrity() {
    }

    public static void request(Activity activity, String nonce, IntegrityResult[] results, int index, int attempt,
                               int timeout) {
        PaymentUtils.onIntegrityToken(results, "safetydetect_unavailable", nonce, index, attempt, true, timeout);
    }
}
