package c.d.b.a.d.m.l;

import android.util.SparseArray;

import c.d.b.a.d.m.e_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Play services' auto-manage helper (obfuscated c.d.b.a.d.m.l.r1): registered on the
 * lifecycle fragment, it connects its clients once the activity has started.
 */
public final class r1 {

    /** Whether the activity has started. */
    public boolean d;
    /** A connection failure not yet resolved, or null. */
    public final AtomicReference<v1> e = new AtomicReference<>();
    /** The managed clients, by client id. */
    public final SparseArray<a_2> h = new SparseArray<>();

    public r1(j2 fragment) {
        fragment.addCallback("AutoManageHelper", this);
    }

    void onStart() {
        d = true;
        if (e.get() == null) {
            for (int i = 0; i < h.size(); i++) {
                h.valueAt(i).client.d();
            }
        }
    }

    void onStop() {
        d = false;
    }

    /** One managed client. */
    public class a_2 {
        public final e_2 client;

        public a_2(int clientId, e_2 client, e_2.OnConnectionFailedListener failedListener) {
            this.client = client;
        }
    }
}
