package com.alrilia.railojatri.di.module;

import com.alrilia.railojatri.work.RequestCountUploadWorker;

/**
 * Typed to RequestCountUploadWorker; the nested Builder uses the same type argument.
 */
public interface RequestCountUploadWorkerSubcomponent extends g.a.b<RequestCountUploadWorker> {

    interface Builder extends g.a.b.a<RequestCountUploadWorker> {}
}
