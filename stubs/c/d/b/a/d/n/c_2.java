package c.d.b.a.d.n;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play services' ClientSettings (obfuscated c.d.b.a.d.n.c_2): what a GoogleApiClient
 * was built with.
 */
public final class c_2 {

    /** The optional settings per API. */
    public final Map d;

    public c_2(Account account, Set<Scope> scopes, Map optionalApiSettings, int gravityForPopups,
            View viewForPopups, String realClientPackageName, String realClientClassName,
            c.d.b.a.k.a_2 signInOptions, boolean enableSignInClientDisconnectFix) {
        this.d = optionalApiSettings;
    }
}
