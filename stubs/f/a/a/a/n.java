package f.a.a.a;

/** Stand-in for the Checkout library's listener that records whether billing supports a product type (obfuscated f.a.a.a.n). */
public class n implements m0 {
    public final b_2 checkout;
    public final String product;

    public n(b_2 checkout, String product) {
        this.checkout = checkout;
        this.product = product;
    }

    @Override
    public void a(Object result) {
        checkout.answered(product, true);
    }

    @Override
    public void b(int response, Exception error) {
        checkout.answered(product, false);
    }
}
