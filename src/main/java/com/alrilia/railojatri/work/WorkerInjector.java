/*
 * Static setters that each assign one public dependency field on a RequestCountUploadWorker
 * instance, with no checks. All three must be called before the worker's doWork runs, because the
 * worker reads the fields directly through its getters.
 */
package com.alrilia.railojatri.work;

import com.google.firebase.database.FirebaseDatabase;
import com.alrilia.railojatri.auth.FirebaseAuthManager;
import com.alrilia.railojatri.gems.GemsRepository;

/**
 * A container of static injector methods.
 */
public final class WorkerInjector {

  /**
   * Overwrites any earlier value; a null argument leaves the worker without a database.
   */
  public static void injectFirebaseDatabase(RequestCountUploadWorker instance,
      FirebaseDatabase firebaseDatabase) {
    instance.firebaseDatabase = firebaseDatabase;
  }
  
  public static void injectGemsRepository(RequestCountUploadWorker instance,
      GemsRepository gemsRepository) {
    instance.gemsRepository = gemsRepository;
  }
  
  public static void injectAuthManager(RequestCountUploadWorker instance,
      FirebaseAuthManager authManager) {
    instance.authManager = authManager;
  }
}
