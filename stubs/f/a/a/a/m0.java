package f.a.a.a;

/** Stand-in for the Checkout library's request listener as the flows use it (obfuscated f.a.a.a.m0). */
public interface m0 extends l0 {
}
