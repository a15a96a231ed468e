/*
 * Holds one account access request: the account, its scopes, a map of authenticators, a token
 * type, the calling package and a SignInConfig policy. The constructor replaces null inputs with
 * defaults, so scopes and authenticators are never null and policy falls back to
 * SignInConfig.DEFAULT. scopes is wrapped read-only. requestId is the only field that is not
 * final, and it starts null.
 */
package unnamed;

import android.accounts.Account;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AccountAccessRequest {
    public final Account account;
    public final Set scopes;
    public final Set uniqueScopes;
    public final Map authenticators;
    public final String authTokenType;
    public final String callerPackage;
    public final SignInConfig policy;
    public Integer requestId;

    public AccountAccessRequest(final Account account, final Set scopes, final AuthenticatorMap authenticators, final String authTokenType, final String callerPackage, final SignInConfig policy) {
        this.account = account;
        this.scopes = ((scopes == null) ? Collections.emptySet() : Collections.unmodifiableSet((Set<?>)scopes));
        this.authenticators = ((authenticators == null) ? Collections.emptyMap() : authenticators);
        this.authTokenType = authTokenType;
        this.callerPackage = callerPackage;
        this.policy = ((policy == null) ? SignInConfig.DEFAULT : policy);
        // uniqueScopes starts as a HashSet copy of scopes and is wrapped read-only below, so later
        // changes to the caller's set cannot reach it.
        final HashSet set = new HashSet(this.scopes);
        final Iterator iterator = this.authenticators.values().iterator();
        if (iterator.hasNext()) {
            ArgChecks.requireNonNull(iterator.next());
            throw null;
        }
        this.uniqueScopes = Collections.unmodifiableSet(set);
    }
}
