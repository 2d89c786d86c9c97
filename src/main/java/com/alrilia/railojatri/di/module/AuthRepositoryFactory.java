package com.alrilia.railojatri.di.module;

import com.google.firebase.auth.FirebaseAuth;
import com.alrilia.railojatri.auth.FirebaseAuthManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthRepositoryFactory implements dagger.internal.Factory<FirebaseAuthManager> {
  private final AuthModule module;

  private final javax.inject.Provider<FirebaseAuth> firebaseAuthProvider;

  public AuthRepositoryFactory(AuthModule module, javax.inject.Provider<FirebaseAuth> firebaseAuthProvider) {
    this.module = module;
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  @Override
  public FirebaseAuthManager get() {
    return provideAuthRepository(module, firebaseAuthProvider.get());
  }

  public static AuthRepositoryFactory create(AuthModule module,
      javax.inject.Provider<FirebaseAuth> firebaseAuthProvider) {
    return new AuthRepositoryFactory(module, firebaseAuthProvider);
  }

  // Static form takes the FirebaseAuth directly instead of a provider.
  public static FirebaseAuthManager provideAuthRepository(AuthModule instance,
      FirebaseAuth auth) {
    FirebaseAuthManager authManager = instance.provideAuthRepository(auth);
    dagger.internal.Preconditions.checkNotNullFromProvides(authManager);
    return authManager;
  }
}
