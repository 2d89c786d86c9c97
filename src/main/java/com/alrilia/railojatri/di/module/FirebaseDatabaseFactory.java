package com.alrilia.railojatri.di.module;

import com.google.firebase.database.h_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseDatabaseFactory implements g.b.d_2<h_2> {
  private final AuthModule module;

  public FirebaseDatabaseFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public h_2 get() {
    return provideFirebaseDatabase(module);
  }

  public static FirebaseDatabaseFactory create(AuthModule module) {
    return new FirebaseDatabaseFactory(module);
  }

  public static h_2 provideFirebaseDatabase(AuthModule instance) {
    h_2 database = instance.provideFirebaseDatabase();
    g.b.h_2.e(database);
    return database;
  }
}
