package f.a.a.a;

import android.app.Activity;

import java.util.List;

/** Stand-in for the Checkout library's PurchaseFlow (obfuscated f.a.a.a.g0). */
public class g0 {

    /** Receives the verified purchases and ends the flow with the purchase or an error. */
    public class b_2 implements m0 {
        public b_2(Object unused) {
        }

        @Override
        public void a(Object result) {
            List<?> verified = (List<?>) result;
            if (verified.isEmpty()) {
                listener.b(f_2.VERIFICATION_FAILED, null);
            } else {
                listener.a(verified.get(0));
            }
        }

        @Override
        public void b(int response, Exception error) {
            listener.b(response, error);
        }
    }

    public final m0 listener;
    public final f_2.Verifier c;

    public g0(Activity activity, int requestCode, m0 listener, f_2.Verifier verifier) {
        this.listener = listener;
        this.c = verifier;
    }

    public void d(int response) {
        listener.b(response, null);
    }

    public void e(Exception error) {
        listener.b(f_2.EXCEPTION, error);
    }
}
