/*
 * Keeps a UDP session with a push server alive as a coroutine. It authenticates with a token, then
 * loops on a 2-second receive timeout: it decodes server datagrams, shows new push messages,
 * re-authenticates on a fresh socket when due and pings every 9.5 seconds. Datagrams longer than
 * one byte are XOR-ed with the token bytes in both directions. Each early return closes the socket
 * and calls ReportSession.launchResetJob, but leaving the loop through a break (cancellation or
 * the suspended idle limit) only closes the socket. Message ids are deduplicated through a ring
 * buffer on PushService, guarded by its own lock.
 */
package app.market;

import app.model.PushNotification;
import push.PushService;

import android.os.SystemClock;

import app.App;

import app.update.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.ref.Reference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;

import app.flow.AppState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;


public final class UdpPushLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope passed to create; its isActive flag is checked after each blocking
     * step.
     */
    public Object L$0;
    public final ReportSession owner;
    public final String host;
    public final int port;
    /**
     * Sent in the AUTH packet, and its UTF-8 bytes also serve as the XOR key.
     */
    public final String token;
    /**
     * Server keep-alive in seconds; zero or negative means a 60-second default when the re-auth
     * interval is computed.
     */
    public final int timeoutSeconds;

    public UdpPushLoop(ReportSession owner, String host, int port, String token, int timeoutSeconds,
            Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.host = host;
        this.port = port;
        this.token = token;
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Stores the scope in L$0 so invokeSuspend can watch for cancellation.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        UdpPushLoop loop = new UdpPushLoop(this.owner, this.host, this.port, this.token, this.timeoutSeconds,
                completion);
        loop.L$0 = value;
        return loop;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UdpPushLoop) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        DatagramSocket socket = null;
        try {
            // The 2-second timeout bounds each receive, so the loop wakes regularly to check
            // cancellation, pings and re-auth even when the server is silent.
            socket = new DatagramSocket();
            socket.setSoTimeout(2000);
        } catch (Throwable e) {
            CommonUtils.closeQuietly(socket);
            ReportSession.launchResetJob(this.owner);
            return Unit.INSTANCE;
        }
        if (!CoroutineScopeKt.isActive(scope)) {
            socket.close();
            ReportSession.launchResetJob(this.owner);
            return Unit.INSTANCE;
        }
        InetSocketAddress address;
        try {
            // The host is resolved here, and this address is reused for every reconnect and for
            // filtering incoming datagrams.
            address = new InetSocketAddress(this.host, this.port);
            socket.connect(address);
        } catch (Throwable e) {
            // one retry before giving up
            try {
                address = new InetSocketAddress(this.host, this.port);
                socket.connect(address);
            } catch (Throwable e1) {
                socket.close();
                ReportSession.launchResetJob(this.owner);
                return Unit.INSTANCE;
            }
        }
        InetAddress serverAddress = address.getAddress();
        if (!CoroutineScopeKt.isActive(scope)) {
            socket.close();
            ReportSession.launchResetJob(this.owner);
            return Unit.INSTANCE;
        }
        Charset charset = kotlin.text.Charsets.UTF_8;
        // The key repeats over the packet: byte i uses key[i % keyLength], so with a 4-byte key,
        // byte 5 uses key[1].
        byte[] key = this.token.getBytes(charset);
        int keyLength = key.length;
        Gson gson = App.gson;
        // Gson encodes the token as a JSON string, so quotes or backslashes in it still yield
        // valid JSON.
        byte[] authBytes = ("{\"cmd\":\"AUTH\",\"token\":" + gson.toJson(this.token) + "}").getBytes(charset);
        int authLength = authBytes.length;
        // packets are XOR-ed with the token bytes
        for (int i = 0; i < authLength; i++) {
            authBytes[i] = (byte) (authBytes[i] ^ key[i % keyLength]);
        }
        // This encoded packet is kept and resent unchanged on every re-authentication.
        DatagramPacket authPacket = new DatagramPacket(authBytes, authLength);
        try {
            socket.send(authPacket);
        } catch (Throwable e) {
            try {
                socket.send(authPacket);
            } catch (Throwable e1) {
                socket.close();
                ReportSession.launchResetJob(this.owner);
                return Unit.INSTANCE;
            }
        }
        if (!CoroutineScopeKt.isActive(scope)) {
            socket.close();
            ReportSession.launchResetJob(this.owner);
            return Unit.INSTANCE;
        }
        long authTime = SystemClock.elapsedRealtime();
        // Until the server answers AUTH, a reconnect is due 9.5 seconds after authenticating.
        long reauthAt = authTime + 9500L;
        byte[] buffer = new byte[2048];
        DatagramPacket receivePacket = new DatagramPacket(buffer, 2048);
        // A single unencoded byte serves as the keep-alive ping.
        DatagramPacket pingPacket = new DatagramPacket(new byte[]{32}, 1);
        // The owner's context is fetched through this reference for each push; if the reference
        // has been cleared, the session ends.
        Reference ownerRef = this.owner.ownerRef;
        long aliveTimeout;
        // For example, timeoutSeconds 30 gives 29500 ms, and 5 gives 4500 ms, which the max below
        // lifts to 9500 ms.
        if (this.timeoutSeconds <= 0) {
            aliveTimeout = 60000L;
        } else {
            aliveTimeout = this.timeoutSeconds * 1000L - 500;
        }
        long reauthInterval = Math.max(9500L, aliveTimeout);
        // The first ping falls due at the same moment as the first scheduled re-auth.
        long nextPingAt = reauthAt;
        // Counts failed ping rounds since the last forced reconnect; a successful ping does not
        // reset it.
        int pingFailures = 0;
        // Counts rounds spent while PushState.suspended is set; any unsuspended round resets it.
        int idleRounds = 0;
        // Set when a decoded event arrives; while suspended, a ping is sent only if this is true.
        boolean receivedSincePing = false;
        while (true) {
            long now;
            try {
                socket.receive(receivePacket);
                if (!CoroutineScopeKt.isActive(scope)) {
                    break;
                }
                int length = receivePacket.getLength();
                InetAddress sender = receivePacket.getAddress();
                int senderPort = receivePacket.getPort();
                // Datagrams from any other address or port are dropped before any timer is
                // updated.
                if (!Intrinsics.areEqual(serverAddress, sender) || this.port != senderPort) {
                    continue;
                }
                now = SystemClock.elapsedRealtime();
                if (length == 1) {
                    // a single 10 byte asks for a new authentication soon
                    if (buffer[0] == 10) {
                        // This sets the deadline 2 seconds after the last authentication, often
                        // already past, so the next unsuspended round reconnects.
                        reauthAt = authTime + 2000;
                    }
                } else if (length > 0) {
                    // Decodes in place with the same XOR key used for the AUTH packet.
                    for (int i = 0; i < length; i++) {
                        buffer[i] = (byte) (buffer[i] ^ key[i % keyLength]);
                    }
                    JsonElement element = gson.fromJson(new String(buffer, 0, length, kotlin.text.Charsets.UTF_8), JsonElement.class);
                    if (element != null && element.isJsonObject()) {
                        JsonObject root = element.getAsJsonObject();
                        JsonElement eventElement = root.get("event");
                        if (eventElement != null && eventElement.isJsonPrimitive()) {
                            String event = eventElement.getAsString();
                            if (event.length() > 0) {
                                // Any non-empty event counts as server activity, which lets a
                                // suspended loop send its next ping.
                                receivedSincePing = true;
                                if (StringsKt.equals("PUSH_MESSAGE", event, true)) {
                                    JsonElement messageElement = root.get("message");
                                    if (messageElement != null && messageElement.isJsonObject()) {
                                        PushContext context = (PushContext) ownerRef.get();
                                        // Without a live owner there is no context to show
                                        // notifications in, so the session ends with a reset.
                                        if (context == null) {
                                            socket.close();
                                            ReportSession.launchResetJob(this.owner);
                                            return Unit.INSTANCE;
                                        }
                                        PushNotification notification = gson.fromJson(messageElement,
                                                PushNotification.class);
                                        long itemId = notification.itemId;
                                        // Messages with item id 0 are never shown, because both
                                        // the duplicate check and the display sit inside this
                                        // branch.
                                        if (itemId != 0L) {
                                            // skip ids already seen among the last 400
                                            boolean duplicate = false;
                                            long[] recentIds = PushService.recentAlertIds;
                                            synchronized (recentIds) {
                                                // recentIdCount counts filled slots up to 400, and
                                                // recentIdLength is the next write slot, wrapping
                                                // mod 400; after 401 ids the count stays 400 and the
                                                // 401st overwrites slot 0.
                                                int count = PushService.recentIdCount;
                                                for (int i = Math.min(count, 400) - 1; i >= 0; i--) {
                                                    if (recentIds[i] == itemId) {
                                                        duplicate = true;
                                                        break;
                                                    }
                                                }
                                                if (!duplicate) {
                                                    if (count < 400) {
                                                        PushService.recentIdCount = count + 1;
                                                    }
                                                    int index = PushService.recentIdLength;
                                                    recentIds[index] = itemId;
                                                    PushService.recentIdLength = (index + 1) % 400;
                                                }
                                            }
                                            if (!duplicate) {
                                                notification.mergeCount = 1;
                                                NotificationHelper.show(context.context, notification);
                                            }
                                        }
                                    }
                                } else if (StringsKt.equals("AUTH", event, true)) {
                                    JsonElement tokenElement = root.get("token");
                                    if (tokenElement != null && tokenElement.isJsonPrimitive()
                                            && !Intrinsics.areEqual(this.token, tokenElement.getAsString())) {
                                        socket.close();
                                        ReportSession.launchResetJob(this.owner);
                                        return Unit.INSTANCE;
                                    }
                                    // An AUTH reply with our token, or without a string token,
                                    // moves the next re-auth a full interval ahead.
                                    reauthAt = now + reauthInterval;
                                } else if (StringsKt.equals("DENIED", event, true)) {
                                    JsonElement tokenElement = root.get("token");
                                    // DENIED applies when it names no token or names our token; a
                                    // DENIED for another token is ignored.
                                    if (tokenElement == null || tokenElement.isJsonPrimitive()
                                            && Intrinsics.areEqual(this.token, tokenElement.getAsString())) {
                                        if (ownerRef.get() != null) {
                                            // Push state is cleared only while the owner is still
                                            // alive.
                                            PushContext.clearPushState();
                                        }
                                        socket.close();
                                        ReportSession.launchResetJob(this.owner);
                                        return Unit.INSTANCE;
                                    }
                                }
                            }
                        }
                    }
                }
                // receive shrinks the packet length to the size of the last datagram, so it is
                // restored here; otherwise later datagrams would be cut short.
                receivePacket.setLength(2048);
            } catch (IOException e) {
                if (!CoroutineScopeKt.isActive(scope)) {
                    break;
                }
                receivePacket.setLength(2048);
                now = SystemClock.elapsedRealtime();
            } catch (JsonParseException e) {
                if (!CoroutineScopeKt.isActive(scope)) {
                    break;
                }
                receivePacket.setLength(2048);
                now = SystemClock.elapsedRealtime();
            } catch (Throwable e) {
                AppState.logError(e);
                if (!CoroutineScopeKt.isActive(scope)) {
                    break;
                }
                receivePacket.setLength(2048);
                now = SystemClock.elapsedRealtime();
            }
            boolean suspended = PushState.suspended;
            if (suspended) {
                idleRounds++;
                // After 300 suspended rounds, about ten minutes when every receive times out at 2
                // seconds, the loop ends without a reset.
                if (idleRounds >= 300) {
                    break;
                }
            } else if (now >= reauthAt) {
                // reconnect on a fresh socket and authenticate again
                DatagramSocket newSocket;
                try {
                    newSocket = new DatagramSocket();
                    newSocket.setSoTimeout(2000);
                } catch (Throwable e) {
                    CommonUtils.closeQuietly(socket);
                    ReportSession.launchResetJob(this.owner);
                    return Unit.INSTANCE;
                }
                try {
                    newSocket.connect(address);
                } catch (Throwable e) {
                    // Both sockets are closed, since neither will be used again.
                    CommonUtils.closeAllQuietly(newSocket, socket);
                    ReportSession.launchResetJob(this.owner);
                    return Unit.INSTANCE;
                }
                boolean sent;
                try {
                    newSocket.send(authPacket);
                    sent = true;
                } catch (Throwable e) {
                    try {
                        newSocket.send(authPacket);
                        sent = true;
                    } catch (Throwable e1) {
                        sent = false;
                    }
                }
                // The old socket is closed even if the auth send failed; reauthAt then stays in
                // the past, so the next unsuspended round tries another reconnect.
                CommonUtils.closeQuietly(socket);
                socket = newSocket;
                idleRounds = 0;
                if (!sent) {
                    continue;
                }
                now = SystemClock.elapsedRealtime();
                reauthAt = now + reauthInterval;
                // Pings restart 9.5 seconds after this authentication.
                nextPingAt = now + 9500L;
                authTime = now;
            } else {
                idleRounds = 0;
            }
            // While suspended, a ping needs both server activity since the last ping and an
            // expired nextPingAt; otherwise only the time matters.
            if (suspended && !receivedSincePing || now < nextPingAt) {
                continue;
            }
            try {
                socket.send(pingPacket);
            } catch (Throwable e) {
                try {
                    socket.send(pingPacket);
                } catch (Throwable e1) {
                    // The sixth failed round since the last forced reconnect triggers one;
                    // nextPingAt is not advanced, so each failing round retries the ping.
                    if (pingFailures >= 5) {
                        // force a reconnect on the next round
                        reauthAt = 0L;
                        pingFailures = 0;
                    } else {
                        pingFailures++;
                    }
                    continue;
                }
            }
            // Schedules the next ping 9.5 seconds out and waits for fresh server activity again.
            nextPingAt = SystemClock.elapsedRealtime() + 9500L;
            receivedSincePing = false;
        }
        // Reached only by a break, on cancellation or at the suspended idle limit, so no reset job
        // is launched.
        socket.close();
        return Unit.INSTANCE;
    }
}
