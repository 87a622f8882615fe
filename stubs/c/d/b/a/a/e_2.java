package c.d.b.a.a;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for Play services' AdRequest (obfuscated c.d.b.a.a.e_2) and its builder a_2. */
public class e_2 {

    /** The request's parameters: d the test-device ids, j the gender. */
    public static class Params {
        public final Collection<String> d = new ArrayList<>();
        public int j;
    }

    public static class a_2 {
        public final Params a = new Params();
    }

    public e_2(a_2 builder, Object unused) {
    }
}
