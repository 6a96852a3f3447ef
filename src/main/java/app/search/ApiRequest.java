/*
 * Issues many small API calls through one class: each constructor picks an endpoint, a result type
 * and a query, and stores a numeric requestType that onResponse switches on. Every query helper
 * reuses the shared PaymentUtils.queryBuilder, resetting it first. Answers to last_messages (6)
 * and message_rooms (8) are reconciled with AppState.messageList, using the shared Tracker.queue
 * as scratch space, and then persisted. regions (11) is either reissued or handed to a coroutine,
 * and shared_account (12) updates its screen or schedules a task. about_program and banner_close
 * text goes through handleText, and several types ignore their answers.
 */
package app.search;

import common.CharMapper;
import activities.SharedAccountActivity;
import activities.about_program.AboutProgramActivity;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwnerKt;

import app.about.AboutProgramState;
import app.about.AboutProgramViewModel;
import app.about.AboutScreen;
import app.about.ConnectionCheckTask;
import app.flow.AppState;
import app.model.CountriesData;
import app.model.FlaggedAmount;
import app.model.MessageInfo;
import app.model.OrderDialog;
import app.model.StatusMessage;
import app.resources2.StringResources;
import app.ui.SharedAccountTask;
import app.ui2.MainHandlerHolder;
import app.credential.ObjectUtils;
import java.util.Iterator;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableSharedFlow;

import java.util.ArrayList;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineScope;

public final class ApiRequest extends ApiCall {
    public final int requestType;
    public final Tracker owner;

    /**
     * Type 4 sends id and action, type 10 sends methods and an optional other, and any other type
     * sends id and driver_phone. The methods values are appended as given; the rest go through
     * Uri.encode.
     */
    private static String buildQuery(int type, String id, String secondArg) {
        if (type == 4) {
            StringBuilder builder = PaymentUtils.queryBuilder;
            builder.setLength(0);
            builder.append("id=");
            builder.append(Uri.encode(id));
            builder.append("&action=");
            builder.append(Uri.encode(secondArg));
            return builder.toString();
        } else if (type == 10) {
            String query;
            CoroutineScope scope = PaymentUtils.ioScope;
            // With neither value the query is the constant "methods=". For example, id "a,b" with
            // a null secondArg gives "methods=a,b".
            if (id == null && secondArg == null) {
                query = "methods=";
            } else {
                StringBuilder builder = PaymentUtils.queryBuilder;
                builder.setLength(0);
                builder.append("methods=");
                if (id != null) {
                    builder.append(id);
                }
                if (secondArg != null) {
                    builder.append("&other=");
                    builder.append(secondArg);
                }
                query = builder.toString();
            }
            return query;
        } else {
            StringBuilder builder = PaymentUtils.queryBuilder;
            builder.setLength(0);
            builder.append("id=");
            builder.append(Uri.encode(id));
            builder.append("&driver_phone=");
            builder.append(Uri.encode(secondArg));
            return builder.toString();
        }
    }

    /**
     * Type 12 gives id= with the encoded value, or a bare "id=" when the value is null or empty.
     * Type 13 gives an encoded reason, and any other type appends the uuid unencoded.
     */
    private static String buildIdQuery(int type, String value) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        if (type == 12) {
            builder.append("id=");
            if (value != null && value.length() != 0) {
                builder.append(Uri.encode(value));
            }
        } else if (type == 13) {
            builder.append("reason=");
            builder.append(Uri.encode(value));
        } else {
            builder.append("uuid=");
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * The long becomes id and the String becomes room_id. The mark_as_read constructor passes its
     * long continuation as id and its String id as room_id.
     */
    private static String markReadQuery(long id, String roomId) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        builder.append("id=");
        builder.append(id);
        builder.append("&room_id=");
        builder.append(Uri.encode(roomId));
        return builder.toString();
    }

    /**
     * Parameters appear in the order id, provider, merchant, amount, then whatever appendTipOrType
     * and appendOfferId add, with error last. Merchant stays empty when null or empty, and
     * provider is appended unencoded.
     */
    private static String payEndQuery(FlaggedAmount offer, String id, String provider, String merchant, long amount, int tipType, String error) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        builder.append("id=");
        builder.append(Uri.encode(id));
        builder.append("&provider=");
        builder.append(provider);
        builder.append("&merchant=");
        if (merchant != null && merchant.length() != 0) {
            builder.append(Uri.encode(merchant));
        }
        builder.append("&amount=");
        builder.append(amount);
        PaymentUtils.appendTipOrType(builder, amount, tipType);
        PaymentUtils.appendOfferId(offer, builder);
        builder.append("&error=");
        builder.append(Uri.encode(error));
        return builder.toString();
    }

    private static String regionsQuery() {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        PaymentUtils.appendLocales(builder);
        return builder.toString();
    }

    /**
     * Type 4 maps to chat_action and 10 to payment_methods, both with an Object result. Any other
     * type maps to called_driver with a text result. The last super argument is 0, 1 or 9
     * accordingly.
     */
    public ApiRequest(Tracker owner, int responseType, String id, String secondArg) {
        super(owner,
                responseType == 4 || responseType == 10 ? Object.class : String.class,
                responseType == 4 ? "chat_action" : (responseType == 10 ? "payment_methods" : "called_driver"),
                buildQuery(responseType, id, secondArg),
                responseType == 4 ? 0 : (responseType == 10 ? 1 : 9));

        this.requestType = responseType;
        this.owner = owner;
    }

    /**
     * Type 12 maps to shared_account with an OrderDialog result, 13 to time_d with text, and any
     * other value to init. Only time_d sets requestFlags.
     */
    public ApiRequest(int responseType, Tracker owner, String id) {
        super(owner,
                responseType == 12 ? OrderDialog.class : (responseType == 13 ? String.class : Object.class),
                responseType == 12 ? "shared_account" : (responseType == 13 ? "time_d" : "init"),
                buildIdQuery(responseType, id),
                1);

        this.requestType = responseType;
        this.owner = owner;
        if (responseType == 13)
            requestFlags = 1;
    }

    /**
     * Always requestType 7, whose answer onResponse ignores.
     */
    public ApiRequest(TokenAwareClient owner, String id, long continuation) {
        super(owner, Object.class, "mark_as_read", markReadQuery(continuation, id), 1);
        this.requestType = 7;
        this.owner = owner;
    }

    /**
     * Always requestType 9, whose answer onResponse also ignores.
     */
    public ApiRequest(Tracker owner, FlaggedAmount offer, String id, String provider, String merchant,
                                        long amount, int tipType, String error) {
        super(owner, Object.class, "pay_end", payEndQuery(offer, id, provider, merchant, amount, tipType, error), 1);
        this.requestType = 9;
        this.owner = owner;
    }

    /**
     * Type 6 asks for last_messages, 8 for message_rooms, 11 for regions and anything else for
     * about_program. All but regions set requestFlags, and only regions sends a query.
     */
    public ApiRequest(Tracker owner, int responseType) {
        super(owner,
                responseType == 6 ? MessageInfo[].class : (responseType == 8 ? StatusMessage[].class : (responseType == 11 ? CountriesData.class : String.class)),
                responseType == 6 ? "last_messages" : (responseType == 8 ? "message_rooms" : (responseType == 11 ? "regions" : "about_program")),
                responseType == 11 ? regionsQuery() : "",
                1);
        this.requestType = responseType;
        this.owner = owner;
        if (responseType != 11)
            requestFlags = 1;
    }

    /**
     * Type 2 asks banner_close and any other value asks banner_click; requestType keeps the given
     * value.
     */
    public ApiRequest(TokenAwareClient owner, int bannerIndex, String category, String continuation, int type) {
        super(owner,
                String.class,
                type == 2 ? "banner_close" : "banner_click",
                PaymentUtils.buildImageQuery(bannerIndex, category, continuation), 1);
        this.requestType = type;
        this.owner = owner;
    }

    /**
     * Sends the list to the time endpoint as requestType 14. onResponse passes its text to
     * handleText, which has no branch for 14.
     */
    public ApiRequest(Tracker owner, ArrayList in) {
        super(owner, String.class, "time", "", in, 1);
        this.requestType = 14;
        this.owner = owner;
        requestFlags = 1;
    }


    @Override
    public final void onResponse(Object result, RequestState state) {
        int responseType = this.requestType;
        switch (responseType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 13:
                this.handleText((String) result);
                return;
            case 4:
            case 5:
                return;
            case 6: {
                MessageInfo[] response = (MessageInfo[]) result;
                // Clearing refreshRunning lets a new poll start; the next poll time is set from
                // refreshDelay in both outcomes.
                Tracker.refreshRunning = false;
                if (response == null) {
                    // A failure retries sooner: refreshDelay minus one second, but at least one
                    // second. For example, 5000 gives 4000 ms and 1500 gives 1000 ms.
                    Tracker.nextRefreshTime = SystemClock.elapsedRealtime() + Math.max(1000L, AppState.refreshDelay - 1000);
                    return;
                }
                // Success waits three times refreshDelay, clamped to 30 to 60 seconds: 5000 gives
                // 30000, 15000 gives 45000 and 30000 gives 60000 ms.
                Tracker.nextRefreshTime = SystemClock.elapsedRealtime() + Math.min(60000L, Math.max(30000L, AppState.refreshDelay * 3));
                ArrayList savedList = AppState.messageList;
                if (response.length != 0) {
                    MessageInfo stub = Tracker.store;
                    ArrayList queue = Tracker.queue;
                    boolean needsRefresh = false;
                    if (savedList != null) {
                        // The saved list is copied into the shared queue back to front, so the
                        // queue's last element is the saved list's first.
                        int index = savedList.size() - 1;
                        if (index >= 0) {
                            while (true) {
                                int temp = index - 1;
                                queue.add(savedList.get(index));
                                if (temp < 0) {
                                    break;
                                }
                                index = temp;
                            }
                        }
                    }
                    // Entries matched by the server are taken out of the queue; a newer one asks for a reload
                    Iterator iter = ArrayIteratorKt.iterator(response);
                    while (true) {
                        if ((iter.hasNext() ? 1 : 0) == 0) {
                            break;
                        }
                        MessageInfo future = (MessageInfo) iter.next();
                        if (future != null) {
                            String pastId = future.id;
                            if (pastId != null) {
                                String filter = pastId.length() > 0 ? pastId : null;
                                if (filter != null) {
                                    stub.id = filter;
                                    // The lookup sets the server id on the shared stub and relies
                                    // on equals between the stub and the queued entries.
                                    int pIndex = queue.indexOf(stub);
                                    boolean divergent = true;
                                    // An entry is in step when the server's last is not after the
                                    // saved last. The saved read may then move forward, but only
                                    // to a server read at least as large as the server's last.
                                    // Example: saved last 10 and read 4, server last 9 and read
                                    // 12, sets read to 12. A server entry with no saved match, or
                                    // with a later last, triggers a reload.
                                    if (pIndex >= 0) {
                                        StatusMessage pastEntry = (StatusMessage) queue.remove(pIndex);
                                        long futFirst = future.last;
                                        long pastFirst = pastEntry.last;
                                        if (futFirst <= pastFirst) {
                                            long futLast = future.read;
                                            if (futLast > pastEntry.read) {
                                                if (futLast >= futFirst) {
                                                    pastEntry.read = futLast;
                                                }
                                            }
                                            divergent = false;
                                        }
                                    }
                                    if (divergent)
                                        needsRefresh = true;
                                }
                            }
                        }
                    }
                    // Scanning from the end, the first entry for which ObjectUtils.equal("MANAGER", id) holds
                    // leaves the queue, so it stays in the saved list. Only one such entry is
                    // spared.
                    int qIndex = queue.size() - 1;
                    if (qIndex >= 0) {
                        while (true) {
                            int temp = qIndex - 1;
                            StatusMessage msg = (StatusMessage) queue.get(qIndex);
                            if (ObjectUtils.equal("MANAGER", (Object) msg.id)) {
                                queue.remove(qIndex);
                                break;
                            }
                            if (temp < 0) {
                                break;
                            }
                            qIndex = temp;
                        }
                    }
                    if (savedList != null) {
                        // What remains queued was not reported by the server, so removeAll drops
                        // every saved element equal to a queued one.
                        savedList.removeAll(queue);
                    }
                    // The queue is shared scratch space and must be empty before the next response
                    // uses it.
                    queue.clear();
                    if (needsRefresh) {
                        AppState.pendingReload = true;
                        // The reload is flagged through pendingReload, which a successful
                        // message_rooms answer clears.
                        PaymentUtils.refresh(this.owner.appContext);
                    }
                } else {
                    // An empty answer means there are no rooms, so the saved list is emptied.
                    if (savedList != null) {
                        if (!savedList.isEmpty()) {
                            savedList.clear();
                        }
                    }
                }
                // Both the empty and non-empty answers are persisted; a null answer returned
                // earlier without persisting.
                AppState.persistMessages();
                return;
            }
            case 7:
                return;
            case 8: {
                StatusMessage[] response = (StatusMessage[]) result;
                Tracker.handlerRefreshRunning = false;
                // A failed room fetch leaves the list and pendingReload untouched.
                if (response == null) {
                    return;
                }
                AppState.pendingReload = false;
                ArrayList existingList = AppState.messageList;
                if (existingList == null) {
                    existingList = new ArrayList();
                    AppState.messageList = existingList;
                }
                int responseSize = response.length;
                if (responseSize <= 0) {
                    existingList.clear();
                } else {
                    ArrayList queue = Tracker.queue;
                    // Existing rooms are queued front to back; each room the server repeats is
                    // taken out of the queue again below.
                    if (!existingList.isEmpty()) {
                        int existSize = existingList.size();
                        for (int pos = 0; pos < existSize; ++pos) {
                            Object curr = existingList.get(pos);
                            queue.add(curr);
                        }
                    }
                    int resIndex = 0;
                    while (resIndex < responseSize) {
                        StatusMessage incoming = response[resIndex];
                        if (incoming != null) {
                            String incomingId = incoming.id;
                            if (incomingId != null) {
                                boolean isNonEmpty = incomingId.length() == 0 ? false : true;
                                if (isNonEmpty) {
                                    // Matching uses equals between rooms. A known room is replaced
                                    // by the server copy, which keeps the larger of the old and
                                    // new read and last values; for example, old read 10 and new
                                    // read 7 leave read 10.
                                    int existIndex = existingList.indexOf(incoming);
                                    if (existIndex >= 0) {
                                        StatusMessage prev = (StatusMessage) existingList.set(existIndex, incoming);
                                        queue.remove(prev);
                                        long prevRead = prev.read;
                                        if (prevRead > incoming.read)
                                            incoming.read = prevRead;
                                        long prevStamp = prev.last;
                                        if (prevStamp > incoming.last)
                                            incoming.last = prevStamp;
                                    } else {
                                        // Rooms not yet in the list are appended at the end.
                                        existingList.add(incoming);
                                    }
                                }
                            }
                        }
                        ++resIndex;
                    }
                    // Only the first queued room, from the front, for which ObjectUtils.equal("MANAGER", id)
                    // holds is kept in the list.
                    int remIndex = 0;
                    int remSize = queue.size();
                    while (true) {
                        if (remIndex >= remSize)
                            break;
                        StatusMessage rem = (StatusMessage) queue.get(remIndex);
                        if (ObjectUtils.equal("MANAGER", (Object) rem.id)) {
                            queue.remove(remIndex);
                            --remSize;
                            break;
                        }
                        ++remIndex;
                    }
                    // remSize counts what is still queued after the spared entry. When it is zero
                    // the queue is already empty, so skipping clear still leaves it ready for
                    // reuse.
                    if (remSize > 0) {
                        existingList.removeAll(queue);
                        queue.clear();
                    }
                }
                AppState.persistMessages();
                return;
            }
            case 9:
            case 10:
                return;
            case 11: {
                // When regionsPending is set, this answer is discarded and a fresh regions request
                // is sent. The flag is cleared first so the reissued answer is processed unless
                // the flag is set again.
                boolean hasPendingReset = Tracker.regionsPending;
                CountriesData city = (CountriesData) result;
                if (hasPendingReset) {
                    Tracker.regionsPending = false;
                    new ApiRequest(this.owner, 11).execute();
                } else {
                    MutableSharedFlow resultLambda = PaymentUtils.getDeserializer();
                    // Otherwise the result and request state go to ResetFlagCoroutine, together
                    // with the flow from PaymentUtils.getDeserializer.
                    new ResetFlagCoroutine(resultLambda, city, state).start();
                }
                return;
            }
            case 12: {
                OrderDialog response = (OrderDialog) result;
                if (response != null) {
                    // Only a non-null answer replaces the stored shared account.
                    AppState.sharedAccount = response;
                }
                SharedAccountHost dlg = AppState.getSharedAccountHost();
                if (dlg != null) {
                    SharedAccountActivity target = (SharedAccountActivity) dlg;
                    target.loadStarted = false;
                    if (response == null) {
                        long elapsed = SystemClock.elapsedRealtime();
                        // The error shows at most once per 5 seconds: storedTime holds the
                        // earliest next time, and nothing is shown while retryDelay is not
                        // positive.
                        if (elapsed >= SharedAccountActivity.storedTime && AppState.retryDelay > 0L) {
                            SharedAccountActivity.storedTime = elapsed + 5000;
                            CharMapper.launchIntTask(target, StringResources.ConnectionError, false);
                        }
                        // On failure, a SharedAccountTask for the screen is posted to run after
                        // one second on the main thread.
                        SharedAccountTask task = new SharedAccountTask(target, 1);
                        Looper mainLooper = Looper.getMainLooper();
                        // Reuse the cached main-thread handler, creating it under the lock when missing
                        Handler handler = MainHandlerHolder.handler;
                        // Rechecking under MainHandlerHolder.lock stops concurrent callers from
                        // each installing a handler, and a cached handler bound to another looper
                        // is replaced.
                        if (handler == null || handler.getLooper() != mainLooper) {
                            synchronized (MainHandlerHolder.lock) {
                                Handler current = MainHandlerHolder.handler;
                                if (current != null && current.getLooper() == mainLooper) {
                                    handler = current;
                                } else {
                                    handler = new Handler(mainLooper);
                                    MainHandlerHolder.handler = handler;
                                }
                            }
                        }
                        handler.postDelayed(task, 1000L);
                    } else {
                        target.renderState(response);
                    }
                }
                return;
            }
            default:
                this.handleText((String) result);
        }
    }

    public final void handleText(String response) {
        int responseType = this.requestType;
        switch (responseType) {
            case 0: {
                // Type 0 is the about_program answer; checking is cleared whether or not the text
                // arrived.
                Tracker.checking = false;
                AboutScreen about = AppState.getAboutScreen();
                if (about != null) {
                    AboutProgramActivity target = (AboutProgramActivity) about;
                    AboutProgramViewModel model = (AboutProgramViewModel) target.aboutViewModel.getValue();
                    MutableState state = model.getUiState();
                    AboutProgramState prevState = (AboutProgramState) state.getValue();
                    // Text is set only once: when licenseAgreementText is already present the
                    // state is kept, so a later null answer does not wipe it. The second state
                    // argument is true when the text is missing.
                    if (prevState.licenseAgreementText == null) {
                        boolean needsLoad = response == null;
                        state.setValue(new AboutProgramState(response, needsLoad));
                    }
                    boolean shouldCheck = response == null;
                    // A null answer launches ConnectionCheckTask in the screen's lifecycle scope.
                    if (shouldCheck) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(target), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT, new ConnectionCheckTask(target, model));
                    }
                }
                return;
            }
            case 2:
                // Type 2 is banner_close; only its failure is reported, as a connection error on
                // the app context.
                if (response == null) {
                    CharMapper.launchIntTask(this.owner.appContext, StringResources.ConnectionError, false);
                }
                return;
            default:
        }
    }
}
