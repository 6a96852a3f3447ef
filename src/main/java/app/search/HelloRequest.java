/*
 * Runs the startup handshake. fetchResponse asks two hosts from ServerConfig.csHosts in parallel
 * and keeps the first body that parses as a HelloResponse. onResponse then applies it to Tracker's
 * shared static state. A usable reply replaces the host list and its failure counters, picks a
 * random ping index, and sets the check URL and quit path; it also stores state.currentPath under
 * the "hello" preference. A failed reply schedules the next check a minute later and picks a new
 * ping index. In both cases a LoginTask is started unless Tracker is already sending.
 */
package app.search;

import android.content.Context;
import android.os.SystemClock;

import app.App;
import app.flow.AppState;
import app.model.HelloResponse;
import app.resources2.ServerConfig;
import app.text.Descriptor;
import app.ui2.ValueHolder2;

import java.util.Arrays;
import java.util.Random;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;

public final class HelloRequest extends ApiCall {
    public final Tracker owner;

    public HelloRequest(Tracker client) {
        super(client, HelloResponse.class, "hello", buildHelloQuery(), 2);
        this.owner = client;
        Object lock = Tracker.lock;
        // Seeds pingIndex with 0 or 1.
        Tracker.pingIndex = new Random(System.currentTimeMillis()).nextInt(2);
    }

    /**
     * Reuses the shared PaymentUtils.queryBuilder, so it is cleared first and the result is copied
     * out by toString. A phone of 0 leaves the value empty: 0 gives "phone=" and 12345 gives
     * "phone=12345", each followed by the device parameters.
     */
    private static String buildHelloQuery() {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        long phone = AppState.phoneNumber;
        builder.append("phone=");
        if (phone != 0) {
            builder.append(phone);
        }
        StringBuilder query = builder.append(PaymentUtils.getDeviceParams());
        return query.toString();
    }

    @Override
    public final void onResponse(Object o, RequestState state) {
        HelloResponse response = (HelloResponse) o;
        Tracker tracker = owner;
        // flushing is cleared on every reply, success or failure.
        Tracker.flushing = false;
        // A reply counts only when it parsed and state.done is set. fetchResponse sets done only
        // together with a parsed body.
        if (response != null && state.done) {
            int sourceCount;
            Context context = tracker.appContext;
            String[] bases = response.bases;
            if (bases != null && bases.length > 0) {
                int count = bases.length;
                int j = 0;
                // Moves the non-empty addresses to the front
                for (int index = 0; index < count; index++) {
                    String url = bases[index];
                    if (!(url == null || url.length() == 0)) {
                        if (j < index) {
                            bases[index] = bases[j];
                            bases[j] = url;
                        }
                        j++;
                    }
                }
                // Example: ["a", "", "b"] compacts to j = 2 and is trimmed to ["a", "b"]. If every
                // entry is empty or null, j is 0 and the configured csBaseUrls are used instead.
                if (j == 0) {
                    bases = null;
                } else if (j != count) {
                    bases = Arrays.copyOf(bases, j);
                }
                if (bases == null) {
                    bases = ServerConfig.csBaseUrls;
                }
                sourceCount = bases.length;
                Descriptor[] sources = new Descriptor[sourceCount];
                for (int i = 0; i < sourceCount; i++) {
                    String url = bases[i];
                    sources[i] = new NamedValueProvider(url);
                }
                CoroutineScope ioScope = PaymentUtils.ioScope;
                // hosts and hostFailures are replaced together under the Tracker class lock. Code
                // synchronized on Tracker.class therefore never sees a counter array whose length
                // differs from the host list. The new counters start at zero.
                synchronized (Tracker.class) {
                    Tracker.hosts = sources;
                    int[] counters = new int[sourceCount];
                    Tracker.hostFailures = counters;
                }
            } else {
                // A missing or empty list keeps the current hosts.
                sourceCount = Tracker.hosts.length;
            }
            // nextInt needs sourceCount above 0. The index is uniform over 0 to sourceCount - 1;
            // for example, 3 hosts give 0, 1 or 2.
            Tracker.pingIndex = new Random(SystemClock.elapsedRealtime()).nextInt(sourceCount);
            Tracker.serverState = response.hashVersion;
            String checkUrl = response.check;
            // A null or empty check URL falls back to the fixed default. quitPath below follows
            // the same rule with its own default.
            if (checkUrl != null) {
                if (checkUrl.length() <= 0) {
                    checkUrl = null;
                }
                if (checkUrl == null) {
                    checkUrl = "http://check.example/";
                }
            } else {
                checkUrl = "http://check.example/";
            }
            Tracker.checkUrl = checkUrl;
            String quitPath = response.checkPath;
            if (quitPath != null) {
                if (quitPath.length() <= 0) {
                    quitPath = null;
                }
                if (quitPath == null) {
                    quitPath = "quit?t=0";
                }
            } else {
                quitPath = "quit?t=0";
            }
            Tracker.quitPath = quitPath;
            String requestPath = state.currentPath;
            // With fixedHost the path is written by putStringDirect and nextCheck is pushed to
            // Long.MAX_VALUE. Otherwise putStringSafe is used. An empty or null path removes the
            // key in both cases.
            if (AppState.fixedHost) {
                if (requestPath != null && requestPath.length() != 0) {
                    PreferenceStore.putStringDirect(context, "hello", requestPath);
                } else {
                    PreferenceStore.removeSafe(context, "hello");
                }
                Tracker.nextCheck = Long.MAX_VALUE;
            } else if (requestPath != null && requestPath.length() != 0) {
                PreferenceStore.putStringSafe(context, "hello", requestPath);
            } else {
                PreferenceStore.removeSafe(context, "hello");
            }
        } else {
            int sourceCount = Tracker.hosts.length;
            // On failure the next check is set 60,000 ms (one minute) ahead on the elapsedRealtime
            // clock. A new random ping index is chosen from the existing hosts.
            Tracker.nextCheck = SystemClock.elapsedRealtime() + 60000;
            Tracker.pingIndex = new Random(SystemClock.elapsedRealtime()).nextInt(sourceCount);
        }
        // Runs after both branches; while Tracker.sending is set, no LoginTask is started.
        if (!Tracker.sending) {
            new LoginTask(tracker, tracker.appContext).execute();
        }
    }

    // Asks two hosts at once and takes the first answer that parses
    @Override
    public final Object fetchResponse(Continuation continuation) {
        String[] sources = ServerConfig.csHosts;
        // nextInt(1) always returns 0, so idx1 is 0 and idx2 is 1. These are the first two entries
        // of csHosts, which must hold at least two.
        int idx1 = (new Random(System.currentTimeMillis()).nextInt(1)) << 1;
        int idx2 = ((new Random(SystemClock.elapsedRealtime()).nextInt(1)) << 1) + 1;
        // Both SocketExchange jobs get this lock. The loop below re-checks both holders each time
        // a wait on it returns.
        Object lock = new Object();
        String target = sources[idx1];
        ValueHolder2 holder = new ValueHolder2(null);
        GlobalScope scope = GlobalScope.INSTANCE;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        Job firstJob = BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new SocketExchange(target, holder, lock, null));
        String target2 = sources[idx2];
        ValueHolder2 holder2 = new ValueHolder2(null);
        Job secondJob = BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new SocketExchange(target2, holder2, lock, null));
        // launch with CoroutineStart.DEFAULT already schedules each job, so these start calls find
        // them started.
        firstJob.start();
        secondJob.start();
        // deadline is 12,000 ms from now and timeoutMs is 500 ms later. A single wait that is
        // never woken therefore runs past the deadline, and the next pass ends the loop with
        // parsed still null.
        long deadline = SystemClock.elapsedRealtime() + 2000 + 10000;
        long timeoutMs = deadline + 500;
        ImageHolder holder3 = new ImageHolder();
        HelloResponse parsed;
        synchronized (lock) {
            parsed = null;
            while (true) {
                long now = SystemClock.elapsedRealtime();
                boolean timeout = now > deadline;
                if (timeout) {
                    break;
                }
                // When a body arrives but is empty or fails to parse, its holder is set to null so
                // it is not parsed again, and the loop keeps waiting for the other host.
                String body1 = holder != null ? (String) holder.value : null;
                if (body1 != null) {
                    if (body1.length() != 0) {
                        CoroutineScope ioScope = PaymentUtils.ioScope;
                        try {
                            parsed = App.gson.fromJson(body1, HelloResponse.class);
                        } catch (Throwable ign) {
                            parsed = null;
                        }
                    } else {
                        parsed = null;
                    }
                    // On success, done and the raw body are set in holder3's state, and the loop
                    // stops without looking at the second host.
                    if (parsed != null) {
                        holder3.state.done = true;
                        holder3.state.currentPath = body1;
                        break;
                    }
                    holder = null;
                }
                String body2 = holder2 != null ? (String) holder2.value : null;
                if (body2 != null) {
                    if (body2.length() == 0) {
                        parsed = null;
                    } else {
                        CoroutineScope ioScope = PaymentUtils.ioScope;
                        parsed = null;
                        try {
                            parsed = App.gson.fromJson(body2, HelloResponse.class);
                        } catch (Throwable ign) {
                        }
                    }
                    if (parsed != null) {
                        holder3.state.done = true;
                        holder3.state.currentPath = body2;
                        break;
                    }
                    holder2 = null;
                }
                long remaining = timeoutMs - now;
                try {
                    lock.wait(remaining);
                } catch (Throwable ignored) {
                }
            }
        }
        // Both jobs are cancelled whatever the outcome. On timeout the returned pair holds null
        // and a state whose done flag was never set.
        firstJob.cancel(null);
        secondJob.cancel(null);
        Pair value = new Pair(holder3, parsed);
        return value;
    }
}
