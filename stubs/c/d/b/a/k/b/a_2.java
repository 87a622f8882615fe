package c.d.b.a.k.b;

/**
 * Stand-in for Play services' sign-in client (obfuscated c.d.b.a.k.b.a_2): the one client that
 * needs a signed-in account.
 */
public final class a_2 implements c.d.b.a.d.m.a_2.f_2 {

    @Override
    public boolean h() {
        return true;
    }
}
