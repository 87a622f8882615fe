package c.d.b.a.d.m;

import android.content.Context;
import android.os.Looper;

/**
 * Stand-in for Play services' Api (obfuscated c.d.b.a.d.m.a_2): a named API whose client builder
 * makes one client per GoogleApiClient, stored under the API's client key.
 */
public final class a_2<O> {

    /** The client builder. */
    public final a_3<?, O> a;
    /** The API name. */
    public final String c_4;
    private final Object clientKey = new Object();

    public a_2(String name, a_3<?, O> clientBuilder) {
        this.c_4 = name;
        this.a = clientBuilder;
    }

    /** The key under which this API's client is stored. */
    public Object a() {
        return clientKey;
    }

    /** Builds the client of an API. */
    public abstract static class a_3<T extends f_2, O> {
        public abstract T a(Context context, Looper looper, c.d.b.a.d.n.c_2 settings, O options,
                e_2.ConnectionCallbacks connectionCallbacks, e_2.OnConnectionFailedListener failedListener);
    }

    /** One API's client. */
    public interface f_2 {
        /** Whether the client needs a signed-in account. */
        boolean h();
    }
}
