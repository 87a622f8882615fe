package f.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Checkout library's Billing (obfuscated f.a.a.a.f_2) and its store. It answers
 * unpaid: both product types are supported, the requested SKUs are listed, a purchase ends in an
 * error and nothing is purchased unless a test calls markPurchased.
 */
public class f_2 {

    /** Play billing response codes the stand-in store answers with. */
    static final int USER_CANCELED = 1;
    static final int BILLING_UNAVAILABLE = 3;
    static final int EXCEPTION = 10001;
    static final int VERIFICATION_FAILED = 10002;

    /** Billing configuration: d() returns the licence public key. */
    public interface h {
        String d();
    }

    /** The configuration in use: b() is auto-connect, c the purchase verifier. */
    public static final class Configuration {
        public final Verifier c;

        Configuration(h configuration) {
            this.c = new Verifier(configuration);
        }

        public boolean b() {
            return true;
        }
    }

    /** Checks each purchase's signature against the licence public key; only verified ones pass. */
    public static final class Verifier {
        private final h configuration;

        Verifier(h configuration) {
            this.configuration = configuration;
        }

        public void a(List<e0> purchases, m0 listener) {
            List<e0> verified = new ArrayList<>();
            for (e0 purchase : purchases) {
                if (verify(configuration.d(), purchase.data, purchase.signature)) {
                    verified.add(purchase);
                }
            }
            listener.a(verified);
        }

        static boolean verify(String publicKey, String data, String signature) {
            try {
                PublicKey key = KeyFactory.getInstance("RSA")
                        .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
                Signature check = Signature.getInstance("SHA1withRSA");
                check.initVerify(key);
                check.update(data.getBytes());
                return check.verify(Base64.decode(signature, Base64.DEFAULT));
            } catch (Exception e) {
                // A key or signature that cannot be read verifies nothing.
                return false;
            }
        }
    }

    /** The response cache; the stand-in keeps none. */
    public static final class Cache {
        public boolean e() {
            return false;
        }
    }

    /** Store answers waiting to be delivered on the main thread; b(tag) cancels a tag's answers. */
    public static final class PendingRequests {
        private final Map<Runnable, Object> tags = new HashMap<>();
        private Handler handler;

        synchronized void post(Object tag, final Runnable answer) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    synchronized (PendingRequests.this) {
                        tags.remove(this);
                    }
                    answer.run();
                }
            };
            tags.put(delivery, tag);
            handler.post(delivery);
        }

        public synchronized void b(Object tag) {
            for (Iterator<Map.Entry<Runnable, Object>> it = tags.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Runnable, Object> entry = it.next();
                if (entry.getValue() == tag) {
                    handler.removeCallbacks(entry.getKey());
                    it.remove();
                }
            }
        }
    }

    /** Requests to the store made for one tag (an Activity or Service). */
    public class k {
        public final Object a;
        public final boolean onMainThread;

        public k(Object tag, boolean onMainThread, Object unused) {
            this.a = tag;
            this.onMainThread = onMainThread;
        }

        void answer(Runnable answer) {
            if (onMainThread) {
                e.post(a, answer);
            } else {
                answer.run();
            }
        }

        /** Is billing supported for the product type. */
        public void a(final String product, int apiVersion, final m0 listener) {
            final boolean supported = supports(product);
            answer(new Runnable() {
                @Override
                public void run() {
                    if (supported) {
                        listener.a(product);
                    } else {
                        listener.b(BILLING_UNAVAILABLE, null);
                    }
                }
            });
        }

        /** Purchase: the stand-in store takes no payment, so the flow always ends in an error. */
        public void b(String product, String sku, String payload, final g0 flow) {
            final int response = connected ? USER_CANCELED : BILLING_UNAVAILABLE;
            answer(new Runnable() {
                @Override
                public void run() {
                    flow.d(response);
                }
            });
        }
    }

    public final Object b = new Object();
    public final Configuration c_4;
    public final Cache d = new Cache();
    public final PendingRequests e = new PendingRequests();
    public final Object f_4 = new k(null, false, null);
    public int n;
    boolean connected;

    /** Whether billing is supported for the product type. */
    boolean supports(String product) {
        return connected && d0.a.contains(product);
    }

    /** The store's purchases by product type; only markPurchased adds to it. */
    final Map<String, List<e0>> purchases = new HashMap<>();

    public f_2(Context context, h configuration) {
        this.c_4 = new Configuration(configuration);
    }

    public void d() {
        connected = true;
    }

    public void g() {
        connected = false;
    }

    public static void q(String message) {
        Log.w("Checkout", message);
    }

    /** For tests only: the store records a purchase of the SKU. */
    public void markPurchased(String product, String sku) {
        synchronized (b) {
            purchases.computeIfAbsent(product, key -> new ArrayList<>()).add(new e0(sku, e0.a_2.PURCHASED));
        }
    }
}
