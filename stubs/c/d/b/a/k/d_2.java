package c.d.b.a.k;

import android.content.Context;
import android.os.Looper;

import c.d.b.a.d.m.e_2;

/**
 * Stand-in for Play services' sign-in API constants (obfuscated c.d.b.a.k.d_2): the sign-in client
 * builder {@link #c_4} and the sign-in API {@link #e}.
 */
public final class d_2 {

    public static final c.d.b.a.d.m.a_2.a_3<c.d.b.a.k.b.a_2, a_2> c_4 =
            new c.d.b.a.d.m.a_2.a_3<c.d.b.a.k.b.a_2, a_2>() {
                @Override
                public c.d.b.a.k.b.a_2 a(Context context, Looper looper, c.d.b.a.d.n.c_2 settings, a_2 options,
                        e_2.ConnectionCallbacks connectionCallbacks, e_2.OnConnectionFailedListener failedListener) {
                    return new c.d.b.a.k.b.a_2();
                }
            };

    public static final c.d.b.a.d.m.a_2<a_2> e = new c.d.b.a.d.m.a_2<>("SignIn", c_4);
}
