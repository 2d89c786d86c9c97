// Stand-in for Firebase Auth (a sign-in service, not rebuilt; not served by any registry): see README.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/** An account of the in-memory sign-in service. */
public class FirebaseUser implements UserInfo {
    final String uid;
    final String email;
    final String password;
    String displayName;
    String phoneNumber;
    boolean verified;

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public boolean isEmailVerified() {
        return verified;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // A request built without setDisplayName clears the name here; the SDK leaves fields the
        // request did not set unchanged.
        displayName = request.displayName;
        return FirebaseAuth.complete(null, null);
    }

    /** The stand-in delivers the verification link and follows it at once. */
    public Task<Void> sendEmailVerification() {
        verified = true;
        return FirebaseAuth.complete(null, null);
    }
}
