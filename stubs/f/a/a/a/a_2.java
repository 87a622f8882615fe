package f.a.a.a;

/** Stand-in for the Checkout library's "when ready, purchase" task (obfuscated f.a.a.a.a_2). */
public class a_2 implements Runnable {
    public final b_2 checkout;
    public final String product;
    public final String sku;
    public final String payload;

    public a_2(b_2 checkout, String product, String sku, String payload) {
        this.checkout = checkout;
        this.product = product;
        this.sku = sku;
        this.payload = payload;
    }

    @Override
    public void run() {
        // The purchase flow is the one registered under the purchase request code.
        checkout.g.b(product, sku, payload, checkout.i.get(51966));
    }
}
