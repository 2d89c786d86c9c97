/*
 * Supplies a coroutine Job through AppModule.provideJob. Each get() asks the module again, and
 * that method calls JobKt.Job(null) every time, so each call returns a new Job with no parent.
 */
package com.alrilia.railojatri.di.module;

import kotlinx.coroutines.Job;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JobFactory implements dagger.internal.Factory<Job> {
  private final AppModule module;

  public JobFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Job get() {
    return provideJob(module);
  }

  public static JobFactory create(AppModule module) {
    return new JobFactory(module);
  }

  public static Job provideJob(AppModule instance) {
    Job job = instance.provideJob();
    dagger.internal.Preconditions.checkNotNullFromProvides(job);
    return job;
  }
}
