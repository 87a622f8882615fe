package f.a.a.a;

import android.content.Context;

/**
 * Stand-in for the Checkout billing library's Billing class (obfuscated f.a.a.a.f_2). It answers
 * unpaid: no purchase ever succeeds unless a test marks a SKU purchased.
 */
public class f_2 {

    /** Billing configuration: d() returns the licence public key. */
    public interface h {
        String d();
    }

    public final Context context;
    public final h configuration;

    public f_2(Context context, h configuration) {
        this.context = context;
        this.configuration = configuration;
    }
}
