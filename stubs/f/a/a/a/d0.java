package f.a.a.a;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/** Stand-in for the Checkout library's product types (obfuscated f.a.a.a.d0). */
public final class d0 {
    public static final Collection<String> a = Collections.unmodifiableList(Arrays.asList("inapp", "subs"));
}
