// Stand-in for Google Sign-In's account: what a sign-in hands back. No sign-in service is reached
// here, so an account is only made from its values.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final String givenName;
    private final String familyName;
    private final Uri photoUrl;
    private final String idToken;
    private final String serverAuthCode;
    private final Set<Scope> grantedScopes;

    /**
     * Public in this stub, unlike Play services, where an account has no public constructor and
     * comes only from a sign-in result.
     */
    public GoogleSignInAccount(String id, String email, String displayName, String givenName, String familyName,
                               Uri photoUrl, String idToken, String serverAuthCode, Set<Scope> grantedScopes) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
        this.serverAuthCode = serverAuthCode;
        this.grantedScopes = grantedScopes;
    }

    public String getId() { return id; }
    public String getEmail() { return email; }
    public String getDisplayName() { return displayName; }
    public String getGivenName() { return givenName; }
    public String getFamilyName() { return familyName; }
    public Uri getPhotoUrl() { return photoUrl; }
    public String getIdToken() { return idToken; }
    public String getServerAuthCode() { return serverAuthCode; }
    public Set<Scope> getGrantedScopes() { return grantedScopes; }
}
