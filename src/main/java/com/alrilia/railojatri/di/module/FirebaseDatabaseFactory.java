/*
 * Adapts AuthModule.provideFirebaseDatabase to dagger.internal.Factory. get() calls the static
 * provideFirebaseDatabase, which asks the module for the handle and fails through
 * checkNotNullFromProvides on null. The module returns the default Firebase instance, so each
 * get() yields the same object.
 */
package com.alrilia.railojatri.di.module;

import com.google.firebase.database.FirebaseDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseDatabaseFactory implements dagger.internal.Factory<FirebaseDatabase> {
  private final AuthModule module;

  public FirebaseDatabaseFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase get() {
    return provideFirebaseDatabase(module);
  }

  public static FirebaseDatabaseFactory create(AuthModule module) {
    return new FirebaseDatabaseFactory(module);
  }

  public static FirebaseDatabase provideFirebaseDatabase(AuthModule instance) {
    FirebaseDatabase database = instance.provideFirebaseDatabase();
    dagger.internal.Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
