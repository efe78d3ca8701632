/*
 * Adapts GoogleEngageSignInWorker_Factory to the GoogleEngageSignInWorker_AssistedFactory
 * interface. This lets the worker be built from a Context and WorkerParameters alone, while the
 * delegate supplies the other dependencies. Both static methods wrap a new adapter in d_2.a and
 * differ only in their declared return type.
 */
package com.ixrezo.bookings.engagement.google.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import v15.d_2;
import v15.g_2;

import y45.a_2;

public final class GoogleEngageSignInWorker_AssistedFactory_Impl implements GoogleEngageSignInWorker_AssistedFactory {
  private final GoogleEngageSignInWorker_Factory delegateFactory;

  public GoogleEngageSignInWorker_AssistedFactory_Impl(GoogleEngageSignInWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GoogleEngageSignInWorker create(Context context, WorkerParameters parameters) {
    // The delegate takes its remaining dependencies from its providers on each call.
    return delegateFactory.get(context, parameters);
  }

  public static g_2<GoogleEngageSignInWorker_AssistedFactory> createFactoryProvider(
      GoogleEngageSignInWorker_Factory delegateFactory) {
    return d_2.a(new GoogleEngageSignInWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static a_2<GoogleEngageSignInWorker_AssistedFactory> create(
      GoogleEngageSignInWorker_Factory delegateFactory) {
    return d_2.a(new GoogleEngageSignInWorker_AssistedFactory_Impl(delegateFactory));
  }
}
