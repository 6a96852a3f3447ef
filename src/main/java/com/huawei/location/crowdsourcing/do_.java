package com.huawei.location.crowdsourcing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

import app.market.SparseRegistry;
import app.ui5.DispatchRunnable;
import app.update.MessengerClient;

/**
 * The app's own message handler under this shrunk name. Built with a looper, a server and kind
 * 17 it forwards each message to the server (GenericServer) through DispatchRunnable; with kind 16
 * it hands each reply to the client (MessengerClient). Built with a weak reference it is the reply
 * handler of PushJobIntentService's binding to the push service: the push service's answer (what 9)
 * echoes the work's id in arg1, and the work waiting for it in SparseRegistry is done.
 */
public final class do_ extends Handler {
    /** State of the crowdsourcing worker; 0 while none runs. */
    public static volatile int c;
    public final WeakReference a;
    public final Object b;
    public final int kind;

    public do_(WeakReference owner) {
        super(Looper.getMainLooper());
        this.a = owner;
        this.b = null;
        this.kind = 0;
    }

    public do_(Looper looper, Object server, int kind) {
        super(looper);
        this.a = null;
        this.b = server;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 17) {
            new DispatchRunnable(this, msg).run();
        } else if (kind == 16) {
            ((MessengerClient) b).handleMessage(msg);
        } else if (msg.what == 9) {
            SparseArray registry = SparseRegistry.registry;
            synchronized (registry) {
                registry.remove(msg.arg1);
                registry.notifyAll();
            }
        }
    }
}
