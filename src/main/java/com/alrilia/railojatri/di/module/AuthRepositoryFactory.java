package com.alrilia.railojatri.di.module;

import com.google.firebase.auth.FirebaseAuth;
import com.alrilia.railojatri.auth.FirebaseAuthManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthRepositoryFactory implements g.b.d_2<FirebaseAuthManager> {
  private final AuthModule module;

  private final h.a.a<FirebaseAuth> firebaseAuthProvider;

  public AuthRepositoryFactory(AuthModule module, h.a.a<FirebaseAuth> firebaseAuthProvider) {
    this.module = module;
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  @Override
  public FirebaseAuthManager get() {
    return provideAuthRepository(module, firebaseAuthProvider.get());
  }

  public static AuthRepositoryFactory create(AuthModule module,
      h.a.a<FirebaseAuth> firebaseAuthProvider) {
    return new AuthRepositoryFactory(module, firebaseAuthProvider);
  }

  // Static form takes the FirebaseAuth directly instead of a provider.
  public static FirebaseAuthManager provideAuthRepository(AuthModule instance,
      FirebaseAuth auth) {
    FirebaseAuthManager authManager = instance.provideAuthRepository(auth);
    g.b.h_2.e(authManager);
    return authManager;
  }
}
