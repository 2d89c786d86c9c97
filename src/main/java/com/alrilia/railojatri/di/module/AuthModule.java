package com.alrilia.railojatri.di.module;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.h_2;
import com.alrilia.railojatri.auth.FirebaseAuthManager;

import i.x.c.i_2;

public final class AuthModule {

    /**
     * Returns FirebaseAuth.getInstance(), the shared default instance, rather than creating one.
     */
    public final FirebaseAuth provideFirebaseAuth() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        i_2.d(auth, "getInstance()");
        return auth;
    }

    /**
     * Builds a new FirebaseAuthManager on every call; nothing is cached here.
     */
    public final FirebaseAuthManager provideAuthRepository(FirebaseAuth auth) {
        i_2.e(auth, "auth");
        return new FirebaseAuthManager(auth);
    }

    public final h_2 provideFirebaseDatabase() {
        h_2 database = com.google.firebase.database.ktx.a.a(com.google.firebase.ktx.a.a);
        return database;
    }

}
