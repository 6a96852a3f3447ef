/*
 * Collects responses for the two password requests of RegisterViewModel and folds them into its UI
 * state. Index 0 handles the method-list reply (an ImplementsGroup), and any other index handles
 * the code request reply (an ItemRef). In both paths a reply is applied only when its number
 * matches the view model's static counter, so a reply to an older request changes nothing. After a
 * match, the collector calls the view model's next-request-id method and clears the matching
 * started flag. It then copies the affected fields of the current uiStateFlow value into Ref
 * holders and overwrites some of them based on the reply. Finally it submits the result through
 * updateUiState, using a ResultStateUpdate for method lists or a TextLayoutLambda for codes. The
 * code path also cancels retryJob and schedules a new retry timer.
 */
package register;

import android.os.SystemClock;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import app.ui4.TextLayoutLambda;
import app.model.Destination;
import app.model.FeedbackItem;
import app.model.ImplementsGroup;
import app.model.ItemRef;
import app.resources2.StringResources;
import app.search.ResultPair;
import ui.ItemList;
import app.market.ArrayUtils;
import kotlinx.coroutines.Job;

public final class VerificationCollector implements FlowCollector {
    /**
     * 0 selects the method-list path, and any other value selects the code path.
     */
    public final int index;

    public final RegisterViewModel viewModel;

    public VerificationCollector(RegisterViewModel registerViewModel, CoroutineScope coroutineScope, int i) {
        this.index = i;
        this.viewModel = registerViewModel;
    }

    /**
     * Returns Unit on every path. A reply that fails its counter check falls through to the break
     * with no side effects.
     */
    public final Object onResponse(ResultPair resultPair, Continuation continuation) {
        String str;
        Unit unit = Unit.INSTANCE;
        RegisterViewModel registerViewModel = this.viewModel;
        switch (this.index) {
            case 0:
                ImplementsGroup implementsGroup = (ImplementsGroup) resultPair.value;
                // Example: with the counter at 3, a reply with count 2 is ignored, while a reply
                // with count 3 is applied.
                if (RegisterViewModel.updatePasswordMethodsCounter == implementsGroup.count) {
                    registerViewModel.nextUpdatePasswordMethodsRequestId();
                    registerViewModel.setUpdatePasswordMethodsStarted(false);
                    RegisterUiState registerUiState = (RegisterUiState) registerViewModel.uiStateFlow.getValue();
                    // Each Ref starts at the current value, so any field not overwritten below is
                    // written back unchanged.
                    Ref.ObjectRef pageRef = new Ref.ObjectRef();
                    pageRef.element = registerUiState.page;
                    Ref.ObjectRef methodsRef = new Ref.ObjectRef();
                    methodsRef.element = registerUiState.passwordMethods;
                    Ref.ObjectRef messageRef = new Ref.ObjectRef();
                    messageRef.element = registerUiState.snackbarMessage;
                    String savedPhone = registerViewModel.phoneForPasswordMethodsRequest;
                    String phone = implementsGroup.label;
                    long retryTime = 0;
                    boolean showResend = false;
                    // Intrinsics.areEqual treats two nulls as equal. Only for the same phone are
                    // the current retryTime and showResendButton kept; otherwise they stay 0 and
                    // false.
                    if (Intrinsics.areEqual(savedPhone, phone)) {
                        retryTime = registerUiState.retryTime;
                        showResend = registerUiState.showResendButton;
                    } else {
                        // A new phone number drops the pending retry state
                        registerViewModel.savedState.set("PHONE_FOR_PASSWORD_METHODS_REQUEST_TAG", phone);
                        registerViewModel.phoneForPasswordMethodsRequest = phone;
                        Job job = registerViewModel.retryJob;
                        if (job != null) {
                            job.cancel((java.util.concurrent.CancellationException) null);
                        }
                    }
                    FeedbackItem[] feedbackItemArr = implementsGroup.implementsList;
                    // A null list counts as a failed request: only the ConnectionError message is
                    // set, and the page and methods stay as they were.
                    if (feedbackItemArr != null) {
                        ArrayList arrayList = new ArrayList();
                        for (FeedbackItem feedbackItem : feedbackItemArr) {
                            if (feedbackItem != null) {
                                String id = feedbackItem.itemId;
                                String title = feedbackItem.name;
                                // Null items and items with a null or empty id are dropped. An
                                // item with id "a" and empty name is listed with the label "a".
                                if (id != null && id.length() != 0) {
                                    if (title != null && title.length() != 0) {
                                        str = title;
                                    } else {
                                        str = id;
                                    }
                                    // The first listed method starts out selected
                                    arrayList.add(new PasswordMethod(id, str, feedbackItem.comment, arrayList.isEmpty()));
                                }
                            }
                        }
                        // When no item survives, the previous method list is kept, but the page
                        // still moves to GET_PASSWORD, even for an empty non-null array.
                        if (arrayList.size() > 0) {
                            methodsRef.element = new ItemList((PasswordMethod[]) arrayList.toArray(new PasswordMethod[0]));
                        }
                        pageRef.element = RegisterPage.GET_PASSWORD;
                        RegisterViewModel.extraRequestCounter = 0;
                    } else {
                        messageRef.element = SnackbarMessageID.withId((SnackbarMessageID) messageRef.element, StringResources.ConnectionError);
                    }
                    // The kept or reset showResend and retryTime go into the boolean and long
                    // slots of the state copy.
                    registerViewModel.updateUiState(new ResultStateUpdate(pageRef, methodsRef, messageRef, showResend, retryTime));
                    break;
                }
                break;
            default:
                ItemRef itemRef = (ItemRef) resultPair.value;
                // This is the same stale-reply check as above, using getPasswordCounter against
                // the reply's index.
                if (RegisterViewModel.getPasswordCounter == itemRef.index) {
                    registerViewModel.nextGetPasswordRequestId();
                    registerViewModel.setGetPasswordStarted(false);
                    RegisterUiState registerUiState2 = (RegisterUiState) registerViewModel.uiStateFlow.getValue();
                    Ref.ObjectRef codePageRef = new Ref.ObjectRef();
                    codePageRef.element = registerUiState2.page;
                    Ref.ObjectRef codeMessageRef = new Ref.ObjectRef();
                    codeMessageRef.element = registerUiState2.snackbarMessage;
                    Ref.ObjectRef codeMessageStringRef = new Ref.ObjectRef();
                    codeMessageStringRef.element = registerUiState2.snackbarMessageString;
                    Ref.IntRef codeLengthRef = new Ref.IntRef();
                    codeLengthRef.element = registerUiState2.passwordMinLengthForAutoLogin;
                    Ref.ObjectRef maskRef = new Ref.ObjectRef();
                    maskRef.element = registerUiState2.passwordMask;
                    Ref.LongRef retryTimeRef = new Ref.LongRef();
                    retryTimeRef.element = registerUiState2.retryTime;
                    Destination destination = itemRef.target;
                    // A null target sets only ConnectionError. The page stays put, but the mask,
                    // retry time and timer below still use the current values.
                    if (destination != null) {
                        int resultCode = destination.resultCode;
                        String errorMessage = destination.errorMessage;
                        // A non-empty server message takes precedence. nd_RequestCodeFailed is
                        // used only when there is no message and resultCode is 0 or less.
                        if (errorMessage != null && errorMessage.length() != 0) {
                            codeMessageStringRef.element = errorMessage;
                        } else if (resultCode <= 0) {
                            codeMessageRef.element = SnackbarMessageID.withId((SnackbarMessageID) codeMessageRef.element, StringResources.nd_RequestCodeFailed);
                        }
                        int codeLength = destination.codeLength;
                        // Trace for length 4: "_", "_ _", "_ _ _", then "_ _ _ _", which is 7
                        // characters with no trailing space. The comparison uses codeLengthRef,
                        // set just above to the same length.
                        if (codeLength > 0) {
                            codeLengthRef.element = codeLength;
                            maskRef.element = "";
                            // Builds a placeholder mask such as "_ _ _"
                            for (int position = 0; position < codeLength; position++) {
                                String mask = (String) (maskRef.element = maskRef.element + "_");
                                if (position != codeLengthRef.element - 1) {
                                    maskRef.element = mask + " ";
                                }
                            }
                        } else {
                            // A length of 0 or less falls back to five digits with a matching
                            // mask.
                            codeLengthRef.element = 5;
                            maskRef.element = "_ _ _ _ _";
                        }
                        retryTimeRef.element = ArrayUtils.intToDuration(destination.retryDelaySeconds, DurationUnit.SECONDS);
                        // The page advances only for a positive resultCode, so a positive code
                        // that also carries an error message shows the message and still moves to
                        // INPUT_PASSWORD.
                        if (resultCode > 0) {
                            codePageRef.element = RegisterPage.INPUT_PASSWORD;
                        }
                    } else {
                        codeMessageRef.element = SnackbarMessageID.withId((SnackbarMessageID) codeMessageRef.element, StringResources.ConnectionError);
                    }
                    // Any running retry job is stopped before the state update, so only the timer
                    // scheduled below stays active.
                    Job job2 = registerViewModel.retryJob;
                    if (job2 != null) {
                        job2.cancel((java.util.concurrent.CancellationException) null);
                    }
                    registerViewModel.updateUiState(new TextLayoutLambda(maskRef, codeLengthRef, codePageRef, codeMessageRef, codeMessageStringRef, retryTimeRef));
                    long retryDelay = retryTimeRef.element;
                    // The start time comes from elapsedRealtime, which is monotonic and ignores
                    // wall-clock changes. The timer is scheduled on every matching reply,
                    // including connection errors.
                    registerViewModel.scheduleRetryTimer(ArrayUtils.longToDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS), retryDelay);
                    break;
                }
                break;
        }
        return unit;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.index) {
            case 0:
                return onResponse((ResultPair) obj, continuation);
            default:
                return onResponse((ResultPair) obj, continuation);
        }
    }
}
