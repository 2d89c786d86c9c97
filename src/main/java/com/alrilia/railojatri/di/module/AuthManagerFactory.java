/*
 * Supplies FirebaseAuthManager to the graph: get() resolves a FirebaseAuth from its provider and
 * routes it through the static provideAuthManager, which calls AuthModule.provideAuthManager and
 * rejects a null result.
 */
package com.alrilia.railojatri.di.module;

import com.google.firebase.auth.FirebaseAuth;
import com.alrilia.railojatri.auth.FirebaseAuthManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthManagerFactory implements dagger.internal.Factory<FirebaseAuthManager> {
  private final AuthModule module;

  private final javax.inject.Provider<FirebaseAuth> firebaseAuthProvider;

  public AuthManagerFactory(AuthModule module, javax.inject.Provider<FirebaseAuth> firebaseAuthProvider) {
    this.module = module;
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  @Override
  public FirebaseAuthManager get() {
    // The provider is asked again on every get(), so nothing is resolved when the factory is
    // built.
    return provideAuthManager(module, firebaseAuthProvider.get());
  }

  public static AuthManagerFactory create(AuthModule module,
      javax.inject.Provider<FirebaseAuth> firebaseAuthProvider) {
    return new AuthManagerFactory(module, firebaseAuthProvider);
  }

  // Static form takes the FirebaseAuth directly instead of a provider.
  public static FirebaseAuthManager provideAuthManager(AuthModule instance,
      FirebaseAuth auth) {
    FirebaseAuthManager authManager = instance.provideAuthManager(auth);
    // A null from the module throws here instead of reaching an injection site.
    dagger.internal.Preconditions.checkNotNullFromProvides(authManager);
    return authManager;
  }
}
