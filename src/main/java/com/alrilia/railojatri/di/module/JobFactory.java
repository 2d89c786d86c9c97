package com.alrilia.railojatri.di.module;

import kotlinx.coroutines.n1;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JobFactory implements g.b.d_2<n1> {
  private final AppModule module;

  public JobFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public n1 get() {
    return provideJob(module);
  }

  public static JobFactory create(AppModule module) {
    return new JobFactory(module);
  }

  public static n1 provideJob(AppModule instance) {
    n1 job = instance.provideJob();
    g.b.h_2.e(job);
    return job;
  }
}
