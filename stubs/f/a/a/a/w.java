package f.a.a.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Stand-in for the Checkout library's Inventory (obfuscated f.a.a.a.w), loaded from the stand-in store. */
public class w {

    public interface a_2 {
        void a(c_2 products);
    }

    /** One product type: b is "billing supported", d its SKUs, and its purchases. */
    public static class b_2 {
        public final boolean b;
        public final List<r0> d = new ArrayList<>();
        final List<e0> purchases = new ArrayList<>();

        b_2(boolean supported) {
            this.b = supported;
        }

        /** The purchase of the SKU in the given state, or null. */
        public e0 a(String sku, e0.a_2 state) {
            for (e0 purchase : purchases) {
                if (purchase.sku.equals(sku) && purchase.state == state) {
                    return purchase;
                }
            }
            return null;
        }
    }

    /** The loaded product types; a type not loaded reads as unsupported and empty. */
    public static class c_2 {
        public static final c_2 d = new c_2();
        final Map<String, b_2> products = new HashMap<>();

        public b_2 c(String product) {
            b_2 result = products.get(product);
            return result != null ? result : new b_2(false);
        }
    }

    /** What to load: b the product types whose purchases load, and the SKUs per product type. */
    public static class d_2 {
        public final Collection<String> b = new HashSet<>();
        final Map<String, List<String>> skus = new HashMap<>();

        public void a(String product, List<String> skus) {
            this.skus.put(product, new ArrayList<>(skus));
        }
    }

    public final f.a.a.a.b_2 checkout;

    public w(f.a.a.a.b_2 checkout) {
        this.checkout = checkout;
    }

    void load(d_2 request, final a_2 callback) {
        f_2 billing = checkout.b;
        final c_2 result = new c_2();
        Collection<String> types = new HashSet<>(request.b);
        types.addAll(request.skus.keySet());
        synchronized (billing.b) {
            for (String type : types) {
                b_2 product = new b_2(billing.supports(type));
                result.products.put(type, product);
                if (!product.b) {
                    continue;
                }
                List<String> skus = request.skus.getOrDefault(type, Collections.<String>emptyList());
                for (String sku : skus) {
                    // The store has no catalogue beyond the SKU codes, so the code is the title.
                    product.d.add(new r0(new r0.a_2(type, sku), "", sku, ""));
                }
                if (request.b.contains(type) && billing.purchases.containsKey(type)) {
                    product.purchases.addAll(billing.purchases.get(type));
                }
            }
        }
        billing.e.post(checkout.a, new Runnable() {
            @Override
            public void run() {
                callback.a(result);
            }
        });
    }
}
