package c.d.b.a.d.m.l;

import android.content.Context;
import android.os.Looper;

import c.d.b.a.d.m.a_2;
import c.d.b.a.d.m.e_2;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Play services' GoogleApiClient implementation (obfuscated c.d.b.a.d.m.l.i0). It
 * connects at once when asked, telling its connection callbacks, and runs calls against the
 * clients of its APIs.
 */
public final class i0 extends e_2 {

    /** The API clients, by client key. */
    public final Map<Object, a_2.f_2> clients;
    public final List<e_2.ConnectionCallbacks> connectionCallbacks;
    private final ReentrantLock lock;
    private boolean connected;

    public i0(Context context, ReentrantLock lock, Looper looper, c.d.b.a.d.n.c_2 settings,
            c.d.b.a.d.e_2 availability, a_2.a_3<c.d.b.a.k.b.a_2, c.d.b.a.k.a_2> signInClientBuilder,
            Map<a_2<?>, Boolean> apiOptionalFlags, List<e_2.ConnectionCallbacks> connectionCallbacks,
            List<e_2.OnConnectionFailedListener> failedListeners, Map<Object, a_2.f_2> clients, int clientId,
            int signInMode, ArrayList<y1> clientCallbacks) {
        this.lock = lock;
        this.connectionCallbacks = connectionCallbacks;
        this.clients = clients;
    }

    /** The sign-in mode for these clients: 1 when one of them needs sign-in, otherwise 0. */
    public static int m(Collection<a_2.f_2> clients, boolean signInRequired) {
        for (a_2.f_2 client : clients) {
            if (client.h()) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void d() {
        lock.lock();
        try {
            if (connected) {
                return;
            }
            connected = true;
        } finally {
            lock.unlock();
        }
        // The callbacks run at once on the calling thread with a null bundle, and connecting never
        // fails. Play services connects asynchronously and reports the result through the looper.
        for (e_2.ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnected(null);
        }
    }

    @Override
    public boolean i() {
        lock.lock();
        try {
            return connected;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public <T extends BasePendingResult<?>> T g(T call) {
        call.run(clients);
        return call;
    }
}
