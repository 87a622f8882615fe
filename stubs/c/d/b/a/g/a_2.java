package c.d.b.a.g;

import android.content.Context;
import android.os.Looper;

import c.d.b.a.d.m.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Fit's Fitness (obfuscated c.d.b.a.g.a_2): the Sessions API {@link #c_4} and
 * the History API {@link #a}. Their clients keep what is inserted through them in memory.
 */
public final class a_2 {

    private static final c.d.b.a.d.m.a_2.a_3<Client, Object> CLIENT_BUILDER =
            new c.d.b.a.d.m.a_2.a_3<Client, Object>() {
                @Override
                public Client a(Context context, Looper looper, c.d.b.a.d.n.c_2 settings, Object options,
                        e_2.ConnectionCallbacks connectionCallbacks, e_2.OnConnectionFailedListener failedListener) {
                    return new Client();
                }
            };

    /** The Sessions API. */
    public static final c.d.b.a.d.m.a_2<Object> c_4 = new c.d.b.a.d.m.a_2<>("Sessions", CLIENT_BUILDER);
    /** The History API. */
    public static final c.d.b.a.d.m.a_2<Object> a = new c.d.b.a.d.m.a_2<>("History", CLIENT_BUILDER);

    /** A Fit API's client; it needs no sign-in and keeps the sessions inserted through it. */
    public static final class Client implements c.d.b.a.d.m.a_2.f_2 {
        public final List<c.d.b.a.g.c.a_2> sessions = new ArrayList<>();

        @Override
        public boolean h() {
            return false;
        }
    }
}
