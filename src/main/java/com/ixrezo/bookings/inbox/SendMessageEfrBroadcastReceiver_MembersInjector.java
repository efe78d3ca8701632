/*
 * Fills the delegate field of a SendMessageEfrBroadcastReceiver that already exists. The receiver
 * is not constructed here.
 */
package com.ixrezo.bookings.inbox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMessageEfrBroadcastReceiver_MembersInjector implements MembersInjector<SendMessageEfrBroadcastReceiver> {
  private final Provider<SendMessageEfrBroadcastReceiverDelegate> delegateProvider;

  public SendMessageEfrBroadcastReceiver_MembersInjector(
      Provider<SendMessageEfrBroadcastReceiverDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  public static MembersInjector<SendMessageEfrBroadcastReceiver> create(
      Provider<SendMessageEfrBroadcastReceiverDelegate> delegateProvider) {
    return new SendMessageEfrBroadcastReceiver_MembersInjector(delegateProvider);
  }

  @Override
  public void injectMembers(SendMessageEfrBroadcastReceiver instance) {
    // Takes a value from the provider on every injectMembers call, so injecting the same receiver
    // twice can assign a different delegate.
    injectDelegate(instance, delegateProvider.get());
  }

  public static void injectDelegate(SendMessageEfrBroadcastReceiver instance,
      SendMessageEfrBroadcastReceiverDelegate delegate) {
    // Writes the field directly with no null check. The field therefore cannot be private, and a
    // null from the caller is stored as null.
    instance.delegate = delegate;
  }
}
