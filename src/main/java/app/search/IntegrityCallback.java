/*
 * Takes the result of an integrity token request and forwards it to PaymentUtils exactly once: a
 * failure goes to onIntegrityError and a success to onIntegrityToken. The finished flag on the
 * request is also checked and set by TimeoutRunnable. Whichever of failure, success or timeout
 * arrives first is therefore the only one reported.
 */
package app.search;

import app.model.IntegrityResult;
import app.model.IntegrityRequest;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

public final class IntegrityCallback extends IntegrityRequest implements OnFailureListener, OnSuccessListener {

	public IntegrityCallback(String requestKey, IntegrityResult[] params, int requestType, int attempt, int source) {
		super(requestKey, params, requestType, attempt, source);
	}

	@Override
	public final void onFailure(Exception error) {
		if (!this.finished) {
			this.finished = true;
			PaymentUtils.onIntegrityError(this.params, this.requestKey, error, this.requestType, this.attempt, this.source);
		}
	}

	@Override
	public final void onSuccess(Object result) {
		IntegrityTokenResponse integrityTokenResponse = (IntegrityTokenResponse) result;
		if (!this.finished) {
			// A null response or a throwing token() is still reported through onIntegrityToken,
			// but as failed, with the text "null response" or the exception's string in place of
			// the token.
			boolean failed = true;
			this.finished = true;
			String token;
			if (integrityTokenResponse == null) {
				token = "null response";
			} else {
				try {
					token = integrityTokenResponse.token();
					failed = false;
				} catch (Throwable e) {
					token = e.toString();
				}
			}

			PaymentUtils.onIntegrityToken(this.params, token, this.requestKey, this.requestType, this.attempt, failed,
					this.source);
		}
	}
}
