/*
 * Builds GoogleEngageSignInWorker objects by joining two values known only when the work runs, the
 * Context and WorkerParameters, with three dependencies taken from stored providers. create keeps
 * the providers, get asks each one for a value and passes everything to newInstance, and
 * newInstance calls the worker constructor. newInstance can therefore also be used directly with
 * dependencies already in hand.
 */
package com.ixrezo.bookings.engagement.google.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.ixrezo.bookings.engagement.google.GoogleEngageRepository;

import pr4.a_2;

import v15.g_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GoogleEngageSignInWorker_Factory {
  private final g_2<a_2> engageTravelClientProvider;

  private final g_2<GoogleEngageRepository> googleEngageRepositoryProvider;

  private final g_2<GoogleEngageErrorHandler> googleEngageErrorHandlerProvider;

  // Private, so outside code gets a factory only through create.
  private GoogleEngageSignInWorker_Factory(
      g_2<a_2> engageTravelClientProvider,
      g_2<GoogleEngageRepository> googleEngageRepositoryProvider,
      g_2<GoogleEngageErrorHandler> googleEngageErrorHandlerProvider) {
    this.engageTravelClientProvider = engageTravelClientProvider;
    this.googleEngageRepositoryProvider = googleEngageRepositoryProvider;
    this.googleEngageErrorHandlerProvider = googleEngageErrorHandlerProvider;
  }

  public GoogleEngageSignInWorker get(Context context, WorkerParameters params) {
    // All three providers are asked on every call, in field order, so whether two workers share a
    // repository or error handler depends on what those providers return.
    return newInstance(context, params, engageTravelClientProvider.get(), googleEngageRepositoryProvider.get(), googleEngageErrorHandlerProvider.get());
  }

  public static GoogleEngageSignInWorker_Factory create(
      g_2<a_2> engageTravelClientProvider,
      g_2<GoogleEngageRepository> googleEngageRepositoryProvider,
      g_2<GoogleEngageErrorHandler> googleEngageErrorHandlerProvider) {
    return new GoogleEngageSignInWorker_Factory(engageTravelClientProvider, googleEngageRepositoryProvider, googleEngageErrorHandlerProvider);
  }

  public static GoogleEngageSignInWorker newInstance(Context context, WorkerParameters params,
      a_2 engageTravelClient, GoogleEngageRepository googleEngageRepository,
      GoogleEngageErrorHandler googleEngageErrorHandler) {
    return new GoogleEngageSignInWorker(context, params, engageTravelClient, googleEngageRepository, googleEngageErrorHandler);
  }
}
