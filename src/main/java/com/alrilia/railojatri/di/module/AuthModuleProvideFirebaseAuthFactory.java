/*
 * Adapts AuthModule.provideFirebaseAuth to dagger.internal.Factory. get() forwards to the static
 * provideFirebaseAuth, which calls the module and fails through checkNotNullFromProvides on a null
 * result. No Provider inputs are held because the auth handle takes no arguments.
 */
package com.alrilia.railojatri.di.module;

import com.google.firebase.auth.FirebaseAuth;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModuleProvideFirebaseAuthFactory implements dagger.internal.Factory<FirebaseAuth> {
  private final AuthModule module;

  public AuthModuleProvideFirebaseAuthFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth(module);
  }

  public static AuthModuleProvideFirebaseAuthFactory create(AuthModule module) {
    return new AuthModuleProvideFirebaseAuthFactory(module);
  }

  public static FirebaseAuth provideFirebaseAuth(AuthModule instance) {
    FirebaseAuth auth = instance.provideFirebaseAuth();
    dagger.internal.Preconditions.checkNotNullFromProvides(auth);
    return auth;
  }
}
