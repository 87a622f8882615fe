package f.a.a.a;

/** Stand-in for the Checkout library's Checkout base class (obfuscated f.a.a.a.o). */
public class o {
    public enum e_2 {
        INITIAL, STARTED, STOPPED
    }
}
