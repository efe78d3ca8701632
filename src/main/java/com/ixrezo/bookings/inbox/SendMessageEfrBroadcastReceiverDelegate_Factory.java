/*
 * Builds SendMessageEfrBroadcastReceiverDelegate instances for Dagger by taking a
 * SendMessageEfrService from its provider and passing it to the delegate's constructor.
 */
package com.ixrezo.bookings.inbox;

import com.ixrezo.communications.trustwidget.SendMessageEfrService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SendMessageEfrBroadcastReceiverDelegate_Factory implements Factory<SendMessageEfrBroadcastReceiverDelegate> {
  private final Provider<SendMessageEfrService> sendMessageEfrServiceProvider;

  public SendMessageEfrBroadcastReceiverDelegate_Factory(
      Provider<SendMessageEfrService> sendMessageEfrServiceProvider) {
    this.sendMessageEfrServiceProvider = sendMessageEfrServiceProvider;
  }

  @Override
  public SendMessageEfrBroadcastReceiverDelegate get() {
    // Reads the provider again on each call and returns a new delegate each time. Whether those
    // delegates share one service depends on how the provider is bound.
    return newInstance(sendMessageEfrServiceProvider.get());
  }

  public static SendMessageEfrBroadcastReceiverDelegate_Factory create(
      Provider<SendMessageEfrService> sendMessageEfrServiceProvider) {
    return new SendMessageEfrBroadcastReceiverDelegate_Factory(sendMessageEfrServiceProvider);
  }

  /**
   * Builds the delegate straight from a service the caller already holds, with no provider
   * involved.
   */
  public static SendMessageEfrBroadcastReceiverDelegate newInstance(
      SendMessageEfrService sendMessageEfrService) {
    return new SendMessageEfrBroadcastReceiverDelegate(sendMessageEfrService);
  }
}
