/*
 * Creates SnackbarSubjectImpl for Dagger from a coroutine scope provider and a string source
 * provider. Each get() resolves both, the scope first, and passes them to newInstance(), which
 * builds a new subject.
 */
package com.ixrezo.bookings.androidcommon.snackbar;

import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SnackbarSubjectImpl_Factory implements Factory<SnackbarSubjectImpl> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<StringSource> stringSourceProvider;

  /**
   * The constructor is private and only stores the two providers, so neither dependency is looked
   * up until get() is called.
   */
  private SnackbarSubjectImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<StringSource> stringSourceProvider) {
    this.scopeProvider = scopeProvider;
    this.stringSourceProvider = stringSourceProvider;
  }

  public static SnackbarSubjectImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<StringSource> stringSourceProvider) {
    return new SnackbarSubjectImpl_Factory(scopeProvider, stringSourceProvider);
  }

  public static SnackbarSubjectImpl newInstance(CoroutineScope scope, StringSource stringSource) {
    return new SnackbarSubjectImpl(scope, stringSource);
  }

  @Override
  public SnackbarSubjectImpl get() {
    return newInstance(scopeProvider.get(), stringSourceProvider.get());
  }
}
