package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.work.RequestCountUploadWorker;

/**
 * Typed to RequestCountUploadWorker; the nested Factory uses the same type argument.
 */
public interface RequestCountUploadWorkerSubcomponent extends dagger.android.AndroidInjector<RequestCountUploadWorker> {

    interface Factory extends dagger.android.AndroidInjector.Factory<RequestCountUploadWorker> {}
}
