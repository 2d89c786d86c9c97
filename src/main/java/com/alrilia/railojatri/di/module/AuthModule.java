/*
 * Supplies the Firebase authentication and realtime-database handles and wraps the auth handle in
 * FirebaseAuthManager. Both Firebase getters return the default app's shared instance, so repeated
 * calls hand out the same object.
 */
package com.alrilia.railojatri.di.module;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.auth.FirebaseAuthManager;

import kotlin.jvm.internal.Intrinsics;

public final class AuthModule {

    public final FirebaseAuth provideFirebaseAuth() {
        return FirebaseAuth.getInstance();
    }

    public final FirebaseAuthManager provideAuthManager(FirebaseAuth auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        return new FirebaseAuthManager(auth);
    }

    public final FirebaseDatabase provideFirebaseDatabase() {
        return FirebaseDatabase.getInstance();
    }

}
