/*
 * Supplies SendMessageInterceptor objects by taking a TnLEvaluator and a Context from their
 * providers and passing both to the constructor.
 */
package com.ixrezo.bookings.interceptors;

import android.content.Context;

import com.ixrezo.bookings.tnl.TnLEvaluator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SendMessageInterceptor_Factory implements Factory<SendMessageInterceptor> {
  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  private final Provider<Context> contextProvider;

  public SendMessageInterceptor_Factory(Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<Context> contextProvider) {
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SendMessageInterceptor get() {
    // Java evaluates arguments left to right, so the evaluator is read before the context. If the
    // first provider throws, the context is never read. Each call reads both providers again.
    return newInstance(tnLEvaluatorProvider.get(), contextProvider.get());
  }

  public static SendMessageInterceptor_Factory create(Provider<TnLEvaluator> tnLEvaluatorProvider,
      Provider<Context> contextProvider) {
    return new SendMessageInterceptor_Factory(tnLEvaluatorProvider, contextProvider);
  }

  /**
   * Builds the interceptor from dependencies the caller already holds, without going through
   * providers.
   */
  public static SendMessageInterceptor newInstance(TnLEvaluator tnLEvaluator, Context context) {
    return new SendMessageInterceptor(tnLEvaluator, context);
  }
}
