package f.a.a.a;

/** Stand-in for the Checkout library's listener wrapper that clears the cache after a purchase (obfuscated f.a.a.a.g). */
public class g implements m0 {
    public final m0 listener;

    public g(f_2 billing, m0 listener) {
        this.listener = listener;
    }

    @Override
    public void a(Object result) {
        // The stand-in's cache holds nothing, so there is nothing to clear before passing it on.
        listener.a(result);
    }

    @Override
    public void b(int response, Exception error) {
        listener.b(response, error);
    }
}
