package f.a.a.a;

/** Stand-in for the Checkout library's request listener (obfuscated f.a.a.a.l0). */
public interface l0 {
    void a(Object result);

    void b(int response, Exception error);
}
