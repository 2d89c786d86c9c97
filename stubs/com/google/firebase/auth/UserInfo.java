// Stand-in for Firebase Auth (a sign-in service, not rebuilt; not served by any registry): see README.
package com.google.firebase.auth;

/**
 * Lacks the SDK's getPhotoUrl and getProviderId.
 */
public interface UserInfo {
    String getUid();

    String getDisplayName();

    String getEmail();

    String getPhoneNumber();

    boolean isEmailVerified();
}
